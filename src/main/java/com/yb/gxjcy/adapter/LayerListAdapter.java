/*
 * Binds LayerListBean items to listview_item_message rows showing the lawyer name and a formatted
 * application date. A list_right marker appears for ids found in MyApp's shared layerId
 * collection. Rows are recycled through a Holldler kept in the view tag. Tapping a row puts the
 * id, as a string, and the lawyer name in a Bundle under MString's Type and Title keys. It then
 * starts LayerInfoActivity from MyApp's current activity.
 */
package com.yb.gxjcy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.activity.outpush.LayerInfoActivity;
import com.yb.gxjcy.bean.LayerListBean;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.currency.IntentToActivity;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.TimeUtil;

import java.util.List;

public class LayerListAdapter extends BaseAdapter{
    //加载xml布局文件
    LayoutInflater inflater;
    /**
     * Kept by reference; getCount and getItem read it live, so a caller changes the rows by
     * editing it and calling notifyDataSetChanged.
     */
    List<LayerListBean> list;
      Context context;
    public LayerListAdapter(Context context, List<LayerListBean> list){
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

        final  LayerListBean  bean = (LayerListBean) getItem(i);
        int type = getItemViewType(i);
        Holldler holldler;
        if(view==null){
            view = inflater.inflate(R.layout.listview_item_message,null);//inflate(布局,父布局)
            holldler = new Holldler(view);
            view.setTag(holldler);
        }else{
            holldler = (Holldler) view.getTag();
        }
        holldler.mynews_name.setText(bean.getLawyer_name());
        try{
            // The date is in seconds, so "000" turns it into milliseconds, e.g. 1600000000 becomes
            // "1600000000000". A failure is caught, and the row binds with no date.
            holldler.mynews_message.setText(TimeUtil.time_L(bean.getApple_date()+"000"));
        }catch (Exception e){
            holldler.mynews_message.setText("");
        }

        // Reset before the check so a recycled row does not keep the marker of the item it showed
        // earlier.
        holldler.list_right.setVisibility(View.GONE);
        if(check(bean.getId())){
            holldler.list_right.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind, so its bean always matches the row now shown.
        holldler.item.setOnClickListener(new MClickListener(bean,holldler,i) {
            @Override
            public void onClick(View view, Object item, Object holder, int i) {
                LayerListBean bean= (LayerListBean) item;
                    String id=bean.getId()+"";
                // The id travels as text next to the lawyer name; for example, id 15 is sent as
                // "15" under the Type key.
                if(id!=null&&id.length()!=0){

                        Bundle bundle=new Bundle();
                        bundle.putString(MString.getInstence().Type,id);
                        bundle.putString(MString.getInstence().Title,bean.getLawyer_name());

                    IntentToActivity.intent(MyApp.getApp().activity,LayerInfoActivity.class,bundle);


                }

            }
        });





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
     * Scans MyApp's layerId collection and returns true on the first equal entry. Each stored int
     * is widened to long for the compare, and a null or empty collection gives false.
     */
    private boolean check(long id){
        if(MyApp.getApp().layerId!=null&&MyApp.getApp().layerId.size()!=0){
            for(int storedId:MyApp.getApp().layerId){
                if(storedId==id){
                    return true;
                }
            }


        }
        return false;
    }
    /**
     * Drops the first entry equal to s from MyApp's systemAriticle collection and returns at once,
     * so the loop never continues after the collection changes.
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
