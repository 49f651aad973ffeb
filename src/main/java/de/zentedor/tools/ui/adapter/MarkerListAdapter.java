/*
 * Binds ImageRequest items into simple list rows with a title, a subline, an optional arrow and a
 * picture. Colors, padding, text styles and image sizing come from each item's DisplayOptions. An
 * optional MarkerItemResolver can override the background, the text colors and the arrow resource,
 * and it may take over image decoding; a zero or false answer from it falls back to the display
 * options or the built-in loaders. The static bindRow adds row-height handling and hides rows for
 * null items, while the adapter's own bindItem goes straight to bindRowContent.
 */
package de.zentedor.tools.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.ViewIds;
import app.util.DisplayOptions;
import app.util.ImageRequest;
import app.util.StringUtils;
import app.util2.PathUtil;
import app.util2.IoUtils;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.ItemClickListener;
import de.zentedor.tools.ui.gravity.MarkerItemResolver;

import java.io.Closeable;
import java.io.InputStream;
import java.util.List;

/**
 * Zeigt eine Liste von Markers an.
 */
@SuppressLint("ViewConstructor")
public class MarkerListAdapter<Marker> extends BaseListAdapter<ImageRequest<Marker>> implements AdapterView.OnItemClickListener
{
    /**
     * Every row is inflated from the simple row layout, whose view ids bindRowContent looks up.
     */
    private static final int rowLayout = LayoutIds.cs_lay_row_simple;

    /**
     * When true, UiUtils.showView decides the picture's visibility even if the display options are
     * not checked; otherwise UiUtils.setVisible is used.
     */
    private final boolean forceVisible;

    /**
     * Zero means the picture height comes from the display options' getMinHeight.
     */
    private final int imageHeight;

    /**
     * Zero means the picture width comes from the display options' getMaxWidth.
     */
    private final int imageWidth;

    private final MarkerItemResolver<Marker> styler;

    /**
     * No styler, no empty height, forced picture visibility, and image size taken from the display
     * options.
     */
    public MarkerListAdapter(BaseActivity activity, List<? extends ImageRequest<Marker>> posList, ListView adapterView,
            ItemClickListener<ImageRequest<Marker>> clickListener)
    {
        this(activity, posList, adapterView, clickListener, null, 0, true, 0, 0);
    }

    /**
     * Like the shorter constructor but with a styler and without forced picture visibility.
     */
    public MarkerListAdapter(BaseActivity activity, List<? extends ImageRequest<Marker>> posList, ListView adapterView,
            ItemClickListener<ImageRequest<Marker>> clickListener, MarkerItemResolver<Marker> styler)
    {
        this(activity, posList, adapterView, clickListener, styler, 0, false, 0, 0);
    }

    public MarkerListAdapter(BaseActivity activity, List<? extends ImageRequest<Marker>> posList, ListView adapterView,
            ItemClickListener<ImageRequest<Marker>> clickListener, MarkerItemResolver<Marker> styler, int emptyHeight,
            boolean forceVisible, int imageWidth, int imageHeight)
    {
        // The raw cast lets a list of any ImageRequest subtype reach the base adapter; that list
        // must then only receive ImageRequest<Marker> items.
        super(activity, rowLayout, (List<ImageRequest<Marker>>) (List) posList, adapterView, clickListener, emptyHeight);
        this.styler = styler;
        this.forceVisible = forceVisible;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * A null marker hides the row and pins its height to emptyHeight. Otherwise a non-negative
     * rowHeight fixes the row height and a negative one leaves it untouched before the content is
     * bound. setLayoutParams runs even when the height did not change.
     */
    public static final <Marker> void bindRow(ArrayAdapter<?> adapter, View row, ImageRequest<Marker> marker,
            int position, MarkerItemResolver<Marker> styler, int emptyHeight, int rowHeight, boolean forceVisible,
            int imageWidth, int imageHeight)
    {
        UiUtils.showView(row, marker != null);
        ViewGroup.LayoutParams params = row.getLayoutParams();

        if (marker == null)
        {
            // Bei einer leeren Zeile nur die Fixe Höhe setzen
            if (params.height != emptyHeight)
            {
                params.height = emptyHeight;
            }

            row.setLayoutParams(params);
        }
        else
        {
            // Fixe Zeilenhöhe setzen
            if (rowHeight >= 0)
            {
                if (params.height != rowHeight)
                {
                    params.height = rowHeight;
                }

                row.setLayoutParams(params);
            }

            bindRowContent(adapter, row, marker, position, styler, forceVisible, imageWidth, imageHeight);
        }
    }

    /**
     * Requires a non-null marker and a row built from the simple row layout, since the looked-up
     * views are used without null checks except in setTextStyle.
     */
    private static final <Marker> void bindRowContent(ArrayAdapter<?> adapter, View row, ImageRequest<Marker> marker,
            int position, MarkerItemResolver<Marker> styler, boolean forceVisible, int imageWidth, int imageHeight)
    {
        ImageView ivPic = (ImageView) row.findViewById(ViewIds.cs_ivRowSimplePic);
        TextView tvTitle = (TextView) row.findViewById(ViewIds.cs_tvRowSimpleTitle);
        TextView tvSubline = (TextView) row.findViewById(ViewIds.cs_tvRowSimpleSubline);
        ImageView ivArrowRight = (ImageView) row.findViewById(ViewIds.cs_ivRowSimpleArrow);
        DisplayOptions displayOptions = marker.getDisplayOptions(row.getContext());
        int rowBackgroundId;

        if (styler != null)
        {
            rowBackgroundId = styler.resolveMarkerType(adapter, marker, position);
        }
        else
        {
            rowBackgroundId = displayOptions.getMinWidth();
        }

        // A styler answering 0 means no override, so the display options value is used just as
        // without a styler.
        if (rowBackgroundId == 0)
        {
            rowBackgroundId = displayOptions.getMinWidth();
        }

        row.setBackgroundColor(rowBackgroundId);
        // Setze das innere Padding auf die Ränder
        row.setPadding(displayOptions.getBottomMargin(), displayOptions.getRightMargin(), displayOptions
                .getPaddingTop(), displayOptions.getPaddingBottom());
        // A zero color from the styler likewise means the display options color is used.
        int titleColor = styler != null ? styler.getTitleColor(adapter, marker, position) : 0;
        tvTitle.setTextColor(titleColor != 0 ? titleColor : displayOptions.getTextColor());
        int sublineColor = styler != null ? styler.getSublineColor(adapter, marker, position) : 0;
        tvSubline.setTextColor(sublineColor != 0 ? sublineColor : displayOptions.getBackgroundColor());

        String title = marker.getName();
        String subline = marker.getAlias();
        // The arrow is shown only for items whose isUseCache is true, and only when an arrow
        // resource is known.
        boolean isCallout = marker.isUseCache();
        int arrowId;

        // Without a styler the grey row arrow is used; with one, a 0 answer leaves the arrow image
        // unset and the arrow hidden.
        if (styler != null)
        {
            arrowId = styler.resolveMarkerType(adapter, marker, position);
        }
        else
        {
            arrowId = DrawableIds.cs_row_grey;
        }

        tvTitle.setText(title);
        tvSubline.setText(subline);
        setTextStyle(tvTitle, displayOptions.isEnabled(), displayOptions.isVisible());
        setTextStyle(tvSubline, displayOptions.isClickable(), displayOptions.isSelected());
        UiUtils.showView(tvTitle, StringUtils.isNotEmpty((CharSequence) title));
        UiUtils.showView(tvSubline, StringUtils.isNotEmpty((CharSequence) subline));

        if (arrowId != 0)
        {
            ivArrowRight.setImageResource(arrowId);
        }

        UiUtils.showView(ivArrowRight, isCallout && arrowId != 0);
        // A non-zero getSampleSize is treated as a drawable resource id. A stream is opened from
        // the item only when it is 0, and that stream may still be null.
        int imageId = marker.getSampleSize();
        InputStream imageStream = imageId == 0 ? marker.openStream(adapter.getContext()) : null;
        ViewGroup.LayoutParams params = ivPic.getLayoutParams();
        int width;
        int height;

        if (imageWidth == 0)
        {
            width = displayOptions.getMaxWidth();
        }
        else
        {
            width = imageWidth;
        }

        if (imageHeight == 0)
        {
            height = displayOptions.getMinHeight();
        }
        else
        {
            height = imageHeight;
        }

        // Layout params change only when the size differs, and a size with both sides non-positive
        // is skipped, keeping the previous size.
        if ((params.width != width) || (params.height != height))
        {
            if (!(((width <= 0) && (height <= 0))))
            {
                params.width = width;
                params.height = height;
                ivPic.setLayoutParams(params);
            }
        }

        // In both branches the picture counts as present when there is a resource id or an opened
        // stream.
        if (forceVisible || displayOptions.isChecked())
        {
            UiUtils.showView(ivPic, (imageId != 0) || (imageStream != null));
        }
        else
        {
            UiUtils.setVisible(ivPic, (imageId != 0) || (imageStream != null));
        }

        // The styler gets the first chance to decode the stream, and a true answer means it has
        // set the image. The stream is closed afterwards whoever used it.
        if (imageStream != null)
        {
            if ((styler == null) || !styler.decodeMarkerImage(adapter, ivPic, imageStream, marker, position))
            {
                if (displayOptions.isAnimated())
                {
                    UiUtils.setImageStream(ivPic, imageStream, displayOptions.getTopMargin(), displayOptions
                            .getLeftMargin(), displayOptions.getBorderColor());
                }
                else
                {
                    UiUtils.setImageStream(ivPic, imageStream, false);
                }
            }

            IoUtils.closeQuietly(imageStream);
        }
        else if (imageId != 0)
        {
            // The styler may bind the resource itself. Otherwise autorotate images load through a
            // scaled loader or a raw stream, and other images through a bitmap drawable or
            // setImageResource.
            boolean autorotate = marker.isAutoRotate();
            boolean decoded = styler != null && styler.bindMarkerImage(adapter, ivPic, imageId, autorotate, marker,
                    position);

            if (!decoded)
            {
                boolean isAnimated = displayOptions.isAnimated();

                if (autorotate)
                {
                    if (isAnimated)
                    {
                        UiUtils.setScaledImage(adapter.getContext(), ivPic, imageId, displayOptions.getTopMargin(),
                                displayOptions.getLeftMargin(), displayOptions.getBorderColor());
                    }
                    else
                    {
                        // The raw resource stream is opened here and closed right after decoding.
                        InputStream istream = PathUtil.openRawResource(row.getContext(), imageId);
                        UiUtils.setImageStream(ivPic, istream, false);
                        IoUtils.closeQuietly((Closeable) istream);
                    }
                }
                else
                {
                    if (isAnimated)
                    {
                        Drawable drawable = UiUtils.getDrawable(row.getContext(), imageId);

                        // Only a BitmapDrawable has a bitmap to pass on with margins and border
                        // color; other drawables fall through to setImageResource.
                        if (drawable != null && drawable instanceof BitmapDrawable)
                        {
                            UiUtils.setImageBitmap(ivPic, ((BitmapDrawable) drawable).getBitmap(), displayOptions
                                    .getTopMargin(), displayOptions.getLeftMargin(), displayOptions.getBorderColor());
                            // Returning skips the plain setImageResource below, which would
                            // replace the styled bitmap.
                            return;
                        }
                    }

                    ivPic.setImageResource(imageId);
                }
            }
        }
    }

    /**
     * Passing null as the typeface keeps the default family and applies only the style; a null
     * view is ignored.
     */
    private static final void setTextStyle(TextView tv, boolean bold, boolean italic)
    {
        if (tv != null)
        {
            tv.setTypeface(null, bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC
                    : Typeface.NORMAL);
        }
    }

    @Override
    protected void bindItem(View row, ImageRequest<Marker> marker, int position)
    {
        // Unlike bindRow, this applies no row height and no empty-row handling, so markers
        // arriving here must be non-null.
        bindRowContent(this, row, marker, position, styler, forceVisible, imageWidth, imageHeight);
    }
}
