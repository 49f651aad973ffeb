package app.report.band;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import app.report.model.BandSection;
import app.report.model.TextAlign;
import app.report.model.VerticalAlign;
import app.util.MathUtils;
import app.util2.Tracer;

/**
 * Base class of all report elements.
 */
public abstract class BaseElement {
	private static final String tag = "a";
	private RectF padding ;
	private boolean visible = false;
	private Integer color = null;
	
	protected TextStyle style = null;
	protected TextAlign alignment = null;
	protected VerticalAlign verticalAlign = null;
	protected boolean clipped = false;
	protected RectF rect;	// initialized as an empty RectF
	protected int layer = 0;
	protected int pageNr = 0;
	protected boolean enabled = false;
	
	
	/**
	 * set the default value
	 */
	protected BaseElement()	{
		this.rect = new RectF(0, 0, 0, 0);
	}

	/**
	 * A null copyFrom leaves the defaults in place. padding is the same RectF object as in
	 * copyFrom. setPadding always stores a new RectF, so calling it on one element leaves the
	 * other unchanged. rect is copied by value into the RectF that this() created.
	 */
	protected BaseElement(BaseElement copyFrom) {
		this();
		if (copyFrom != null) {
			this.padding = copyFrom.padding;
			this.visible = copyFrom.visible;

			this.style = TextStyle.copyStyle(copyFrom.style);
			this.alignment = copyFrom.alignment;
			this.verticalAlign = copyFrom.verticalAlign;
			this.color = copyFrom.color;
			this.clipped = copyFrom.clipped;
			this.rect.set(copyFrom.rect);
			this.layer = copyFrom.layer;
			this.enabled = copyFrom.enabled;	
		}
	}

	
	/**
	 * Fills only fields that are still null, then merges styles in every case. With a non-null
	 * default, a colour left unset on both sides becomes Color.WHITE, so the colour is never null
	 * afterwards. A null pThis does nothing.
	 */
	private static final void mergeDefaults(BaseElement pThis, BaseElement pDefault) {
		if (pThis != null) {
			if (pDefault != null) {
				if (pThis.style == null)
					pThis.style = TextStyle.copyStyle(pDefault.style);				

				if (pThis.alignment == null)
					pThis.alignment = pDefault.alignment;
				
				if (pThis.verticalAlign == null)
					pThis.verticalAlign = pDefault.verticalAlign;

				if (pThis.color == null)
					pThis.color = (pDefault.color != null ? pDefault.color : Color.WHITE);
				
				if (pThis.padding == null)
					pThis.padding = pDefault.padding;
			}
			TextStyle defaultStyle = (pDefault != null ? pDefault.style : null);
			pThis.style = TextStyle.mergeStyles(pThis.style, defaultStyle);
		}
	}
	
	/**
	 * test conditions for the rendering
	 * @param builder
	 * @return
	 */
	protected static final boolean canRender(ReportBuilder builder, Thread caller)
	{
		// test from builder - builder still alive?
		if (builder != null) {
			// test thread - is still an valid thread
			return caller == null || !caller.isInterrupted();
		}
		// A null builder always blocks rendering, whatever the thread state.
		return false;
	}
	
	/**
	 * Determines the vertical padding
	 * @return Vertical padding
	 */
	private final float getVerticalPadding() {
		// Goes through the overridable getPadding, so subclasses decide which insets count.
		RectF pad = getPadding();		
		return pad.top + pad.bottom;
	}
	
	/**
	 * determines the default kind
	 * @return BandSection
	 */
	protected static final BandSection defaultKind() {
		return BandSection.rsecDetail;
	}
	
	/**
	 * return a copy of this object
	 * @return BaseElement
	 */
	protected abstract BaseElement copy();	
	
	/**
	 * adjusts the height of a standard band
	 */
	protected void fitHeight(float pNewHeight) {
		// Only grows, and only for visible elements; a smaller height is ignored.
		if (visible) {
			float curHeight = rect.height();
			if (pNewHeight > curHeight){
				// determine the extra height
				float extra = pNewHeight - curHeight;
				// adjust bottom position
				rect.bottom = rect.top + pNewHeight;
				// check alignment
			    float off;
				// Example: height 10 and new height 16 give extra 6. vaBottom shifts the element
				// by 6, vaCenter by 3, and any other alignment by 0.
				if (verticalAlign != null){
					switch (verticalAlign){
						case vaBottom: off = extra; break;
						case vaCenter: off = MathUtils.safeDivide(extra, 2.0F); break; 
						default: off = 0; break;
					}
				}
				else
					off = 0;
				// move if necessary
				if (off != 0)
					moveBy(false, off);
			}
		}
	}	
	
	/**
	 * Sets the padding
	 * @param pLeft float - Padding left
	 * @param pTop float - Padding top
	 * @param pRight float - Padding right
	 * @param pBottom float - Padding bottom
	 */
	public final void setPadding (float pLeft, float pTop, float pRight, float pBottom) {
		this.padding = new RectF(pLeft, pTop, pRight, pBottom);
	}

	/**
	 * calculates the actual positions
	 * @param defaultObj
	 */
	protected void layout( float pAvailableWidth, float pPageWidth, PointF leftTop,
			StyledElement defaultObj, boolean pExactRight, boolean pExactBottom, Point pPageResolution, String pSubreportName, 
			Thread threadNeedAlive, int pTextLineHeight, boolean pOnDemandFixedHeight) {
		// inherit runs first so that padding from the default is in place before
		// getVerticalPadding sets the starting height. A null leftTop places the element at 0,0.
		inherit(defaultObj);
		rect.left = (leftTop != null) ? leftTop.x : 0;
		rect.top = (leftTop != null) ? leftTop.y : 0;
		rect.right = rect.left + pAvailableWidth;
		rect.bottom = rect.top + getVerticalPadding();
	}
	
	protected void setHeight(float pNewHeight, boolean trackBottom) {
		rect.bottom = rect.top + pNewHeight;
	}

	/**
	 * overwrites the default colour with this color value
	 * @param c
	 */
	public final void setColor(int c) {
		this.color = c;
	}

	/**
	 * Renders the element; the base implementation only checks whether rendering may proceed
	 * @param rep - ReportBuilder - Internal helper information (not public).
	 */
	protected void render(Context context, ReportBuilder rep, StyledElement defaultObj, Thread threadNeedAlive ) {
		canRender(rep, threadNeedAlive);
	}

	/**
	 * inherit all properties from the default element
	 * @param defaultObj
	 */
	protected void inherit(StyledElement defaultObj) {
		// Inside BaseElement this unqualified call binds to the private static mergeDefaults. A
		// private static method is not overridden, so StyledElement's abstract mergeDefaults is
		// never reached through this call.
		mergeDefaults(this, defaultObj);
	}

	/**
	 * sets a copy of the given style
	 * @param pStyle
	 */
	public final void setStyle(TextStyle pStyle) {
		style = TextStyle.copyStyle(pStyle);
	}
	
	/**
	 * Draws only when this element has its own colour and it differs from the default's effective
	 * colour, which is WHITE when unset. With a null default it always draws.
	 */
	protected final void drawLabel(ReportBuilder builder, StyledElement defaultObj, Thread threadNeedAlive) {
		if (this.color != null) {
			if ((defaultObj == null) || (getColor() != defaultObj.getColor())) {
				String text = "";
				float lineHeight = rect.height();
				builder.drawText(text, lineHeight, rect, null, defaultKind(), TextAlign.taDefault, 0, this.color, "Arial");
			}
		}
	}

	/**
	 * overwrites the default alignment with this alignment value
	 * @param a
	 */
	public final void setAlignment(TextAlign a) {
		alignment = a;
	}
	
	/**
	 * gives the information if any content could be added to the element
	 * @return boolean
	 */
	protected abstract boolean hasContent();

	/**
	 * visibility of the element-setter
	 * @param visible
	 */
	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Moves only when snapToPixel is false. Top and bottom shift together, so the height is kept.
	 */
	protected void moveBy (boolean snapToPixel, float top) {
		if (!snapToPixel) {
			Tracer.assertEqual(tag, "move Rect: " + top + "px");
			rect.top += top;
			rect.bottom += top;
		}
	}
	
	/**
	 * Example: outer 20 with top padding 2 and bottom padding 3 gives 15. The result goes negative
	 * when the padding exceeds outer.
	 */
	protected final float getInnerHeight(float outter) {
		return outter - getVerticalPadding();
	}
	
	protected final int getColor() {
		// An unset colour reads as Color.WHITE, the same fallback mergeDefaults uses.
		return (this.color != null ? color : Color.WHITE);
	}

	/**
	 * enables or disables the element
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Creates the style on first request, so this never returns null. The object returned is the
	 * element's own.
	 */
	public final TextStyle getStyle() {
		if (style == null)
			style  = new TextStyle();
		return style;	
	}

	protected final void setWidth(float rectWidth) {
		this.rect.right = this.rect.left + rectWidth;
	}
	
	/**
	 * Returns the content bounds
	 * @return Bounds
	 */
	protected final RectF getContentBounds() {
		RectF pad = getPadding();
		// Example: rect from 0 to 100 with left padding 10 and right padding 5 gives content from
		// 10 to 95. There is no clamping, so padding wider than the rect puts left past right.
		return new RectF(rect.left + pad.left, rect.top + pad.top, rect.right - pad.right, rect.bottom - pad.bottom);
	}

	/**
	 * 
	 * @param contentWidth float - will be set to the rect element
	 */
	protected final void setContentWidth(float contentWidth) {
		// only change right position
		rect.right = rect.left + contentWidth + getHorizontalPadding();
	}

	/**
	 * Returns a copy, so changes made by the caller do not move the element.
	 */
	protected RectF getRect() {
		return new RectF(rect);
	}
	
	/**
	 * Sets a uniform padding for the element
	 * @param pPadding float - Padding of the element
	 */
	public final void setUniformPadding(float pPadding) {
		setPadding(pPadding, pPadding, pPadding, pPadding);
	}
	
	
	/**
	 * Returns the padding
	 * @return RectF
	 */
	protected RectF getPadding() {
		// Unset padding yields a new zero RectF on every call. Set padding is returned as the
		// stored object, so changing that object changes the element.
		return (this.padding != null ? this.padding : new RectF(0, 0, 0, 0));
	}


	/**
	 * Example: width 95 with left and right padding of 10 and 5 gives 80.
	 */
	protected final float getContentWidth() {
		// substract the padding width 
		return rect.width() - getHorizontalPadding();
	}
	
	
	/**
	 * Gets the horizontal padding
	 * @return float
	 */
	protected final float getHorizontalPadding() {
		RectF pad = getPadding();
		return (pad != null ? pad.left + pad.right : 0);
	}

}
