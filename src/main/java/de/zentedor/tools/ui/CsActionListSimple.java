package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.BitSet;

import app.resources.AttributeIds;
import app.lib.core.Attrs;
import app.util.ArrayUtils;
import app.util.ListUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util2.BitFlags;
import app.util2.BitSets;
import shared.lib.core.util.TextEntries;
import app.util2.Tracer;

/**
 * A lightweight list control. This class
 * solely draws a list of {@link CsButtonExtended} objects.
 *
 * The number of buttons is based on the {@link TextEntries} - object, set via
 * {@link #setEntries(TextEntries, int) setEntries} or {@link #setItems(String[]) setItems}.
 * All texts of the buttons are also received from this object.
 *
 * The selection can be single- or multi-valued, see
 * {@link #setSelectionType(CsActionList.SelectionType) setSelectionType}.
 * Selection changes caused by clicks are reported to the {@link ActionListener}.
 *
 * Left / right images are shown on the buttons, whose indexes are given via
 * {@link #setVisibleImages(int...) setVisibleImages}.
 *
 * Update flags used internally: 1 = button state, 2 = images, 4 = texts, 8 = selection.
 * Empty selection types: 0 = forbidden, 1 = always allowed, 2 = forbidden for clicks.
 */
public class CsActionListSimple extends CsLinearLayout implements View.OnClickListener {


    /**
     * User defineable listener to track the selection-state of this control.
     */
    public interface ActionListener {
        /**
         * Called after every click on a visible button, with its index and its activated state
         * after the click; changedSelection is false when the click left the state as it was, e.g.
         * a refused deselection.
         */
        void onSelectionChanged(CsActionListSimple menu, int index, boolean activated, boolean changedSelection);
    }


    private static final int [] styleableAttrs     = AttributeIds.CsActionListSimple;


    /* -- members -- */
    private ArrayList<CsButtonExtended> buttons = null;                       // buttons, that are put into the view.
    /**
     * Drives the button count: getCount() returns 0 without entries, so no buttons are built or
     * refreshed then.
     */
    private TextEntries entries = null;                                       // entries, that reflect the contents of the individual buttons.

    private ActionListener actionListener = null;                      // user defineable listener to track selection

    private CsActionList.SelectionType selectionType = CsActionList.SelectionType.stSingle;      // selection type currently defined to the control.
    /**
     * The requested selection. It may hold more bits than there are activated buttons: single mode
     * activates only the first set bit, and indexes beyond the current count are kept for buttons
     * added later.
     */
    private final BitSet selectedBits = new BitSet(2);                 // all items, that are "preselected" at this time.
    /**
     * Stays null until first queried, then is built from the activated buttons and kept in step by
     * setButtonSelected and refreshButtons.
     */
    private BitSet multiSelectedBits = null;                           // all items, that have been "selected" at this time, to be synchronized via getMultiSelectedIntern.
    private int emptySelectionType = 0;                                // 0: an empty selection is forbidden.
    private int childTextSize = -1;                                    // textSize of the underlying children, will be attached to the buttons.
    private int childPaddingLeft = 0, childPaddingTop = 0;             // paddings of the buttons, if any
    private int childPaddingRight = 0, childPaddingBottom = 0;
    private int [] visibleImages = null;                               // indexes of the buttons showing images; null for all of them.
    private int childBackground = 0;                                   // resource to give instances of the buttons a background.
    private int childTextColor = 0;                                    // resource to give instances of the button a different textColor.
    private int imageLeft = 0;                                         // custom left image-buttons
    private int imageRight = 0;                                        // custom right image-button.
    /**
     * Integer.MIN_VALUE marks "not given": rebuildButtons then derives the size from orientation
     * and childWeighted.
     */
    private int childWidth = Integer.MIN_VALUE;
    private int childHeight = Integer.MIN_VALUE;
    private boolean childWeighted = true;
    /**
     * 15 = 1|2|4|8, so the first refresh applies state, images, texts and selection.
     */
    private int pendingUpdates = 15;                                   // refresh all flags, to ensure setup is done.


    /**
     * C'stor # 1.
     * @param context context, to work on.
     */
    public CsActionListSimple(Context context){
        this(context, null);
    }


    /**
     * C'stor # 2-
     * @param context context, to work on.
     * @param attrs attributes.
     */
    public CsActionListSimple(Context context, AttributeSet attrs){
        this(context, attrs, Attrs.csActionListStyle);
    }


    /**
     * C'stor # 3.
     * @param context current context.
     * @param attrs attributes, derived from xml, if any.
     * @param defStyle style to attach to the view.
     */
    public CsActionListSimple(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        TypedArray ai = BaseViewGroup.obtainStyledAttributes(context, attrs, defStyle, styleableAttrs);

        applyAttributes(ai);
    }


    /**
     * c'stor will allow to set custom orientation on initialization period.
     * {@link #setOrientation(int) setOrientation} should be used otherwise.
     * @param context context to use the class in.
     * @param attrs attributes list, possibly containing attributes of the control, or null.
     * @param defStyle style to use for this ui component.
     * @param orientation one of the definitions {@link LinearLayout#HORIZONTAL} or {@link LinearLayout#VERTICAL}.
     */
    CsActionListSimple(Context context,             // current context.
                   AttributeSet attrs,            // custom attributes, if any.
                   int defStyle,                // style to apply to view.
                   int orientation){            // construct this object with HORIZONTAL or VERTICAL, independent from xml.

        super(context, attrs, defStyle);
        // Set before applyAttributes, since the first build derives child sizes and the horizontal
        // state from the orientation; the super call skips the override's update request.
        super.setOrientation(orientation);

        TypedArray ai = BaseViewGroup.obtainStyledAttributes(context, attrs, defStyle, styleableAttrs);

        applyAttributes(ai);
    }


    /**
     * Applies a {@link TextEntries} - object to this control and rebuilds the buttons.
     *
     * @param textEntries entries, that 'contain' all items that must be put into the buttons.
     * @param keepSelection if true, the selection of the buttons is refreshed in any case.
     * @return this, for follow up coding.
     *
     * @see #applyItems(String[], boolean)
     */
    private final CsActionListSimple applyEntries(TextEntries textEntries, boolean keepSelection){

        entries = textEntries;

        // keepSelection becomes the updateSelection flag of rebuildButtons; when false, the
        // selection is still refreshed where the change of the button count requires it.
        rebuildButtons(keepSelection);

        return this;
    }


    /**
     * Wraps the given items into a {@link TextEntries} - object and applies it to this control.
     *
     * @param items all items that must be put into the buttons.
     * @param keepSelection if true, the selection of the buttons is refreshed in any case.
     * @return this, for follow up coding.
     */
    private final CsActionListSimple applyItems(String [] items, boolean keepSelection){

        TextEntries textEntries = new TextEntries();
        textEntries.setItems(items);

        applyEntries(textEntries, keepSelection);

        return this;
    }


    /**
     * Whenever buttons have been changed, it is necessary to rebuild the selection lists,
     * texts and other elements in general. This is done in this method, for all pending update flags.
     */
    private final void refreshButtons(){

        // Flags are cleared before the work, so an update requested during this refresh stays
        // pending for the next pass.
        int flags = pendingUpdates;
        if (flags != 0) {

            pendingUpdates = 0;

            // Only buttons in use are counted; hidden buttons beyond the entry count are not
            // touched.
            int buttonCount = buttons == null? 0 : getButtonsCount();
            int lastIndex = buttonCount - 1;
            boolean isHorizontal = getOrientation() == HORIZONTAL;

            // -

            Context ctxt = getContext();

            boolean needsState = BitFlags.hasAllFlags(flags, 1);
            boolean needsImages = BitFlags.hasAllFlags(flags, 2);
            boolean needsTexts = BitFlags.hasAllFlags(flags, 4);
            boolean needsSelection = BitFlags.hasAllFlags(flags, 8);

            // forceSelection activates only the first button of the loop and is then consumed;
            // selectedBits is left as it is, only the activated state and multiSelectedBits show
            // it.
            boolean forceSelection = false;
            // null when not in single mode, so every set bit is shown; TRUE until the first set
            // bit is met, then false, so later set bits are shown inactive. E.g. bits {1,3} in
            // single mode activate button 1 only.
            Boolean isSingle = null;
            if (needsSelection) {

                // - an empty selection is forbidden: the first button gets selected, if nothing else is.
                forceSelection = emptySelectionType == 0
                        && !BitSets.hasSetBitInRange(selectedBits, 0, buttonCount);

                if (selectionType == CsActionList.SelectionType.stSingle) {
                    isSingle = Boolean.TRUE;
                }

                // Refilled in the loop from the states actually applied, so it matches the buttons
                // afterwards.
                if (multiSelectedBits != null) {
                    multiSelectedBits.clear();
                }
            }

            // - change all buttons by the settings provided with this control.
            for (int idx=0; idx<buttonCount; idx++) {

                CsButtonExtended pBtnExt = buttons.get(idx);

                // ++ adapt state ++
                if(needsState) {
                    // Example with three horizontal buttons: 9 (first), 10 (middle), 12 (last). A
                    // single button gets 1|2|4 = 7, plus 8 when horizontal.
                    int extraState = 0;

                    if (idx == 0)
                        extraState |= 1;    // first

                    if (idx == lastIndex)
                        extraState |= 4;    // last

                    if (buttonCount == 1 || (idx > 0 && idx < lastIndex))
                        extraState |= 2;    // middle

                    if (isHorizontal)
                        extraState |= 8;    // horizontal

                    pBtnExt.setExtraState(extraState);
                }

                // ++ adapt text ++
                if (needsTexts) {

                    String text;

                    if (entries != null) {

                        text = entries.getText(ctxt, idx);

                        // A missing text falls back to the zero-based index, e.g. "0" for the
                        // first button.
                        if (text == null)
                            text = String.valueOf(idx);
                    } else {

                        // - without entries, horizontal buttons get the shorter caption.
                        if (isHorizontal)
                            text = "Btn " + (idx + 1);
                        else
                            text = "Button " + (idx + 1);
                    }

                    pBtnExt.setText(text);
                }

                // ++ selection state ++
                if (needsSelection) {

                    boolean setSelected;
                    // No bit is set in range here, so the forced selection lands on index 0.
                    if (forceSelection) {
                        setSelected = true;
                        forceSelection = false;
                    } else if (!selectedBits.get(idx))
                        setSelected = false;
                    else {

                        setSelected = true;
                        if (isSingle != null) { // single selection: only the first selected item in the list is really 'selected'.
                            if (!isSingle) {
                                setSelected = false;
                            } else {
                                isSingle = false;
                            }
                        }
                    }

                    setEnabledState(pBtnExt, setSelected);
                    if (setSelected && multiSelectedBits != null) {
                        multiSelectedBits.set(idx);
                    }
                }

                // ++ images: shown on all buttons, if no indexes are given ++
                if(needsImages) {

                    // A null list shows images on every button, otherwise only listed indexes do.
                    // Both drawables are fetched again for each button on every image refresh.
                    boolean enableImages = visibleImages == null || ArrayUtils.indexOf(visibleImages, idx) >= 0;

                    if (enableImages) {
                        Drawable imageLeftDraw  = UiUtils.getDrawable(ctxt, imageLeft);
                        Drawable imageRightDraw = UiUtils.getDrawable(ctxt, imageRight);

                        pBtnExt.setImageLeftDrawable(imageLeftDraw);
                        pBtnExt.setImageRightDrawable(imageRightDraw);
                    } else {
                        pBtnExt.setImageLeftBitmap(null);
                        pBtnExt.setImageRightBitmap(null);
                    }
                }
            }
        }
    }


    /**
     * Applies the 'selectedState' to the underlying button,
     * wrt. the current selection type {@link #getSelectionType()}.
     *
     * In single selection, a previously selected button is deselected first.
     *
     * @param buttonIdx index of the button to change the selection for.
     * @param selected result state to display for the button.
     * @param invokeListener {@code true}, if the change was caused by a click.
     */
    private final void updateSelection(int buttonIdx, boolean selected, boolean invokeListener) {

        if (selectionType == CsActionList.SelectionType.stMulti) {

            // Leaves early when the button already shows the requested state, since the XOR is
            // then false.
            if (!(isButtonActivated(buttonIdx) ^ selected)
                    || !selected && !isSelectable(invokeListener) && getMultiSelectedIntern().cardinality() <= 1) {
                return;
            }
        } else {

            // A deselection is refused when isSelectable() forbids an empty selection.
            if (!(isButtonActivated(buttonIdx) ^ selected)
                    || !selected && !isSelectable(invokeListener)) {
                return;
            }

            // The old button is cleared before the new one is set, because getSelected() returns
            // the lowest set bit and could otherwise find the new index; with nothing selected it
            // returns -1.
            if(selected) {

                // - deactivate the currently selected button.
                setButtonSelected(getSelected(), false);
            }
        }

        // - case: u are allowed to select the entry
        setButtonSelected(buttonIdx, selected);
    }


    /**
     * Reads the attributes of this control and rebuilds the buttons afterwards.
     *
     * @param attrs attribute-source to be used.
     */
    private final void applyAttributes(TypedArray attrs){
        // Without attributes, only the rebuild at the end runs.
        if(attrs != null) {

            int indexCount = 0;
            Integer singleSelected = null;
            String [] sMultiSelected = null;    // comma-separated String, split into its items.
            String sVisibleImages = null;       // comma-separated String of image indexes, or "NONE".

            try {

                // null marks a side padding that was not given; such sides fall back to
                // csChild_padding after the loop, whatever order the attributes come in. E.g.
                // padding 8 and paddingLeft 2 give 2, 8, 8, 8.
                Integer paddingLeft = null, paddingTop = null,
                        paddingRight = null, paddingBottom = null;
                int padding = 0;

                indexCount = attrs.getIndexCount();

                // -
                for (int idx=0; idx<indexCount; idx++) {

                    int attr = attrs.getIndex(idx);

                    // Only the resource id is stored; TextEntries resolves count and texts later
                    // against the context.
                    if(attr == AttributeIds.CsActionListSimple_csEntries) {

                        TextEntries textEntries = new TextEntries();
                        textEntries.setResourceId(attrs.getResourceId(attr, 0));

                        entries = textEntries;
                    }
                    else if (attr == AttributeIds.CsActionListSimple_csSelectionType)
                        selectionType = CsActionList.SelectionType.fromIndex(attrs.getInt(attr, 0));
                    else if (attr == AttributeIds.CsActionListSimple_csSingleSelected)
                        singleSelected = attrs.getInt(attr, -1);
                    else if (attr == AttributeIds.CsActionListSimple_csMultiSelected)
                        sMultiSelected = StringUtils.splitOrEmpty(attrs.getString(attr), ",");
                    else if (attr == AttributeIds.CsActionListSimple_csEmptySelectionType)
                        emptySelectionType = attrs.getInt(attr, this.emptySelectionType);
                    else if (attr == AttributeIds.CsActionListSimple_csChild_layout_width)
                        childWidth = attrs.getLayoutDimension(attr, this.childWidth);
                    else if (attr == AttributeIds.CsActionListSimple_csChild_layout_height)
                        childHeight = attrs.getLayoutDimension(attr, this.childHeight);
                    else if (attr == AttributeIds.CsActionListSimple_csChild_layout_weighted)
                        childWeighted = attrs.getBoolean(attr, this.childWeighted);
                    else if (attr == AttributeIds.CsActionListSimple_csChild_padding)
                        padding = attrs.getDimensionPixelSize(attr, padding);
                    else if (attr == AttributeIds.CsActionListSimple_csChild_paddingLeft)
                        paddingLeft = attrs.getDimensionPixelSize(attr, paddingLeft != null? paddingLeft : 0);
                    else if (attr == AttributeIds.CsActionListSimple_csChild_paddingTop)
                        paddingTop = attrs.getDimensionPixelSize(attr, paddingTop != null? paddingTop : 0);
                    else if (attr == AttributeIds.CsActionListSimple_csChild_paddingRight)
                        paddingRight = attrs.getDimensionPixelSize(attr, paddingRight != null? paddingRight : 0);
                    else if (attr == AttributeIds.CsActionListSimple_csChild_paddingBottom)
                        paddingBottom = attrs.getDimensionPixelSize(attr, paddingBottom != null? paddingBottom : 0);
                    else if (attr == AttributeIds.CsActionListSimple_csChildBackground)
                        childBackground = attrs.getResourceId(attr, childBackground);
                    else if (attr == AttributeIds.CsActionListSimple_csTextColor)
                        childTextColor = attrs.getResourceId(attr, childTextColor);
                    else if (attr == AttributeIds.CsActionListSimple_csChild_textSize)
                        childTextSize = attrs.getDimensionPixelSize(attr, childTextSize);
                    else if (attr == AttributeIds.CsActionListSimple_csImagesVisibleArray)
                        sVisibleImages = attrs.getString(attr);
                    else if (attr == AttributeIds.CsActionListSimple_csImageLeft)
                        imageLeft = attrs.getResourceId(attr, imageLeft);
                    else if (attr == AttributeIds.CsActionListSimple_csImageRight)
                        imageRight = attrs.getResourceId(attr, imageRight);
                    else {
                        // Unknown indexes are only reported when Tracer.debugEnabled is set, and
                        // are otherwise ignored.
                        if(Tracer.debugEnabled)
                            Tracer.assertNotEqual(this, "Unhandled Index: " + attr);
                    }
                }

                //  set padding wrt. the value, found for the guy.
                this.childPaddingLeft = (paddingLeft != null? paddingLeft : padding);
                this.childPaddingTop = (paddingTop != null? paddingTop : padding);
                this.childPaddingRight = (paddingRight != null? paddingRight : padding);
                this.childPaddingBottom = (paddingBottom != null? paddingBottom : padding);

            } finally {
                // Recycled in finally, so the array is released even if reading an attribute
                // throws; nothing reads it afterwards.
                attrs.recycle();
            }

            // -
            selectedBits.clear();
            // The selection is resolved after the loop, so csSelectionType applies wherever it
            // appears among the attributes.
            switch (selectionType) {
            case stMulti:
                // Multi mode prefers csMultiSelected; csSingleSelected counts only when that list
                // is missing or empty. E.g. "1,3" sets bits 1 and 3.
                if (ArrayUtils.isNullOrEmpty(sMultiSelected)) {
                    if (singleSelected != null && singleSelected >= 0) {
                        selectedBits.set(singleSelected);
                    }
                } else {
                    BitSets.setAll(selectedBits, ArrayUtils.toInts(sMultiSelected));
                }
                break;

            case stSingle:
            default:

                // - single selection takes the first of the multi selected items,
                //   if no single item is given.
                if (singleSelected == null && sMultiSelected != null) {
                    // Single mode prefers csSingleSelected; only without it does the first number
                    // of csMultiSelected count, e.g. "2,5" selects 2.
                    int [] nums = ArrayUtils.toInts(sMultiSelected);
                    if (ArrayUtils.isValidIndex(nums, 0)) {
                        singleSelected = nums[0];
                    }
                }

                // Negative values, like the -1 default, leave the selection empty.
                if(singleSelected != null && singleSelected >= 0) {
                    selectedBits.set(singleSelected);
                }

                break;
            }

            // Without csImagesVisibleArray the previous list is kept; "NONE" stores null.
            if (sVisibleImages != null) {
                if (!sVisibleImages.equals("NONE")) {
                    visibleImages = ArrayUtils.toInts(StringUtils.splitOrEmpty(sVisibleImages, ","));
                } else {
                    visibleImages = null;
                }
            }
        }

        // launch the refresh to the UI.
        rebuildButtons(true);
    }

    /**
     * Sets the activated state of the given button.
     * @param btnExt button to change.
     * @param enabled activated state to apply.
     */
    private static final void setEnabledState(View btnExt, boolean enabled) {
        UiUtils.setActivated(enabled, btnExt);
    }

    
    /**
     * Static method to connect a {@link ActionListener} to a menu.
     * Nothing happens, if the menu is null.
     *
     * @param listener action-listener, that must be connected to the menu, being either valid or null.
     * @param menu menu to attach the listener to.
     */
    public static final void setListener(ActionListener listener,   // listener, that will receive action-type events for the menu-buttons.
                                  CsActionListSimple menu){  // menu to attach listener to.

        if(menu != null) {
            menu.setActionListener(listener);
        }
    }


    /**
     * Static method to select a button of the menu.
     * Nothing happens, if the menu is null.
     *
     * @param menu menu, that should consider the selection.
     * @param selected this param selects the entry.
     */
    public static final void selectItem(CsActionListSimple menu,   // Menu, that should consider the selection
                                 int selected){             // this param selects the entry.

        // Goes through setSelected, so the ActionListener is not called.
        if(menu != null)
            menu.setSelected(selected);
    }


    /**
     * Sets the listener to the specified menu, in general.
     *
     * @param menu menu to work on
     * @param listener listener to be bound to the menu.
     *
     * @see #setActionListener(ActionListener) setActionListener
     */
    public static final void setListener(CsActionListSimple menu,       // menu to attach listener to.
                          ActionListener listener){ // listener to be bound.
        // Same as the other setListener, with the arguments swapped.
        if(menu != null)
            menu.setActionListener(listener);
    }
    

    /**
     * Queries the activated state of the view.
     *
     * @param child object.
     * @return gets the current activation state.
     */
    private static final boolean isActivatedView(View child){
        return child.isActivated();
    }

    
    /**
     * Queries, if the last selected button may be deselected, wrt. the empty-selection rule.
     *
     * @param invokeListener {@code true}, if the deselection was caused by a click.
     * @return {@code true}, if an empty selection is permitted.
     */
    private final boolean isSelectable(boolean invokeListener){

        // Any value other than 1 or 2, including 0, forbids the empty selection.
        switch (emptySelectionType) {

        case 1:    // here, always allowed.
            return true;

        case 2:    // here, forbidden for clicks.
            return !invokeListener;
        }

        return false;
    }

    
    /**
     * Request updates for the control. Helps staging repaints.
     *
     * @param flags flags to be applied to {@link #pendingUpdates}. If {@code 0}, no action takes place.
     * @param refreshNow {@code true}, if the buttons should be refreshed immediately,
     *                   {@code false}, for a refresh during the next layout pass.
     */
    private final void requestUpdate(int flags, boolean refreshNow){

        // - no action to be taken
        if(flags != 0 && !BitFlags.hasAllFlags(pendingUpdates, flags)) {

            // Example: pending 2 and flags 8 give 10. A request whose flags are all pending
            // already does nothing, not even a layout request.
            pendingUpdates |= flags;

            // The deferred path relies on onMeasure, which runs refreshButtons before measuring.
            if(refreshNow)
                refreshButtons();
            else
                requestLayout();
        }
    }


    /**
     * Synchronizes the number of entries within the current {@link #entries}
     * object to the {@link #buttons}. Buttons not needed any more are hidden, missing ones are added.
     *
     * @param updateSelection selection-rebuild call is done, when set.
     *                        Buttons will receive an update on their "active" state.
     */
    @SuppressWarnings("ConstantConditions")
    private final void rebuildButtons(boolean updateSelection){

        // focus is the entry count. The button list only grows; surplus buttons are hidden, not
        // removed.
        int focus = getCount();         // number of buttons needed.
        ArrayList<CsButtonExtended> buttons = this.buttons;
        if(buttons == null) {

            buttons = this.buttons = new ArrayList<> (focus);
        } else {
            buttons.ensureCapacity(focus);
        }

        // -
        int buttonCount = buttons.size();

        // - show the buttons in use, hide all unnecessary buttons.
        for(int idx = 0; idx<buttonCount; idx++) {
            // GONE, so they take no space; they stay in buttons and keep this class as click
            // listener.
            buttons.get(idx).setVisibility(idx < focus ? VISIBLE : GONE);
        }

        // -
        int missingButtons = focus - buttonCount;

        Context ctxt = getContext();

        if(missingButtons > 0) {

            // Even when the caller requested no selection update, adding buttons can require one.
            if(!updateSelection) {

                if(selectedBits.isEmpty()) {

                    // First build with an empty selection that must not stay empty: the first
                    // button has to be forced.
                    if(buttonCount == 0 && emptySelectionType == 0){

                        updateSelection = true;
                    }
                } else if(BitSets.hasSetBitFrom(selectedBits, buttonCount)) {

                    // - selection bits beyond the existing buttons: new buttons
                    //   will be added there, so the selection must be revalidated.

                    updateSelection = true;
                }
            }

            // Local copies: the fields keep Integer.MIN_VALUE, so the defaults follow the
            // orientation at each build.
            int childWidth = this.childWidth;
            int childHeight = this.childHeight;

            if(childWidth == Integer.MIN_VALUE) {
                if(getOrientation() == VERTICAL) {
                    // Weighted children share the main axis: size 0 along it plus weight 1 below,
                    // MATCH_PARENT across. E.g. vertical and weighted gives MATCH_PARENT x 0.
                    childWidth = childWeighted? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
                } else {
                    childWidth = childWeighted? 0 : LayoutParams.WRAP_CONTENT;
                }
            }

            if(childHeight == Integer.MIN_VALUE) {
                if(getOrientation() == VERTICAL) {
                    childHeight = childWeighted? 0 : LayoutParams.WRAP_CONTENT;
                } else {
                    childHeight = childWeighted? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
                }
            }

            // - calls for buttons to be filled.
            boolean enabled = isEnabled();
            for (int idx = 0; idx < missingButtons; idx++) {

                CsButtonExtended pBtnExt = new CsButtonExtended (ctxt);
                pBtnExt.setOnClickListener(this);

                // - setup buttons to appear similar to our buttons
                pBtnExt.setPadding(childPaddingLeft, childPaddingTop, childPaddingRight, childPaddingBottom);
                // New buttons take the current enabled state; setEnabled handles later changes.
                pBtnExt.setEnabled(enabled);

                // -1 keeps the button's own text size.
                if(childTextSize != -1) {
                    pBtnExt.setTextSizePx(childTextSize);
                }

                // - text color, if specified.
                if(childTextColor != 0) {
                    ColorStateList cses = UiUtils.getColorStateList(ctxt, childTextColor);
                    if(cses != null) {
                        pBtnExt.setTextColor(cses);
                    }
                }

                // - additional background, if specified.
                if(childBackground != 0) {
                    pBtnExt.setBackgroundDrawable(UiUtils.getDrawable(ctxt, childBackground));
                }

                buttons.add(pBtnExt);

                // addView with width and height gives the button this layout's default layout
                // params, whose weight is set below.
                super.addView(pBtnExt, childWidth, childHeight);

                if(childWeighted ) {

                    // - weights only apply to linear layout params.
                    ViewGroup.LayoutParams params = pBtnExt.getLayoutParams();
                    if(params instanceof LayoutParams)
                        ((LayoutParams)params).weight = 1.f;
                }
            }

        } else if(missingButtons < 0) {

            // - the number of buttons shrunk.
            if(!updateSelection && emptySelectionType == 0) {

                // - no selection left within the valid range: the selection must be revalidated.
                if(!BitSets.hasSetBitInRange(selectedBits, 0, focus)) {

                    updateSelection = true;
                }
            }
        }

        // 15 refreshes everything; 7 = state, images and texts, leaving activated states as they
        // are.
        requestUpdate(updateSelection? 15 : 7, true);
    }

    /**
     * Changes the activated state of a single button, and tracks it in the selection bits.
     * @param buttonIndex idx of the button, that should be changed.
     * @param selected selection-result for the button.
     */
    private final void setButtonSelected(int buttonIndex, boolean selected) {

        // getButton() returns null for indexes at or beyond the entry count, so neither a hidden
        // button nor the bits change for such an index.
        CsButtonExtended pBtnExt = getButton(buttonIndex);
        if(pBtnExt != null) {

            setEnabledState(pBtnExt, selected);

            selectedBits.set(buttonIndex, selected);
            if (multiSelectedBits != null) {
                multiSelectedBits.set(buttonIndex, selected);
            }
        }
    }


    /**
     * Queries the current activated state of the button at index.
     *
     * @param index index of the object to query.
     * @return status at the specified index.
     */
    private final boolean isButtonActivated(int index) {

        CsButtonExtended child = getButton(index);
        return child != null && isActivatedView(child);
    }

    /**
     * Request to make {@code index} the only selected item of the {@link #selectedBits}.
     *
     * Note that a deselection of all states can be achieved, when {@code index < 0}.
     *
     * @param index index to contain the selection.
     * @return {@code true}, if the selection bits have changed.
     */
    private final boolean updateSelection(int index) {

        // - nothing selected so far.
        if (selectedBits.isEmpty()) {
            // With nothing selected, a negative index means no change.
            if (index < 0) {
                return false;
            }

            // index is not checked against the count; a bit beyond it is kept for buttons added
            // later.
            selectedBits.set(index);
            return true;
        }

        // - deselect any entity possibly selected.
        if(index < 0) {
            selectedBits.clear();
            return true;
        }

        // - unchanged, if index is the only selected item.
        int lastIdx = selectedBits.nextSetBit(0);
        // E.g. bits {2} and index 2 give false; bits {2,4} and index 2 become {2} and give true.
        if(lastIdx == index) {
            if(selectedBits.nextSetBit(lastIdx + 1) < 0)
                return false;
        }

        selectedBits.clear();
        selectedBits.set(index);
        return true;
    }

    /**
     * This shall ensure, that not more buttons than necessary are counted.
     * @return number of buttons, that are in use.
     */
    private final int getButtonsCount(){
        // E.g. 5 buttons but 3 entries count 3, since surplus buttons are only hidden.
        return buttons == null? 0 : Math.min(buttons.size(), getCount());
    }


    /**
     * Queries the number of entries, wrt. the current state of the control.
     *
     * @return returns the number of entries, or 0 without entries.
     */
    private final int getCount() {
        // The count is read from the entries on every call, through the context.
        return entries != null? entries.count(getContext()) : 0;
    }


    /**
     * Lazily builds the set of selected items from the activated buttons.
     *
     * @return BitSet of ALL selected items in the "menu".
     */
    private final BitSet getMultiSelectedIntern() {
        // Built once from the activated buttons; later changes are tracked by setButtonSelected
        // and refreshButtons, not by reading the views again.
        if(multiSelectedBits == null) {
            if(buttons != null) {

                int buttonsCount = getButtonsCount();
                multiSelectedBits = new BitSet(Math.max(buttonsCount, 1));

                for (int idx=0; idx<buttonsCount; idx++) {
                    if (isActivatedView(buttons.get(idx))) {
                        multiSelectedBits.set(idx);
                    }
                }
            } else {

                multiSelectedBits = new BitSet(1);
            }
        }
        return multiSelectedBits;
    }

    // ----------------------------------------
    // H			H E L P E R S
    // ----------------------------------------

    /**
     * Applies a {@link TextEntries} - object to the menu, to be displayed,
     * and makes {@code itemIndex} the selected item.
     *
     * @param textEntries entries, that 'contain' all items that must be put into the buttons.
     * @param itemIndex index of the entry to select, or &lt; 0 to clear the selection.
     * @return this, for follow up coding.
     */
    public final CsActionListSimple setEntries(TextEntries textEntries,    // entries, to be displayed by the buttons.
                                            int itemIndex){              // index of the entry, that must be put into the selection.

        // updateSelection runs first, so the bits hold itemIndex before the rebuild; its result
        // decides whether the rebuild refreshes the selection. If itemIndex is already the only
        // selected one, that refresh happens only where the button count requires it.
        applyEntries(textEntries, updateSelection(itemIndex));

        return this;
    }

    
    /**
     * Specifies the indexes of the buttons, that show the left / right images.
     * {@code null} shows the images on all buttons.
     *
     * @param imgIndexes the indexes of the buttons, that should show the images.
     * @return this, for follow up coding.
     */
    public final CsActionListSimple setVisibleImages(int ...imgIndexes) {

        boolean changed;

        int [] pImgIndex = visibleImages;
        // Contents are not compared: only two empty arrays count as unchanged, and any non-empty
        // array triggers an update.
        if(pImgIndex == null)
            changed = imgIndexes != null;
        else
            changed = imgIndexes == null
                    || pImgIndex.length != 0
                    || imgIndexes.length != 0;

        if(changed) {
            // The array is stored as given, not copied.
            visibleImages = imgIndexes;
            // Deferred: images change at the next layout pass.
            requestUpdate(2, false);
        }
        
        return this;
    }

    /**
     * Sets the entries object to a replacement, that wraps the {@code items} parameter.
     *
     * @param items actual string - array that holds all the items that must be added to the ui class.
     * @return this, for follow up coding.
     *
     * @see #applyItems(String[], boolean)
     */
    public final CsActionListSimple setItems(String [] items){

        // false: the selection is refreshed only where the new button count requires it.
        applyItems(items, false);

        return this;
    }


    
    /**
     * Convenience call to {@link #setPaddings(int, int, int, int)} - method, setting
     * {@code padding} for all sides.
     * @param padding padding, to be applied to the buttons.
     */
    public final void setChildPadding(int padding) {
        setPaddings(padding, padding, padding, padding);
    }

    
    /**
     * Applies the paddings to all buttons. Negative values are raised to 0.
     *
     * @param padLeft padding, to be applied to the left side.
     * @param padTop padding, to be applied to the top.
     * @param padRight padding, to be applied to the right side.
     * @param padBottom padding, to be applied to the bottom side.
     */
    public final void setPaddings(int padLeft, int padTop, int padRight, int padBottom){

        // - be sure to maintain a positive number for the padding as well.
        childPaddingLeft = MathUtils.max(padLeft, 0);
        childPaddingTop = MathUtils.max(padTop, 0);
        childPaddingRight = MathUtils.max(padRight, 0);
        childPaddingBottom = MathUtils.max(padBottom, 0);

        ArrayList<CsButtonExtended> buttons = this.buttons;
        if(buttons != null) {
            for (View btn : buttons) {
                // Hidden buttons get the paddings too; buttons created later read them from the
                // fields.
                btn.setPadding(childPaddingLeft, childPaddingTop, childPaddingRight, childPaddingBottom);
            }
        }
    }

    
    // ----------------------------------------
    // H			E V E N T S
    // ----------------------------------------

    /**
     * Changes the selection state of a single item, wrt. the selection type.
     * The {@link ActionListener} is not called.
     *
     * @param itemIndex absolute index of the item.
     * @param selected selection state to be applied.
     */
    public final void setSelectedState(int itemIndex, boolean selected) {
        // invokeListener false: with empty selection type 2, a deselection is allowed here, and
        // the listener is not called.
        updateSelection(itemIndex, selected, false);
    }


    /**
     * Applies a custom right-image resource via this method.
     *
     * @param imageRight resource-id of the right custom image.
     * @return this, for follow up coding.
     */
    public final CsActionListSimple setImageRight(int imageRight) {

        if(this.imageRight != imageRight) {

            this.imageRight = imageRight;

            // Deferred to the next layout pass, where every button showing images reloads both
            // drawables.
            requestUpdate(2, false);
        }

        return this;
    }


    /**
     * Changes the empty selection type (0 = forbidden, 1 = always allowed, 2 = forbidden for clicks).
     *
     * @param emptySelectionType new empty selection type.
     * @return myself, for follow up coding.
     */
    public final CsActionListSimple setEmptySelectionType(int emptySelectionType){

        int oldValue = this.emptySelectionType;

        if(emptySelectionType != oldValue) {
            // From 1 or 2 to any non-zero value no refresh is requested. A change to or from 0
            // re-checks the selection, e.g. 2 to 0 forces the first button when none is activated.
            int flags = 8;
            if((oldValue == 2 || oldValue == 1) && emptySelectionType != 0) {
                flags = 0;
            }

            this.emptySelectionType = emptySelectionType;
            requestUpdate(flags, false);
        }

        return this;
    }


    /**
     * acquires the current {@link de.zentedor.tools.ui.CsActionListSimple.ActionListener} - object.
     * @return the listener, if any was attached.
     */
    public final ActionListener getActionListener(){
        return actionListener;
    }

    
    /**
     * Accquires the current embedded bottom padding.
     * @return this padding
     */
    public final int getChildPaddingBottom(){
        return childPaddingBottom;
    }


    /**
     * Accquires the current embedded left padding.
     * @return this padding
     */
    public final int getChildPaddingLeft(){
        return childPaddingLeft;
    }


    /**
     * Accquires the current embedded right padding.
     * @return this padding
     */
    public final int getChildPaddingRight(){
        return childPaddingRight;
    }


    /**
     * Accquires the current embedded top padding.
     * @return this padding
     */
    public final int getChildPaddingTop(){
        return childPaddingTop;
    }

    
    /**
     * Query all items, that are actually selected, embedding them into a single integer array.
     *
     * @return the indexes of the items, that are currently 'selected'.
     */
    public final int [] getMultiSelected(){

        return BitSets.toIntArray(getMultiSelectedIntern());
    }

    
    /**
     * Queries the first selected item.
     *
     * @return index of the first selected button, or {@code -1}, if no button is selected.
     */
    public final int getSelected(){
        // Reads the activated buttons through getMultiSelectedIntern(), not selectedBits, so bits
        // beyond the count or not shown in single mode are not reported; -1 when none is active.
        return getMultiSelectedIntern().nextSetBit(0);
    }

    
    /**
     * Queries the current selection type.
     * @return the selection type of this control.
     */
    public final CsActionList.SelectionType getSelectionType(){
        return selectionType;
    }

    
    /**
     * Toggles the selection of the clicked {@link CsButtonExtended}, and informs the listener.
     *
     * @param v child-button, that received the event.
     */
    @Override
    public final void onClick(View v) {

        ArrayList<CsButtonExtended> buttons = this.buttons;
        if(buttons != null && v instanceof CsButtonExtended) {

            // getButton returns null for hidden buttons beyond the entry count, and their clicks
            // are ignored.
            int idx = buttons.indexOf(v);
            CsButtonExtended child = getButton(idx);
            if(child != null) {

                boolean lastState = isActivatedView(child);

                updateSelection(idx, !lastState, true);

                // Read again after the update, since the empty-selection rule may have refused a
                // deselection.
                boolean currState = isActivatedView(child);

                ActionListener pListener = actionListener;
                // The listener hears of every handled click, a refused one included, with changed
                // false.
                if (pListener != null) {
                    boolean changed = lastState != currState;
                    pListener.onSelectionChanged(this, idx, currState, changed);
                }
            }
        }
    }


    /**
     * Refreshes the {@link #buttons} for all pending updates, before measuring.
     *
     * @param spcWidth width-dimension to be passed to the visual routines
     * @param spcHeight height-dimension to be passed to the visual routines
     */
    @Override
    protected final void onMeasure(int spcWidth, int spcHeight){

        // Updates requested with refreshNow false are applied here, so the children are measured
        // with their new texts and images.
        refreshButtons();

        super.onMeasure(spcWidth, spcHeight);
    }


    /**
     * Sets the listener, that is informed about selection changes by clicks.
     * @param actionListener listener, or null.
     */
    public final void setActionListener(ActionListener actionListener){
        this.actionListener = actionListener;
    }
    
    //  H	    H E L P E R   M E T H O D S
    
    /**
     * Queries the button at index.
     *
     * @param index child-index to be queried for
     * @return {@link CsButtonExtended}, if index in bound, else null.
     */
    private final CsButtonExtended getButton(int index) {
        return ListUtils.hasIndex(buttons, index) && index < getCount()? buttons.get(index) : null;
    }

    /**
     * Enables / disables this layout as well as all {@link #buttons}.
     *
     * @param enabled parent enabled flag.
     */
    @Override
    public final void setEnabled(boolean enabled){

        super.setEnabled(enabled);

        // Hidden buttons are included.
        UiUtils.enableViews(enabled, buttons);
    }

    /**
     * Changes the orientation, and requests an update of the button states on change.
     *
     * @param currOrientation layout direction to be changed.
     */
    @Override
    public final void setOrientation(int currOrientation){

        int lastOrientation = getOrientation();
        super.setOrientation(currOrientation);

        if(lastOrientation != currOrientation) {
            // Only the state flag: bit 8 of extraState follows the orientation.
            requestUpdate(1, false);
        }
    }

    
    /**
     * Selects a single item, wrt. the current {@link #selectionType}.
     *
     * @param index index to be selected.
     *
     * @see #setSelected(BitSet)
     */
    public final void setSelected(int index){
        // Follows the selection type: in single mode the previous button is cleared. The listener
        // is not called.
        setSelectedState(index, true);
    }

    /**
     * Updates the set of selected items on this class.
     * This will change the selected bits to the set of bits, within the specified object.
     *
     * @param set bits, that must be contained in the selected item - set.
     */
    public final void setSelected(BitSet set){

        if (!BitSets.equalsWithNulls(selectedBits, set, true)) {

            // Replaces the whole requested selection and refreshes at once, unless a selection
            // refresh is already pending; single mode again shows only the first set bit.
            BitSets.copyFrom(selectedBits, set);

            requestUpdate(8, true);
        }
    }

    
    /**
     * Sets the current state of the selection.
     *
     * @param indices indices that should be tried to be selected.
     * @see #setSelected(BitSet)
     */
    public final void setSelected(int [] indices){

        boolean refresh;

        // From an empty selection, a null or empty array changes nothing. Otherwise the bits are
        // replaced, and null clears them.
        if(selectedBits.isEmpty()) {

            // - fill the bits, if something is to be selected.

            if(ArrayUtils.isNullOrEmpty(indices))
                refresh = false;
            else {
                selectedBits.clear();
                BitSets.setAll(selectedBits, indices);
                refresh = true;
            }
        } else {

            selectedBits.clear();
            if(indices != null)
                BitSets.setAll(selectedBits, indices);

            refresh = true;
        }

        if(refresh)
            requestUpdate(8, true);
    }

    
    /**
     * Defines a new selection type to the control, and requests a selection update on change.
     *
     * @param selectionType selection type, that defines the storage of the current activations inside.
     */
    public final void setSelectionType(CsActionList.SelectionType selectionType){
        if(this.selectionType != selectionType) {
            this.selectionType = selectionType;
            // Deferred: activated states change at the next layout pass.
            requestUpdate(8, false);
        }
    }
}
