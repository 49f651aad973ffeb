/*
 * Shows a picker settings object as a row of wheel columns in a bottom panel and returns the
 * edited settings to the calling activity. Callers launch it with the settings and a bit mask of
 * result events. onRestoreExtras reads both, builds the header, the extra panel and one wheel per
 * column, and wires the clicks. Wheel selections are forwarded to the settings. The current wheel
 * values are copied back into the settings on pause and, when the mask allows, into the result on
 * finish; finishOnPause stops the pause-time save once finishing has begun.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.theme.SystemBarColors;
import de.zentedor.tools.ui.adapter.TextWheelAdapter;

import app.resources.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.ViewIds;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.cursor.view.CachedView;
import d.a.d.k.a0.format.PickerEvent;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import app.util2.Tracer;
import app.common.ext.widget.wheel.ArrayItem;

import java.util.ArrayList;
import java.util.List;

public final class CsWheelViewActivity2 extends BaseActivity implements View.OnClickListener,TextWheelAdapter.ItemSelectedListener, PickerEvent
{
  private final static int EXTRA_SETTINGS_ID=ViewIds.intent_extra_id_wheel_view_settings;
  private final static int EXTRA_MODAL_RESULT_EVENTS=ViewIds.intent_extra_id_wheel_view_modal_result_events;
  private TextView okButton = null, cancelButton = null, descriptionView = null;
  private View extraButton;
  private PickerBase settings;
  private List<SubpageHolder> wheelViews = null;
  private boolean okClicked = false;
  private boolean finishOnPause = true;
  /**
   * Bit mask of the close kinds that carry the settings back: 1 for an accepted close, 2 for a
   * cancel, as chosen in finishInternal.
   */
  private int modalResultEvents = 0;

  /**
   * The cast is unchecked, so the caller picks the settings subtype; a null bundle gives null.
   */
  public static final <Sub extends PickerBase> Sub readSettings(IntentBundle infos)
  {
    return infos==null ? null : (Sub)infos.getParcelable(EXTRA_SETTINGS_ID);
  }

  public static final void start(Activity sender, int targetHashCode, PickerBase settings)
  {
    // Mask 1 returns the settings only for an accepted close, never for a cancel.
    startWithModal(sender, targetHashCode, settings, 1);
  }

  public static final void startWithModal(Activity sender, int targetHashCode, PickerBase settings, int modalResultEvents)
  {
    // With a null sender or null settings nothing is launched and no error is raised.
    if (sender!=null && settings!=null)
    {
      final IntentExtras result = new IntentExtras(sender, CsWheelViewActivity2.class);
      result.putParcelable(EXTRA_SETTINGS_ID, settings);
      result.putInt(EXTRA_MODAL_RESULT_EVENTS, modalResultEvents);
      BaseActivity.startActivityWithParams(sender, targetHashCode, result);
    }
  }

  public static final void startFrom(Activity sender, CachedResource targetHashCode, PickerBase settings)
  {
    startFromWithModal(sender, targetHashCode, settings, 1);
  }

  public static final void startFromWithModal(Activity sender, CachedResource targetHashCode, PickerBase settings, int modalResultEvents)
  {
    // Resolves the cached resource to the int request target, then launches as startWithModal
    // does.
    startWithModal(sender, CachedResource.resolve(targetHashCode, sender), settings, modalResultEvents);
  }

  /**
   * Copies each wheel's current item into the column with the same index, so wheel i must belong
   * to column i, as onRestoreExtras builds them.
   */
  private final void saveResult(IntentExtras data, boolean finished)
  {
    if (settings!=null)
    {
      if (wheelViews!=null)
      {
        for (int i=0; i < wheelViews.size(); i++)
        {
          settings.getColumn(i).setValue(wheelViews.get(i).getCurrentItem());
        }
      }
      if (Tracer.debugEnabled) { Tracer.assertEqual(this,"finish Settings"); }
      // A pause-time save (finished false) always marks the settings enabled; on finish, the
      // enabled state follows isHidden().
      settings.setEnabledState(!finished || settings.isHidden());
      data.putParcelable(EXTRA_SETTINGS_ID, settings);
    }
  }

  public static final <Sub extends PickerBase> Sub getSettingsFromIntent(Context context, Intent data)
  {
    return context==null ? null : readSettings(IntentBundle.fromIntentWithLoader(context, data));
  }

  @Override
  protected final void onRestoreExtras(Bundle storeTemp, Object lastArgs, int personsHereOnCreate)
  {
    final ParcelStore result = getLaunchParams();
    settings=(PickerBase)result.getParcelable(EXTRA_SETTINGS_ID);
    modalResultEvents=result.getInt(EXTRA_MODAL_RESULT_EVENTS);
    // Without settings in the launch params, a new ColumnPicker is used so the rest of setup can
    // run.
    if (settings==null)
    {
      final ColumnPicker cp = new ColumnPicker();
      settings=cp;
    }
    // onPrepare is called before any view is built, and onRelease after the whole setup.
    settings.onPrepare(this);
    setContentView(LayoutIds.cs_act_wheelpanel2);
    okButton = (TextView)findViewById(ViewIds.cs_tvWheelpanelOk);
    cancelButton = (TextView)findViewById(ViewIds.cs_tvWheelpanelCancel);
    descriptionView = (TextView)findViewById(ViewIds.cs_tvWheelPanelDescription);
    final RelativeLayout header = (RelativeLayout)findViewById(ViewIds.cs_rlWheelPanelHeader);
    descriptionView.setText(settings.getDecoration().getText(this));
    UiUtils.setTextColor(settings.getTextColorStyle().resolveColor(this), cancelButton,descriptionView,okButton);
    header.setBackgroundColor(settings.getBackgroundStyle().resolveColor(this));
    // Cancel is shown only while the settings report visible; onClick and finishInternal test the
    // same flag.
    UiUtils.setVisible(cancelButton, settings.isVisible());
    final LinearLayout parent = (LinearLayout)findViewById(ViewIds.cs_llWheelpanelContainer);
    final View wheelPanel = findTypedView(ViewIds.cs_llWheelpanel);
    extraButton = findContentView();
    UiUtils.setOnClickListener(this, okButton, cancelButton, wheelPanel, extraButton);
    LinearLayout extrapanel=(LinearLayout)(findViewById(ViewIds.cs_llWheelPanelExtra));
    if (extrapanel!=null)
    {
      List<CachedView>colItems=settings.getColumnItems();
      if (colItems != null)
      {
        UiUtils.showView(extrapanel, true);
        for (CachedView col : colItems)
        {
          col.inflate(this,extrapanel);
        }
      }
    }
    final int layoutId = LayoutIds.cs_lay_wheelwidget2;
    final int descrId = ViewIds.cs_tvWheelwidgetDescription;
    final int textColor = ViewIds.cs_flWheelwidgetPanel;
    final int wheel_bg = DrawableIds.cs_wheel_bg2;
    final int wheel_val = DrawableIds.cs_wheel_val2;
    final List<WheelColumn> cols = settings.getColumns();
    {
      //Berechne Spaltenbreite
      int setDiv = 0;
      // setDiv starts as the sum of all steps and counts down as each column takes its share.
      for (WheelColumn wheelColumn : cols)
      {
        setDiv += wheelColumn.getStep();
      }
      final int marginId = UiUtils.getDimensionPixelSize(this, 0);
      wheelViews = new ArrayList<SubpageHolder>();
      LinearLayout.LayoutParams lp;
      for (int i = 0; i < cols.size(); i++)
      {
        final LayoutInflater mInflator = getLayoutInflater();
        final SubpageHolder top = new SubpageHolder(this, mInflator, this, layoutId, descrId, textColor, wheel_bg, wheel_val, cols.get(i));
        final View layout = top.getFrameLayout();
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        if (rp==null)
        {
          rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
          layout.setLayoutParams(rp);
        }
        int left = rp.leftMargin;
        int right = rp.rightMargin;
        // Only inner edges get the margin: every column except the first gets it on the left, and
        // every column except the last on the right. A negative size keeps the layout's own
        // margins.
        if (i!=0 && marginId>=0) { left=marginId; }
        if (i<cols.size()-1 && marginId>=0 ) { right=marginId; }
        rp.leftMargin=left;
        rp.rightMargin=right;
        final int weight= cols.get(i).getStep();
        final View colView = top.getView();
        lp  = (LinearLayout.LayoutParams)colView.getLayoutParams();
        final float calcWeight;
        if (lp==null)
        {
          // Width 0 together with a weight lets the LinearLayout split the row by weight.
          lp = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
          colView.setLayoutParams(lp);
        }
        else { lp.width=0; }
        // The weight is the column's step, capped at the sum of the steps not yet used. With steps
        // 2 and 3, setDiv is 5: column 0 gets 2 and leaves 3, then column 1 gets 3 and leaves 0.
        // The cap takes effect only when a later step is negative.
        if (setDiv>=weight)
        {
          calcWeight=weight;
        }
        else
        {
          calcWeight=setDiv;
        }
        lp.weight = calcWeight;
        setDiv-=weight;
        wheelViews.add(top);
        parent.addView(colView);
      }
    }
    if (descriptionView!=null)
    {
      // The listener stays registered and recomputes the padding on every layout pass.
      descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
      {
        @Override
        public final void onGlobalLayout()
        {
          if (cancelButton != null && okButton != null && descriptionView != null)
          {
            final int wLeft = cancelButton.getMeasuredWidth();
            final int wRight = okButton.getMeasuredWidth();
            if (Tracer.debugEnabled) { Tracer.assertEqual(this, "wLeft: " + wLeft + "; wRight: " + wRight); }
            final int r,l;
            // Pads the side opposite the wider button by the width difference. With cancel 120 px
            // and OK 80 px, the right padding is 40 and the left padding is 0.
            if (wLeft>wRight)
            {
              r=wLeft-wRight;
              l=0;
            }
            else
            {
              l = wRight-wLeft;
              r=0;
            }
            descriptionView.setPadding(l, 0, r, 0);
          }
        }
      });
    }
    settings.onRelease(this);
  }

  @Override
  public final void onItemSelected(ArrayItem sender, int value)
  {
    // A selection with a null sender, or without settings, is dropped.
    if (sender!=null && settings!=null)
    {
      settings.onBindView(this, sender, value);
    }
  }

  @Override
  protected final SystemBarColors createSystemBarTint()
  {
    return SystemBarColors.create();
  }

  @Override
  protected final void applyFinishTransition()
  {
    // Finishing uses the same bottom-in transition as applyTheme.
    applyTheme();
  }

  @Override
  public final void onClick(View sender)
  {
    if (sender!=null)
    {
      // The extra button closes the picker only while settings are absent or visible. Any closing
      // click counts as accepted only when it is the OK button.
      if (sender==okButton || sender==cancelButton || ((sender==extraButton && (settings==null || settings.isVisible()))))
      {
        okClicked=sender==okButton;
        finish();
      }
    }
  }

  @Override
  protected void onPause()
  {
    // Stores the current wheel values in the launch params; this is skipped once finishInternal
    // has run.
    if (finishOnPause)
    {
      final IntentExtras result = getLaunchParams();
      saveResult(result, false);
    }
    super.onPause();
  }

  @Override
  protected final void finishInternal()
  {
    if (hasCallingActivity())
    {
      // Code -1 with event 1 means accepted; code 0 with event 2 means cancelled. Closing without
      // OK counts as a cancel only while settings are absent or visible; otherwise it gives event
      // 1 with code -1.
      int resultCode=-1;
      int extras;
      if (!okClicked)
      {
        if (settings==null || settings.isVisible())
        {
          extras=2;
          resultCode=0;
        }
        else
        {
          extras=1;
        }
      }
      else
      {
        extras=1;
      }
      final IntentBundle resultExtras;
      // only deliver the settings when this modal result was requested
      if ((modalResultEvents&extras)==extras)
      {
        resultExtras = IntentBundle.create();
        saveResult(resultExtras, true);
      }
      else
      {
        resultExtras=null;
        if (Tracer.debugEnabled) { Tracer.assertEqual(this,"Modal-Result not in modalResultEvents"); }
      }
      setResultData(resultCode, resultExtras);
    }
    // Cleared before finishing so the pause that follows does not save into the launch params
    // again.
    finishOnPause=false;
    super.finishInternal();
  }

  @Override
  protected final void applyTheme()
  {
    AnimationHelper.applyBottomInTransition(this);
  }
}
