package app.common.ext.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import app.common.ext.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: shows visibleItems rows of its adapter around the current item, which sits in
 * the middle over the value drawable. Dragging and flinging move the current item; on release the
 * wheel snaps to the nearest row.
 */
public class ArrayItem extends View
{
    private final Drawable background;
    private final Drawable valueMark;
    private final GestureDetector gestures;
    private final Scroller scroller;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<View> rowCache = new ArrayList<>();
    private ArrayWheelAdapter adapter = null;
    private int currentItem = 0;
    private int visibleItems = 5;
    private int itemHeight = 0;
    /** Pixels the rows are moved down from their rest position. */
    private int scrollOffset = 0;
    private int lastFlingY = 0;
    private boolean scrolling = false;
    private int version = 1;

    public ArrayItem(Context context, int backgroundResource, int valueResource)
    {
        super(context);
        background = backgroundResource == 0 ? null : context.getDrawable(backgroundResource);
        valueMark = valueResource == 0 ? null : context.getDrawable(valueResource);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e)
            {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                startScrolling();
                scrollRows((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                startScrolling();
                lastFlingY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public final void setViewAdapter(ArrayWheelAdapter adapter)
    {
        this.adapter = adapter;
        rowCache.clear();
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public final ArrayWheelAdapter getViewAdapter()
    {
        return adapter;
    }

    public final int getCurrentItem()
    {
        return currentItem;
    }

    /**
     * Moves to the item, kept inside the adapter's range, and tells the changing listeners.
     */
    public final void setCurrentItem(int index)
    {
        final int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0)
        {
            index = Math.max(0, Math.min(index, count - 1));
        }
        if (index != currentItem)
        {
            final int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners))
            {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public final void setVisibleItems(int count)
    {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public final void addChangingListener(OnWheelChangedListener listener)
    {
        changingListeners.add(listener);
    }

    public final void addScrollingListener(OnWheelScrollListener listener)
    {
        scrollingListeners.add(listener);
    }

    /**
     * The drawing style: from version 2 on the value mark is drawn over the rows, before it under them.
     */
    public final void setVersion(int version)
    {
        this.version = version;
        invalidate();
    }

    private final View rowView(int slot, int index)
    {
        while (rowCache.size() <= slot)
        {
            rowCache.add(null);
        }
        // Inflated with the wheel's parent, so a row has layout params when its text changes.
        final View view = adapter.getView(index, rowCache.get(slot), (ViewGroup) getParent());
        if (view != null)
        {
            rowCache.set(slot, view);
        }
        return view;
    }

    private final int measureItemHeight(int width)
    {
        if (itemHeight == 0 && adapter != null && adapter.getItemCount() > 0)
        {
            final View view = rowView(0, currentItem);
            if (view != null)
            {
                // A row's own height, whatever width a first measure passes: the height is kept.
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        return itemHeight > 0 ? itemHeight : Math.round(40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = measureItemHeight(width) * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        final int width = getWidth();
        final int rowHeight = measureItemHeight(width);
        final int centerTop = (getHeight() - rowHeight) / 2;
        if (background != null)
        {
            background.setBounds(0, 0, width, getHeight());
            background.draw(canvas);
        }
        if (valueMark != null && version < 2)
        {
            drawValueMark(canvas, width, centerTop, rowHeight);
        }
        if (adapter != null)
        {
            final int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++)
            {
                final View view = rowView(i + half, currentItem + i);
                if (view != null)
                {
                    view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
                    view.layout(0, 0, width, rowHeight);
                    canvas.save();
                    canvas.translate(0, centerTop + i * rowHeight + scrollOffset);
                    view.draw(canvas);
                    canvas.restore();
                }
            }
        }
        if (valueMark != null && version >= 2)
        {
            drawValueMark(canvas, width, centerTop, rowHeight);
        }
    }

    private final void drawValueMark(Canvas canvas, int width, int top, int rowHeight)
    {
        valueMark.setBounds(0, top, width, top + rowHeight);
        valueMark.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled() || adapter == null)
        {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null)
        {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        final boolean handled = gestures.onTouchEvent(event);
        if (!handled && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && scroller.isFinished())
        {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll()
    {
        if (scroller.computeScrollOffset())
        {
            final int y = scroller.getCurrY();
            scrollRows(y - lastFlingY);
            lastFlingY = y;
            if (scroller.isFinished())
            {
                justify();
            }
            else
            {
                postInvalidateOnAnimation();
            }
        }
    }

    private final void startScrolling()
    {
        if (!scrolling)
        {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners))
            {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the rows by dy pixels; each full row height passed changes the current item. At the
     * ends of a finite adapter the rows stop.
     */
    private final void scrollRows(int dy)
    {
        final int rowHeight = measureItemHeight(getWidth());
        scrollOffset += dy;
        final int steps = scrollOffset / rowHeight;
        if (steps != 0)
        {
            final int count = adapter.getItemCount();
            final int target = currentItem - steps;
            final int reached = Math.max(0, Math.min(target, count - 1));
            scrollOffset = (reached == target) ? scrollOffset - steps * rowHeight : 0;
            setCurrentItem(reached);
        }
        if ((currentItem == 0 && scrollOffset > 0) || (currentItem == adapter.getItemCount() - 1 && scrollOffset < 0))
        {
            scrollOffset = 0;
        }
        invalidate();
    }

    /**
     * Snaps to the nearest row and ends the scroll.
     */
    private final void justify()
    {
        final int rowHeight = measureItemHeight(getWidth());
        if (Math.abs(scrollOffset) > rowHeight / 2)
        {
            scrollRows(scrollOffset > 0 ? rowHeight - scrollOffset : -rowHeight - scrollOffset);
        }
        scrollOffset = 0;
        invalidate();
        if (scrolling)
        {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners))
            {
                listener.onScrollingFinished(this);
            }
        }
    }
}
