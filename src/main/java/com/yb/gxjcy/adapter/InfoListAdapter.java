/*
 * Binds InfoListBean items to listview_item_message rows, showing only each item's title.
 * getItemViewType returns the bean's own getType, and getViewTypeCount declares three types, so
 * beans are expected to report 0, 1 or 2. Every type inflates the same layout with the same
 * Holldler. Recycled rows carry their Holldler as the view tag.
 */
package com.yb.gxjcy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.beanlistitem.InfoListBean;

import java.util.List;

public class InfoListAdapter extends BaseAdapter{
    //加载xml布局文件
    LayoutInflater inflater;
    List<InfoListBean> list;
      Context context;
    public InfoListAdapter(Context context,List<InfoListBean> list){
          this.context = context;
          this.list = list;
          inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        // The list treats this value as an index among the getViewTypeCount types, so it must be
        // in the range 0 to 2. For example, a bean of type 1 is only ever given recycled type 1
        // rows.
        return list.get(position).getType();

    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final  InfoListBean  bean = (InfoListBean) getItem(i);
        int type = getItemViewType(i);
        Holldler holldler=null;
        if(view==null){

            // A type outside 0 to 2 matches no case and leaves view and holldler null, so the
            // setText below throws a NullPointerException for that row.
            switch (type){

                case 0:
                    view = inflater.inflate(R.layout.listview_item_message,null);//inflate(布局,父布局)
                    holldler = new Holldler(view);
                    view.setTag(holldler);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.listview_item_message,null);//inflate(布局,父布局)
                    holldler = new Holldler(view);
                    view.setTag(holldler);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.listview_item_message,null);//inflate(布局,父布局)
                    holldler = new Holldler(view);
                    view.setTag(holldler);
                    break;


            }



        }else{
            // Any type may share this cast because all three cases tag their rows with the same
            // Holldler class.
            holldler = (Holldler) view.getTag();
        }

        // Only the title is bound; mynews_message and list_right keep whatever the layout or a
        // recycled row already shows.
        holldler.mynews_name.setText(bean.getTitle());

        return view;
    }

    class Holldler {
        RelativeLayout item;
        TextView mynews_name;
        TextView mynews_message;
        TextView list_right;
        Holldler(View v){

            item= (RelativeLayout) v.findViewById(R.id.mynews_item);
            mynews_name= (TextView) v.findViewById(R.id.mynews_name);
            mynews_message= (TextView) v.findViewById(R.id.mynews_message);
            list_right= (TextView) v.findViewById(R.id.list_right);





        }
    }

    /**
     * Returns true when s equals an entry in MyApp's shared systemAriticle collection. A null or
     * empty collection gives false.
     */
    private boolean check(String s){
        if(MyApp.getApp().systemAriticle!=null&&MyApp.getApp().systemAriticle.size()!=0){
            for(String stored:MyApp.getApp().systemAriticle){
                if(stored.equals(s)){
                    return true;
                }
            }


        }
        return false;
    }
    /**
     * Removes only the first matching entry and returns straight away, so iteration ends right
     * after the collection changes.
     */
    private void remove(String s){
        if(MyApp.getApp().systemAriticle!=null&&MyApp.getApp().systemAriticle.size()!=0){
            for(String stored:MyApp.getApp().systemAriticle){
                if(stored.equals(s)){
                    MyApp.getApp().systemAriticle.remove(stored);
                    return;
                }
            }


        }
    }

}
