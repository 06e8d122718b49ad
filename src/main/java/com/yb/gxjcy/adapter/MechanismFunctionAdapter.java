/*
 * Shows MechanismBean items as expandable rows of listview_item_mechanism. Each row has a title
 * and a body text that is shown only while the bean's visible flag is set. A top bar is drawn on
 * the first row only and a bottom bar on the last row only. Tapping the image flips the bean's
 * flag and calls notifyDataSetChanged, so the expanded state lives in the beans rather than in the
 * views and survives recycling.
 */
package com.yb.gxjcy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.MechanismBean;
import com.yb.gxjcy.listeners.MClickListener;

import java.util.List;

public class MechanismFunctionAdapter extends BaseAdapter{
    //加载xml布局文件
    LayoutInflater inflater;
    List<MechanismBean> list;
      Context context;
    public MechanismFunctionAdapter(Context context, List<MechanismBean> list){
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        final  MechanismBean  bean = (MechanismBean) getItem(i);

        Holldler holldler;
        if(view==null){

            view = inflater.inflate(R.layout.listview_item_mechanism,null);//inflate(布局,父布局)
            holldler = new Holldler(view);
            view.setTag(holldler);


        }else{

            holldler = (Holldler) view.getTag();
        }


        holldler.mechanism_title.setText(bean.getTitle());
        holldler.mechanism_text.setText(bean.getText());

        // toggles the expanded state of the item's text
        holldler.mechanism_image.setOnClickListener(new MClickListener(bean,holldler,i) {
            @Override
            public void onClick(View view, Object item, Object holder, int i) {
                MechanismBean bean= (MechanismBean) item;
                Holldler holldler1= (Holldler) holder;
                // The flag is stored on the bean rather than on the view, so the next getView call
                // for this position reads it and sets the text's visibility.
                bean.setVisible(!bean.isVisible());
                MechanismFunctionAdapter.this.notifyDataSetChanged();

            }
        });

        // Visibility is set both ways on every bind, because a recycled row may still show the
        // expanded state of another bean.
        if(bean.isVisible()){
            holldler.mechanism_text.setVisibility(View.VISIBLE);
        }else{
            holldler.mechanism_text.setVisibility(View.GONE);
        }

        // With a single item, i is 0 and 0+1 equals getCount, so that one row shows both bars.
        if(i==0){
            holldler.top_bar.setVisibility(View.VISIBLE);
        }else{
            holldler.top_bar.setVisibility(View.GONE);
        }
        // The check i+1==getCount picks the last row; for example, with 5 items only position 4
        // shows the bottom bar.
        if(i+1==getCount()){
            holldler.bottom_bar.setVisibility(View.VISIBLE);
        }else{
            holldler.bottom_bar.setVisibility(View.GONE);
        }



        return view;
    }

    /**
     * Holds a row's title, text, toggle image and the two edge bars, all looked up once when the
     * row is inflated.
     */
    class Holldler {
        TextView mechanism_title;
        TextView mechanism_text;
        SimpleDraweeView mechanism_image;
        View top_bar;
        View bottom_bar;
        Holldler(View v){

            mechanism_title= (TextView) v.findViewById(R.id.mechanism_title);
            mechanism_text= (TextView) v.findViewById(R.id.mechanism_text);
            mechanism_image= (SimpleDraweeView) v.findViewById(R.id.mechanism_image);
            top_bar=v.findViewById(R.id.top_bar);
            bottom_bar=v.findViewById(R.id.bottom_bar);





        }
    }





}
