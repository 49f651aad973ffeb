package de.zentedor.tools.ui.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import de.zentedor.tools.ui.gravity.ViewClickListener;

/**
 * Pinch zoom, drag, fling and double-tap zoom for a host view. The content is first fitted to the
 * view by the scale type; the zoom multiplies that fitted size within the zoom range, and the
 * content is kept covering the view where it is large enough.
 */
public final class ZoomController
{
    private final ZoomHost host;
    private final ZoomState state = new ZoomState();
    private final Matrix applied = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestures;
    private final ScrollHelper scroller;
    private final PointF last = new PointF();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private float minZoom = 1f;
    private float maxZoom = 3f;
    private boolean zoomable = true;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private TouchState mode = TouchState.stNone;
    private View.OnTouchListener userTouchListener = null;
    private GestureDetector.OnDoubleTapListener doubleTapListener = null;
    private ViewClickListener touchImageListener = null;

    public ZoomController(Context context, ZoomHost host)
    {
        this.host = host;
        this.scroller = new ScrollHelper(context);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                mode = TouchState.stZoom;
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        this.gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                if (doubleTapListener != null && doubleTapListener.onDoubleTap(e))
                {
                    return true;
                }
                if (zoomable)
                {
                    final float target = state.getZoom() > minZoom ? minZoom : maxZoom;
                    zoomBy(target / state.getZoom(), e.getX(), e.getY());
                }
                return zoomable;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                startFling((int) velocityX, (int) velocityY);
                return zoomable;
            }
        });
        host.setClickable(true);
        host.setHostScaleType(ImageView.ScaleType.MATRIX);
        host.setHostOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                return handleTouch(view, event);
            }
        });
    }

    public final ZoomState getState()
    {
        return state;
    }

    /**
     * The zoom as a whole factor, rounded up, for sizing decoded images.
     */
    public final int getCurrentZoom()
    {
        return (int) Math.ceil(state.getZoom());
    }

    public final ImageView.ScaleType getScaleType()
    {
        return scaleType;
    }

    public final void setScaleType(ImageView.ScaleType type)
    {
        if (type != null && type != ImageView.ScaleType.MATRIX)
        {
            scaleType = type;
            state.setFitted(false);
            update();
        }
    }

    public final void setZoomRange(int min, int max)
    {
        minZoom = Math.max(0.01f, min);
        maxZoom = Math.max(minZoom, max);
    }

    public final void setZoomable(boolean zoomable)
    {
        this.zoomable = zoomable;
    }

    public final void setOnTouchListener(View.OnTouchListener l)
    {
        userTouchListener = l;
    }

    public final void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener l)
    {
        doubleTapListener = l;
    }

    public final void setOnTouchImageListener(ViewClickListener l)
    {
        touchImageListener = l;
    }

    /**
     * Fits the content to the view again, keeping the zoom.
     */
    public final void update()
    {
        fit();
    }

    /**
     * Called after the content changed.
     */
    public final void onReset()
    {
        fit();
    }

    /**
     * Hands a matrix that changed outside a gesture (e.g. restored state) to the host.
     */
    public final void onDraw(Canvas canvas)
    {
        if (state.isFitted() && !applied.equals(state.getMatrix()))
        {
            apply();
        }
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec, View view)
    {
        final Point content = new Point();
        host.getDrawableSize(content);
        final int width = resolve(widthMeasureSpec, content.x, view.getPaddingLeft() + view.getPaddingRight());
        final int height = resolve(heightMeasureSpec, content.y, view.getPaddingTop() + view.getPaddingBottom());
        final boolean changed = width != viewWidth || height != viewHeight;
        viewWidth = width;
        viewHeight = height;
        host.setMeasuredSize(width, height);
        if (changed || !state.isFitted())
        {
            fit();
        }
    }

    private static int resolve(int spec, int content, int padding)
    {
        final int size = Math.max(0, View.MeasureSpec.getSize(spec) - padding);
        switch (View.MeasureSpec.getMode(spec))
        {
            case View.MeasureSpec.EXACTLY:
                return size;
            case View.MeasureSpec.AT_MOST:
                return content > 0 ? Math.min(content, size) : size;
            default:
                return Math.max(content, 0);
        }
    }

    private final void fit()
    {
        final Point content = new Point();
        host.getDrawableSize(content);
        if (content.x <= 0 || content.y <= 0 || viewWidth <= 0 || viewHeight <= 0)
        {
            return;
        }
        float sx = viewWidth / (float) content.x;
        float sy = viewHeight / (float) content.y;
        switch (scaleType)
        {
            case CENTER:
                sx = sy = 1f;
                break;
            case CENTER_CROP:
                sx = sy = Math.max(sx, sy);
                break;
            case CENTER_INSIDE:
                sx = sy = Math.min(1f, Math.min(sx, sy));
                break;
            case FIT_XY:
                break;
            default:
                sx = sy = Math.min(sx, sy);
                break;
        }
        final float freeX = viewWidth - content.x * sx;
        final float freeY = viewHeight - content.y * sy;
        final Matrix matrix = state.getMatrix();
        matrix.setScale(sx, sy);
        if (scaleType == ImageView.ScaleType.FIT_END)
        {
            matrix.postTranslate(freeX, freeY);
        }
        else if (scaleType != ImageView.ScaleType.FIT_START)
        {
            matrix.postTranslate(freeX / 2f, freeY / 2f);
        }
        final float zoom = Math.max(minZoom, Math.min(state.getZoom(), maxZoom));
        state.setZoom(zoom);
        if (zoom != 1f)
        {
            matrix.postScale(zoom, zoom, viewWidth / 2f, viewHeight / 2f);
            keepInView();
        }
        state.setFitted(true);
        apply();
    }

    private final void apply()
    {
        applied.set(state.getMatrix());
        host.setImageMatrix(new Matrix(applied));
    }

    private final RectF contentRect()
    {
        final Point content = new Point();
        host.getDrawableSize(content);
        final RectF rect = new RectF(0, 0, Math.max(content.x, 0), Math.max(content.y, 0));
        state.getMatrix().mapRect(rect);
        return rect;
    }

    /**
     * Centres the content along an axis where it is smaller than the view, and otherwise keeps its
     * edges at or beyond the view's edges.
     */
    private final void keepInView()
    {
        final RectF rect = contentRect();
        state.getMatrix().postTranslate(correction(rect.left, rect.right, viewWidth), correction(rect.top, rect.bottom, viewHeight));
    }

    private static float correction(float start, float end, int viewSize)
    {
        if (end - start <= viewSize)
        {
            return (viewSize - (end - start)) / 2f - start;
        }
        if (start > 0)
        {
            return -start;
        }
        return end < viewSize ? viewSize - end : 0f;
    }

    private final void zoomBy(float factor, float focusX, float focusY)
    {
        final float target = Math.max(minZoom, Math.min(state.getZoom() * factor, maxZoom));
        final float applyFactor = target / state.getZoom();
        state.setZoom(target);
        state.getMatrix().postScale(applyFactor, applyFactor, focusX, focusY);
        keepInView();
        apply();
    }

    private final void startFling(int velocityX, int velocityY)
    {
        if (!zoomable)
        {
            return;
        }
        final RectF rect = contentRect();
        final int startX = Math.round(rect.left);
        final int startY = Math.round(rect.top);
        final int minX = Math.min(0, Math.round(viewWidth - rect.width()));
        final int minY = Math.min(0, Math.round(viewHeight - rect.height()));
        scroller.forceFinish(true);
        scroller.fling(startX, startY, velocityX, velocityY, minX, Math.max(0, startX), minY, Math.max(0, startY));
        mode = TouchState.stFling;
        final View view = host.getView();
        view.postOnAnimation(new Runnable()
        {
            private int lastX = startX;
            private int lastY = startY;

            @Override
            public void run()
            {
                if (mode == TouchState.stFling && scroller.computeScroll())
                {
                    final int x = scroller.getCurrentX();
                    final int y = scroller.getCurrentY();
                    state.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    keepInView();
                    apply();
                    view.postOnAnimation(this);
                }
                else if (mode == TouchState.stFling)
                {
                    mode = TouchState.stNone;
                }
            }
        });
    }

    private final boolean handleTouch(View view, MotionEvent event)
    {
        boolean handled = false;
        if (zoomable)
        {
            scaleDetector.onTouchEvent(event);
            gestures.onTouchEvent(event);
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    scroller.forceFinish(true);
                    last.set(event.getX(), event.getY());
                    mode = TouchState.stDrag;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == TouchState.stDrag && event.getPointerCount() == 1)
                    {
                        state.getMatrix().postTranslate(event.getX() - last.x, event.getY() - last.y);
                        keepInView();
                        apply();
                        last.set(event.getX(), event.getY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mode != TouchState.stFling)
                    {
                        mode = TouchState.stNone;
                    }
                    break;
                default:
                    break;
            }
            if (touchImageListener != null)
            {
                touchImageListener.onClick(view);
            }
            handled = true;
        }
        else
        {
            gestures.onTouchEvent(event);
        }
        if (userTouchListener != null)
        {
            handled = userTouchListener.onTouch(view, event) || handled;
        }
        return handled;
    }
}
