package app.ui.devicesettings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import app.R;
import app.login.xml.ApiLoader;
import app.login.xml.LoginData.Credentials;
import app.mime.CachedUrlLoader;
import app.mime.UrlLoader;
import d.a.c.a.i.a.m.card.CardSection;
import d.a.c.a.i.a.m.qr.EmptySectionB;
import app.subpage.CraftsmanRegisterSubpage;
import app.subpage.HeaderSubpage;
import app.ui.widget.EditTextField;
import app.util.StringUtils;
import app.util2.CachedResource;
import de.zentedor.syr.connect.ui.view.UiLoginView;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
 * Common superclass of the login screens
 */
public abstract class BaseLoginScreen extends HeaderSubpage implements UiLoginView.LoginClickListener {

    // 📝 *** FIELDS ***

    private UiLoginView loginView = null;
    /**
     * Reference to current Progress Dialog (if shown)
     */
    private ProgressDialog progressDialog = null;
    /**
     * onStateChanged compares this by identity to recognise callbacks from the login request.
     */
    private ApiLoader<CardSection, EmptySectionB> loginTask;

    @Override
    public void onSubpageStart() {
        getInfoManager(); // -> get current LoginInfo Model
    }

    @Override
    protected void onSubpageStop() {
        this.loginView = (UiLoginView) findViewInRoot(getLoginViewId());
        // Without a login view, fillLoginFields does nothing.
        if (this.loginView != null)
            this.loginView.setOnLoginClickListener(this);
    }

    /**
     * Returns the view id of the login view in the layout
     */
    protected abstract int getLoginViewId();

    /**
     * Returns the Request to be called when the Login was successful
     */
    protected abstract CachedResource getLoginRequest();

    /**
     * Returns the Request to be called when the Password was reset
     */
    protected abstract CachedResource getResetRequest();

    /**
     * Returns the Request to be called after the registration
     */
    protected abstract CachedResource getRegisterRequest();

    /**
     * Returns the title resource for the craftsman registration page
     */
    protected abstract int getButtonTitle();

    /**
     * Flag handed to the project overview on login
     */
    protected abstract boolean isRegisterFlowEnabled();

    // ====== Helper Methods ===============================================================

    /**
     * Opens the craftsman registration page
     */
    protected final void openInfoPage() {
        CraftsmanRegisterSubpage.start(getHost(), getRegisterRequest(), getButtonTitle());
    }

    /**
     * Fills the {@link #loginView} with the stored credentials
     */
    protected final void fillLoginFields() {
        if (this.loginView != null) {
            Credentials cred = getInfoManager().getCredentials();
            // writeNode() supplies the name. The password is decrypted with the current context.
            loginView.setCredentials(cred.writeNode(), cred.decryptPassword(getContext()), cred.isSavePassword());
        }
    }

    // ✶✶✶ CHAPTER: On 'Login' Text Field Input ✶✶✶


    /**
     * Opens the Alert Dialog for 'Password Forgotten'
     *
     * @param source the login view holding the entered user name
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onForgotPasswordClick(UiLoginView source) {

        String login = source.getUsername();

        EditTextField loginField = new EditTextField();
        // The field starts with the name already typed so the user does not enter it twice.
        loginField.getTextBuilder().withText(login);

        FormDialog dialog =
                new FormDialog().setTitleText(R.string.alertPasswortResetTitle)
                        .setMessageRes(R.string.alertPasswortResetText)
                        .setPositiveButtonText(R.string.ok)
                        .setNegativeButtonText(R.string.cancel).addItem(loginField);


        // The entered name comes back under getResetRequest.
        dialog.showWithResId(getHost(), getResetRequest(), DialogResult.drPositive, new DialogResult[0]);
    }


    /**
     * Called on 'Connect' Button Click - stores the entered credentials and navigates to the
     * {@link ProjectOverviewScreen}
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onConnectClick(UiLoginView source) {

        // Credentials are stored before navigating, so the next screen can read them from the info
        // manager.
        Credentials cred = getInfoManager().getCredentials();
        cred.setLogin(source.getUsername());
        cred.encryptPassword(getContext(), source.getPassword());
        cred.setSavePassword(source.initLayout());
        // An OK result under getLoginRequest closes the host.
        ProjectOverviewScreen.start(getHost(), getLoginRequest(), true, null, isRegisterFlowEnabled(), false);
    }

    /**
     * Closes the progress dialog when the {@link #loginTask} reports back
     */
    @Override
    public void onStateChanged(Object state, boolean normal) {
        if (state != null) {
            if (state == this.loginTask) {
                // The loader may report from another thread, so the dialog is closed on the UI
                // thread.
                getHost().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLogin();
                    }
                });
                // A report from the login task is always passed on as normal.
                normal = true;
            }
        }

        super.onStateChanged(state, normal);
    }

    @Override
    protected boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle args) {

        if (requestCode == resolveCode(getLoginRequest())) {

            if (resultCode == Activity.RESULT_OK)
                finishHost();
            return true;
        }

        if (requestCode == resolveCode(getResetRequest())) {
            if (resultCode == Activity.RESULT_OK) {

                Context context = getContext();
                FormDialog dialog = (FormDialog) BaseDialog.findDialog(context, args);
                EditTextField arg;
                if (dialog != null && (arg = dialog.getItemAs(0, EditTextField.class)) != null) {
                    String login = arg.getTextBuilder().getText(context);
                    Credentials cred = getInfoManager().getCredentials();
                    cred.setLogin(login);
                    // Passing null clears the stored password, so the refilled fields show only
                    // the name.
                    cred.encryptPassword(context, null);
                    fillLoginFields();
                    // An empty name fills the fields but sends no request.
                    startLogin(login);
                }
            }

            return true;
        }

        if (requestCode == resolveCode(getRegisterRequest())) {

            if (resultCode == Activity.RESULT_OK) {
                UiUtils.showThreeButtonDialog(getContext(), R.string.registrierungHandwerkerSucceedTitle, 0,
                        R.string.registrierungHandwerkerSucceedText, null, R.string.ok, 0, 0);
                fillLoginFields();
            }
            return true;
        }

        return super.onActivityResultItem(requestCode, resultCode, args);
    }

    // ====== Inherited Methods ===============================================================

    @Override
    public void onResume2() {
        super.onResume2();
        // Fields are refilled only while the stored info is not valid.
        if (!getInfoManager().isValid(getContext()))
            fillLoginFields();
    }

    @Override
    public void isBusy() {
        super.isBusy();
        fillLoginFields();
    }

    // ====== Login Task ===============================================================

    /**
     * Opens a Progress Dialog and sends the request for the given user name to the Server
     */
    private void startLogin(String username) {

        if (StringUtils.isNotEmpty(username)) {

            // Any earlier dialog and task are ended first, so only one request is active at a
            // time.
            cancelLogin();
            // The dialog is indeterminate and cannot be cancelled by the user. cancelLogin closes
            // it.
            this.progressDialog = ProgressDialog.show(
                    getContext(),
                    getStringRes(R.string.connectionInfo, ""),
                    getStringRes(R.string.connectionInfoCode, ""), true, false);

            this.progressDialog.show();

            CardSection request = new CardSection(this);
            request.setFirstState(getThreadSafeContext());
            request.getCardNumberInfo().setValue(username);

            this.loginTask = new ApiLoader<>(getContext(), EmptySectionB.class);
            this.loginTask.setRequest(request);
            // Reports arrive in onStateChanged, which closes the dialog.
            this.loginTask.setListener(this);

            CachedUrlLoader task = this.loginTask;
            if (task != null)
                task.start();
        }
    }

    /**
     * Closes the progress dialog and interrupts the current {@link #loginTask}
     */
    private void cancelLogin() {

        if (this.progressDialog != null)
            this.progressDialog.cancel();

        // Cleared so a later cancelLogin does not cancel the same dialog again.
        this.progressDialog = null;
        UrlLoader task = this.loginTask;

        if (task != null)
            task.interrupt();
    }
}
