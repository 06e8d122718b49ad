/*
 * Shows a grid of picked images from a list of PathBean paths, loading each into image_ic through
 * UriUtil.getUri. Tapping an image removes its PathBean from the same list the caller passed in.
 * The grid is then refreshed, and the given GridView is hidden once that list becomes empty. Child
 * views are found through ViewHolerHelper, which sets itself as the row's tag and caches lookups
 * by id.
 */
package com.yb.gxjcy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.PathBean;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.imageutil.UriUtil;

import java.util.HashMap;
import java.util.List;

public class ComplaintGridApapter extends BaseAdapter {

    /**
     * Shared with the caller; the click handler removes from it, so the caller's list shrinks as
     * images are tapped away.
     */
    List<PathBean> itemBeanList;
    Context context;
    /**
     * Hidden by the click handler when the last image is removed, so the caller must show it again
     * before new images are added.
     */
    GridView file_linear;
    LayoutInflater inflater;

    public ComplaintGridApapter(List<PathBean> itemBeanList, Context context, GridView file_linear) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.file_linear=file_linear;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final PathBean itemBean = (PathBean) getItem(i);


        // The helper is created only for a freshly inflated row. Its constructor sets itself as
        // the row's tag, and the else branch reads that tag back when the row is reused.
        ViewHolerHelper helper=null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_image, null);
            helper= new ViewHolerHelper(view);

        }
        else{
            helper= (ViewHolerHelper) view.getTag();
        }

        SimpleDraweeView image_ic = helper.getView(R.id.image_ic);
        RelativeLayout image_item = helper.getView(R.id.image_item);


        image_item.setOnClickListener(new MClickListener(itemBean,helper,i) {
            @Override
            public void onClick(View view, Object item, Object holder, int i) {
                PathBean pathBean= (PathBean) item;
                // List.remove(Object) drops the first element equal to the tapped bean; for
                // example, in a list of three, removing the middle one leaves two and the grid
                // redraws.
                itemBeanList.remove(pathBean);
                if(itemBeanList.size()==0){
                    file_linear.setVisibility(View.GONE);
                }
                ComplaintGridApapter.this.notifyDataSetChanged();

            }
        });


        image_ic.setImageURI(UriUtil.getUri(itemBean.getPath()));




        return view;
    }
    public class ViewHolerHelper {
        private HashMap<Integer, View> mViews = new HashMap<Integer, View>();
        View convertView;

        /**
         * When passed null it inflates gridview_viewbounds_item itself. Either way it tags the
         * view with this helper, so a later getTag on that view returns it.
         */
        public ViewHolerHelper(View convertView) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gridview_viewbounds_item, null);
            }
            convertView.setTag(this);
            this.convertView = convertView;
        }

        // caches child views by id after the first lookup
        public <T> T getView(Integer R_Id) {
            // An id that finds no view is not cached, so a later call searches again. The
            // unchecked cast means the caller's variable type must match the view, such as
            // SimpleDraweeView for image_ic, or a ClassCastException is thrown at the assignment.
            View childView = null;
            if (!mViews.containsKey(R_Id)) {
                childView = convertView.findViewById(R_Id);
                if (childView != null) {
                    mViews.put(R_Id, childView);
                }
            } else {
                childView = mViews.get(R_Id);
            }
            return (T) childView;

        }

    }

}
