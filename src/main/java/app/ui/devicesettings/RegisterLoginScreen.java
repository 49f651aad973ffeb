/*
 * Login screen that adds registration, craftsman registration and remote login buttons to the
 * shared login flow of BaseLoginScreen. It supplies the base class with its layout, its login view
 * id and its request codes, and it shows the craftsman button only when the connect settings allow
 * it. Its own results are handled first and any other code goes to the base handler. Remote login
 * runs as a chain: ConnectRemoteActivity returns under REQUEST_ADD_CRAFTSMAN, which starts
 * DeviceOverviewFragment2 under REQUEST_CRAFTSMAN_LOGIN, whose result starts
 * WifiDisconnectActivity.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import allinone.status.WifiApCredential;
import allinone.status.WifiConnection;
import app.R;
import app.config.xml.ConfigStore;
import app.phone.cache.PhoneCache;
import app.remote.connect.ui.ConnectRemoteActivity;
import app.remote.connect.ui.ConnectRemoteActivity.ConnectResult;
import app.remote.connect.ui.WifiDisconnectActivity;
import app.ui.listeners.RequestIds;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.CameraFeatures;
import app.util2.ContextHelper;
import app.util2.IntentExtras;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.activity.mainpageinfo.MainpageInfoActivity;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.syr.connect.ui.view.UiLoginView;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/** Login screen with buttons for registration, craftsman registration and remote login */
public final class RegisterLoginScreen extends BaseLoginScreen implements View.OnClickListener,
        UiInfoableButtonView.InfoClickListener, UiLoginView.LoginClickListener {

    // 📝 *** FIELDS ***

    /**
     * Request codes for dialogs and activities
     */
    private static final CachedResource REQUEST_LOGIN_SUCCESS = RequestIds.FIRST;
    /**
     * The base class handles the codes given by getLoginRequest, getResetRequest and
     * getRegisterRequest (FIRST, FIFTH, SIXTH); this class handles SECOND, THIRD and FOURTH
     * itself.
     */
    private static final CachedResource REQUEST_ADD_CRAFTSMAN = RequestIds.SECOND;
    private static final CachedResource REQUEST_CRAFTSMAN_LOGIN = RequestIds.THIRD;
    private static final CachedResource REQUEST_CONFIRM_REGISTER = RequestIds.FOURTH;
    private static final CachedResource REQUEST_RESET = RequestIds.FIFTH;
    private static final CachedResource REQUEST_REMOTE = RequestIds.SIXTH;

    /**
     * Key of the ConnectResult in the bundle that DeviceOverviewFragment2 gets and returns.
     */
    private static final int EXTRA_REGISTRATION_ENTRY = R.id.intent_extra_id_data_1;

    private UiInfoableButtonView registerButton = null;
    private UiInfoableButtonView registerCraftsmanButton = null;
    private UiInfoableButtonView remoteLoginButton = null;


    // ====== Entry Points ===============================================================

    /**
     * Opens the project overview when the stored login is valid, otherwise this screen
     */
    public static void startFromMenu(ContextHelper.ContextAware contextAware) {
        Context context = contextAware.getContext();
        // A valid stored login skips this screen and opens the project overview directly.
        if (PhoneCache.getInstance(contextAware).isValid(context))
            ProjectOverviewScreen.launch(context, false, null, null, false);
        else
            UiSubpageReflectionActivity.startActivityOfClass(context, RegisterLoginScreen.class);
    }

    // >>> Shows this screen as subpage of the given activity
    public static void startLoginScreen(UiSubpageReflectionActivity activity) {
        activity.showSubpage(RegisterLoginScreen.class);
    }

    // ====== Inherited Methods ===============================================================

    @Override
    public void onSubpageStart() {
        // Connect settings are read before the base start. onSubpageStop reads them again for the
        // craftsman flag.
        ConfigStore.getConnectSettingsFrom(this);
        // The base start loads the login info model.
        super.onSubpageStart();
    }

    @Override
    protected void onSubpageStop() {
        super.onSubpageStop();

        registerButton = (UiInfoableButtonView) findViewInRoot(R.id.ibvDeviceRegister);
        registerCraftsmanButton = (UiInfoableButtonView) findViewInRoot(R.id.ibvRegisterCraftsman);
        remoteLoginButton = (UiInfoableButtonView) findViewInRoot(R.id.ibvConnectLoginRemote);

        // The craftsman button is visible only when the connect settings enable it.
        UiUtils.showView(
                this.registerCraftsmanButton,
                ConfigStore.getConnectSettingsFrom(this).isCraftsmanEnabled());

        // Without Wi-Fi support remote login is hidden; this step only ever hides the button.
        if (!CameraFeatures.hasWifi(getHost()))
            UiUtils.showView(this.remoteLoginButton, false);

        // One click listener serves all three buttons; info listeners are bound only to the
        // register and remote login buttons.
        UiUtils.setOnClickListener(this, this.registerButton,
                new View[]{this.registerCraftsmanButton, this.remoteLoginButton});
        UiInfoableButtonView.bindInfoListeners(this, this.registerButton,
                new UiInfoableButtonView[]{this.remoteLoginButton});
    }

    @Override
    protected int getLoginViewId() {
        return R.id.lgvConnectLogin;
    }

    @Override
    protected CachedResource getLoginRequest() {
        return REQUEST_LOGIN_SUCCESS;
    }

    @Override
    protected CachedResource getResetRequest() {
        return REQUEST_RESET;
    }

    @Override
    protected CachedResource getRegisterRequest() {
        // Base class code for the craftsman registration page: openInfoPage passes it on, and a
        // RESULT_OK under it shows the success dialog and refills the fields.
        return REQUEST_REMOTE;
    }

    @Override
    protected boolean isRegisterFlowEnabled() {
        // Passed to ProjectOverviewScreen by the base connect handler.
        return false;
    }

    @Override
    protected int getButtonTitle() {
        return R.string.mainscreen_button_title_syrconnect;
    }

    @Override
    public void onInfoClick(View v) {
        if (v == this.registerButton)
            MainpageInfoActivity.startWithResourceId(getContext(),
                    R.string.infobox_loginscreen_syrconnect_registration_text, true);
        else if (v == this.remoteLoginButton)
            MainpageInfoActivity.startWithResourceId(getContext(),
                    R.string.infobox_loginscreen_syrconnect_connectremote, true);
    }

    @Override
    protected boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle args) {

        Context applicationContext = getContext();
        if (requestCode == resolveCode(REQUEST_CONFIRM_REGISTER)) {

            // A successful code registration puts the stored credentials back into the login
            // fields.
            if (resultCode == Activity.RESULT_OK)
                fillLoginFields();
            return true;
        }

        if (requestCode == resolveCode(REQUEST_ADD_CRAFTSMAN)) {

            ConnectResult deviceState = null;
            // Any other result code ends the chain here.
            if (resultCode == Activity.RESULT_OK) {
                deviceState = ConnectRemoteActivity.resultFromIntent(resultCode, args);
                if (deviceState != null) {
                    BundleState resultData = new BundleState();
                    resultData.putParcelable(EXTRA_REGISTRATION_ENTRY, deviceState);

                    WifiApCredential con = deviceState.getConnection();
                    DeviceOverviewFragment2.startWithOptions(getHost(), REQUEST_CRAFTSMAN_LOGIN,
                            new WifiConnection(con.getDeviceKindVersion(), deviceState.getConnectInfo()),
                            false, resultData);
                }
            }
            return true;
        }

        if (requestCode == resolveCode(REQUEST_CRAFTSMAN_LOGIN)) {

            // readResultValue may give null, and then no disconnect is started.
            BundleState resultData = DeviceOverviewFragment2.readResultValue(applicationContext, args);
            ConnectResult deviceState = resultData == null ? null : (ConnectResult) resultData.getParcelable(EXTRA_REGISTRATION_ENTRY);

            if (deviceState != null)
                WifiDisconnectActivity.launchDisconnectorFromResult(applicationContext, deviceState, true);
            return true;
        }

        return super.onActivityResultItem(requestCode, resultCode, args);
    }

    // ====== Inherited Methods ===============================================================

    @Override
    public int getLayoutRes() {
        return R.layout.lay_v2019_sc_login;
    }

    /**
     * Called at a 'Click' Event on a Button (@see setOnClickListener)
     */
    @Override
    public void onClick(View v) {

        if (v != null) {
            // >>> Buttons for Registration
            if (v == this.registerButton) {

                // Plain code registration; its result arrives under REQUEST_CONFIRM_REGISTER.
                RegistryCodeScreen.launch(getHost(), REQUEST_CONFIRM_REGISTER, new RegistryCodeScreen.PlainCodeEntry());

            } else if (v == this.registerCraftsmanButton) {
                openInfoPage();
            } else if (v == this.remoteLoginButton) {
                // Starts the remote login chain; its result arrives under REQUEST_ADD_CRAFTSMAN.
                ConnectRemoteActivity.startConnect(getHost(), REQUEST_ADD_CRAFTSMAN);
            }
        }
    }
}
