/*
 * Full-width popup listing text actions above a cancel button. Callers add or replace actions, and
 * showAtLocation rebuilds the list adapter only when the actions changed since the last build.
 * Picking a row dismisses the popup and reports that row's text and position to the registered
 * listener, while cancel only dismisses. The mIsDirty flag links the mutators to the show call, so
 * changes made while the popup is open appear only on the next showAtLocation.
 */
package com.yb.gxjcy.customui.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yb.gxjcy.R;

import java.util.ArrayList;
import java.util.List;

public class ChoicePhotoPopup extends PopupWindow {

    protected final int LIST_PADDING = 20;
    private final int[] mLocation = new int[2];
    private ListView mListView;
    private Context mContext;
    private int popupGravity = Gravity.NO_GRAVITY;
    private OnItemOnClickListener mItemOnClickListener;
    //用来控制scene dirty,不一致的时候需要更新列表内容
    private boolean mIsDirty;

    private ArrayList<String> mActionItems = new ArrayList<>();

    public ChoicePhotoPopup(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ChoicePhotoPopup(Context context, int width, int height) {
        mContext = context;
        setFocusable(true);
        setTouchable(true);
        // With the background drawable set below, these flags let a touch outside the content
        // dismiss the popup.
        setOutsideTouchable(true);
        //设置弹窗窗口宽度和高度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置动画
        setAnimationStyle(R.style.timepopwindow_anim_style);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.pop_photo_listview, null));
        initUI();
    }

    /**
     * Looks up views in the inflated content, so it must run after setContentView.
     */
    private void initUI() {
        mListView = (ListView) getContentView().findViewById(R.id.title_list);
        Button mCancleBtn = (Button) getContentView().findViewById(R.id.btnCancel);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int index, long id) {
                // Dismisses before calling back, and reads the reported item from mActionItems by
                // the clicked row index.
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(index), index);
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Rebuilds only when actions were added, replaced or cleared. Example: addAction("A") then
        // addAction("B") marks the list dirty, so this show builds a two-row list, and a second
        // show with no changes keeps that adapter.
        if (mIsDirty) {
            populateActions();
        }
        update();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void populateActions() {
        // Cleared before the adapter is set, so later shows reuse it until a mutator marks the
        // list dirty again.
        mIsDirty = false;

        // Add the action items
        mListView.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row and its cached holder when the list passes one, and
                // inflates only for new rows.
                ItemHoller itemHoller = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_choice_photo, null);
                    itemHoller = new ItemHoller(convertView);
                    convertView.setTag(itemHoller);
                } else {
                    itemHoller = (ItemHoller) convertView.getTag();
                }
                String item = mActionItems.get(position);
                itemHoller.name.setText(item);
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return mActionItems.get(position);
            }

            @Override
            public int getCount() {
                return mActionItems.size();
            }
        });

    }

    /**
     * Add action to quick action popup window
     *
     * @param action Action item
     */
    public void addAction(String action) {
        if (action != null) {

            // Null actions are ignored and leave the dirty flag untouched.
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    /**
     * Replace the actions of the popup window
     *
     * @param action Action items
     */
    public void addAction(List<String> action) {
        if (action != null) {
            // Replaces rather than appends, because the list is cleared before copying. A null
            // list changes nothing, while an empty list empties the menu and marks it dirty.
            mActionItems.clear();
            mActionItems.addAll(action);
            mIsDirty = true;
        }
    }

    /**
     * 清空菜单
     */
    public void cleanAction() {
        // Marks the list dirty only when something was removed, so clearing an empty menu causes
        // no rebuild.
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    /**
     * Get action item at an index
     *
     * @param index Index of item (position from callback)
     * @return Action Item at the position
     */
    public String getAction(int index) {
        // Out-of-range indexes, including negatives, return null instead of throwing.
        if (index < 0 || index >= mActionItems.size()) return null;
        else return mActionItems.get(index);
    }

    /**
     * Listener for item click
     */
    public interface OnItemOnClickListener {
        void onItemClick(String item, int position);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    /**
     * Caches the row's text view so recycled rows skip the lookup.
     */
    class ItemHoller {
        public TextView name;

        ItemHoller(View convertView) {
            name = (TextView) convertView.findViewById(R.id.choiceapply_name);
        }
    }
}
