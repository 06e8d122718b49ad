/*
 * Drives a drawer menu list from DrawerListBean items that use two row types. A bean whose getNum
 * is 0 gets an icon-and-name row, and any other value gets a row labelled "退出登录". getItemViewType
 * and getViewTypeCount tell the list there are two kinds, so a recycled view is handed back only
 * for its own type, and getView builds or reads the matching holder. Each row's click does
 * whatever listener its bean carries. The "设置" row also shows a dot based on the saved
 * "newViersion" preference and UpdateUtil.check.
 */
package com.yb.gxjcy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.beanlistitem.DrawerListBean;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.imageutil.UriUtil;
import com.yb.gxjcy.utils.selfupdate.UpdateUtil;

import java.util.List;

public class DrawerAdapter extends BaseAdapter{
    //加载xml布局文件
    LayoutInflater inflater;
    List<DrawerListBean> list;
    Context context;
    public DrawerAdapter(Context context,List<DrawerListBean> list){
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

       // Only a count of exactly 0 selects the plain menu row; for example, getNum 3 or -1 both
       // give type 1.
       if(list.get(position).getNum()==0){
           return 0;
       }else{
           return 1;
       }

    }

    @Override
    public int getViewTypeCount() {
        // This must cover every value getItemViewType returns, 0 and 1, so that the list keeps a
        // separate pool of recycled views for each.
        return 2;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final DrawerListBean bean = (DrawerListBean) getItem(i);
        int type = getItemViewType(i);
        Holldler holldler = null;
        OutHolder holder = null;
        // A fresh row gets the holder that matches its type, and only that holder; the other
        // holder variable stays null for this call.
        if(view==null){

            if(type==0){
                view = inflater.inflate(R.layout.listview_item_drawer,null);//inflate(布局,父布局)
                holldler = new Holldler(view);
                view.setTag(holldler);
            }else{

                view = inflater.inflate(R.layout.listview_item_outlogin,null);//inflate(布局,父布局)
                holder=new OutHolder(view);
                view.setTag(holder);
            }



        }else{
         // The type decides which holder class the tag is cast to. This works because the list
         // only recycles a view into a position of the same type.
         if(type==0) {
            holldler = (Holldler) view.getTag();
         }else{
             holder=(OutHolder) view.getTag();
         }
        }
        // Any exception during binding is caught and dropped, so that row keeps whatever its
        // recycled view last showed.
        try{

            if(type==0) {


                holldler.icon.setImageURI(UriUtil.getUri(bean.getUrl()));
                holldler.name.setText(bean.getName());


                // Only the "设置" row checks the stored "newViersion" preference, with "0.0.0" when
                // none is saved, and shows the dot when UpdateUtil.check accepts it; other rows
                // (and recycled views) hide it.
                if(bean.getName().equals("设置")){
                    String version= ShardPreferencesTool.getshare(MyApp.getApp().activity,"newViersion","0.0.0");
                    if(UpdateUtil.getInstence().check(version)){
                        holldler.itemDot.setVisibility(View.VISIBLE);
                    }else{
                        holldler.itemDot.setVisibility(View.GONE);
                    }
                }else{
                    holldler.itemDot.setVisibility(View.GONE);
                }
                // The bean supplies its own listener, so what a tap does is decided by the code
                // that built the list.
                holldler.item.setOnClickListener(bean.getListener());

            }
            else{
                holder.outlogin.setOnClickListener(bean.getListener());
            }

        }catch (Exception e){

        }




        return view;
    }
    /**
     * Returns false every time and reads no state.
     */
    public boolean check(){

        return false;
    }

    /**
     * Holds the child views of a type 0 row. The num view is looked up but never bound in getView.
     */
    class Holldler {
        SimpleDraweeView icon;
        RelativeLayout item;
        TextView num;
        TextView name;
        TextView itemDot;
        Holldler(View v){

            icon= (SimpleDraweeView) v.findViewById(R.id.drawerlist_icon);
            num= (TextView) v.findViewById(R.id.drawerlist_num);
            itemDot= (TextView) v.findViewById(R.id.item_dot);
            name= (TextView) v.findViewById(R.id.drawerlist_name);
            item= (RelativeLayout) v.findViewById(R.id.drawerlist_item);





        }
    }
    class OutHolder{
        TextView outlogin;
        OutHolder(View view){
            outlogin=(TextView)view.findViewById(R.id.outlogin);
            // The label is fixed in the holder, so it is set once for each inflated logout row
            // rather than on each bind.
            outlogin.setText("退出登录");
        }
    }



}
