/*
 * Shows a set of polygon areas scaled to fit the view, lets the user tap one to select it, and
 * reports the selection to a listener. The source polygons live in areaGroups in content
 * coordinates. setAreas and setAreasFromArrays fill them and move the content to the origin, and
 * once the view has been measured fitToSize scales them to the view. A ZoomController drives
 * measuring and passes its matrix back through ViewCallbacks, which writes transformed copies into
 * the parallel areaOverlays list. Drawing and hit testing both read areaOverlays, so the two lists
 * must keep the same indices.
 */
package de.zentedor.tools.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import de.zentedor.tools.ui.touch.ZoomController;
import de.zentedor.tools.ui.touch.ZoomState;
import de.zentedor.tools.ui.touch.ZoomHost;
import app.util2.Tracer;
import app.util.ArrayUtils;
import app.util.MathUtils;
import app.util.Polygon;
import app.util.PostQueue;
import app.model.draw.RouteRenderer;
import app.intent.option.MapChangeListener;
import app.intent.option.StateCodec;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Custom View rather than ImageView: sizing, touch routing and matrix handling are delegated to a
 * ZoomController, and the view only supplies the area geometry and paints it.
 */
public final class CsMapView extends View implements StateCodec {

    // =============================================================================================
    // Nested declarations
    // =============================================================================================

    public interface PointSource {
        /**
         * The floats are passed unchanged to the Polygon constructor, one Polygon per source, in
         * the order setAreas receives the sources.
         */
        List<Float> getValues();
    }

    /**
     * Saved-state wrapper that carries the controller's ZoomState along with View's own saved
     * state, so pan and zoom survive recreation.
     */
    private static final class MapViewState extends BaseSavedState implements Parcelable {

        private static final String TAG_SAVE = TAG + MapViewState.class.getSimpleName();

        /**
         * Parcelable requires a public static CREATOR so the framework can rebuild the state from
         * a parcel.
         */
        public static final Parcelable.Creator<MapViewState> CREATOR = new Creator<MapViewState>() {

            public MapViewState createFromParcel(Parcel source) {
                return new MapViewState(source);
            }

            public MapViewState[] newArray(int size) {
                return new MapViewState[size];
            }
        };

        /**
         * Set from the controller in saveState; on restore it is copied back into the live state
         * rather than replacing it.
         */
        private final ZoomState helper;

        private MapViewState(Parcel source) {
            // The base state must be read first, because writeToParcel writes the base state
            // before the zoom state; reading in a different order would mis-parse the parcel.
            super(source);
            Tracer.assertEqual(TAG_SAVE, "loadFromParcel");
            helper = new ZoomState();
            helper.readFromParcel(source);
        }

        /**
         * Keeps a reference to the controller's live ZoomState, which is serialized only when
         * writeToParcel runs.
         */
        private MapViewState(Parcelable superState, ZoomState helper) {
            super(superState);
            this.helper = helper;
            Tracer.assertEqual(TAG_SAVE, "writeToParcel");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Tracer.assertEqual(TAG_SAVE, "writeToParcel");
            // This order must mirror the Parcel constructor: super fields first, then the zoom
            // state.
            super.writeToParcel(dest, flags);
            helper.writeToParcel(dest, flags);
        }
    }

    /**
     * Drawing objects created once and reused on every frame, so onDraw allocates nothing.
     */
    private static final class DrawStyles {

        /**
         * The view's measured rectangle, refreshed in onMeasure and passed to every Polygon.draw
         * call.
         */
        private final RectF bounds = new RectF();

        /**
         * A single Path shared by all polygons; each draw call receives the same instance.
         */
        private final Path path = new Path();

        /**
         * Normal fill for every area; green by default from init.
         */
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        /**
         * Paint for the selected area. Depending on fillEnabled it either replaces the fill or is
         * drawn over it.
         */
        private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        private DrawStyles() {
            // With EVEN_ODD, regions covered an even number of times by the path are left
            // unfilled, so nested or self-overlapping rings appear as holes.
            path.setFillType(Path.FillType.EVEN_ODD);
        }
    }

    /**
     * Adapter that gives the ZoomController access to the view's private operations without
     * exposing them publicly.
     */
    private class ViewCallbacks implements ZoomHost {

        private final ZoomController touchDetector;

        private ViewCallbacks() {
            // Field initializers run after View's constructor has returned, so getContext() is
            // already available here.
            touchDetector = new ZoomController(getContext(), this);
        }

        @Override
        public View getView() {
            return CsMapView.this.self();
        }

        @Override
        public void setHostScaleType(ImageView.ScaleType type) {
            CsMapView.this.setScaleType(type);
        }

        @Override
        public void setImageMatrix(Matrix matrix) {
            // The controller reports its current transform here; every change re-projects the
            // areas and the overlay image.
            CsMapView.this.setMatrix(matrix);
        }

        @Override
        public void getDrawableSize(Point outSize) {
            // Reports the size of the fitted content, not of a drawable, as the controller's
            // content size.
            CsMapView.this.getSize(outSize);
        }

        @Override
        public void setMeasuredSize(int width, int height) {
            // The controller computes the content size; the view adds padding, records the
            // dimension and refits the areas.
            CsMapView.this.applyMeasuredSize(width, height);
        }

        @Override
        public void setHostOnTouchListener(View.OnTouchListener l) {
            // Goes straight to View.setOnTouchListener. The overridden setOnTouchListener forwards
            // to the controller, so using it here would send the controller's own listener back
            // into itself.
            CsMapView.this.setTouchListenerSuper(l);
        }

        @Override
        public void setClickable(boolean clickable) {
            CsMapView.this.setClickableSuper(clickable);
        }
    }

    /**
     * Turns a short press into a selection of the area under the finger.
     */
    private class TouchHandler implements View.OnTouchListener {

        /**
         * Time of the last ACTION_DOWN in milliseconds; compared against ACTION_UP to detect a
         * tap.
         */
        private long lastDownTime;

        private void unregister() {
            // Installs this handler as the listener on the touch controller; init calls it once.
            callbacks.touchDetector.setOnTouchListener(this);
        }

        /**
         * Finds the first group, in list order, that has a transformed polygon containing p, and
         * stores its index or -1. Example: if p lies only in group 2, the outer loop steps 0, 1,
         * 2, sets found in group 2 and stops with 2. Where areas overlap, the lower index wins.
         */
        private void selectAt(PointF p) {
            int size = areaOverlays.size();
            boolean found = false;
            int selectedIndex = 0;
            while (!found && selectedIndex < size) {
                // The inner loop finishes the group even after a hit; found only stops the outer
                // loop, so selectedIndex stays on the group that matched.
                for (int i = 0; i < areaOverlays.get(selectedIndex).size(); i++) {
                    Polygon area = areaOverlays.get(selectedIndex).get(i);
                    if (area.contains(p)) {
                        found = true;
                    }
                }
                if (!found) {
                    selectedIndex += 1;
                }
            }
            // The selection is always replaced, so a tap outside every area clears it to -1.
            CsMapView.this.selectedIndex = found ? selectedIndex : -1;
            Tracer.assertEqual(TAG, "selectedArea: " + CsMapView.this.selectedIndex);
            // The listener is told on every tap, even when the index has not changed.
            notifySelection();
        }

        /**
         * Always returns false so the event is not consumed and the controller still sees the
         * whole gesture for panning.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Tracer.assertEqual(TAG, "MotionEvent.ACTION_DOWN");
                        lastDownTime = Calendar.getInstance().getTimeInMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Tracer.assertEqual(TAG, "MotionEvent.ACTION_MOVE");
                        break;
                    case MotionEvent.ACTION_UP:
                        Tracer.assertEqual(TAG, "MotionEvent.ACTION_UP");
                        long currTime = Calendar.getInstance().getTimeInMillis();
                        // A tap is any down/up pair closer together than SCLICK_DELAY_MILLIS,
                        // whatever the movement between them. Example: down at 1000 ms and up at
                        // 1250 ms gives 250 < 300, so the area is selected; up at 1300 ms gives
                        // 300, which is not smaller, so nothing happens.
                        if (currTime - lastDownTime < SCLICK_DELAY_MILLIS) {
                            float x = event.getX();
                            float y = event.getY();
                            PointF p = new PointF(x, y);
                            selectAt(p);
                            // performClick runs after the selection is updated, so click listeners
                            // and accessibility see the new index.
                            view.performClick();
                        }
                        break;
                    default:
                        Tracer.assertEqual(TAG, "MotionEvent." + event.getAction());
                        break;
                }
            }
            return false;
        }
    }

    // =============================================================================================
    // static fields
    // =============================================================================================

    private static final String TAG = CsMapView.class.getSimpleName();

    /**
     * Longest press duration, in milliseconds, that still counts as a tap.
     */
    private static final long SCLICK_DELAY_MILLIS = 300L;

    /**
     * Each inner array becomes one area through Polygon's float-array constructor; init loads
     * these for the layout-editor preview.
     */
    public static final float[][] AREA_COORDS = new float[][]{

            new float[]{109.0f, 14.0f, 148.0f, 23.0f, 152.0f, 36.0f, 149.0f, 40.0f, 174.0f, 49.0f, 185.0f, 46.0f, 183.0f, 55.0f, 176.0f, 61.0f, 176.0f, 65.0f, 188.0f, 68.0f, 196.0f, 70.0f, 201.0f, 64.0f, 208.0f, 67.0f, 208.0f, 74.0f, 196.0f, 81.0f, 188.0f, 76.0f, 178.0f, 78.0f, 183.0f, 85.0f, 177.0f, 92.0f, 177.0f, 96.0f, 174.0f, 100.0f, 177.0f, 112.0f, 171.0f, 111.0f, 157.0f, 116.0f, 154.0f, 113.0f, 141.0f, 111.0f, 137.0f, 100.0f, 133.0f, 103.0f, 130.0f, 91.0f, 112.0f, 81.0f, 115.0f, 75.0f, 143.0f, 87.0f, 130.0f, 75.0f, 120.0f, 74.0f, 116.0f, 70.0f, 115.0f, 55.0f, 106.0f, 51.0f, 118.0f, 41.0f, 109.0f, 27.0f},
            new float[]{110.0f, 144.0f, 121.0f, 134.0f, 133.0f, 135.0f, 132.0f, 129.0f, 141.0f, 121.0f, 138.0f, 115.0f, 152.0f, 112.0f, 157.0f, 117.0f, 168.0f, 111.0f, 177.0f, 113.0f, 197.0f, 131.0f, 198.0f, 142.0f, 190.0f, 146.0f, 193.0f, 167.0f, 191.0f, 170.0f, 194.0f, 177.0f, 200.0f, 179.0f, 180.0f, 195.0f, 160.0f, 200.0f, 153.0f, 218.0f, 157.0f, 225.0f, 152.0f, 228.0f, 149.0f, 223.0f, 144.0f, 224.0f, 139.0f, 219.0f, 144.0f, 212.0f, 139.0f, 199.0f, 125.0f, 194.0f, 123.0f, 184.0f, 128.0f, 180.0f, 122.0f, 175.0f, 124.0f, 168.0f, 119.0f, 166.0f, 119.0f, 159.0f, 124.0f, 152.0f, 120.0f, 148.0f, 108.0f, 152.0f},
            new float[]{145.0f, 415.0f, 152.0f, 409.0f, 155.0f, 379.0f, 159.0f, 372.0f, 156.0f, 363.0f, 173.0f, 354.0f, 162.0f, 349.0f, 163.0f, 339.0f, 151.0f, 316.0f, 135.0f, 315.0f, 109.0f, 334.0f, 113.0f, 339.0f, 113.0f, 344.0f, 107.0f, 345.0f, 105.0f, 356.0f, 88.0f, 358.0f, 85.0f, 362.0f, 90.0f, 369.0f, 89.0f, 378.0f, 85.0f, 378.0f, 81.0f, 388.0f, 94.0f, 400.0f, 98.0f, 401.0f, 106.0f, 405.0f, 118.0f, 405.0f},
            new float[]{173.0f, 270.0f, 172.0f, 263.0f, 159.0f, 253.0f, 154.0f, 253.0f, 151.0f, 230.0f, 156.0f, 227.0f, 156.0f, 221.0f, 151.0f, 218.0f, 159.0f, 200.0f, 180.0f, 196.0f, 183.0f, 206.0f, 194.0f, 211.0f, 200.0f, 223.0f, 205.0f, 222.0f, 209.0f, 227.0f, 221.0f, 231.0f, 229.0f, 229.0f, 228.0f, 237.0f, 230.0f, 245.0f, 217.0f, 252.0f, 216.0f, 259.0f, 204.0f, 260.0f, 198.0f, 255.0f, 192.0f, 257.0f, 192.0f, 263.0f, 184.0f, 264.0f, 180.0f, 260.0f, 178.0f, 263.0f, 179.0f, 268.0f},
            new float[]{181.0f, 195.0f, 201.0f, 179.0f, 194.0f, 178.0f, 190.0f, 170.0f, 193.0f, 165.0f, 193.0f, 154.0f, 190.0f, 146.0f, 197.0f, 142.0f, 197.0f, 131.0f, 202.0f, 121.0f, 222.0f, 129.0f, 223.0f, 145.0f, 225.0f, 147.0f, 223.0f, 165.0f, 227.0f, 168.0f, 259.0f, 181.0f, 253.0f, 193.0f, 237.0f, 193.0f, 225.0f, 201.0f, 223.0f, 215.0f, 229.0f, 222.0f, 225.0f, 230.0f, 210.0f, 229.0f, 206.0f, 222.0f, 200.0f, 222.0f, 198.0f, 212.0f, 185.0f, 208.0f},
            new float[]{184.0f, 420.0f, 227.0f, 403.0f, 240.0f, 404.0f, 245.0f, 404.0f, 256.0f, 416.0f, 259.0f, 414.0f, 259.0f, 401.0f, 256.0f, 397.0f, 255.0f, 390.0f, 248.0f, 379.0f, 261.0f, 370.0f, 261.0f, 363.0f, 255.0f, 357.0f, 256.0f, 360.0f, 243.0f, 361.0f, 239.0f, 348.0f, 229.0f, 343.0f, 227.0f, 341.0f, 221.0f, 342.0f, 220.0f, 349.0f, 208.0f, 349.0f, 208.0f, 343.0f, 202.0f, 339.0f, 197.0f, 333.0f, 190.0f, 333.0f, 186.0f, 339.0f, 190.0f, 345.0f, 189.0f, 346.0f, 181.0f, 346.0f, 178.0f, 341.0f, 174.0f, 339.0f, 172.0f, 353.0f, 154.0f, 362.0f, 158.0f, 370.0f, 151.0f, 382.0f, 149.0f, 406.0f, 144.0f, 415.0f, 149.0f, 416.0f, 152.0f, 431.0f, 163.0f, 422.0f, 162.0f, 412.0f, 176.0f, 411.0f},
            new float[]{232.0f, 41.0f, 227.0f, 51.0f, 205.0f, 59.0f, 202.0f, 64.0f, 207.0f, 68.0f, 207.0f, 74.0f, 197.0f, 80.0f, 188.0f, 76.0f, 178.0f, 78.0f, 183.0f, 84.0f, 176.0f, 94.0f, 174.0f, 100.0f, 177.0f, 112.0f, 196.0f, 130.0f, 203.0f, 120.0f, 218.0f, 125.0f, 218.0f, 114.0f, 211.0f, 107.0f, 219.0f, 102.0f, 248.0f, 111.0f, 254.0f, 107.0f, 263.0f, 118.0f, 269.0f, 118.0f, 294.0f, 101.0f, 289.0f, 74.0f, 274.0f, 74.0f, 276.0f, 68.0f, 271.0f, 58.0f, 261.0f, 59.0f, 246.0f, 42.0f},
            new float[]{239.0f, 279.0f, 216.0f, 259.0f, 203.0f, 260.0f, 197.0f, 254.0f, 191.0f, 255.0f, 192.0f, 262.0f, 183.0f, 263.0f, 181.0f, 260.0f, 177.0f, 262.0f, 179.0f, 266.0f, 172.0f, 268.0f, 169.0f, 262.0f, 157.0f, 251.0f, 152.0f, 251.0f, 133.0f, 265.0f, 133.0f, 275.0f, 128.0f, 276.0f, 128.0f, 289.0f, 125.0f, 293.0f, 129.0f, 299.0f, 135.0f, 300.0f, 134.0f, 310.0f, 142.0f, 315.0f, 150.0f, 313.0f, 150.0f, 320.0f, 155.0f, 331.0f, 162.0f, 338.0f, 161.0f, 348.0f, 171.0f, 352.0f, 173.0f, 337.0f, 178.0f, 340.0f, 182.0f, 345.0f, 189.0f, 345.0f, 184.0f, 339.0f, 190.0f, 332.0f, 198.0f, 332.0f, 202.0f, 337.0f, 205.0f, 340.0f, 209.0f, 342.0f, 209.0f, 348.0f, 219.0f, 348.0f, 220.0f, 341.0f, 225.0f, 340.0f, 228.0f, 340.0f, 231.0f, 343.0f, 241.0f, 348.0f, 243.0f, 358.0f, 244.0f, 360.0f, 255.0f, 359.0f, 255.0f, 355.0f, 261.0f, 360.0f, 262.0f, 362.0f, 262.0f, 368.0f, 271.0f, 367.0f, 275.0f, 354.0f, 282.0f, 358.0f, 283.0f, 356.0f, 283.0f, 340.0f, 261.0f, 326.0f, 240.0f, 307.0f, 232.0f, 293.0f},
            new float[]{24.0f, 258.0f, 23.0f, 249.0f, 14.0f, 239.0f, 17.0f, 231.0f, 10.0f, 221.0f, 17.0f, 220.0f, 22.0f, 223.0f, 41.0f, 223.0f, 46.0f, 220.0f, 49.0f, 220.0f, 52.0f, 223.0f, 60.0f, 219.0f, 67.0f, 224.0f, 71.0f, 229.0f, 62.0f, 239.0f, 60.0f, 246.0f, 55.0f, 253.0f, 48.0f, 254.0f, 42.0f, 263.0f, 37.0f, 258.0f},
            new float[]{311.0f, 170.0f, 301.0f, 148.0f, 304.0f, 139.0f, 288.0f, 130.0f, 288.0f, 119.0f, 294.0f, 114.0f, 294.0f, 100.0f, 271.0f, 117.0f, 264.0f, 119.0f, 257.0f, 109.0f, 247.0f, 111.0f, 218.0f, 102.0f, 213.0f, 106.0f, 216.0f, 113.0f, 217.0f, 124.0f, 222.0f, 128.0f, 223.0f, 145.0f, 226.0f, 146.0f, 223.0f, 165.0f, 227.0f, 168.0f, 259.0f, 180.0f, 266.0f, 180.0f, 269.0f, 185.0f, 276.0f, 185.0f, 281.0f, 178.0f, 292.0f, 178.0f, 300.0f, 168.0f},
            new float[]{314.0f, 234.0f, 320.0f, 231.0f, 322.0f, 220.0f, 321.0f, 210.0f, 324.0f, 207.0f, 318.0f, 198.0f, 313.0f, 195.0f, 309.0f, 191.0f, 305.0f, 183.0f, 309.0f, 170.0f, 300.0f, 170.0f, 295.0f, 177.0f, 281.0f, 177.0f, 280.0f, 186.0f, 272.0f, 185.0f, 266.0f, 183.0f, 262.0f, 180.0f, 255.0f, 192.0f, 239.0f, 194.0f, 226.0f, 201.0f, 225.0f, 214.0f, 230.0f, 221.0f, 228.0f, 229.0f, 231.0f, 236.0f, 228.0f, 240.0f, 232.0f, 245.0f, 217.0f, 252.0f, 218.0f, 259.0f, 235.0f, 271.0f, 296.0f, 233.0f, 298.0f, 224.0f, 300.0f, 221.0f},
            new float[]{55.0f, 100.0f, 60.0f, 86.0f, 88.0f, 81.0f, 92.0f, 88.0f, 89.0f, 94.0f, 95.0f, 97.0f, 96.0f, 91.0f, 104.0f, 93.0f, 101.0f, 84.0f, 108.0f, 75.0f, 112.0f, 76.0f, 111.0f, 81.0f, 128.0f, 90.0f, 131.0f, 101.0f, 137.0f, 99.0f, 141.0f, 112.0f, 137.0f, 114.0f, 140.0f, 120.0f, 132.0f, 127.0f, 133.0f, 132.0f, 123.0f, 133.0f, 96.0f, 149.0f, 98.0f, 163.0f, 87.0f, 169.0f, 78.0f, 168.0f, 73.0f, 150.0f, 58.0f, 144.0f, 52.0f, 148.0f, 42.0f, 144.0f, 47.0f, 135.0f, 52.0f, 132.0f, 59.0f, 123.0f, 60.0f, 103.0f},
            new float[]{61.0f, 243.0f, 61.0f, 247.0f, 76.0f, 249.0f, 82.0f, 246.0f, 100.0f, 224.0f, 107.0f, 223.0f, 107.0f, 218.0f, 103.0f, 213.0f, 117.0f, 192.0f, 123.0f, 194.0f, 121.0f, 185.0f, 127.0f, 178.0f, 124.0f, 173.0f, 122.0f, 168.0f, 119.0f, 159.0f, 123.0f, 151.0f, 120.0f, 147.0f, 110.0f, 152.0f, 108.0f, 143.0f, 97.0f, 150.0f, 99.0f, 161.0f, 87.0f, 169.0f, 79.0f, 169.0f, 73.0f, 151.0f, 57.0f, 144.0f, 52.0f, 149.0f, 55.0f, 153.0f, 54.0f, 160.0f, 43.0f, 168.0f, 46.0f, 173.0f, 44.0f, 176.0f, 25.0f, 175.0f, 16.0f, 182.0f, 19.0f, 187.0f, 22.0f, 204.0f, 18.0f, 218.0f, 22.0f, 225.0f, 43.0f, 222.0f, 48.0f, 219.0f, 53.0f, 222.0f, 61.0f, 218.0f, 65.0f, 221.0f, 72.0f, 224.0f, 73.0f, 231.0f},
            new float[]{67.0f, 330.0f, 71.0f, 320.0f, 84.0f, 320.0f, 92.0f, 310.0f, 92.0f, 297.0f, 94.0f, 292.0f, 87.0f, 280.0f, 77.0f, 281.0f, 73.0f, 275.0f, 78.0f, 267.0f, 74.0f, 259.0f, 82.0f, 253.0f, 83.0f, 245.0f, 76.0f, 248.0f, 61.0f, 247.0f, 53.0f, 253.0f, 42.0f, 265.0f, 38.0f, 259.0f, 24.0f, 258.0f, 16.0f, 268.0f, 17.0f, 281.0f, 28.0f, 287.0f, 23.0f, 299.0f, 34.0f, 320.0f, 59.0f, 321.0f},
            new float[]{71.0f, 332.0f, 73.0f, 322.0f, 87.0f, 322.0f, 95.0f, 309.0f, 93.0f, 300.0f, 95.0f, 294.0f, 101.0f, 304.0f, 110.0f, 305.0f, 110.0f, 310.0f, 132.0f, 303.0f, 134.0f, 303.0f, 134.0f, 313.0f, 109.0f, 334.0f, 113.0f, 338.0f, 111.0f, 342.0f, 106.0f, 344.0f, 105.0f, 358.0f, 91.0f, 358.0f, 84.0f, 362.0f, 90.0f, 372.0f, 89.0f, 377.0f, 83.0f, 379.0f, 81.0f, 389.0f, 93.0f, 399.0f, 91.0f, 408.0f, 89.0f, 413.0f, 61.0f, 411.0f, 58.0f, 404.0f, 68.0f, 363.0f, 83.0f, 337.0f},
            new float[]{78.0f, 282.0f, 73.0f, 277.0f, 81.0f, 269.0f, 77.0f, 260.0f, 84.0f, 254.0f, 85.0f, 245.0f, 101.0f, 226.0f, 106.0f, 222.0f, 107.0f, 217.0f, 101.0f, 211.0f, 119.0f, 194.0f, 138.0f, 198.0f, 143.0f, 209.0f, 140.0f, 219.0f, 142.0f, 225.0f, 146.0f, 223.0f, 151.0f, 229.0f, 154.0f, 252.0f, 133.0f, 268.0f, 135.0f, 277.0f, 128.0f, 278.0f, 128.0f, 290.0f, 125.0f, 296.0f, 131.0f, 300.0f, 118.0f, 306.0f, 109.0f, 309.0f, 109.0f, 305.0f, 101.0f, 305.0f, 97.0f, 296.0f, 89.0f, 281.0f},
    };

    // =============================================================================================
    // fields
    // =============================================================================================

    private final ViewCallbacks callbacks = new ViewCallbacks();

    /**
     * Created with the view and registered on the controller by init.
     */
    private final TouchHandler touchHandler = new TouchHandler();

    /**
     * Shared paints, path and view bounds used by drawAreas.
     */
    private final DrawStyles drawStyles = new DrawStyles();

    /**
     * Union of all area bounds. refresh moves it to the origin, and fitToSize overwrites it with
     * the fitted, centred rectangle, so later fits scale relative to the previous one.
     */
    private final RectF contentBounds = new RectF();

    /**
     * Source polygons, one single-element list per area. They are shifted and scaled in place, but
     * never by the controller matrix.
     */
    private final List<List<Polygon>> areaGroups = new ArrayList<>();

    /**
     * Has the same shape as areaGroups and holds the matrix-transformed copies that are drawn and
     * hit-tested. Index i here must be the transform of index i there.
     */
    private final List<List<Polygon>> areaOverlays = new ArrayList<>();

    /**
     * false: every area gets the fill and the selected one also gets the highlight on top. true:
     * the selected area gets only the highlight.
     */
    private boolean fillEnabled = false;

    /**
     * Stays true until the first applyMeasuredSize. Until then refresh skips fitToSize because the
     * measured size is still unknown.
     */
    private boolean initialLayout = true;

    /**
     * Optional image drawn underneath the areas. Its bounds follow the same matrix as the
     * polygons.
     */
    private Drawable overlayImage = null;

    /**
     * Untransformed rectangle of the overlay image, fitted inside the content size by
     * layoutOverlay.
     */
    private final RectF imageBounds = new RectF();

    /**
     * Scratch rectangle for imageBounds after the matrix is applied.
     */
    private final RectF transformedBounds = new RectF();

    /**
     * Integer copy of transformedBounds, because Drawable.setBounds needs a Rect.
     */
    private final Rect imageRect = new Rect();

    /**
     * Index into areaOverlays of the selected group; -1 means none. Values outside the list simply
     * highlight nothing.
     */
    private int selectedIndex = -1;

    private MapChangeListener selectionListener = null;

    /**
     * When false, only the polygons are skipped; the overlay image and the extra layer are still
     * drawn.
     */
    private boolean visible = true;

    /**
     * Optional renderer drawn last, on top of the areas. It receives the transformed polygons and
     * the selection.
     */
    private RouteRenderer extraLayer = null;

    // =============================================================================================
    // constructor(s)
    // =============================================================================================

    public CsMapView(Context context) {
        super(context);
        // No attributes are read; init only applies defaults, but every constructor must call it
        // so the controller and touch handler are set up.
        init(null);
    }

    public CsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CsMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    // =============================================================================================
    // methods of CsMapView
    // =============================================================================================

    public CsMapView setSelectionListener(MapChangeListener selectionListener) {
        // Only one listener is kept; a new call replaces the previous one. Passing null stops the
        // notifications.
        this.selectionListener = selectionListener;
        return this;
    }

    /**
     * Replaces all areas, giving each source its own group at the same index. A null or empty list
     * leaves the view with no areas.
     */
    public CsMapView setAreas(List<? extends PointSource> polygons) {
        clearAreas();
        // A null list is treated as empty, so clearAreas still runs and the previous areas
        // disappear.
        int length = polygons == null ? 0 : polygons.size();
        for (int i = 0; i < length; ++i) {
            addArea(new Polygon(polygons.get(i).getValues()), i);
        }
        // Required after every area change: it moves the content to the origin, refits if
        // measured, and resets the zoom.
        refresh();
        return this;
    }

    public CsMapView setAreaArrays(float[]... polygons) {
        return setAreasFromArrays(null, polygons);
    }

    // The group indices are not evaluated.
    public CsMapView setAreasFromArrays(int[] groups, float[]... polygons) {
        // Each array gets its own group at its array index. An empty or missing array leaves no
        // areas.
        clearAreas();
        int length = ArrayUtils.length(polygons);
        for (int i = 0; i < length; i++) {
            addArea(new Polygon(polygons[i]), i);
        }
        refresh();
        return this;
    }

    public CsMapView setFillColor(int color) {
        // The paint is changed but the view is not invalidated, so the new color appears on the
        // next draw.
        drawStyles.fillPaint.setColor(color);
        return this;
    }

    public CsMapView setHighlightColor(int color) {
        // Calling this switches the selected area from overlay mode to replace mode; see
        // fillEnabled.
        fillEnabled = true;
        drawStyles.highlightPaint.setColor(color);
        return this;
    }

    public CsMapView setOverlayResource(int drawableID) {
        // The id goes through UiUtils.getColor, and the result becomes the fill color; no drawable
        // is assigned.
        setFillColor(UiUtils.getColor(getContext(), drawableID));
        return this;
    }

    /**
     * Sets the selection from code. Unlike a tap it does not notify the listener and does not
     * check the range; -1 clears it.
     */
    public void setMapSelection(int index) {
        selectedIndex = index;
        invalidate();
    }

    // =============================================================================================
    // overridden methods of View
    // =============================================================================================

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resetting the zoom state makes the areas start from the default transform after a
        // rotation or size change.
        callbacks.touchDetector.getState().reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The controller draws first, so the areas and the extra layer are painted over whatever
        // it draws.
        callbacks.touchDetector.onDraw(canvas);
        drawAreas(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called. The recorded dimension must come from the controller's
        // call, and the read that follows picks it up for drawing bounds.
        callbacks.touchDetector.onMeasure(widthMeasureSpec, heightMeasureSpec, this);
        drawStyles.bounds.set(0f, 0f, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // External touch listeners are given to the controller, which keeps the view's own
        // handling in the chain.
        callbacks.touchDetector.setOnTouchListener(l);
    }

    // =============================================================================================
    // interface callbacks
    // =============================================================================================

    @Override
    public Parcelable saveState() {
        Tracer.assertEqual(TAG, "onCsSaveInstanceState()");
        Parcelable superState = super.onSaveInstanceState();
        // The live ZoomState object is stored, so the parcel captures its values at the time it is
        // written.
        return new MapViewState(superState, callbacks.touchDetector.getState());
    }

    @Override
    public final void restoreState(Parcelable state, PostQueue queue) {
        Tracer.assertEqual(TAG, "onCsRestoreInstanceState");
        // The cast throws ClassCastException if the state did not come from saveState.
        MapViewState myState = (MapViewState) state;
        // Values are copied into the existing state object, so the controller keeps its own
        // instance.
        callbacks.touchDetector.getState().copyFrom(myState.helper);
        super.onRestoreInstanceState(myState.getSuperState());
    }

    // =============================================================================================
    // private: general helper methods
    // =============================================================================================

    private View self() {
        return this;
    }

    private void init(AttributeSet attrs) {
        // CENTER, with zooming turned off and a range of 1 to 5 ready for when it is turned on.
        callbacks.touchDetector.setScaleType(ImageView.ScaleType.CENTER);
        callbacks.touchDetector.setZoomable(false);
        callbacks.touchDetector.setZoomRange(1, 5);

        touchHandler.unregister();
        setFillColor(Color.GREEN);
        // The default highlight is translucent black, which darkens the selected area.
        setHighlightColor(0x50000000);
        // Reset because setHighlightColor above turned it on; by default the highlight is drawn
        // over the fill.
        fillEnabled = false;
        // In the layout editor there is no data, so the built-in coordinates and a preset
        // selection give a preview.
        if (isInEditMode()) {
            setAreaArrays(AREA_COORDS);
            selectedIndex = 15;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListenerSuper(View.OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    // The scale type is not used by this view.
    private void setScaleType(ImageView.ScaleType scaleType) {
    }

    private void setMatrix(Matrix matrix) {
        // i walks areaOverlays in step with areaGroups; if the two lists differ in shape,
        // get(i).get(j) fails.
        int i = 0;
        for (List<Polygon> group : areaGroups) {
            for (int j = 0; j < group.size(); ++j) {
                Polygon area = group.get(j);
                Polygon transformed = areaOverlays.get(i).get(j);
                // Each overlay polygon is rebuilt from its untouched source, so repeated matrices
                // do not add up.
                transformed.transformFrom(matrix, area);
            }
            ++i;
        }
        // The image only moves when there is both a matrix and an image; transformedBounds is
        // overwritten with the mapped imageBounds.
        if (matrix != null && overlayImage != null) {
            matrix.mapRect(transformedBounds, imageBounds);
            transformedBounds.round(imageRect);
            overlayImage.setBounds(imageRect);
        }
        invalidate();
    }

    private void setClickableSuper(boolean clickable) {
        super.setClickable(clickable);
    }

    /**
     * Stores the area in a new group with an empty placeholder overlay. setMatrix fills the
     * placeholder later.
     */
    private void addArea(Polygon area, int index) {
        List<Polygon> group = new ArrayList<>();
        List<Polygon> overlays = new ArrayList<>();
        group.add(area);
        overlays.add(new Polygon());
        areaGroups.add(group);
        areaOverlays.add(overlays);
        RectF areaBounds = area.getBounds();
        // The first area starts the union and later ones widen it. Example: bounds (10,20,50,60)
        // and then (40,5,90,30) give (10,5,90,60).
        if (index == 0)
            contentBounds.set(areaBounds);
        else {
            contentBounds.left = Math.min(contentBounds.left, areaBounds.left);
            contentBounds.top = Math.min(contentBounds.top, areaBounds.top);
            contentBounds.right = Math.max(contentBounds.right, areaBounds.right);
            contentBounds.bottom = Math.max(contentBounds.bottom, areaBounds.bottom);
        }
    }

    private void refresh() {
        // Moves the areas and contentBounds so the content's top-left corner sits at (0,0), which
        // is what fitToSize assumes.
        shiftAreas(true, -contentBounds.left, -contentBounds.top);
        // Before the first measure the width and height are not known; the fit happens later in
        // applyMeasuredSize.
        if (!initialLayout)
            fitToSize(getMeasuredWidth(), getMeasuredHeight());
        callbacks.touchDetector.getState().reset();
        // The controller recomputes after the reset and, through setImageMatrix, refreshes
        // areaOverlays from the new geometry.
        callbacks.touchDetector.update();
    }

    private void notifySelection() {
        if (selectionListener != null)
            selectionListener.onMapChanged(this, selectedIndex);
    }

    private void clearAreas() {
        // Empty bounds are only a start value; the first addArea overwrites them because it is
        // called with index 0.
        contentBounds.set(0f, 0f, 0f, 0f);
        areaGroups.clear();
        areaOverlays.clear();
    }

    /**
     * Grösse der View und des Drawables berechnen.
     *
     * @param width  View-Breite
     * @param height View-Höhe
     */
    private void fitToSize(float width, float height) {

        // Hole die Matrix des View-Handlers.
        Matrix m = callbacks.touchDetector.getState().getMatrix();
        // Without a matrix the areas stay at their current scale and contentBounds keeps its
        // value.
        if (m != null) {

            // Berechne das Seitenverhältnis der Flächen.
            float scaleContent = MathUtils.safeDivide(contentBounds.width(), contentBounds.height());

            // Berechne den für die Transformation notwendigen
            // Verkleinerungs-Faktor für die Breite und für die Höhe.
            float scaleX = MathUtils.safeDivide(contentBounds.width(), width);
            float scaleY = MathUtils.safeDivide(contentBounds.height(), height);
            float scaleView = MathUtils.safeDivide(width, height);
            // The side that limits the fit decides the scale. Example: content 100x200 in a
            // 400x400 view: the content ratio 0.5 is below the view ratio 1, so scale = 200/400 =
            // 0.5 and the content grows to 200x400.
            float scale = scaleContent > scaleView ? scaleX : scaleY;

            // Erstelle das Rechteck für den gesamten Zeichenbereich und transformiere es in den darstellenden Bereich.
            RectF bounds = new RectF(contentBounds);
            // left and top are set to 0 here, so the later dx and dy come only from the free
            // space. In the example dx = (400-200)/2 = 100 and dy = 0, giving bounds
            // (100,0,300,400).
            bounds.left = 0f;
            bounds.top = 0f;
            bounds.right = MathUtils.safeDivide(contentBounds.width(), scale);
            bounds.bottom = MathUtils.safeDivide(contentBounds.height(), scale);
            contentBounds.set(bounds);

            // Berechne die Transformation von View-Rechteck in das Rechteck der Gebiete.
            float dx = (width - contentBounds.width()) / 2f - contentBounds.left;
            float dy = (height - contentBounds.height()) / 2f - contentBounds.top;
            contentBounds.offset(dx, dy);

            // Berechne die inverse Transformation
            // und transformiere die Gebiete auf Darstellungsbereich.
            m.setScale(MathUtils.safeDivide(1f, scale), MathUtils.safeDivide(1f, scale));
            transformAreas(m);
            layoutOverlay();
        }
    }

    private void applyMeasuredSize(int width, int height) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Padding is added around the content size. Example: content 300 wide with 10 padding on
        // each side gives 320.
        int measuredWidth = paddingLeft + width + paddingRight;
        int measuredHeight = paddingTop + height + paddingBottom;
        setMeasuredDimension(measuredWidth, measuredHeight);
        if (Tracer.debugEnabled)
            Tracer.assertEqual(this, "viewZoomSetMeasuredDimension(" + width + ", " + height + ")");
        // From now on refresh can refit at once, because a measured size exists.
        initialLayout = false;
        // The fit uses the full measured size, padding included.
        fitToSize(getMeasuredWidth(), getMeasuredHeight());

    }

    /**
     * updateBounds controls whether contentBounds moves together with the polygons, so the two
     * stay consistent.
     */
    private void shiftAreas(boolean updateBounds, float dx, float dy) {
        for (List<Polygon> group : areaGroups) {
            for (Polygon area : group) {
                area.offset(dx, dy);
            }
        }
        if (updateBounds)
            contentBounds.offset(dx, dy);
    }

    /**
     * Transformiere die Fläche in den Bereich der View.
     *
     * @param m Transformations-Matrix
     */
    private void transformAreas(Matrix m) {
        for (List<Polygon> group : areaGroups) {
            for (Polygon area : group) {
                // Changes the source polygons in place; the view-space copies only change on the
                // next setMatrix.
                area.transform(m);
            }
        }
    }

    private void layoutOverlay() {
        RectF contentBounds = this.contentBounds;
        Drawable overlayImage = this.overlayImage;
        // Keeps the image's aspect ratio and fits it inside a rectangle of the content's size at
        // the origin.
        if (overlayImage != null && contentBounds != null) {
            float imageWidth = overlayImage.getIntrinsicWidth();
            float imageHeight = overlayImage.getIntrinsicHeight();
            float boundsWidth = contentBounds.width();
            float boundsHeight = contentBounds.height();
            // A negative intrinsic size, as used by drawables without a fixed size, is replaced by
            // the content size so the image stretches to fill it.
            imageWidth = imageWidth < 0 ? boundsWidth : imageWidth;
            imageHeight = imageHeight < 0 ? boundsHeight : imageHeight;
            float scaleX = MathUtils.safeDivide(imageWidth, boundsWidth);
            float scaleY = MathUtils.safeDivide(imageHeight, boundsHeight);
            // The larger ratio wins, so the image fits entirely. Example: an 800x400 image in
            // 200x400 bounds gives ratios 4 and 1, so it becomes 200x100, offset by dx = 0 and dy
            // = 150.
            float scale = scaleX > scaleY ? scaleX : scaleY;
            imageWidth = MathUtils.safeDivide(imageWidth, scale);
            imageHeight = MathUtils.safeDivide(imageHeight, scale);
            imageBounds.set(0f, 0f, imageWidth, imageHeight);
            float dx = (boundsWidth - imageWidth) / 2f;
            float dy = (boundsHeight - imageHeight) / 2f;
            imageBounds.offset(dx, dy);
            transformedBounds.set(imageBounds);
        }
    }

    private void drawAreas(Canvas canvas) {
        // The image is drawn first so the areas are painted on top of it.
        if (overlayImage != null)
            overlayImage.draw(canvas);
        int groupIndex = 0;
        for (List<Polygon> group : areaOverlays) {
            for (int j = 0; j < group.size(); j++) {
                Polygon drawable = group.get(j);
                if (visible)
                    drawable.draw(canvas, drawStyles.path,
                            !fillEnabled || selectedIndex != groupIndex ? drawStyles.fillPaint : drawStyles.highlightPaint,
                            drawStyles.bounds);
                // In overlay mode the selected area is drawn a second time with the translucent
                // highlight over its fill.
                if (!fillEnabled && selectedIndex == groupIndex) {
                    if (visible)
                        drawable.draw(canvas, drawStyles.path, drawStyles.highlightPaint, drawStyles.bounds);
                }
            }
            // groupIndex counts groups rather than polygons, so it matches the indices that
            // selectAt and setMapSelection use.
            groupIndex++;
        }
        if (extraLayer != null)
            extraLayer.drawRoutes(canvas, areaOverlays, selectedIndex);
    }

    private void getSize(Point outSize) {
        if (outSize != null) {
            // Rounds to whole pixels; for example a width of 200.4 gives 200 and 200.5 gives 201.
            outSize.x = Math.round(contentBounds.width());
            outSize.y = Math.round(contentBounds.height());
        }
    }
}
