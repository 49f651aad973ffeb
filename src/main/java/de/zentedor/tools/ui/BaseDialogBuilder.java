/*
 * Builds an AlertDialog from a title, up to three buttons and a cancelable flag, and writes that
 * configuration to a Parcel and reads it back. Callers fill texts through the getters or the
 * fluent setters, which create a button object on first use. buildDialog applies the title and
 * every button whose text resolves to non-empty, then hands the builder to the subclass's
 * createDialog. A button click dismisses the dialog and reports that button's DialogResult to the
 * owning builder. writeState and readState must handle the fields in the same order.
 */
package de.zentedor.tools.ui;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.os.Parcel;

import app.resources.strings.ConfigValues;
import app.util.StringUtils;
import app.text.TextBuilder;
import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelReadableEntity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ExtensionType should be the concrete subclass itself, so the fluent setters can return it
 * through an unchecked cast.
 */
public abstract class BaseDialogBuilder<ExtensionType extends BaseDialogBuilder<?>> extends BaseDialog<AlertDialog>
{
  private boolean cancelable=true;
  private TextBuilder titleText=null;
  private PositiveButton positiveButton=null;
  private NegativeButton negativeButton=null;
  private NeutralButton neutralButton=null;
  /**
   * Created during the first build and reused by every later build.
   */
  private DialogListener dialogHolder = null;

  private static final class NegativeButton extends ButtonBase
  {
    NegativeButton(BaseDialogBuilder<?> owner)
    {
      super(owner, DialogResult.drNegative);
    }
    
    @Override
    final void applyButton(Builder builder, OnClickListener onClickListener, String text)
    {
      builder.setNegativeButton(text, onClickListener);
    }
  }

  private static final class NeutralButton extends ButtonBase
  {
    NeutralButton(BaseDialogBuilder<?> owner)
    {
      super(owner, DialogResult.drNeutral);
    }
    
    @Override
    final void applyButton(Builder builder, OnClickListener onClickListener, String text)
    {
      builder.setNeutralButton(text, onClickListener);
    }
  }

  private static final class PositiveButton extends ButtonBase
  {
    PositiveButton(BaseDialogBuilder<?> owner)
    {
      super(owner, DialogResult.drPositive);
    }

    @Override
    final void applyButton(Builder builder, OnClickListener onClickListener, String text)
    {
      builder.setPositiveButton(text, onClickListener);
    }
  }
  
  /**
   * Pairs a button's text with the DialogResult it reports, and acts as its own click listener;
   * the subclasses differ only in which Builder slot they fill.
   */
  private static abstract class ButtonBase implements OnClickListener, ParcelReadableEntity
  {
    private final BaseDialogBuilder<?> owner;
    private final TextBuilder text;
    private final DialogResult buttonType;
    
    ButtonBase(BaseDialogBuilder<?> owner, DialogResult buttonType)
    {
      this.text=new TextBuilder();
      this.owner=owner;
      this.buttonType=buttonType;
    }
    
    final TextBuilder getText()
    {
      return text;
    }

    abstract void applyButton(Builder builder, OnClickListener onClickListener, String text);
    
    @Override
    public final void writeToParcel2(Parcel dest)
    {
      text.writeToParcel(dest, 0);
    }

    /**
     * Resolves the text against the context and adds the button only when that text is non-empty,
     * so a button created by a getter but never given text stays off the dialog. The return value
     * tells whether the button was added.
     */
    final boolean applyTo(Context context, Builder builder)
    {
      final String decorationText=text.getText(context);
      if (StringUtils.isNotEmpty((CharSequence)decorationText))
      {
        applyButton(builder, this, decorationText);
        return true;
      }
      return false;
    }

    /**
     * The owner is notified and the dialog dismissed before the result for this button type is
     * reported.
     */
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which)
    {
      owner.notifyShown();
      dialog.dismiss();
      owner.finishWithResult(buttonType);
    }

    /**
     * Writes a presence flag before the text, so a null button is stored as a single false flag;
     * readState reads the same flag to decide whether to rebuild the button.
     */
    public static final void writeButton(Parcel dest, ButtonBase button)
    {
      if (button==null)
      {
        ParcelUtils.writeBoolean(dest, false);
      }
      else
      {
        ParcelUtils.writeBoolean(dest, true);
        button.writeToParcel2(dest);
      }
    }

    @Override
    public final void readFromParcel(Parcel dest)
    {
      text.readFromParcel(dest);
    }
  }
  
  protected abstract AlertDialog createDialog(Context context, Builder builder, AtomicBoolean addedTitle);

  /**
   * handled starts false and becomes true once the title or any button adds non-empty text; the
   * subclass receives it as addedTitle.
   */
  @Override
  protected final AlertDialog buildDialog(Context context, AtomicBoolean handled)
  {
    handled.set(false);
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setCancelable(cancelable);
    if (titleText!=null)
    {
      final String decorationText=titleText.getText(context);
      builder.setTitle(decorationText);
      handled.set(handled.get() || StringUtils.isNotEmpty((CharSequence)decorationText));
    }
    if (negativeButton!=null)
    {
      // applyTo stands left of the || so it runs even when handled is already true; swapping the
      // operands would skip adding the later buttons.
      handled.set(negativeButton.applyTo(context, builder) || handled.get());
    }
    if (positiveButton!=null)
    {
      handled.set(positiveButton.applyTo(context, builder) || handled.get());
    }
    if (neutralButton!=null)
    {
      handled.set(neutralButton.applyTo(context, builder) || handled.get());
    }
    final AlertDialog result = createDialog(context, builder, handled);
    if (dialogHolder == null)
    {
      dialogHolder = new DialogListener(this, result);
    }
    return result;
  }

  @Override
  protected final void onDialogShown(AlertDialog dialog)
  {
    UiUtils.hideKeyboard(dialog);
  }

  @Override
  protected void readState(Parcel data, boolean animated)
  {
    super.readState(data, animated);
    // The configuration is read only when animated is true, matching writeState, in this order:
    // cancelable, title, positive, negative, neutral.
    if (animated)
    {
      cancelable=ParcelUtils.readBoolean(data);
      titleText= TextBuilder.fromParcel(data);
      boolean posSet=ParcelUtils.readBoolean(data);
      if (posSet)
      {
        positiveButton=new PositiveButton(this);
        positiveButton.readFromParcel(data);
      }
      else { positiveButton=null; }
      boolean negSet=ParcelUtils.readBoolean(data);
      if (negSet)
      {
        negativeButton=new NegativeButton(this);
        negativeButton.readFromParcel(data);
      }
      else { negativeButton=null; }
      final boolean neuSet = ParcelUtils.readBoolean(data);
      if (neuSet)
      {
        neutralButton=new NeutralButton(this);
        neutralButton.readFromParcel(data);
      }
      else { neutralButton=null; }
    }
  }

  public final ExtensionType setNegativeButtonText(int decorationId)
  {
    getNegativeText().replaceWithInt(decorationId);
    return (ExtensionType)this;
  }

  @Override
  protected final void closeDialog(AlertDialog dialog)
  {
    dialog.dismiss();
  }

  @Override
  protected void writeState(Parcel dest, boolean animated)
  {
    super.writeState(dest, animated);
    // This order must stay aligned with readState, or every field after the first mismatch is read
    // from the wrong position.
    if (animated)
    {
      ParcelUtils.writeBoolean(dest, cancelable);
      TextBuilder.toParcel(dest, titleText);
      ButtonBase.writeButton(dest, positiveButton);
      ButtonBase.writeButton(dest, negativeButton);
      ButtonBase.writeButton(dest, neutralButton);
    }
  }

  public final ExtensionType setNeutralButtonText(int decorationId)
  {
    getNeutralText().replaceWithInt(decorationId);
    return (ExtensionType)this;
  }

  public final ExtensionType setPositiveButtonText(int decorationId)
  {
    getPositiveText().replaceWithInt(decorationId);
    return (ExtensionType)this;
  }

  public final ExtensionType setTitleText(int decorationId)
  {
    getTitleText().replaceWithInt(decorationId);
    return (ExtensionType)this;
  }
  
  /**
   * Asking for a button's text creates the button, and the same holds for the positive and neutral
   * getters; the button still appears only if its text resolves non-empty when the dialog is
   * built.
   */
  public final TextBuilder getNegativeText()
  {
    if (negativeButton==null)
    {
      negativeButton=new NegativeButton(this);
    }
    return negativeButton.getText();
  }

  public final TextBuilder getNeutralText()
  {
    if (neutralButton==null)
    {
      neutralButton=new NeutralButton(this);
    }
    return neutralButton.getText();
  }

  public final TextBuilder getPositiveText()
  {
    if (positiveButton==null)
    {
      positiveButton=new PositiveButton(this);
    }
    return positiveButton.getText();
  }

  public final TextBuilder getTitleText()
  {
    if (titleText==null)
    {
      titleText=new TextBuilder();
    }
    return titleText;
  }
  
  /**
   * Fills the negative button with the configured cancel string, as setOkButton does for the
   * positive button with the ok string.
   */
  public final ExtensionType setCancelButton()
  {
    return setNegativeButtonText(ConfigValues.config_cs_tools_string_cancel);
  }

  public final ExtensionType setOkButton()
  {
    return setPositiveButtonText(ConfigValues.config_cs_tools_string_ok);
  }

  public ExtensionType setNotCancelable()
  {
    cancelable=false;
    return (ExtensionType)this;
  }
}
