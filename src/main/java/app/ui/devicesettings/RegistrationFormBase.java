/*
 * Shared base for registration subpages. It binds the optional device, user-data and terms views
 * found by subclass-supplied ids, validates them on a submit click, and builds a CardSection
 * request that carries the stored registration code plus subclass configuration. The request runs
 * through an ApiLoader that reports back to this page. When it is ready, onStateChanged optionally
 * stores credentials, sets RESULT_OK, hands the typed response to onResponse and finishes the
 * host. The code arrives in extras written by storeIdExtra and read during attach, so attach must
 * run before any request is built.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import allinone.status.DeviceIdentity;
import app.R;
import app.data.model.Profile;
import app.login.xml.ApiLoader;
import app.login.xml.ApiResponse;
import app.login.xml.LoginData;
import app.net.task.TaskFactory;
import app.phone.cache.PhoneCache;
import d.a.c.a.i.a.m.card.CardSection;
import app.login.xml.TypedValue2;
import app.phone.cache.type.ContactType;
import app.subpage.HeaderSubpage;
import app.util.StringUtils;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.view.UiScRegistrationAgbView;
import de.zentedor.syr.connect.ui.view.UiScRegistrationDeviceView;
import de.zentedor.syr.connect.ui.view.UiScRegistrationUserDataView;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.ResultListener;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;

/**
 * Basisklasse der Registrierungsformulare.
 */
abstract class RegistrationFormBase<Response extends ApiResponse> extends HeaderSubpage implements View.OnClickListener {
	/**
	 * Extra key shared by storeIdExtra and restoreState, so the code a caller stores is the code
	 * this form sends.
	 */
	private static final int intentExtraIdRes = R.id.intent_extra_id_string_1;

	private UiScRegistrationDeviceView deviceView;
	private UiScRegistrationUserDataView userDataView;
	private UiScRegistrationAgbView agbView;
	private CsButton submitButton;

	private ProgressDialog progressDialog;
	/**
	 * Read from the extras in restoreState and written as the card number, with type
	 * cntCodeAtRegistration, into every request.
	 */
	private String registrationCode;
	/**
	 * Captured from the user-data view when a request starts, so setReadyState can save them after
	 * success; both stay null when there is no user-data view.
	 */
	private String loginName;
	private String password;
	/**
	 * Current loader. onStateChanged compares it by identity so that only this loader's completion
	 * is handled here, and cancelProgress interrupts it.
	 */
	private ApiLoader<CardSection, Response> request;
	private Class<Response> responseClass;

	@Override
	protected final void onSubpageStart() {
		// Defaults the result to cancelled, so leaving without a successful request reports
		// RESULT_CANCELED; setReadyState replaces it with RESULT_OK.
		getHost().setResult(Activity.RESULT_CANCELED, null);
		TaskFactory.runTextTask(getThreadSafeContext(), this, registrationCode);
	}

	@Override
	protected final void onSubpageStop() {
		// Every view is optional: a layout without one of these ids yields null, and each later
		// use checks for null first.
		deviceView = (UiScRegistrationDeviceView) findViewInRoot(getDeviceViewId());
		userDataView = (UiScRegistrationUserDataView) findViewInRoot(getUserDataViewId());
		agbView = (UiScRegistrationAgbView) findViewInRoot(getAgbViewId());
		submitButton = (CsButton) findViewInRoot(getSubmitButtonId());

		if (deviceView != null) {
			deviceView.restoreState(getHost(), true);
		}
		if (userDataView != null) {
			userDataView.restoreState(getHost(), true);
		}
		if (agbView != null) {
			agbView.bindFormWithValidation(getHost(), true);
		}

		if (submitButton != null) {
			submitButton.setOnClickListener(this);
		}

		// Drops any progress dialog and interrupts a loader left from an earlier request.
		cancelProgress();
	}

	protected abstract boolean waitAndRetry();

	protected abstract int getSubmitButtonId();

	protected abstract int getAgbViewId();

	protected abstract int getDeviceViewId();

	protected abstract int getUserDataViewId();

	protected abstract Class<Response> getResponseClass();

	protected abstract void configureRequest(final CardSection session);

	abstract void onResponse(Response response, DeviceIdentity deviceIdentity);

	void restoreState(IntentExtras extras) {
		registrationCode = extras.getString(intentExtraIdRes);
	}

	@Override
	public final void attach(SubpageActivity<?> host) {
		super.attachTo(host, true);
		// Must come before any request is built, because startRegistration copies registrationCode
		// into the card number info.
		restoreState(getSession());
		// Cached once so that startRegistration can create the typed loader.
		responseClass = getResponseClass();
	}

	/**
	 * Tolerates a missing dialog or request; the dialog field is reset, so a later call does not
	 * cancel the same dialog again.
	 */
	private void cancelProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = null;
		if (request != null) {
			request.interrupt();
		}
	}

	@Override
	public final void onStateChanged(Object task, boolean ready) {
		// A null task goes straight to the base class.
		if (task == null) {
			super.onStateChanged(null, ready);
			return;
		}

		// State changes from other tasks fall through to the base class unchanged.
		if (task == request) {
			// Runs on the notifying thread before the UI runnables, so the credentials and
			// RESULT_OK are in place before finishHost runs.
			setReadyState(ready);
			getHost().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					cancelProgress();
				}
			});
			if (ready) {
				// The response and device identity are fetched on the notifying thread and
				// captured for the UI runnable.
				final Response response = request.loadSavedContent();
				final DeviceIdentity deviceIdentity = deviceView != null ? deviceView.initLayout() : null;
				getHost().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A null response skips onResponse, but the host is still finished.
						if (response != null)
							onResponse(response, deviceIdentity);
						finishHost();
					}
				});
			}
			// Die eigene Anfrage gilt gegenüber der Basisklasse immer als abgeschlossen
			ready = true;
		}
		super.onStateChanged(task, ready);
	}

	private void setReadyState(boolean ready) {
		if (ready) {
			// Credentials are saved only when the subclass asks for it. The password goes through
			// encryptPassword, and saving the password is forced on before the cache document is
			// written.
			if (waitAndRetry()) {
				final PhoneCache cache = getInfoManager();
				final LoginData.Credentials credentials = cache.getCredentials();
				credentials.setLogin(loginName);
				credentials.encryptPassword(getContext(), password);
				credentials.setSavePassword(true);
				cache.saveDocument(getContext());
			}
			getHost().setResult(Activity.RESULT_OK, null);
		}
	}

	@Override
	public final void release() {
		cancelProgress();
		super.release();
	}

	@Override
	public final void onClick(View v) {
		// Clicks on anything other than the submit button are ignored.
		if (v != submitButton)
			return;

		// Checks run in the order terms, device, user data; the first failure ends the click
		// without a request.
		if (agbView != null) {
			if (!agbView.isAgbAccepted()) {
				return;
			}
		}
		if (deviceView != null) {
			if (!deviceView.validate())
				return;
		}
		if (userDataView != null && !userDataView.validate())
			return;

		// With a user-data view, the user must first confirm a fullscreen dialog that shows the
		// finish text and the person info joined by CRLF, and only a positive result starts
		// registration; without that view, registration starts at once.
		if (userDataView != null) {
			ResultListener finished = new ResultListener() {
				@Override
				public void onResult(BaseDialog dialog, DialogResult dialogResult) {
					if (dialogResult == DialogResult.drPositive) {
						startRegistration();
					}
				}
			};
			String personInfoEntry = userDataView.getRegistryPersonInfo();
			String dialogText = StringUtils.joinWithSeparator("\r\n",
					new String[]{getStringOrEmpty(R.string.alertFinishRegistrationText), personInfoEntry});
			FormDialog dlg = new FormDialog();
			dlg.setTitleText(R.string.alertFinishRegistrationTitle);
			dlg.getMessage().replaceWithText(dialogText);
			dlg.setPositiveButtonText(R.string.ok);
			dlg.setNegativeButtonText(R.string.cancel);
			dlg.showFullscreen(getContext(), finished);
		} else {
			startRegistration();
		}
	}

	private void startRegistration() {
		// Cancels any earlier dialog and loader before creating new ones, so only one request is
		// active at a time.
		cancelProgress();
		// Indeterminate and not cancelable, so the user cannot dismiss it while the request runs;
		// cancelProgress closes it when the loader reports.
		progressDialog = ProgressDialog.show(
				getContext(),
				getStringRes(R.string.connectionInfo, ""),
				getStringRes(R.string.connectionInfoCode, ""),
				true,
				false);
		progressDialog.show();
		loginName = userDataView != null ? userDataView.getLoginName() : null;
		password = userDataView != null ? userDataView.getPassword() : null;
		final CardSection request = new CardSection(this);
		// The subclass hook runs first, so the card number value and type set below override
		// anything it puts there.
		configureRequest(request);
		if (userDataView != null) {
			userDataView.fillUserData(request.getUserInfo(), loginName, password);
		}
		TypedValue2 cardNumberInfo = request.getCardNumberInfo();
		cardNumberInfo.setValue(registrationCode);
		cardNumberInfo.setType(ContactType.cntCodeAtRegistration);
		if (deviceView != null) {
			deviceView.fillRequest(request, userDataView);
		}
		// The loader parses into responseClass, reports to this page's onStateChanged and uses
		// registerFailed as its error message.
		this.request = new ApiLoader<CardSection, Response>(getContext(), responseClass);

		this.request.setRequest(request);
		this.request.setListener(this);
		this.request.setErrorMessageId(R.string.registerFailed);

		if (this.request != null)
			this.request.start();
	}

	@Override
	protected final void isBusy() {
		super.isBusy();

		// When showEnvelopeAction returns true, the form is hidden and closing its dialog finishes the
		// host.
		final Profile profile = Profile.getInstance(this);
		if (showEnvelopeAction(profile, new ResultListener() {
			@Override
			public void onResult(BaseDialog dialog, DialogResult result) {
				getHost().finish();
			}
		})) {
			UiUtils.showView(getRootView(), false);
			return;
		}
		// A ready but disabled profile keeps the form visible and fills the register code into the
		// device view. A ready, enabled profile shows slaveProblem, and a profile that is not
		// ready shows registerFailed. Both of these hide the form.
		if (profile.isReady()) {
			if (!profile.isEnabled()) {
				if (deviceView != null) {
					deviceView.setRegisterCode(profile);
				}
				return;
			}
			UiUtils.showView(getRootView(), false);
			showErrorDialog(R.string.slaveProblem);
		} else {
			UiUtils.showView(getRootView(), false);
			showErrorDialog(R.string.registerFailed);
		}
	}

	/**
	 * Whatever button the user presses, closing this dialog finishes the host.
	 */
	private void showErrorDialog(int messageRes) {
		ResultListener finished = new ResultListener() {
			@Override
			public void onResult(BaseDialog dialog, DialogResult dialogResult) {
				getHost().finish();
			}
		};
		FormDialog dlg = new FormDialog();
		dlg.setTitleText(R.string.error);
		dlg.setMessageRes(messageRes);
		dlg.setPositiveButtonText(R.string.ok);
		dlg.showFullscreen(getContext(), finished);
	}

	/**
	 * Writes the code under the key that restoreState reads; callers use it when building launch
	 * extras.
	 */
	static void storeIdExtra(IntentExtras extras, String code) {
		extras.putString(intentExtraIdRes, code);
	}
}
