/*
 * Welcome page for the representatives' liaison section. It greets the logged-in user by full name
 * and explains the section, and its button moves on to the section itself.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.listeners.ListenerMethod;

public class NationalPeopleCongressGuideActivity extends BaseActivity implements BarInterface
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationalpeoplecongressguideactivity);
        setBar();
        findView();
    }

    public void setBar() {
        ((BarPanel) this.findViewById(R.id.barpanel)).setBar("人大代联", "", View.GONE, null);
    }

    @Override
    protected void findView() {
        TextView text= (TextView) findViewById(R.id.text);
        // R.string.head is formatted with the user's full name as its argument, and two line
        // breaks follow before the welcome paragraphs.
        text.setText(getResources().getString(R.string.head, app.userInfo.getAll_name()) + "\n\n");
        text.append("\t\t\t\t欢迎您使用高新智慧检察APP\n\n");
        text.append("\t\t\t\t自觉接受人大的法定监督和政协的民主监督是检察机关的法定义务，主动听取和落实人大代表、政协委员的意见、建议是我们改进和加强检察工作的重要办法。\n\n");
        text.append("\t\t\t\t为进一步加强代联工作的开展，畅通联络沟通渠道，更好听取代表委员的意见建议，我院依托高新智慧检察APP，建立代表委员联络专门板块，我们将在第一时间将近期的检察工作动态反映出来，也将对您的意见建议及时答复，希望通过您的监督进一步提升我院检察工作的水平。\n\n");
        super.findView();
    }


    /**
     * Finishing after opening the next screen removes this page from the back stack, so Back does
     * not return here.
     */
    public void button(View v){
        ListenerMethod.founction_nationalpeoples_in();
        finish();
    }
}
