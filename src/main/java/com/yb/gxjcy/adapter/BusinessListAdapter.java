/*
 * Binds BusinessListBean items to listview_item_message rows showing the title and phone number. A
 * list_right marker appears for any item whose id is in the app-wide businessId collection held by
 * MyApp. Rows are recycled through a Holldler kept in each view's tag. Tapping a row packs the id,
 * as a string, and the title into a Bundle under MString's Type and Title keys. It then opens
 * BusinessInfoActivity from MyApp's current activity through IntentToActivity.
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
import com.yb.gxjcy.activity.outpush.BusinessInfoActivity;
import com.yb.gxjcy.bean.BusinessListBean;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.currency.IntentToActivity;
import com.yb.gxjcy.utils.currency.MString;

import java.util.List;

public class BusinessListAdapter extends BaseAdapter{
    //加载xml布局文件
    LayoutInflater inflater;
    /**
     * Shared with the caller by reference; edits made there show up once notifyDataSetChanged is
     * called.
     */
    List<BusinessListBean> list;
      Context context;
    public BusinessListAdapter(Context context, List<BusinessListBean> list){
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

        final  BusinessListBean  bean = (BusinessListBean) getItem(i);
        int type = getItemViewType(i);
        Holldler holldler;
        if(view==null){
            view = inflater.inflate(R.layout.listview_item_message,null);//inflate(布局,父布局)
            holldler = new Holldler(view);
            view.setTag(holldler);
        }else{
            holldler = (Holldler) view.getTag();
        }
        holldler.mynews_name.setText(bean.getTitle());
        // Any exception while building the phone text is swallowed, and the view then keeps the
        // text it had before, which may belong to a recycled row.
        try{
            holldler.mynews_message.setText("电话："+bean.getPhone());
        }catch (Exception e){

        }

        // Hidden first so a recycled row that was marked for an earlier item loses the marker; it
        // is shown again only when check finds this bean's id.
        holldler.list_right.setVisibility(View.GONE);
        if(check(bean.getId())){
            holldler.list_right.setVisibility(View.VISIBLE);
        }

        holldler.item.setOnClickListener(new MClickListener(bean,holldler,i) {
            @Override
            public void onClick(View view, Object item, Object holder, int i) {
                BusinessListBean bean= (BusinessListBean) item;
                // The numeric id is turned into text for the Bundle; for example, id 42 is sent as
                // "42" under the Type key.
                String id=bean.getId()+"";
                if(id!=null&&id.length()!=0){
                        Bundle bundle=new Bundle();
                        bundle.putString(MString.getInstence().Type,id);
                        bundle.putString(MString.getInstence().Title,bean.getTitle());

                    IntentToActivity.intent(MyApp.getApp().activity,BusinessInfoActivity.class,bundle);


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
     * Scans MyApp's shared businessId collection in order and stops at the first match. A null or
     * empty collection returns false without looping. Each stored int is widened to long for the
     * compare, so id 7 matches a stored 7.
     */
    private boolean check(long id){
        if(MyApp.getApp().businessId!=null&&MyApp.getApp().businessId.size()!=0){
            for(int storedId:MyApp.getApp().businessId){
                if(storedId==id){
                    return true;
                }
            }


        }
        return false;
    }
    /**
     * Removes the first entry equal to s from MyApp's systemAriticle collection and returns at
     * once. A duplicate of s therefore needs another call, and the loop ends right after the
     * collection changes.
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
