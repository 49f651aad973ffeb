/*
 * Builds a list row from the layout named by getLayoutId and fills it once, from styled
 * attributes, in every constructor: a title, an optional subline, an optional picture and an
 * arrow. readAttributes works out padding, texts, colours and drawables, supplies defaults for a
 * missing title, arrow and background, looks up the child views, and then pushes the values
 * through the same setters that callers use later. Child views may be missing from the layout, so
 * the setters check their target view for null, and the subline and picture are hidden when they
 * have no content.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.ViewIds;
import app.util.StringUtils;
import app.util2.Tracer;
import static de.zentedor.tools.ui.UiUtils.showView;

/**
 * Row with a title text, a subline, a picture and an arrow.<br>
 * <br>
 * XML extras:
 * <ul>
 * <li><b>csBackground</b> - background drawable
 * <li><b>csArrow</b> - arrow drawable
 * <li><b>csArrowWidth</b> - width of arrow picture
 * <li><b>csPicture</b> - picture drawable
 * <li><b>csSubline</b> - some additional information for this row
 * <li><b>csTitle</b> - some user-readable description for this row
 * <li><b>csTitleBold</b> - title shall be shown by bold font (true), otherwise plain (false)
 * </ul>
 */
public class CsSimpleRowView extends SingleLayoutViewGroup {
    /**
     * Attribute set passed to obtainStyledAttributes by each constructor; readAttributes matches
     * the returned indices against the CsSimpleRowView_* ids from the same set.
     */
    protected static final int[] styleAttrs = AttrIds.CsSimpleRowView;

    /**
     * Looked up in readAttributes; null before that and stays null when the layout has no view
     * with the matching id.
     */
    protected CsTextView title, subline;

    private ImageView pic, arrow;

    public CsSimpleRowView(Context context) {
        super(context);

        // readAttributes recycles the array, so it must not be touched again after this call.
        readAttributes(obtainStyledAttributes(styleAttrs));
    }

    public CsSimpleRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(obtainStyledAttributes(attrs, styleAttrs));
    }

    public CsSimpleRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(obtainStyledAttributes(attrs, defStyle, styleAttrs));
    }

    /**
     * Only switches between the default bold and default plain typefaces, so any other typeface on
     * the title is replaced.
     */
    private final void setTitleBold(boolean enabled) {
        if (title != null) {
            title.setTypeface(enabled ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    protected void readAttributes(TypedArray array) {
        final View root = getViewGroup();

        // Padding starts from the root's current values, so sides not named in XML keep the
        // layout's own padding.
        int padLeft = root == null ? 0 : root.getPaddingLeft(),
                padTop = root == null ? 0 : root.getPaddingTop(),
                padRight = root == null ? 0 : root.getPaddingRight(),
                padBottom = root == null ? 0 : root.getPaddingBottom();

        ColorStateList titleColor = null, sublineColor = null;
        Drawable picDrawable = null,
                bg = null, arrowDrawable = null;
        String titleStr = null, sublineStr = null;
        // True by default, and setTitleBold is only called for false, so without csTitleBold the
        // title keeps the typeface from the layout.
        boolean bold = true;
        // Arrow size defaults to WRAP_CONTENT; an arrow colour of 0 means no tint is applied.
        int arrW = ViewGroup.LayoutParams.WRAP_CONTENT,
                arrH = ViewGroup.LayoutParams.WRAP_CONTENT, arrColor = 0;

        if (array != null) {
            // Mark which sides were set explicitly, so csPadding fills only the remaining sides
            // whatever order the indices arrive in; e.g. csPadding=8px with csPaddingLeft=2px
            // gives left 2 and top, right and bottom 8.
            boolean padL = false, padT = false, padR = false, padB = false;

            try {
                // getIndex visits only attributes actually given in XML or a style, so unset
                // attributes keep the defaults above.
                for (int n = array.getIndexCount(), i = 0; i < n; i++) {
                    final int resId = array.getIndex(i);

                    if (resId == AttrIds.CsSimpleRowView_csTitle) {
                        titleStr = array.getString(resId);
                    } else if (resId == AttrIds.CsSimpleRowView_csSubline) {
                        sublineStr = array.getString(resId);
                    } else if (resId == AttrIds.CsSimpleRowView_csTitleColor) {
                        titleColor = array.getColorStateList(resId);
                    } else if (resId == AttrIds.CsSimpleRowView_csSublineColor) {
                        sublineColor = array.getColorStateList(resId);
                    } else if (resId == AttrIds.CsSimpleRowView_csPicture) {
                        picDrawable = UiUtils.getDrawable(this, array, resId);
                    } else if (resId == AttrIds.CsSimpleRowView_csArrow) {
                        arrowDrawable = UiUtils.getDrawable(this, array, resId);
                    } else if (resId == AttrIds.CsSimpleRowView_csBackground) {
                        bg = UiUtils.getDrawable(this, array, resId);
                    } else if (resId == AttrIds.CsSimpleRowView_csTitleBold) {
                        bold = array.getBoolean(resId, bold);
                    } else if (resId == AttrIds.CsSimpleRowView_csArrowWidth) {
                        arrW = array.getDimensionPixelSize(resId, arrW);
                    } else if (resId == AttrIds.CsSimpleRowView_csArrowHeight) {
                        arrH = array.getDimensionPixelSize(resId, arrH);
                    } else if (resId == AttrIds.CsSimpleRowView_csArrowColor) {
                        arrColor = array.getColor(resId, arrColor);
                    } else if (resId == AttrIds.CsSimpleRowView_csPaddingLeft) {
                        padLeft = array.getDimensionPixelSize(resId, padLeft);
                        padL = true;
                    } else if (resId == AttrIds.CsSimpleRowView_csPaddingTop) {
                        padTop = array.getDimensionPixelSize(resId, padTop);
                        padT = true;
                    } else if (resId == AttrIds.CsSimpleRowView_csPaddingRight) {
                        padRight = array.getDimensionPixelSize(resId, padRight);
                        padR = true;
                    } else if (resId == AttrIds.CsSimpleRowView_csPaddingBottom) {
                        padBottom = array.getDimensionPixelSize(resId, padBottom);
                        padB = true;
                    } else if (resId == AttrIds.CsSimpleRowView_csPadding) {
                        // Integer.MIN_VALUE serves as a marker for "no usable value", in which
                        // case no side is changed.
                        final int pad = array.getDimensionPixelSize(resId, Integer.MIN_VALUE);
                        if (pad != Integer.MIN_VALUE) {
                            if (!padL) {
                                padLeft = pad;
                            }
                            if (!padT) {
                                padTop = pad;
                            }
                            if (!padR) {
                                padRight = pad;
                            }
                            if (!padB) {
                                padBottom = pad;
                            }
                        }
                    } else if (Tracer.debugEnabled) {
                        Tracer.assertNotEqual(this, "Unhandled Index: " + resId);
                    }
                }
            } finally {
                // Recycled in finally so the array is released even when reading a value throws.
                array.recycle();
            }
        }

        if (root != null) {
            root.setPadding(padLeft, padTop, padRight, padBottom);
        }

        // fallback values
        if (titleStr == null) {
            // An unlabelled row shows the class's simple name, so the title is never empty after
            // inflation.
            titleStr = CsSimpleRowView.class.getSimpleName();
        }
        if (arrowDrawable == null) {
            // Without csArrow a grey default arrow is used, so the arrow is shown unless this
            // lookup yields null.
            arrowDrawable = UiUtils.getDrawable(getContext(), DrawableIds.cs_row_grey);
        }
        if (bg == null) {
            bg = UiUtils.getDrawable(getContext(), DrawableIds.cs_onclick_bg_simple_transparent);
        }
        setBackgroundDrawable(bg);

        // Views are looked up before the setters below run, because the setters work on these
        // fields.
        title = findView(ViewIds.cs_tvRowSimpleTitle);
        subline = findView(ViewIds.cs_tvRowSimpleSubline);
        pic = findView(ViewIds.cs_ivRowSimplePic);

        arrow = findView(ViewIds.cs_ivRowSimpleArrow);
        UiUtils.setViewSize(arrow, arrW, arrH);

        setTitle(titleStr);
        // Hides the subline when no csSubline was given, because setSubline shows it only for
        // non-empty text.
        setSubline(sublineStr);

        if (title != null && titleColor != null) {
            title.setTextColor(titleColor);
        }
        if (!bold) {
            setTitleBold(false);
        }
        if (subline != null && sublineColor != null) {
            subline.setTextColor(sublineColor);
        }
        if (pic != null) {
            pic.setImageDrawable(picDrawable);
        }
        // The picture is visible only when csPicture supplied a drawable.
        showView(pic, picDrawable != null);

        if (arrow != null) {
            arrow.setImageDrawable(arrowDrawable);
            // A colour of 0 (fully transparent) counts as "no tint", so it cannot be used as a
            // filter colour.
            if (arrColor != 0) {
                arrow.setColorFilter(arrColor);
            }
        }
        showView(arrow, arrowDrawable != null);
    }

    public final ImageView getArrowView() {
        return arrow;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.cs_lay_row_simple;
    }

    public final ImageView getPicView() {
        return pic;
    }

    /**
     * Returns the same object as getSublineView; the difference is only that this one can be
     * overridden.
     */
    public CsTextView getSublineObject() {
        return subline;
    }

    public final CsTextView getSublineView() {
        return subline;
    }

    public final String getTitle() {
        // Null when the layout has no title view; otherwise the text as the title view reports it.
        return title == null ? null : title.getTextValue();
    }

    public CsTextView getTitleObject() {
        return title;
    }

    public final CsTextView getTitleView() {
        return title;
    }

    public final void setArrowImage(int resId) {
        if (arrow != null) {
            arrow.setImageResource(resId);
        }
    }

    /**
     * Makes the picture visible regardless of the image; no setter here hides it again.
     */
    public void setImage(int resId) {
        if (pic != null) {
            pic.setImageResource(resId);

            showView(pic, true);
        }
    }

    public void setImage(Drawable drawable) {
        if (pic != null) {
            pic.setImageDrawable(drawable);

            showView(pic, true);
        }
    }

    /**
     * Shows the subline only for non-empty text, so null or "" hides it.
     */
    public void setSubline(String value) {
        if (subline != null) {
            subline.setValue(value);
        }
        showView(subline, StringUtils.isNotEmpty(value));
    }

    public final void setTitle(int resId) {
        if (title != null) {
            // Resolves the resource through StringUtils with the row's context before showing it.
            title.setValue(StringUtils.resourceText(getContext(), resId));
        }
    }

    public final void setTitle(String titleStr) {
        if (title != null) {
            title.setValue(titleStr);
        }
    }
}
