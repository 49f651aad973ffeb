/*
 * A compound view that shows a title text and a checkbox from the single layout named by
 * getLayoutId. Each constructor passes its arguments to the matching base constructor and then
 * hands the styled attributes to readAttributes. That method finds both child views and applies
 * the csTitle attribute. After that, the checkbox state is read and written through
 * getCheckedStatus and setCheckedStatus.
 */
package de.zentedor.syr.connect.water.softening.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.StyleIds;

import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;

/**
 * View mit Überschrift und Checkbox
 */
public class UiWaterSofteningInvShTextPlusCheckboxView extends SingleLayoutViewGroup {

	/**
	 * Attribute set that every constructor reads; the csTitle index used in readAttributes points
	 * into this array.
	 */
	private static final int[] styleAttrs = StyleIds.UiWaterSofteningInvShTextPlusCheckboxView;
	private CsTextView titleView;
	private CheckBox checkBox;

	public UiWaterSofteningInvShTextPlusCheckboxView(Context context) {
		super(context);

		readAttributes(obtainStyledAttributes(styleAttrs));

	}

	public UiWaterSofteningInvShTextPlusCheckboxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(obtainStyledAttributes(attrs, styleAttrs));
	}

	public UiWaterSofteningInvShTextPlusCheckboxView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		readAttributes(obtainStyledAttributes(attrs, defaultStyle, styleAttrs));
	}

	public UiWaterSofteningInvShTextPlusCheckboxView(Context context, AttributeSet attrs, int defaultStyle,
			int defaultStyleRes) {
		super(context, attrs, defaultStyle, defaultStyleRes);
		readAttributes(obtainStyledAttributes(attrs, defaultStyle, defaultStyleRes, styleAttrs));
	}

	/**
	 * The child views are looked up before the attributes are read, so setTitle can reach
	 * titleView. recycle sits in finally so the TypedArray is released even if getString throws. A
	 * null array or an absent csTitle leaves the title view untouched.
	 */
	private final void readAttributes(TypedArray attrs) {

		titleView = (CsTextView) findView(ResourceIds.tvWatSoTextPlusCheckboxTitle);
		checkBox = (CheckBox) findView(ResourceIds.tvWatSoTextPlusCheckboxCheckbox);
		
		String title = null;
		
		if (attrs != null) {
			try {
				title = attrs.getString(StyleIds.UiWaterSofteningInvShTextPlusCheckboxView_csTitle);
			} finally {
				attrs.recycle();
			}
		}

		if (title != null) {
			setTitle(title);
		}
	}
	
	private final void setTitle(String title) {
		CsTextView tv = titleView;
		if (tv != null) {
			tv.setValue(title);
		}
	}
	
	/**
	 * A missing checkbox reads as false, so callers cannot tell it apart from an unchecked one.
	 */
	public final boolean getCheckedStatus(){
		if(checkBox == null){
			return false;
		}
		return checkBox.isChecked();
	}
	
	/**
	 * Silently does nothing when the checkbox is missing.
	 */
	public final void setCheckedStatus(boolean checkedStatus){
		if(checkBox == null){
			return;
		}
		checkBox.setChecked(checkedStatus);
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.view_wat_so_inv_sh_textpluscheckbox;
	}

}
