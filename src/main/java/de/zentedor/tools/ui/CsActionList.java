/*
 * Implements a segmented row or column of CsButtonExtended children that behave as a single-choice
 * or multi-choice selector. The constructor reads XML attributes for style, count, labels,
 * padding, images, backgrounds, text colours and initial selection, then builds the buttons once.
 * Each button's live selection flag is kept in a view tag. The selected array only holds the
 * requested indices applied at the next rebuild. Clicks go through onClick, then selectButton
 * (which enforces the single, multi and empty-selection rules), then updateButton (which
 * repaints), and finally to the ButtonListener. Any setter that changes labels, images or
 * selection rebuilds every button from scratch, so earlier click state is lost.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import app.R;
import lib.core.tools.model.EntryList;
import app.util.ArrayUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.intent.option.NumericValue;
import de.zentedor.tools.ui.gravity.DisplayStyle;

/**
 * A LinearLayout whose children are created only by rebuildButtons; it listens to clicks on all of
 * them itself.
 */
public final class CsActionList extends LinearLayout implements View.OnClickListener {

	/**
	 * stSingle allows at most one selected button, while stMulti lets several be selected at once.
	 */
	public enum SelectionType {
		stSingle, stMulti;

		/**
		 * Linear search by ordinal; any index without a match falls back to stSingle, so 1 gives
		 * stMulti and 5 gives stSingle.
		 */
		public static final SelectionType fromIndex(int index) {
			final SelectionType[] values = values();
			boolean mustExit = false;
			int i = 0;
			while ((!mustExit) && (i < values.length)) {
				mustExit = (index == values[i].getIndex());
				if (!mustExit) {
					i++;
				}
			}
			return mustExit ? values[i] : stSingle;
		}

		private final int getIndex() {
			return ordinal();
		}
	}

	/**
	 * stateChanged is false when selectButton refused the click, for example when deselecting the
	 * last remaining selection.
	 */
	public static interface ButtonListener {

		public void onButtonSelected(CsActionList button, int index, boolean selected,
			boolean stateChanged);

	}

	/**
	 * Shared zero-length array used when the images attribute is "NONE", meaning no button shows
	 * images.
	 */
	private final static int[] EMPTY = new int[0];
	// a drawable id is reused as the view tag key holding the selection state
	private static final int SELECTED_TAG_KEY = R.drawable.cs_actionlist_sel_btm;

	/**
	 * Index in this array equals the button's position in the layout; the array is replaced whole
	 * on every rebuild.
	 */
	private CsButtonExtended[] buttons = null;
	private EntryList entries = null;
	/**
	 * Count used only when no entries are set; setChilds sets it to 0 because the entry list then
	 * decides the count.
	 */
	private int childCount = 3;
	private ButtonListener actionListener = null;
	private SelectionType selectionType = SelectionType.stSingle;
	private boolean allowEmptySelection = false;
	private boolean useFullSpace = false;
	/**
	 * -1 leaves each button's own text size untouched.
	 */
	private float childTextSize = -1;
	private float paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
	private int imageLeftResource = 0, imageRightResource = 0, imageLeftSelectedResource = 0,
			imageRightSelectedResource = 0;
	/**
	 * Null means every button shows the image resources; otherwise only buttons whose index is
	 * listed do.
	 */
	private int[] imagesVisible = null;
	private DisplayStyle styleType = null;
	private int bgBottom = 0, bgLeft = 0, bgMiddle = 0, bgRight = 0, bgSingle = 0, bgTop = 0,
			bgSelectedBottom = 0, bgSelectedLeft = 0, bgSelectedMiddle = 0, bgSelectedRight = 0,
			bgSelectedSingle = 0, bgSelectedTop = 0;
	private int textColorNormal = 0, textColorSelected = 0;
	/**
	 * Requested selection applied by rebuildButtons; clicks do not update it, since the live state
	 * lives in the button tags.
	 */
	private int[] selected;

	public CsActionList(Context context) {
		this(context, null);
	}

	public CsActionList(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Defaults are loaded first so the child padding attributes below can override them.
		loadPadding();
		final TypedArray extAttrs = UiUtils.obtainStyledAttrs(getContext(), attrs,
			R.styleable.CsActionList, 0, 0);
		if (extAttrs != null) {
			try {
				styleType = DisplayStyle.fromOrdinal(extAttrs.getInt(
					R.styleable.CsActionList_csStyleType, 0));
				// Style defaults must be applied before the csBg_* and text colour attributes are
				// read, because those reads use the style values as fallbacks.
				setStyleType(styleType);
				applyStyle();
				childCount = MathUtils.max(
					extAttrs.getInt(R.styleable.CsActionList_csCount, childCount), 1);
				selectionType = SelectionType.fromIndex(extAttrs.getInt(
					R.styleable.CsActionList_csSelectionType, 0));
				final int singleSelected = extAttrs.getInt(
					R.styleable.CsActionList_csSingleSelected, -1);
				final String[] multiSelected = StringUtils.splitOrEmpty(extAttrs
					.getString(R.styleable.CsActionList_csMultiSelected), ",");
				allowEmptySelection = extAttrs.getBoolean(
					R.styleable.CsActionList_csAllowEmptySelection, false);
				// In multi mode a lone csSingleSelected value is used when no list is given, so 2
				// becomes {2}. In single mode a negative value becomes 0 unless empty selection is
				// allowed, in which case -1 selects nothing.
				switch (selectionType) {
					case stMulti:
						if ((multiSelected.length == 0) && (singleSelected >= 0)) {
							selected = new int[] { singleSelected };
						} else {
							selected = ArrayUtils.toInts(multiSelected);
						}
						break;
					case stSingle:
						selected = new int[] { ((singleSelected >= 0) || allowEmptySelection) ? singleSelected
							: 0 };
						break;
				}
				final float childPadding = extAttrs.getDimension(
					R.styleable.CsActionList_csChild_padding, -1);
				// A single csChild_padding value overrides all four sides; otherwise each side
				// keeps its default unless its own attribute is set.
				if (childPadding != -1) {
					paddingBottom = paddingRight = paddingTop = paddingLeft = childPadding;
				} else {
					final float childPaddingLeft = extAttrs.getDimension(
						R.styleable.CsActionList_csChild_paddingLeft, -1);
					if (childPaddingLeft != -1) {
						paddingLeft = childPaddingLeft;
					}
					final float childPaddingTop = extAttrs.getDimension(
						R.styleable.CsActionList_csChild_paddingTop, -1);
					if (childPaddingTop != -1) {
						paddingTop = childPaddingTop;
					}
					final float childPaddingRight = extAttrs.getDimension(
						R.styleable.CsActionList_csChild_paddingRight, -1);
					if (childPaddingRight != -1) {
						paddingRight = childPaddingRight;
					}
					final float childPaddingBottom = extAttrs.getDimension(
						R.styleable.CsActionList_csChild_paddingBottom, -1);
					if (childPaddingBottom != -1) {
						paddingBottom = childPaddingBottom;
					}
				}
				childTextSize = extAttrs
					.getDimension(R.styleable.CsActionList_csChild_textSize, -1);
				useFullSpace = extAttrs.getBoolean(
					R.styleable.CsActionList_csChild_useFullSpace, false);
				// A string-array resource takes priority. Otherwise an inline text array is padded
				// up to childCount, so with childCount 3 and items A and B the labels become A, B,
				// Text 3.
				String[] entriesText = StringUtils.stringArrayResource(getContext(), extAttrs
					.getResourceId(R.styleable.CsActionList_csEntries, 0));
				if (entriesText == null) {
					final CharSequence[] entryItems = extAttrs
						.getTextArray(R.styleable.CsActionList_csEntries);
					if (entryItems != null) {
						final String[] foundText = ArrayUtils.toStrings(entryItems);
						final int count = MathUtils.max(childCount, foundText.length);
						entriesText = new String[count];
						for (int i = 0; i < count; i++) {
							entriesText[i] = ArrayUtils.stringOrDefault(foundText, i, "Text "
								+ (i + 1));
						}
					}
				}
				if (entriesText != null) {
					entries = new EntryList();
					entries.setStrings(entriesText);
				}
				imageLeftResource = extAttrs.getResourceId(R.styleable.CsActionList_csImageLeft, 0);
				// A selected image defaults to the matching normal image when none is given.
				imageLeftSelectedResource = extAttrs.getResourceId(
					R.styleable.CsActionList_csImageLeftSelected, imageLeftResource);
				imageRightResource = extAttrs.getResourceId(R.styleable.CsActionList_csImageRight,
					0);
				imageRightSelectedResource = extAttrs.getResourceId(
					R.styleable.CsActionList_csImageRightSelected, imageRightResource);
				final String resourceIds = extAttrs
					.getString(R.styleable.CsActionList_csImagesVisibleArray);
				// A comma-separated index list limits images to those buttons; the literal "NONE"
				// hides them on every button.
				if (resourceIds != null) {
					if (!resourceIds.equals("NONE")) {
						imagesVisible =
								ArrayUtils.toInts(StringUtils.splitOrEmpty(resourceIds, ","));
					} else {
						imagesVisible = EMPTY;
					}
				}
				// In the layout editor the backgrounds stay 0, as applyStyle also leaves them
				// unset there.
				if (!isInEditMode()) {
					bgBottom = extAttrs.getResourceId(R.styleable.CsActionList_csBg_btm, bgBottom);
					bgLeft = extAttrs.getResourceId(R.styleable.CsActionList_csBg_left, bgLeft);
					bgMiddle = extAttrs.getResourceId(R.styleable.CsActionList_csBg_mid, bgMiddle);
					bgRight = extAttrs.getResourceId(R.styleable.CsActionList_csBg_right, bgRight);
					bgSingle = extAttrs.getResourceId(R.styleable.CsActionList_csBg_single,
						bgSingle);
					bgTop = extAttrs.getResourceId(R.styleable.CsActionList_csBg_top, bgTop);
					bgSelectedBottom = extAttrs.getResourceId(R.styleable.CsActionList_csBg_sel_btm,
						bgSelectedBottom);
					bgSelectedLeft = extAttrs.getResourceId(R.styleable.CsActionList_csBg_sel_left,
						bgSelectedLeft);
					bgSelectedMiddle = extAttrs.getResourceId(
						R.styleable.CsActionList_csBg_sel_mid, bgSelectedMiddle);
					bgSelectedRight = extAttrs.getResourceId(
						R.styleable.CsActionList_csBg_sel_right, bgSelectedRight);
					bgSelectedSingle = extAttrs.getResourceId(
						R.styleable.CsActionList_csBg_sel_single, bgSelectedSingle);
					bgSelectedTop = extAttrs.getResourceId(R.styleable.CsActionList_csBg_sel_top,
						bgSelectedTop);
				}
				textColorNormal = extAttrs.getResourceId(
					R.styleable.CsActionList_csText_color_normal, textColorNormal);
				textColorSelected = extAttrs.getResourceId(
					R.styleable.CsActionList_csText_color_selected, textColorSelected);
			} finally {
				// Recycled in finally so the TypedArray is released even if an attribute read
				// throws.
				extAttrs.recycle();
			}
		} else {
			// Without attributes, passing the null style makes setStyleType choose style1.
			setStyleType(styleType);
			applyStyle();
		}
		// Builds the buttons once all fields are final for construction.
		refresh();
	}

	/**
	 * Any style other than style2 gets the default drawable set. Selected text is always white,
	 * and nothing is assigned in edit mode.
	 */
	private final void applyStyle() {
		if (!isInEditMode()) {
			switch (styleType) {
				default:
					bgBottom = R.drawable.cs_actionlist_btm;
					bgLeft = R.drawable.cs_actionlist_left;
					bgMiddle = R.drawable.cs_actionlist_mid;
					bgRight = R.drawable.cs_actionlist_right;
					bgSingle = R.drawable.cs_actionlist_single;
					bgTop = R.drawable.cs_actionlist_top;
					bgSelectedBottom = R.drawable.cs_actionlist_sel_btm;
					bgSelectedLeft = R.drawable.cs_actionlist_sel_left;
					bgSelectedMiddle = R.drawable.cs_actionlist_sel_mid;
					bgSelectedRight = R.drawable.cs_actionlist_sel_right;
					bgSelectedSingle = R.drawable.cs_actionlist_sel_single;
					bgSelectedTop = R.drawable.cs_actionlist_sel_top;
					textColorNormal = R.color.cs_clr_standard_text;
					break;
				case style2:
					bgBottom = R.drawable.cs_actionlist_btm_v2;
					bgLeft = R.drawable.cs_actionlist_left_v2;
					bgMiddle = R.drawable.cs_actionlist_mid_v2;
					bgRight = R.drawable.cs_actionlist_right_v2;
					bgSingle = R.drawable.cs_actionlist_single_v2;
					bgTop = R.drawable.cs_actionlist_top_v2;
					bgSelectedBottom = R.drawable.cs_actionlist_sel_btm_v2;
					bgSelectedLeft = R.drawable.cs_actionlist_sel_left_v2;
					bgSelectedMiddle = R.drawable.cs_actionlist_sel_mid_v2;
					bgSelectedRight = R.drawable.cs_actionlist_sel_right_v2;
					bgSelectedSingle = R.drawable.cs_actionlist_sel_single_v2;
					bgSelectedTop = R.drawable.cs_actionlist_sel_top_v2;
					textColorNormal = R.color.cs_clr_actionlist_border_v2;
					break;
			}
			textColorSelected = android.R.color.white;
		}
	}

	@Override
	public final void addView(View child) {
		// children are created internally; external views are ignored
	}

	/**
	 * A missing tag or an invalid index counts as not selected.
	 */
	private final boolean isButtonSelected(int index) {
		boolean result = false;
		if (ArrayUtils.isValidIndex(buttons, index)) {
			final NumericValue selectedVal = (NumericValue) buttons[index]
				.getTag(SELECTED_TAG_KEY);
			if (selectedVal != null) {
				result = selectedVal.isFlag();
			}
		}
		return result;
	}

	public final ButtonListener getActionListener() {
		return actionListener;
	}

	public final int getChildPaddingBottom() {
		return (int) paddingBottom;
	}

	public final int getChildPaddingLeft() {
		return (int) paddingLeft;
	}

	public final int getChildPaddingRight() {
		return (int) paddingRight;
	}

	public final int getChildPaddingTop() {
		return (int) paddingTop;
	}

	private final int getCount() {
		// The entry list resolves its own count through the context; childCount is only the
		// fallback.
		return entries != null ? entries.resolveCount(getContext()) : childCount;
	}

	/**
	 * Two passes, first counting and then filling, give an exactly sized array in ascending order;
	 * with buttons 0 and 2 of 4 selected the result is {0, 2}.
	 */
	public final int[] getMultiSelected() {
		int[] result;
		if (buttons != null) {
			int count = 0;
			for (int i = 0; i < buttons.length; i++) {
				if (isButtonSelected(i)) {
					count++;
				}
			}
			result = new int[count];
			int pos = 0;
			for (int i = 0; i < buttons.length; i++) {
				if (isButtonSelected(i)) {
					result[pos] = i;
					pos++;
				}
			}
		} else {
			result = new int[0];
		}
		return result;
	}

	public final int getSelected() {
		final int[] multiSelected = getMultiSelected();
		// Returns the lowest selected index, or -1 when none is selected or no buttons exist yet.
		return multiSelected.length > 0 ? multiSelected[0] : -1;
	}

	public final SelectionType getSelectionType() {
		return selectionType;
	}

	public final DisplayStyle getStyleType() {
		return styleType;
	}

	private final void loadPadding() {
		// Defaults come from dimension resources; the constructor may overwrite them from
		// attributes.
		paddingLeft = UiUtils.getDimension2(getContext(), R.dimen.cs_dyn6dp);
		paddingTop = UiUtils.getDimension2(getContext(), R.dimen.cs_dyn8dp);
		paddingRight = UiUtils.getDimension2(getContext(), R.dimen.cs_dyn6dp);
		paddingBottom = UiUtils.getDimension2(getContext(), R.dimen.cs_dyn8dp);
	}

	@Override
	public void onClick(View view) {
		if (buttons != null) {
			boolean handled = false;
			int i = 0;
			while ((!handled) && (i < buttons.length)) {
				if (view == buttons[i]) {
					final boolean wasSelected = isButtonSelected(i);
					selectButton(i, !wasSelected);
					final boolean nowSelected = isButtonSelected(i);
					if (actionListener != null) {
						actionListener.onButtonSelected(this, i, nowSelected, wasSelected != nowSelected);
					}
					handled = true;
				}
				i++;
			}
		}
	}

	private final void rebuildButtons() {
		// Clears all children so the new buttons replace the old ones entirely.
		removeAllViews();
		final int count = getCount();
		if (selected != null) {
			for (int i = 0; i < selected.length; i++) {
				// Each index is forced into the range -1 to count; with three buttons a requested
				// 7 becomes 3, which matches no button.
				selected[i] = MathUtils.clamp(selected[i], -1, count);
			}
		}
		// A null selection, or an empty one where emptiness is not allowed, falls back to the
		// first button.
		if ((selected == null) || ((selected.length == 0) && !allowEmptySelection)) {
			selected = new int[] { 0 };
		}
		buttons = new CsButtonExtended[count];
		for (int i = 0; i < count; i++) {
			buttons[i] = new CsButtonExtended(getContext());
			if (childTextSize != -1) {
				buttons[i].setTextSizePx(childTextSize);
			}
			buttons[i].setOnClickListener(this);
			buttons[i].setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight,
				(int) paddingBottom);
			// New buttons take over the container's current enabled state.
			buttons[i].setEnabled(isEnabled());
			String text;
			// Entry labels fall back to the index as text. Without entries the placeholders are
			// "Button n" when vertical and "Btn n" when horizontal.
			if (entries != null) {
				text = entries.labelAt(getContext(), i);
				if (text == null) {
					text = "" + i;
				}
			} else {
				text = ((getOrientation() == LinearLayout.VERTICAL) ? "Button " : "Btn ") + (i + 1);
			}
			buttons[i].setText(text);
			// Tags and paints the button before it is added, so its selection state is already
			// set.
			updateButton(i, ArrayUtils.indexOf(selected, i) >= 0);
			super.addView(buttons[i]);
			// Sizing happens after super.addView so the button has layout params to adjust.
			if (getOrientation() == LinearLayout.VERTICAL) {
				UiUtils.setViewSize(buttons[i], LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			} else {
				UiUtils.setViewSize(buttons[i], LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			// Weight 1 on every button shares the space along the orientation axis equally.
			if (useFullSpace) {
				final LayoutParams info = (LayoutParams) buttons[i].getLayoutParams();
				if (info != null) {
					if (getOrientation() == LinearLayout.VERTICAL) {
						info.height = LayoutParams.MATCH_PARENT;
					} else {
						info.width = LayoutParams.MATCH_PARENT;
					}
					info.weight = 1;
				}
			}
		}
	}

	private final void refresh() {
		rebuildButtons();
	}

	/**
	 * The flag is wrapped in a NumericValue and stored under the shared tag key, where
	 * isButtonSelected reads it back.
	 */
	private static final void setButtonTag(CsButtonExtended button, boolean selected) {
		if (button != null) {
			button.setTag(SELECTED_TAG_KEY, new NumericValue(selected));
		}
	}

	/**
	 * Returns early when the button is already in the requested state. In multi mode it refuses to
	 * clear the last selection unless empty selection is allowed. In single mode any deselect is
	 * refused unless emptiness is allowed, and a select first clears the current lowest selection
	 * (-1 is ignored by updateButton).
	 */
	public final void selectButton(int index, boolean selected) {
		if (selectionType == SelectionType.stMulti) {
			if (isButtonSelected(index) ^ selected) {
				if (!selected && !allowEmptySelection && (getMultiSelected().length <= 1)) {
					return;
				}
			} else {
				return;
			}
		} else {
			if (isButtonSelected(index) ^ selected) {
				if (!selected && !allowEmptySelection) {
					return;
				}
				if (selected) {
					updateButton(getSelected(), false);
				}
			} else {
				return;
			}
		}
		updateButton(index, selected);
	}

	public final void setActionListener(ButtonListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Builds a count-only entry list, so labels come from the entry list or fall back to the
	 * index.
	 */
	public final void setChilds(int count) {
		final EntryList entries = new EntryList();
		entries.setCount(count);
		setChilds(entries);
	}

	public final void setChilds(EntryList entries) {
		this.entries = entries;
		// Zeroing childCount makes getCount rely on the entry list; the rebuild reapplies the
		// requested selection, not the clicked one.
		childCount = 0;
		rebuildButtons();
	}

	public final void setChilds(int[] textIds) {
		final EntryList entries = new EntryList();
		entries.setIntValues(textIds);
		setChilds(entries);
	}

	public final void setChilds(String[] text) {
		final EntryList entries = new EntryList();
		entries.setStrings(text);
		setChilds(entries);
	}

	@Override
	public final void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (buttons != null) {
			for (CsButtonExtended button : buttons) {
				button.setEnabled(enabled);
			}
		}
	}

	public final void setImageLeftResource(int imageLeftResource) {
		this.imageLeftResource = imageLeftResource;
		// The selected image follows the normal one only while no selected image has been set.
		if (imageLeftSelectedResource == 0) {
			imageLeftSelectedResource = imageLeftResource;
		}
		rebuildButtons();
	}

	public final void setImageLeftSelectedResource(int imageLeftSelectedResource) {
		this.imageLeftSelectedResource = imageLeftSelectedResource;
		rebuildButtons();
	}

	public final void setImageRightResource(int imageRightResource) {
		this.imageRightResource = imageRightResource;
		if (imageRightSelectedResource == 0) {
			imageRightSelectedResource = imageRightResource;
		}
		rebuildButtons();
	}

	public final void setImageRightSelectedResource(int imageRightSelectedResource) {
		this.imageRightSelectedResource = imageRightSelectedResource;
		rebuildButtons();
	}

	public final void setImagesVisible(int... imagesVisible) {
		// The rebuild is skipped when both old and new are null, or when both are empty arrays;
		// any other combination rebuilds.
		final boolean mustUpdate = this.imagesVisible == null ? imagesVisible != null
			: (imagesVisible == null) || (this.imagesVisible.length != 0)
				|| (imagesVisible.length != 0);
		if (mustUpdate) {
			this.imagesVisible = imagesVisible;
			rebuildButtons();
		}
	}

	public final void setSelected(int index) {
		// Goes through selectButton, so in single mode the previous selection is cleared and a
		// refused change is silently ignored.
		selectButton(index, true);
	}

	public final void setSelected(int[] indices) {
		if (indices == null) {
			// A null argument becomes an empty selection when allowed, otherwise the first button;
			// the rebuild discards the current click state.
			indices = allowEmptySelection ? new int[] {} : new int[] { 0 };
		}
		selected = indices;
		rebuildButtons();
	}

	public final void setSelectionType(SelectionType selectionType) {
		this.selectionType = selectionType;
		final int[] multiSelected = getMultiSelected();
		for (int i = 0; i < multiSelected.length; i++) {
			selectButton(multiSelected[i], true);
		}
	}

	public final void setStyleType(DisplayStyle styleType) {
		// Only records the style; the drawables are assigned by applyStyle, which this setter does
		// not call.
		this.styleType = styleType != null ? styleType : DisplayStyle.style1;
	}

	private final void updateButton(int index, boolean selected) {
		// Invalid indices, including -1, are ignored. The tag is stored first so isButtonSelected
		// agrees with the new background.
		if (ArrayUtils.isValidIndex(buttons, index)) {
			setButtonTag(buttons[index], selected);
			final int count = ArrayUtils.length(buttons);
			int drawableId;
			// The background depends on position: first, last, middle, or single when only one
			// button exists. For three horizontal buttons, a selected index 2 gets
			// bgSelectedRight.
			if (getOrientation() == LinearLayout.VERTICAL) {
				if (selected) {
					drawableId = count > 1 ? ((index == 0) ? bgSelectedTop
						: ((index == buttons.length - 1) ? bgSelectedBottom : bgSelectedMiddle))
						: bgSelectedSingle;
					buttons[index].setBackgroundResource(drawableId);
				} else {
					drawableId = count > 1 ? ((index == 0) ? bgTop
						: ((index == buttons.length - 1) ? bgBottom : bgMiddle)) : bgSingle;
					buttons[index].setBackgroundResource(drawableId);
				}
			} else {
				if (selected) {
					drawableId = count > 1 ? ((index == 0) ? bgSelectedLeft
						: ((index == buttons.length - 1) ? bgSelectedRight : bgSelectedMiddle))
						: bgSelectedSingle;
					buttons[index].setBackgroundResource(drawableId);
				} else {
					drawableId = count > 1 ? ((index == 0) ? bgLeft
						: ((index == buttons.length - 1) ? bgRight : bgMiddle)) : bgSingle;
					buttons[index].setBackgroundResource(drawableId);
				}
			}
			// Images show when no visibility list is set or the list contains this index.
			final boolean showImageResources = ((imagesVisible != null) ? ArrayUtils.indexOf(
				imagesVisible, index) >= 0 : true);
			final Context ctx = getContext();
			// Normal text uses a colour state list, which is skipped if it cannot be resolved;
			// selected text uses one resolved colour.
			if (!selected) {
				final ColorStateList colorList = UiUtils.getColorStateList(ctx, textColorNormal);
				if (colorList != null) {
					buttons[index].setTextColor(colorList);
				}
			} else if (ctx != null) {
				buttons[index].setTextColor(UiUtils.resolveColor(getContext(), textColorSelected));
			}
			if (showImageResources) {
				buttons[index]
					.setImageLeftResource(!selected ? imageLeftResource: imageLeftSelectedResource);
				buttons[index]
					.setImageRightResource(!selected ? imageRightResource : imageRightSelectedResource);
			} else {
				buttons[index].setImageLeftBitmap(null);
				buttons[index].setImageLeftBitmap(null);
			}
		}
	}

}
