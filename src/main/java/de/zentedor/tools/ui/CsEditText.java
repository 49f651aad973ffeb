/*
 * EditText subclass that registers itself as its own editor-action, focus and text listener and
 * passes text to three optional callback interfaces. Style attributes read at construction set the
 * tab order, number formatting and an initial typed value. When the keyboard's Next action fires,
 * the field moves focus to the enabled CsEditText with the next higher effective tab order. That
 * order is its own tab order plus the nearest ancestor layout's begin value; if no such field
 * takes focus, it falls back to the neighbour to the right, then the one below. Text is reported
 * on an editor action or on focus loss, and only when it differs from the last report.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;
import app.resources.AttrIds;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.TextType;

public class CsEditText extends EditText
                        implements
                        TextView.OnEditorActionListener,
                        View.OnFocusChangeListener,
                        TextWatcher
{
  /**
   * Last text passed to the listeners; it is null until the first report, so the first editor
   * action or focus loss always notifies.
   */
  private String lastText = null;

  private OnCsEditTextListener editTextListener = null;
  private OnCsEditTextListener2 textListener = null;
  private OnCsTextChangeListener textChangeListener = null;
  /**
   * External listeners set through the overridden setters; the field itself stays registered with
   * the superclass and forwards to these.
   */
  private TextView.OnEditorActionListener editorActionListener = null;
  private View.OnFocusChangeListener focusChangeListener = null;
  private boolean showZeroValue = true;
  private boolean showEndingZeros = true;
  private boolean parentTabOrderLoaded = false;
  private boolean forceActionDone = false;
  /**
   * Overwritten from the style attribute in applyAttributes, where a missing attribute gives 0,
   * not this initial 1.
   */
  private int decimals = 1;
  private int tabOrder = -1;
  /**
   * Ancestor tab order begin, computed on the first getRealTabOrder call and then reused;
   * parentTabOrderLoaded marks that it has been computed.
   */
  private int cachedParentTabOrder = -1;
  private boolean numberTypeSignable = false;
  private boolean removeFocusWhenDone = false;
  
  private static final int[] attributes = AttrIds.CsEditText ;
    
  /**
   * Receives the raw TextWatcher before and after callbacks, together with the sending field.
   */
  public interface OnCsTextChangeListener
  {
    public void onBeforeTextChanged (CsEditText editText, CharSequence s, int start, int count, int after);
    public void onAfterTextChanged (CsEditText editText, Editable s);
  }

  /**
   * Receives the text only when an accepted editor action reports a change; focus loss does not
   * reach it.
   */
  public interface OnCsEditTextListener2
  {
    public void onCsTextCommitted (CsEditText editText, String text);
  }

  /**
   * Receives each reported text change, whether it comes from an editor action or from focus loss.
   */
  public interface OnCsEditTextListener
  {
    public void onCsTextChanged (CsEditText editText, String text);
  }
  
  public CsEditText (Context context)
  {
    super (context);
    
    // The field registers itself as a listener before the attributes are applied, so setText calls
    // from applyAttributes already pass through its TextWatcher.
    initListeners ();

    applyAttributes (MeasuredView.obtainStyledAttrs (this.getContext (), attributes));
  }

  public CsEditText (Context context, AttributeSet attrs)
  {
    super (context, attrs);
    
    initListeners ();
    
    applyAttributes (MeasuredView.obtainStyledAttrs (this.getContext (), attrs, attributes));
  }

  public CsEditText (Context context, AttributeSet attrs, int defStyle)
  {
    super (context, attrs, defStyle);
    
    initListeners ();
    
    applyAttributes (MeasuredView.obtainStyledAttrs (this.getContext (), attrs, defStyle, attributes));
  }
  
  public CsEditText (Context context, AttributeSet attrs, int defStyle, int defStyleRes)
  {
    super (context, attrs, defStyle, defStyleRes);

    initListeners ();
    
    applyAttributes (BaseViewGroup.obtainStyledAttributes (context, attrs, defStyle, defStyleRes, attributes));
  }

  /**
   * Returns the tab order begin of a CsLinearLayout, CsRelativeLayout or BaseViewGroup parent,
   * checked in that order, and -1 for null or any other parent.
   */
  private static final int tabOrderBeginOf (ViewParent parent)
  {
    if (parent != null)
      if (parent instanceof CsLinearLayout)
        return ((CsLinearLayout)parent).getTabOrderBegin ();
      else if (parent instanceof CsRelativeLayout)
        return ((CsRelativeLayout)parent).getTabOrderBegin ();
      else if (parent instanceof BaseViewGroup)
        return ((BaseViewGroup)parent).getTabOrderBegin ();
    
    return -1;
  }
  
  /**
   * Follows focusSearch in the given direction past disabled views, recursing from each disabled
   * hit, and returns the first enabled view or null. Any exception is reported to Tracer and
   * yields null.
   */
  private static final View searchEnabledFocus (View view, int direction)
  {
    if (view == null)
      return null;
    
    try
    {
      View nextView = view.focusSearch (direction);
      if (nextView != null && !nextView.isEnabled ())
        nextView = searchEnabledFocus (nextView, direction);
      return nextView;
    }
    catch (Exception e)
    {
      Tracer.assertEqualFlagged (view, e, true);
      return null;
    }
  }
  
  /**
   * Walks the focus chain from textView and returns the enabled CsEditText whose positive real tab
   * order is the smallest one above textView's own, or null. The walk ends when the chain runs out
   * or returns to textView, or early once a field with exactly its own order plus one is found.
   * Example: own order 3 and a chain yielding orders 7, 5, 4: 7 is kept, 5 replaces it, then 4
   * replaces it and stops the loop because 4 equals 3 + 1.
   */
  private static final View findNextEditText (TextView textView, int direction)
  {
    CsEditText foundEditText = null;

    if (textView instanceof CsEditText)
    {
      CsEditText csEditText = (CsEditText)textView;
      int realTabOrder = csEditText.getRealTabOrder ();
      // A field without an explicit tab order never takes part in tab navigation.
      if (csEditText.tabOrder < 0)
        return foundEditText;
    
      int lastRealTabOrder = -1;
      View nextView = textView;
      
      do
      {
        nextView = searchEnabledFocus (nextView, direction);
        // Reaching the start again means the chain has cycled, so the walk stops.
        if (nextView == textView)
          nextView = null;
      
        if (nextView != null && nextView instanceof CsEditText)
        {
          csEditText = (CsEditText)nextView;
          int realTabOrder2 = csEditText.getRealTabOrder ();
          if (realTabOrder2 > 0 && realTabOrder2 > realTabOrder)
            if (foundEditText == null || realTabOrder2 < lastRealTabOrder)
            {
              foundEditText = csEditText;
              lastRealTabOrder = realTabOrder2;
            }
        }
      }
      while (nextView != null && (foundEditText == null || lastRealTabOrder != realTabOrder + 1));
    }
    
    return foundEditText;
  }

  /**
   * Reads the style attributes into the fields first, so the typed initial value below is
   * formatted with the decimals and zero settings just loaded. The array is recycled even if
   * reading fails; a null array leaves everything unchanged.
   */
  private final void applyAttributes (TypedArray typedArray)
  {
    if (typedArray == null)
      return;
    
    final String hintSuffix;
    final boolean hintSuffixWithSpace;
    
    try
    {
      tabOrder = typedArray.getInt (AttrIds.CsEditText_csTabOrder, tabOrder);
      showZeroValue = typedArray.getBoolean (AttrIds.CsEditText_csShowZeroValue, showZeroValue);
      showEndingZeros = typedArray.getBoolean (AttrIds.CsEditText_csShowEndingZeros, showEndingZeros);
      decimals = typedArray.getInt (AttrIds.CsEditText_csDecimals, 0);
      forceActionDone = typedArray.getBoolean (AttrIds.CsEditText_csForceActionDone, forceActionDone);
      numberTypeSignable = typedArray.getBoolean (AttrIds.CsEditText_csNumberTypeSignable, numberTypeSignable);
      removeFocusWhenDone = typedArray.getBoolean (AttrIds.CsEditText_csRemoveFocusWhenActionFinished, removeFocusWhenDone);
      
      hintSuffix = typedArray.getString (AttrIds.CsEditText_csHintSuffix);
      hintSuffixWithSpace = typedArray.getBoolean (AttrIds.CsEditText_csHintSuffixWithSpaceGap, false);
      final String value = typedArray.getString (AttrIds.CsEditText_csValue);
      final boolean isPassword = typedArray.getBoolean (AttrIds.CsEditText_csIsPassword, false);
      final TextType textType = TextType.fromName (typedArray.getString (AttrIds.CsEditText_csTextType));

      // A password field gets the attribute value, or the literal "password" when the value is
      // empty, and ignores the text type. Numeric types convert the value and switch to a
      // right-aligned number input; other types set the text only when a value is given.
      if (isPassword)
        setPassword ((StringUtils.isNotEmpty ((CharSequence)value)) ? value : "password");
      else
        switch (textType)
        {
          case ttInteger : setValue (StringUtils.toInt (value)); break;
          case ttFloat   : setValue (StringUtils.toFloat (value)); break;
          case ttDouble  : setValue (StringUtils.toDouble (value)); break;
          default        : if (StringUtils.isNotEmpty ((CharSequence)value)) { this.setValue (value); }
        } // switch
    }
    finally
    {
      typedArray.recycle ();
    } //  try

    // The suffix is appended only to an existing non-empty hint, optionally after one space; for
    // example, hint "Weight" with suffix "kg" becomes "Weight kg" or "Weightkg".
    if (StringUtils.isNotEmpty ((CharSequence)hintSuffix))
    {
      final CharSequence hint = getHint ();
      if (hint != null && (hint.length () > 0))
        this.setHint ((hintSuffixWithSpace) ? (hint + "" + ' ' + hintSuffix) : (hint + hintSuffix));
    }
  }
  
  /**
   * Reports the current text when the event comes from this enabled field and the text differs
   * from the last report. The change listener gets every such report, and the second listener gets
   * it only when committed is false, which onEditorAction passes; onFocusChange passes true.
   */
  private final void notifyTextChanged (TextView textView, boolean committed)
  {
    if (textView != this || !isEnabled ())
      return;
      
    final String newText = textView.getText ().toString ();
    if (lastText != null && lastText.equals (newText))
      return;
        
    lastText = newText;
      
    if (editTextListener != null)
      editTextListener.onCsTextChanged (this, newText);
      
    if (textListener != null && !committed)
      textListener.onCsTextCommitted (this, newText);
  }

  /**
   * A null array and null elements are skipped.
   */
  public final static void setTextChangeListenerAll (OnCsTextChangeListener listener, CsEditText... editTexts)
  {
    if (editTexts != null)
      for (CsEditText edit : editTexts)
        if (edit != null)
          edit.setOnCsTextChangeListener (listener);
  }

  public final static void setTextWithMode (CsEditText editText, boolean resetInputType, String text)
  {
    if (editText != null)
      editText.setStringValue (resetInputType, text);
  }

  /**
   * Empties the given fields without changing their input type; null entries are skipped.
   */
  public final static void clearAll (CsEditText topEditText, CsEditText... editTexts)
  {
    if (topEditText != null)
      topEditText.setStringValue (false, "");
      
    if (editTexts != null)
      for (CsEditText ct : editTexts)
        if (ct != null)
          ct.setStringValue (false, "");
   }

  @Override  
  public final void afterTextChanged (Editable s) 
  {
    if (textChangeListener != null)
      textChangeListener.onAfterTextChanged (this, s);
  }

  @Override
  public final void beforeTextChanged (CharSequence s, int start, int count, int after) 
  {
    if (textChangeListener != null)
      textChangeListener.onBeforeTextChanged (this, s, start, count, after);
  }

  /**
   * Handles only IME_ACTION_NEXT and then always returns true, so the event counts as consumed
   * even if no view took focus. It tries the next field by tab order first, then the enabled view
   * to the right, then the one below.
   */
  private static final boolean handleEditorAction (TextView textView, int actionId, KeyEvent event)
  {
    if (actionId == EditorInfo.IME_ACTION_NEXT)
    {
       boolean done = false;
       
       View nextView = findNextEditText (textView, View.FOCUS_FORWARD);
       if (nextView != null)
         done = nextView.requestFocus ();
         
       if (!done)
       {
         TextView targetView = null;
         
         // a neighbour that is not a TextView is skipped in favour of the one below
         try
         {
           targetView = (TextView)searchEnabledFocus (textView, View.FOCUS_RIGHT);
         }
         catch (ClassCastException one)
         {
         }
         
         if (targetView != null)
           targetView.requestFocus (View.FOCUS_RIGHT);
         else if (!done)
         {
           try
           {
             targetView = (TextView)searchEnabledFocus (textView, View.FOCUS_DOWN);
           }
           catch (ClassCastException two)
           {
           }
           if (targetView != null)
             targetView.requestFocus (View.FOCUS_DOWN);
         }
         
       }
       
       return true;
    }

    return false;
  }

  /**
   * Calls the superclass setters directly because the overrides below store external listeners
   * instead of registering them.
   */
  private final void initListeners ()
  {
    this.addTextChangedListener (this);
    super.setOnEditorActionListener (this);
    super.setOnFocusChangeListener (this);
  }

  /**
   * Climbs the ancestors until one reports a non-negative tab order begin; it returns -1 when the
   * root is passed without finding one.
   */
  private final int getParentTabOrderBegin ()
  {
    ViewParent parent = this.getParent ();
    int tabOrder;
    
    while (true)
    {
      tabOrder = tabOrderBeginOf (parent);
      if (parent == null || tabOrder >= 0)
        return tabOrder;
      parent = parent.getParent ();
    }
  }

  /**
   * Effective tab order is the field's own order plus the ancestor begin. Example: tab order 2
   * inside a layout beginning at 10 gives 12; without such an ancestor it stays 2; a negative own
   * order gives -1.
   */
  private final int getRealTabOrder ()
  {
    if (tabOrder < 0)
      return -1;
    else
    {
      int parentTabOrder;
      
      if (!parentTabOrderLoaded)
      {
         parentTabOrderLoaded = true;
         cachedParentTabOrder = getParentTabOrderBegin ();
      } // if
      
      parentTabOrder = cachedParentTabOrder;
      
      if (parentTabOrder < 0)
        return tabOrder;
      else
        return (tabOrder + parentTabOrder);
    } 
  } 

  public final double getDoubleValue ()
  {
    return StringUtils.toDouble (this.getText ().toString ());
  }
  
  public final void setCsEditTextListener (OnCsEditTextListener csEditTextListener)
  {
    this.setOnCsEditTextListener (csEditTextListener);
  }

  /**
   * Negative counts are clamped, so -2 becomes 0.
   */
  public final void setDecimals (int decimals)
  {
    this.decimals = MathUtils.max (decimals, 0);
  }

  /**
   * With resetInputType the field becomes a decimal number input, signed only if
   * numberTypeSignable is set, aligned right and centred vertically. Zero shows as empty text when
   * showZeroValue is false.
   */
  public final void setDoubleValue (boolean resetInputType, double value)
  {
    if (resetInputType)
    { 
      setInputType ((numberTypeSignable) ? (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED) : (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
      setGravity (Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    setText ((value == 0d && !showZeroValue) ? "" : MathUtils.formatDecimal (value, decimals, showEndingZeros));
  }

  public final void setForceActionDone (boolean forceActionDone)
  {
    this.forceActionDone = forceActionDone;
  }

  /**
   * Works like setDoubleValue, but the input type has no decimal flag and the showEndingZeros
   * setting is not passed to the formatter.
   */
  public final void setIntValue (boolean resetInputType, int value)
  {
    if (resetInputType)
    { 
      setInputType ((numberTypeSignable) ? (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED) : InputType.TYPE_CLASS_NUMBER);
      setGravity (Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    setText ((value == 0 && !showZeroValue) ? "" : MathUtils.formatDecimal ((double)value, decimals));
  }

  public final void setOnCsEditTextListener (OnCsEditTextListener onCsEditTextListener)
  {
    this.editTextListener = onCsEditTextListener;
  }

  public final void setOnCsEditTextListener2 (OnCsEditTextListener2 onCsEditTextListener2)
  {
    this.textListener = onCsEditTextListener2;
  }

  public final void setOnCsTextChangeListener (OnCsTextChangeListener onCsTextChangeListener)
  {
    this.textChangeListener = onCsTextChangeListener;
  }

  /**
   * Ignores this view itself, so the internal registration is never stored as external. Any other
   * listener receives only the actions that onEditorAction does not handle.
   */
  @Override
  public void setOnEditorActionListener (TextView.OnEditorActionListener listener)
  {
    if (listener == this)
      return;
    this.editorActionListener = listener;
  }

  /**
   * The stored listener receives focus gains and events whose view is not a TextView; focus loss
   * of a TextView goes to notifyTextChanged instead.
   */
  @Override
  public void setOnFocusChangeListener (View.OnFocusChangeListener listener)
  {
    if (listener == this)
      return;
    this.focusChangeListener = listener;
  }
  
  public final void setPassword (String password)
  {
    setInputType (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    setText ((password == null) ? "" : password);
  }

  public final void setShowEndingZeros (boolean showEndingZeros)
  {
    this.showEndingZeros = showEndingZeros;
  }

  public final void setShowZeroValue (boolean showZeroValue)
  {
    this.showZeroValue = showZeroValue;
  }

  /**
   * With resetInputType the class switches to text. It keeps NO_SUGGESTIONS if that flag was set,
   * otherwise uses AUTO_COMPLETE, and keeps MULTI_LINE if that was set; all other flags are
   * dropped.
   */
  public final void setStringValue (boolean resetInputType, String value)
  {
    if (resetInputType)
    {
      final int inputType = getInputType ();       
      setInputType ((((inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) > 0) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE)) | 
                    (((inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) > 0) ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0));
    } // if
    
    setText ((value == null) ? "" : value);
  }
  
  public final void setTabOrder (int tabOrder) 
  {
    this.tabOrder = tabOrder; 
  }
  
  public final void setValue (double value)
  {
    setDoubleValue (true, value);
  }

  public final void setValue (float value)
  {
    setValue ((double)value);
  }

  public final void setValue (int value)
  {
    setIntValue (true, value);
  }

  public final void setValue (String value)
  {
    setStringValue (true, value);
  }
  
  public final int getIntValue ()
  {
    return StringUtils.toInt (this.getText ().toString ());
  }

  public final String getDisplayText ()
  {
    return UiUtils.getTextTrimmed (this);
  }
  
  /**
   * A disabled field reports itself as unfocused, which also makes onEditorAction pass its actions
   * to the external listener.
   */
  @Override
  public final boolean isFocused ()
  { 
    if (!isEnabled ())
      return false;
    else
      return super.isFocused ();
  }
  
  /**
   * With forceActionDone the no-enter-action flag is cleared after the superclass has filled
   * outAttr, which lets the keyboard show its action key in place of a plain Enter.
   */
  @Override
  public InputConnection onCreateInputConnection (EditorInfo outAttr)
  {
    if (this.forceActionDone)
    {
      InputConnection inputConnection = super.onCreateInputConnection (outAttr);
      outAttr.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
      return inputConnection;
    }
    else
      return super.onCreateInputConnection (outAttr);
  }
  
  /**
   * Handles Done, Search, Next or an Enter key-down, but only while this field is focused and
   * Shift is not held. Everything else goes to the external listener, and returns false when there
   * is none. A handled action reports the text first. Done, Search and Enter then call
   * UiUtils.hideKeyboard with removeFocusWhenDone and consume the event, while Next moves focus.
   */
  @Override
  public boolean onEditorAction (TextView textView, int actionId, KeyEvent event)
  {
    if (textView == null || !textView.isFocused () || 
        (actionId != EditorInfo.IME_ACTION_DONE && 
         actionId != EditorInfo.IME_ACTION_SEARCH && 
         actionId != EditorInfo.IME_ACTION_NEXT &&
         ((event == null) || (event.getAction () != KeyEvent.ACTION_DOWN || event.getKeyCode () != KeyEvent.KEYCODE_ENTER))) ||
        (event != null && event.isShiftPressed ()))
    {
      return (editorActionListener != null && editorActionListener.onEditorAction (textView, actionId, event));
    }

    notifyTextChanged (textView, false);
    
    if (actionId != EditorInfo.IME_ACTION_NEXT)
    {
      UiUtils.hideKeyboard (this, removeFocusWhenDone);
      return true;
    }
      
    return handleEditorAction (textView, actionId, event);
  }
  
  @Override
  public final void onFocusChange (View v, boolean hasFocus)
  {
    if (v != null && v instanceof TextView && !hasFocus)
      notifyTextChanged ((TextView)v, true);
    else if (focusChangeListener != null)
      focusChangeListener.onFocusChange (v, hasFocus);
  }

  /**
   * The signature matches both TextView's protected hook and TextWatcher's method, so this one
   * public override serves both and only delegates to the superclass.
   */
  @Override
  public final void onTextChanged (CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
    super.onTextChanged (text, start, lengthBefore, lengthAfter);
  }
  
}
