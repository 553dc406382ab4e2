package com.bravavex.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel view: shows visibleItems items of its adapter in a column, the current one in the middle
 * between two lines. Dragging moves the wheel one item per item height; on release it settles on
 * the item nearest the middle. Every change of the current item is reported to the
 * OnWheelChangedListeners.
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private int itemHeight;
    // How far the items are dragged from their place, downwards positive, under half an item
    private float scrollingOffset;
    private float lastTouchY;
    // Lays out and draws the items; it is never added to the screen
    private final LinearLayout itemsLayout;
    private View[] itemViews = new View[0];
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter leaves the current item as it is.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        scrollingOffset = 0;
        if (index != currentItem) {
            changeCurrentItem(index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        int oldValue = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, index);
        }
    }

    /**
     * Fills one slot more than visibleItems above and below the current item (empty items past the
     * ends) and lays them out.
     */
    private void buildItems(int widthMeasureSpec) {
        int half = visibleItems / 2 + 1;
        int count = 2 * half + 1;
        if (itemViews.length != count) {
            itemViews = new View[count];
        }
        itemsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            int index = currentItem - half + i;
            if (index >= 0 && index < viewAdapter.getItemsCount()) {
                itemViews[i] = viewAdapter.getItem(index, itemViews[i], itemsLayout);
            } else {
                itemViews[i] = viewAdapter.getEmptyItem(itemViews[i], itemsLayout);
            }
            itemsLayout.addView(itemViews[i]);
        }
        itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        itemHeight = itemsLayout.getMeasuredHeight() / count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems(widthMeasureSpec);
        setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        buildItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
        View center = itemsLayout.getChildAt(itemViews.length / 2);
        canvas.save();
        canvas.translate(0, getHeight() / 2f - (center.getTop() + center.getHeight() / 2f) + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        float lineTop = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineTop + itemHeight, getWidth(), lineTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                doScroll(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollingOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Moves the items by delta pixels. Past half an item the neighbour becomes current; the first
     * item cannot go below the middle nor the last above it.
     */
    private void doScroll(float delta) {
        scrollingOffset += delta;
        int last = viewAdapter.getItemsCount() - 1;
        int pos = currentItem - Math.round(scrollingOffset / itemHeight);
        pos = Math.max(0, Math.min(pos, last));
        scrollingOffset -= (currentItem - pos) * itemHeight;
        if ((pos == 0 && scrollingOffset > 0) || (pos == last && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
        if (pos != currentItem) {
            changeCurrentItem(pos);
        }
        invalidate();
    }
}
