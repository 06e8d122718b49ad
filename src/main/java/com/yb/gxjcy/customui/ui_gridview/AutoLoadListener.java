/*
 * Starts a load-more step when a list or grid stops scrolling with its last item visible: the
 * footer is shown first, then the callback runs. It acts only in the idle scroll state, so each
 * stop at the bottom calls execute again.
 */
package com.yb.gxjcy.customui.ui_gridview;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

/**
 * 滑动到底部自动加载更多：滑动停止在最后一项时显示底部加载条并回调
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {

    private AutoLoadCallBack mCallback;
    private RelativeLayout footer;

    public AutoLoadListener(AutoLoadCallBack callback, RelativeLayout footer) {
        this.mCallback = callback;
        this.footer = footer;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With 10 items, the check passes only when position 9 is on screen.
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                footer.setVisibility(View.VISIBLE);
                mCallback.execute();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public interface AutoLoadCallBack {
        void execute();
    }
}
