/*
 * Holds display settings for a view as plain ints and booleans: state flags, text and background
 * colours, size limits, four margins, top and bottom padding, and a border colour. The constructor
 * resolves the margin, padding and border defaults from resources through the context. Every
 * setter returns the same instance so calls can be chained, and the getters hand back the stored
 * values unchanged.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

import app.resources.strings.Dimens;
import de.zentedor.tools.ui.UiUtils;

public class DisplayOptions {

    /**
     * Field initializers run after super() and before applyDefaults, so the resource values it
     * sets replace the zero margins, padding and border colour declared below; every other field
     * keeps its declared value.
     */
    public DisplayOptions(Context context) {
        super();
        applyDefaults(context);
    }

    private boolean enabled = true;
    private boolean visible = false;
    private boolean clickable = false;
    private boolean selected = false;
    private boolean checked = false;
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.GRAY;
    private int minWidth = 0;
    private int maxWidth = 0;
    private int minHeight = 0;
    private boolean animated = true;
    private int topMargin = 0, leftMargin = 0;
    private int borderColor = 0;
    private int bottomMargin = 0, rightMargin = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;

    /**
     * Uses the Context-taking setters, so each default goes through the same resource lookup a
     * caller would use; those setters are final, so no subclass override runs on the half-built
     * object.
     */
    private final void applyDefaults(Context context) {
        setTopMargin(context, Dimens.cs_dyn5dp);
        setLeftMargin(context, Dimens.cs_dyn1dp);
        setBorderColor(context, android.R.color.darker_gray);
        setBottomMargin(context, Dimens.cs_dyn5dp);
        setRightMargin(context, Dimens.cs_dyn10dp);
        setPaddingTop(context, Dimens.cs_dyn5dp);
        setPaddingBottom(context, Dimens.cs_dyn10dp);
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final boolean isClickable() {
        return clickable;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final int getMinWidth() {
        return minWidth;
    }

    public final int getMaxWidth() {
        return maxWidth;
    }

    public final int getMinHeight() {
        return minHeight;
    }

    public final boolean isAnimated() {
        return animated;
    }

    /**
     * The int setters store the value as given, with no range or sign check, and return this;
     * setTopMargin(4).setLeftMargin(2) leaves topMargin 4 and leftMargin 2.
     */
    public final DisplayOptions setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public final int getLeftMargin() {
        return leftMargin;
    }

    public final DisplayOptions setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public final int getTopMargin() {
        return topMargin;
    }

    public final int getRightMargin() {
        return rightMargin;
    }

    public final int getBottomMargin() {
        return bottomMargin;
    }

    public final DisplayOptions setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public final int getBorderColor() {
        return borderColor;
    }

    /**
     * Each Context overload looks the id up with UiUtils.getDimensionPixelSize and delegates to
     * the int setter of the same name, so resource and raw values end up in one field.
     */
    public final DisplayOptions setTopMargin(Context context, int resourceId) {
        return setTopMargin(UiUtils.getDimensionPixelSize(context, resourceId));
    }

    public final DisplayOptions setLeftMargin(Context context, int resourceId) {
        return setLeftMargin(UiUtils.getDimensionPixelSize(context, resourceId));
    }

    /**
     * Unlike the margin and padding overloads, this one reads the id with UiUtils.getColor, as
     * applyDefaults does with android.R.color.darker_gray.
     */
    public final DisplayOptions setBorderColor(Context context, int resourceId) {
        return setBorderColor(UiUtils.getColor(context, resourceId));
    }

    public final DisplayOptions setBottomMargin(Context context, int resourceId) {
        return setBottomMargin(UiUtils.getDimensionPixelSize(context, resourceId));
    }

    public final DisplayOptions setRightMargin(Context context, int resourceId) {
        return setRightMargin(UiUtils.getDimensionPixelSize(context, resourceId));
    }

    public final DisplayOptions setPaddingTop(Context context, int resourceId) {
        return setPaddingTop(UiUtils.getDimensionPixelSize(context, resourceId));
    }

    public final int getPaddingTop() {
        return paddingTop;
    }

    public final DisplayOptions setPaddingBottom(Context context, int resourceId) {
        return setPaddingBottom(UiUtils.getDimensionPixelSize(context, resourceId));
    }

    public final int getPaddingBottom() {
        return paddingBottom;
    }

    public final DisplayOptions setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public final DisplayOptions setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public final DisplayOptions setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public final DisplayOptions setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

}
