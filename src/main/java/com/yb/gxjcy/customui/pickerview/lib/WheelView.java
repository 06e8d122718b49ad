/*
 * Vertical picker that draws adapter items in rows with the current item centred between two
 * lines. totalY is the scroll offset in pixels, and updateCurrent rounds it to the nearest row,
 * notifying change listeners whenever the row changes. Drags move totalY directly; flings and the
 * final snap run through a Scroller that the animation runnable advances once per frame. Scroll
 * listeners get one start and one finish call around each gesture.
 */
package com.yb.gxjcy.customui.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮控件：竖直排列adapter的条目，中间一行为当前条目。拖动、惯性滑动后停在最近的条目上。
 */
public class WheelView extends View {

    /** 显示的条目数 */
    private static final int VISIBLE_ITEMS = 5;
    /** 停靠动画时长 */
    private static final int JUSTIFY_DURATION = 200;

    /**
     * Null until setAdapter runs. Touch and drawing do nothing while it is null, and
     * setCurrentItem requires it to be set.
     */
    private WheelAdapter adapter;
    /**
     * Always clamped to 0..count-1, and to 0 when the adapter is empty. It changes only inside
     * updateCurrent.
     */
    private int currentItem = 0;
    // 已滑动的距离，等于 currentItem * itemHeight 时停在当前条目上
    private int totalY = 0;
    /**
     * Twice the text size in pixels. For example, 18sp at a scaled density of 2 is 36px of text in
     * 72px rows.
     */
    private int itemHeight;
    /**
     * Appended to every drawn item and added to the measured width.
     */
    private String label;

    /**
     * Grey text for the rows around the centre, dark text for the centre row, and a light paint
     * for the two frame lines.
     */
    private Paint paintText;
    private Paint paintCenter;
    private Paint paintLine;

    /**
     * Drives both the fling and the snap animation. justifying tells the two apart.
     */
    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Guards startScrolling and finishScrolling, so listeners hear each only once per gesture.
     */
    private boolean scrolling;
    /**
     * True while the scroller runs the snap. When the snap ends, the animation then finishes
     * instead of snapping again.
     */
    private boolean justifying;

    /**
     * Fired on every change of currentItem, including mid-drag and clamps caused by setCurrentItem
     * or setAdapter.
     */
    private List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    /**
     * Takes AttributeSet, the form used when the view is inflated from a layout.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2);
        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setTextSize(textSize);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setColor(0xffafafaf);
        paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenter.setTextSize(textSize);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xff2a2a2a);
        paintLine = new Paint();
        paintLine.setColor(0xffd5d5d5);
        scroller = new Scroller(context);
        // gestureListener is a field initializer, so it has already run and is not null here.
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置数据，当前条目超出新数据时取最后一条
     */
    public void setAdapter(WheelAdapter adapter) {
        // Re-applies currentItem so it is clamped to the new count and totalY is realigned. The
        // layout is then requested again because the width depends on the adapter.
        this.adapter = adapter;
        setCurrentItem(currentItem);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 直接停到index条目（超出范围时取最近的一端），变化时通知OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        // Stops any fling or snap first, so a running animation cannot move totalY away from the
        // new index.
        scroller.forceFinished(true);
        removeCallbacks(animation);
        justifying = false;
        // For example, with 12 items an index of 15 becomes 11 and totalY becomes 11 × itemHeight.
        // With 0 items the index goes to -1 and then to 0.
        int count = adapter.getItemsCount();
        if (index > count - 1) index = count - 1;
        if (index < 0) index = 0;
        totalY = index * itemHeight;
        updateCurrent();
        invalidate();
    }

    /**
     * 条目后显示的单位，如"年"
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Offset of the last row, or 0 when the adapter is empty.
     */
    private int maxY() {
        return Math.max(0, adapter.getItemsCount() - 1) * itemHeight;
    }

    // 按滑动距离计算当前条目
    private void updateCurrent() {
        // The row switches halfway between rows. With 72px rows, totalY 100 gives 1.39, which
        // rounds to 1, while 110 gives 1.53, which rounds to 2.
        int item = Math.round(totalY / (float) itemHeight);
        int count = adapter.getItemsCount();
        if (item > count - 1) item = count - 1;
        if (item < 0) item = 0;
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            // Listeners run synchronously inside the scroll step or the setCurrentItem call that
            // caused the change.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
    }

    /**
     * A positive dy moves toward later items. Clamping to 0..maxY makes a drag stop at either end.
     */
    private void scrollWheel(int dy) {
        totalY += dy;
        if (totalY < 0) totalY = 0;
        if (totalY > maxY()) totalY = maxY();
        updateCurrent();
        invalidate();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    // 滑到当前条目的位置
    private void justify() {
        // A drag may end between rows. If the offset is already aligned, scrolling simply
        // finishes; otherwise a 200ms scroll to the current row starts.
        int target = currentItem * itemHeight;
        if (target != totalY) {
            justifying = true;
            scroller.startScroll(0, totalY, 0, target - totalY, JUSTIFY_DURATION);
            // Runs the animation runnable on the next frame.
            postOnAnimation(animation);
        } else {
            finishScrolling();
        }
    }

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // While the scroller runs, the change since the last frame goes through scrollWheel,
            // which also clamps and updates the current row.
            if (scroller.computeScrollOffset()) {
                scrollWheel(scroller.getCurrY() - totalY);
                postOnAnimation(this);
            } else if (justifying) {
                // Sets the exact row offset so no rounding leftover remains, then ends scrolling.
                justifying = false;
                totalY = currentItem * itemHeight;
                invalidate();
                finishScrolling();
            } else {
                // A fling has ended, so snap to the nearest row.
                justify();
            }
        }
    };

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch halts any running animation so the finger takes over. Returning true keeps
            // the detector reporting scroll and fling.
            scroller.forceFinished(true);
            removeCallbacks(animation);
            justifying = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous y minus the current y, so dragging up gives a positive
            // value and brings later items to the centre.
            scrollWheel((int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            // Velocity is negated because an upward fling has negative velocity but must increase
            // totalY. It is bounded to 0..maxY.
            scroller.fling(0, totalY, 0, (int) -velocityY, 0, 0, 0, maxY());
            postOnAnimation(animation);
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            // Events are consumed but ignored until an adapter is set.
            return true;
        }
        // On an up event that ends a fling, onFling's true return skips this branch, and the
        // animation snaps once the fling stops. Any other release snaps here.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is padding plus the maximum text length times the width of "0", plus the label.
        // For example, four digits plus "年".
        int width = getPaddingLeft() + getPaddingRight();
        if (adapter != null) {
            width += (int) (adapter.getMaximumLength() * paintCenter.measureText("0"));
        }
        if (label != null) {
            width += (int) paintCenter.measureText(label);
        }
        // Five rows plus padding. resolveSize lets the parent's constraints override both values.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The lines sit half a row above and below the centre and frame the current row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        // Draws one row beyond the visible five on each side so rows entering during a scroll
        // already appear. For example, current row 10 draws rows 7 to 13.
        int first = Math.max(0, currentItem - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(adapter.getItemsCount() - 1, currentItem + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            Paint paint = i == currentItem ? paintCenter : paintText;
            String text = adapter.getItem(i);
            if (label != null) {
                text = text + label;
            }
            // Row i sits at centerY + i × itemHeight − totalY, so an aligned current row lands on
            // centerY. Subtracting half of descent plus ascent, which is negative, centres the
            // text vertically on that line.
            float y = centerY + i * itemHeight - totalY - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, y, paint);
        }
    }
}
