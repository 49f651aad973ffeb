package app.report.band;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import app.report.model.ExecutionCallback;
import app.util.StringUtils;

public abstract class StyledElement extends BaseElement {
	private Integer count = null;
	private Integer backgroundColor = null;
	private RectF margin = null;
	
	protected ExecutionCallback labelStyle = null;
		
	/**
	 * set the default values
	 */
	protected StyledElement() {
		super();
	}

	/**
	 * Copies count and backgroundColor only. margin and labelStyle start as null in the copy.
	 */
	protected StyledElement(StyledElement copyFrom) {
		super(copyFrom);
		if (copyFrom != null) {
				this.count = copyFrom.count;
				this.backgroundColor = copyFrom.backgroundColor;
		}
	}
	
	/**
	 * merges two elements
	 * @param pThis
	 * @param pDefault
	 */
	protected abstract void mergeDefaults(BaseElement pThis, BaseElement pDefault);
	
	/**
	 * creates a new Table object with the given line definitions
	 * @return Table
	 */
	public final Table createLineElement(float ...pLineDefinitions) {
		Table newTable = new Table(pLineDefinitions);
		applyElement(newTable);
		return newTable;
	}
	
	/**
	 * creates a new ImageElement object by using the image from the resource id
	 * @param context
	 * @param rezId
	 * @return
	 */
	public final ImageElement createResourceElement(Context context, int rezId) {
		ImageElement imageResElement = new ImageElement(context, rezId);
		applyElement(imageResElement);
		return imageResElement;
	}

	/**
	 * creates a new ImageElement object by using the image from the bitmap
	 * @param pImage
	 */
	public final ImageElement createBitmapElement(Bitmap pImage) {
		return createBitmapElement(pImage, true);
	}
	
	/**
	 * sets the label style
	 * 
	 * @param pEvent
	 *            ExecutionCallback
	 */
	protected final void setLabelStyle(ExecutionCallback pEvent) {
		labelStyle = pEvent;
	}

	
	/**
	 * Creates a new ImageElement object by using the specified image in the bitmap.
	 * @param pImage
	 * @param pScaledToContent boolean - should image to size of parent
	 */
	public final ImageElement createBitmapElement(Bitmap pImage, boolean pScaledToContent) {
		ImageElement imageElement = new ImageElement(pImage, pScaledToContent);
		applyElement(imageElement);
		return imageElement;
	}

	/**
	 * takes over the count and background colour of the default element
	 * @param defaultObj
	 */
	@Override
	protected final void inherit(StyledElement defaultObj) {
		// Runs the base merge first. Count and background take the default's values only while
		// null, and count then falls back to 2 if still null. With a null default nothing changes
		// here, so count may stay null and getCount reports 0.
		super.inherit(defaultObj);
		if (defaultObj != null) {
			if (count == null)
				count = defaultObj.count;
			if (backgroundColor == null)
				backgroundColor = defaultObj.backgroundColor;
			if (count == null)
				count = 2;
		}
	}

	/**
	 * initialize the default properties
	 * @param element
	 * @return
	 */
	protected final boolean applyElement(BaseElement element) {
		return applyElement(element, true);
	}
	
	/**
	 * initialize the elements
	 * @param element
	 * @param addToParent
	 * @return
	 */
	protected abstract boolean applyElement(BaseElement element, boolean addToParent);
	
	/**
	 * creates a new MultiLineText object with the content of the string from resource-id
	 * @param context
	 * @param stringId
	 * @return
	 */
	public final MultiLineText createTextFromResource(Context context, int stringId) {
		// Passes null as the fallback text for the lookup.
		return createTextElement(StringUtils.resourceStringWithDefault(context, stringId , null));
	}

	/**
	 * creates a new MultiLineText object by using the aString as string and add the content
	 * @param text
	 * @return
	 */
	public final MultiLineText createTextElement(String text) {
		MultiLineText newText = new MultiLineText(text);
		applyElement(newText);
		return newText;
	}
	
	/**
	 * sets the count; negative values become 0
	 *
	 * @param pCount
	 *            int
	 */
	public final void setCount(int pCount) {
		// Example: -3 stores 0, and hasCount then returns false, the same as when unset.
		count = Math.max(pCount, 0);
	}

	/**
	 * For styled elements, padding comes from margin alone; values given to setPadding are not
	 * read here. With no margin, all four sides are zero.
	 */
	@Override
	protected RectF getPadding() {
		return (margin != null ? margin : new RectF(0, 0, 0,0));
	}


	/**
	 * creates an empty Table object
	 * @return
	 */
	public final Table createEmptyTable() {
		Table newTable = new Table();
		applyElement(newTable);
		return newTable;
		
	}
	
	
	/**
	 * creates an empty MultiLineText object
	 * @return
	 */
	public final MultiLineText createEmptyText() {
		MultiLineText newText = new MultiLineText();
		applyElement(newText);
		return newText;
	}
	
	/**
	 * Gets the background colour
	 * @return int
	 */
	protected final Integer getBackgroundColor() {
		// An unset background reads as Color.BLACK; the stored field stays null.
		return (backgroundColor != null ? backgroundColor : Color.BLACK);
	}


	protected final Integer getCount() {
		return (count != null ? count : 0);
	}

	protected final boolean hasCount() {
		return (count != null && count > 0);
	}

}
