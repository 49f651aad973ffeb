/*
 * Runs a QR camera page. The static starters encode three options in one int in the launch extras:
 * decoding, code mode and flashlight at start. Most starters wrap that intent in permission
 * options, so the camera permissions are handled before launch. attach decodes the flags and
 * checks those permissions. onSubpageStart binds the camera and two buttons. It hides the
 * flashlight button without flash hardware and the code button when BriteRex is off. Torch changes
 * relabel the flashlight button. On busy and on resume, the camera's listeners are pointed at the
 * shared SubpageEntry instance.
 */
package app.subpage;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.content.page.SubpageEntry;
import app.briterex.registry.BriteRexRegistry;
import app.ui.briterex.login.BriteRexLoginFragment;
import app.util2.BitFlags;
import app.util2.CachedResource;
import app.util2.CameraFeatures;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.activity.mainpageinfo.MainpageInfoActivity;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.CameraView;
import de.zentedor.tools.ui.IntentPermissionActivity;
import de.zentedor.tools.ui.SimplePermissionActivity;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.CheckException;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.zxing.ui.CsZxingCameraView;

public final class QrScanSubpage extends HeaderSubpage implements View.OnClickListener,
    UiInfoableButtonView.InfoClickListener, CameraView.TorchListener
{
  /**
   * Key of the int flags: bit 1 decode, bit 2 code mode, bit 4 flashlight at start.
   */
  private static final int intentExtraId = ResourceIds.intent_extra_id_int_1;
  private CsZxingCameraView cameraView;
  private boolean decodeEnabled = true;
  private boolean codeModeEnabled = false;
  private boolean flashlightOnStart = false;
  private UiInfoableButtonView flashlightButton = null;
  private UiInfoableButtonView codeButton = null;

  /**
   * Holds only the camera permissions with no launcher. startPermissionDialog uses it.
   */
  private static final SimplePermissionActivity.SimplePermissionOptions createOptions()
  {
    SimplePermissionActivity.SimplePermissionOptions options = new SimplePermissionActivity.SimplePermissionOptions();
    options.addPermissions(CameraView.requiredPermissions);
    return options;
  }

  private static final IntentPermissionActivity.IntentPermissionOptions createSubpageConfig(Context context,
      boolean isDecodeEnabled, boolean isCodeModeEnabled, boolean isFlashlightOnStart)
  {
    IntentPermissionActivity.IntentPermissionOptions options = new IntentPermissionActivity.IntentPermissionOptions();
    options.addPermissions(CameraView.requiredPermissions);
    // The launcher is the intent from buildIntent, so the permission options carry the chosen
    // flags.
    options.setLauncher(buildIntent(context, isDecodeEnabled, isCodeModeEnabled, isFlashlightOnStart));
    return options;
  }
  /**
   * Laedt QR-Text wieder aus Intent raus
   * 
   * @see CsZxingCameraView#loadQrText(IntentBundle)
   */
  public static final String getScanText(IntentBundle extras)
  {
    return CsZxingCameraView.loadQrText(extras);
  }
  public static final void start(Activity host, CachedResource resource)
  {
    // All three options are off, so flags is 0.
    startWithOptions(host, resource, false, false, false);
  }
  public static final void startWithOptions(Activity host, CachedResource resource, boolean isDecodeEnabled,
      boolean isCodeModeEnabled, boolean isFlashlightOnStart)
  {
    IntentPermissionActivity.IntentPermissionOptions options = createSubpageConfig(host, isDecodeEnabled, isCodeModeEnabled, isFlashlightOnStart);
    options.launchPermissionDialog(host, resource);
  }
  public static final void start(Context context)
  {
    startWithFlag(context, false);
  }
  public static final void startWithFlag(Context context, boolean isCodeModeEnabled)
  {
    // From a plain context, decoding is always on and the flashlight is always off.
    IntentPermissionActivity.IntentPermissionOptions options = createSubpageConfig(context, true, isCodeModeEnabled, false);
    options.launch(context);
  }
  /**
   * Baut Intent mit gewuenschten Optionen.
   */
  private static final IntentExtras buildIntent(Context context, boolean decodeEnabled,
      boolean isCodeModeEnabled, boolean isFlashlightOnStart)
  {
    IntentExtras extras = UiSubpageReflectionActivity.newIntentForClass(context, QrScanSubpage.class);
    // Example: decoding and flashlight without code mode give 1 | 4 = 5.
    int flags = decodeEnabled ? 1 : 0;
    if (isCodeModeEnabled)
    {
      flags |= 2;
    }
    if (isFlashlightOnStart)
    {
      flags |= 4;
    }
    extras.putInt(intentExtraId, flags);
    return extras;
  }
  public static final void startWithRequest(Activity context, CachedResource resource)
  {
    // Starts the page directly without permission options, with all flags 0.
    BaseActivity.startActivityWithRequestParams(context, resource, buildIntent(context, false, false, false));
  }
  public static final void startPermissionDialog(Activity context, CachedResource resource)
  {
    SimplePermissionActivity.SimplePermissionOptions options = createOptions();
    options.launchPermissionDialog(context, resource);
  }
  public QrScanSubpage()
  {
  }
  @Override
  protected final int getTitleResId()
  {
    return 0; // kein Titel!
  }
  @Override
  protected final int getLayoutRes()
  {
    return LayoutIds.lay_v2019_qr_cam;
  }
  @Override
  protected final boolean isHeaderEnabled()
  {
    return false;
  }
  @Override
  public final boolean onNextPageAction()
  {
    return false;
  }
  @Override
  protected final void onSubpageStop()
  {
  }
  @Override
  protected final void onSubpageStart()
  {
    cameraView = (CsZxingCameraView)findViewInRoot(ResourceIds.zcvQrScan);
    flashlightButton = (UiInfoableButtonView)findViewInRoot(ResourceIds.ibv_qr_scan_flashlight);
    codeButton = (UiInfoableButtonView)findViewInRoot(ResourceIds.ibv_qr_scan_syr);
    if (!CameraFeatures.hasFlash(getContext()))
    { // Kein Blitz? -> Verstecken.
      UiUtils.showView(flashlightButton, false);
    }
    if (!BriteRexRegistry.isEnabled(this))
    { // kein BriteRex? -> kein Button...
      UiUtils.showView(codeButton, false);
    }
    UiUtils.setOnClickListener(this, codeButton, flashlightButton);
    UiInfoableButtonView
        .bindInfoListener(this, codeButton);
    if (cameraView != null)
    {
      // The preview is laid out unless the page is finished. The flashlight-at-start flag forces
      // it even then.
      if (!isFinished() || this.flashlightOnStart)
      {
        cameraView.layoutPreview();
      }
      cameraView.setOnTorchChangedListener(this);
    }
  }
  @Override
  public final void onInfoClick(View view)
  {
    if (view == codeButton)
    {
      // Only the code button has an info action. It opens the main-screen info text for the code.
      MainpageInfoActivity.startWithResourceId(getContext(), StringIds.infobox_mainscreen_syrcode2_text, true);
    }
  }
  private final void setReadyState(boolean isOn)
  {
    if (flashlightButton != null)
    {
      // The label describes the next action: with the torch on, the button offers to turn it off.
      flashlightButton.setText(isOn ? StringIds.qrscanner_button_flashlight_disable
          : StringIds.qrscanner_button_flashlight_enable);
    }
  }
  @Override
  public final void onTorchChanged(CameraView view, boolean isOn)
  {
    // Ignores torch events from any camera view other than this page's.
    if (view == cameraView)
    {
      setReadyState(isOn);
    }
  }
  @Override
  public final void attach(SubpageActivity<?> host)
  {
    super.attach(host);
    // A missing extra reads as 0, so all three options become false.
    int flags = host.getLaunchParams().getInt(intentExtraId, 0);
    decodeEnabled = BitFlags.hasAllFlags(flags, 1);
    codeModeEnabled = BitFlags.hasAllFlags(flags, 2);
    flashlightOnStart = BitFlags.hasAllFlags(flags, 4);
    // Checks that the host holds every camera permission.
    CheckException.checkAccessAll(host, CameraView.requiredPermissions);
  }
  @Override
  public final void onClick(View view)
  {
    if (view != null)
    {
      if (view == codeButton)
      {
        // In code mode the code button just closes the page. Otherwise it opens the BriteRex
        // login.
        if (codeModeEnabled)
        {
          finishHost();
        }
        else
        {
          BriteRexLoginFragment.launchFromContext(this);
        }
      }
      else if (view == flashlightButton)
      {
        if (cameraView != null)
        {
          // Toggles the torch: it is turned on exactly when it is currently off.
          cameraView.setTorchEnabled(cameraView.isTorchOff());
        }
      }
    }
  }
  @Override
  public final void onResume2()
  {
    super.onResume2();
    updateCameraListeners();
  }
  @Override
  protected final void isBusy()
  {
    super.isBusy();
    if (cameraView != null)
    {
      // Starts the camera with the decode flag read from the launch extras.
      cameraView.onStartWithFlags(getHost(), decodeEnabled, 0, false);
    }
    updateCameraListeners();
  }
  private final void updateCameraListeners()
  {
    if (cameraView != null)
    {
      final SubpageEntry subpageEntry = SubpageEntry.getInstance();
      // The decode listener is set only when decoding is off. The intent listener is always set.
      if (!decodeEnabled)
      {
        cameraView.setDecodeListener(subpageEntry);
      }
      cameraView.setIntentListener(subpageEntry);
    }
  }
}
