/*
 * Binds a list of ArticleBean items to rows of listview_item_ariticlelist, showing each article's
 * title and its formatted publish time. getView inflates a row only when the list passes no
 * recycled view, and stores a Holldler on it with setTag. On reuse it reads that holder back, so
 * every row built here must carry a Holldler tag. Tapping a row hands the article's id, as a
 * string, and its title to ListenerMethod.founction_ariticle.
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
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.ArticleBean;
import com.yb.gxjcy.listeners.ListenerMethod;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.currency.TimeUtil;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter{
    //加载xml布局文件
    LayoutInflater inflater;
    /**
     * Kept by reference, and getCount and getItem read it live, so a caller changes the rows by
     * editing this list and then calling notifyDataSetChanged.
     */
    List<ArticleBean> list;
      Context context;
    public ArticleListAdapter(Context context, List<ArticleBean> list){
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
        // The position doubles as the item id, so an id names the same article only while the list
        // order stays unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final  ArticleBean  bean = (ArticleBean) getItem(i);
        int type = getItemViewType(i);
        Holldler holldler;
        if(view==null){
            view = inflater.inflate(R.layout.listview_item_ariticlelist,null);//inflate(布局,父布局)
            holldler = new Holldler(view);
            view.setTag(holldler);
        }else{
            holldler = (Holldler) view.getTag();
        }
        holldler.mynews_name.setText(bean.getTitle());
        // publish time is in seconds; append "000" for milliseconds
        holldler.mynews_message.setText(TimeUtil.time_L(bean.getPublish_time()+"000"));

        // A new listener is set on every bind and replaces the one a recycled row held, so a tap
        // reports the bean the row shows now.
        holldler.item.setOnClickListener(new MClickListener(bean,holldler,i) {
            @Override
            public void onClick(View view, Object item, Object holder, int i) {
                ArticleBean bean= (ArticleBean) item;



                ListenerMethod.founction_ariticle(bean.getId()+"",bean.getTitle());
            }
        });



        return view;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated, so rebinding a
     * recycled row skips findViewById.
     */
    class Holldler {
        RelativeLayout item;
        TextView mynews_name;
        TextView mynews_message;
        SimpleDraweeView right_arrow;
        Holldler(View v){

            item= (RelativeLayout) v.findViewById(R.id.ariticle_item);
            mynews_name= (TextView) v.findViewById(R.id.ariticle_name);
            mynews_message= (TextView) v.findViewById(R.id.ariticle_message);
            right_arrow= (SimpleDraweeView) v.findViewById(R.id.right_arrow);





        }
    }


}
