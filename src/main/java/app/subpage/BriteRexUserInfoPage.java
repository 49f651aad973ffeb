/*
 * Drives a user info screen for the QR bonus account and the QR code requests made from it. On
 * resume and on busy refresh, waitAndRetry shows or hides layouts and fills texts from the
 * logged-in user. The buttons start a scan, or request QR codes through three ApiLoader fields;
 * each loader reports back to onStateChanged. That method matches the source against those fields,
 * dismisses the shared progress dialog, stores invite connection data in InviteConfig and opens
 * BriteRexUnlockCodePage with the resulting code. A gift request first passes through a wheel
 * picker. Its result, handled in onActivityResultItem, supplies the quantity and starts the coupon
 * loader.
 */
package app.subpage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import app.cache.model.QrInfo;
import app.cache.model.ContactList;
import app.cache.model.QrTypedEntry;
import app.content.page.SubpageEntry;
import app.invite.InviteConfig;
import app.login.xml.ApiLoader;
import app.login.xml.ContactInfo;
import app.mime.CachedUrlLoader;
import app.qr.QrCardRequest;
import app.qr.QrTextRequest;
import app.briterex.type.QrType;
import app.evnovan.BriteRexLoginApi;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.text.TextBuilder;
import app.ui.devicesettings.ProjectOverviewScreen;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.IntListScale;
import app.user.UserEntries;
import app.util.ArrayUtils;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.XmlNodeWriter;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsButtonExtended;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.zxing.ui.CsZxingHistoryView;

/**
 * Shows the QR bonus user info and requests the user's own, gift and company invite QR codes.
 */
public final class BriteRexUserInfoPage extends HeaderSubpage implements View.OnClickListener {

	/**
	 * Items offered in the gift picker. The quantity sent in the coupon request is looked up in
	 * this array from the picker's column 0 value, so reordering it changes what a given selection
	 * requests.
	 */
	private static final int[] quantityOptions = { 1, 2, 3, 4, 5, 10, 15, 20, 25, 30 };

	/**
	 * These request codes are resolved through resolveCode when onActivityResultItem matches a
	 * result to its flow.
	 */
	private static final CachedResource quantityPickerId = RequestIds.syrVariant1;
	private static final CachedResource scanRequest = RequestIds.syrVariant2;
	private static final CachedResource historyRequest = RequestIds.syrVariant3;

	/**
	 * The loader fields also serve as identities in onStateChanged. Starting a new request
	 * replaces the field, so a late callback from a replaced loader no longer matches and falls
	 * through to super.
	 */
	private ApiLoader<QrTextRequest, UserEntries> employeeLoader = null;
	private ApiLoader<QrTextRequest, UserEntries> companyInviteLoader = null;
	private ApiLoader<QrCardRequest, UserEntries> couponLoader;

	private CsButtonExtended scanButton;
	private CsButtonExtended myQrButton;
	private CsButtonExtended giftButton;
	private CsButtonExtended inviteButton;
	private LinearLayout userInfoLayout;
	private LinearLayout myQrLayout;
	private LinearLayout giftLayout;
	//if points are available:
	private LinearLayout pointsLayout;
	private CsTextView personText;
	private CsTextView pointsText;
	private CsZxingHistoryView historyView;

	private ContactList currentUser;
	//if set, the own QR page is opened when the employee QR request finishes:
	private boolean myQrPending = false;
	/**
	 * Shared by all three loaders; each new request overwrites it, and every matched loader
	 * callback dismisses the current one.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Visibility is derived from two account flags. userInfoLayout appears only when isValid is
	 * true and getCryptoParams is false. The gift and own QR layouts appear only when isValid is
	 * true and the user exists and applyTo(this) succeeds. For example, a valid account without
	 * crypto params and without a user shows only userInfoLayout.
	 */
	private final void waitAndRetry() {
		final BriteRexLoginApi account = BriteRexLoginApi.getInstance(getContext());
		final boolean needLogin = account.isValid(getContext());
		final boolean hasCipher = account.getCryptoParams();

		final ContactList user = account.getUser();
		final boolean hasInfo = user != null && user.applyTo(this);

		final boolean isValidAccess = needLogin && hasInfo;
		UiUtils.showView(needLogin && !hasCipher, userInfoLayout);
		UiUtils.showViews(isValidAccess, giftLayout, myQrLayout);

		if (user != null) {
			final String firstLabel = user.firstLabel();
			// The points row is shown only when the user's first label is non-empty; the same
			// label is then used as the points text.
			UiUtils.setViewVisible(pointsLayout, StringUtils.isNotEmpty((CharSequence) firstLabel));

			personText.setValue(user.formatSummary(getContext(), 0, StringIds.anredeHerr, StringIds.anredeFrau));

			pointsText.setValue(user.firstLabel());
		}
		else {
			// A null held in a String variable selects the setValue overload that takes a String,
			// clearing both texts when no user is logged in.
			final String clear = null;
			personText.setValue(clear);
			pointsText.setValue(clear);
		}

		//update qrhistory:
		if (historyView != null)
			historyView.loadHistory(getHost(), SubpageEntry.getInstance());
	}

	/**
	 * The back flag is added to the extras before the page is started for a result under the given
	 * request code.
	 */
	public static final void open(Activity context, CachedResource requestCode) {
		IntentExtras args = UiSubpageReflectionActivity.newIntent(context);
		UiSubpageReflectionActivity.putShowBackFlag(args);
		UiSubpageReflectionActivity.startForResultWithRequest(context, BriteRexUserInfoPage.class, args, requestCode);
	}

	@Override
	protected final void onSubpageStart() {
		// Cached here because onSubpageStop reads its first entry and onStateChanged reads its
		// profile for the QR titles.
		currentUser = BriteRexLoginApi.getInstance(getContext()).getUser();

		// The employee code is fetched in the background only for a user whose applyTo succeeds.
		// myQrPending starts false, so this first answer only saves the config; otherwise the flag
		// is set at once, and the next employee answer opens the page.
		if (currentUser != null && currentUser.applyTo(this)) {
			//request user's employee code:
			QrTextRequest request = new QrTextRequest(this, BriteRexLoginApi.getInstance(getContext()).getUser());
			request.addEntry(2, 400, 400, QrType.qrtEmployee, InviteConfig.getEmployeeConfig(getContext()).getScope());

			employeeLoader = new ApiLoader<>(getContext(), UserEntries.class);
			employeeLoader.setListener(this);
			employeeLoader.setRequest(request);
			employeeLoader.setErrorMessageId(0);
			employeeLoader.start();
		}
		else {
			myQrPending = true;
		}

	}

	@Override
	protected final void onSubpageStop() {
		// Binds every view field used by waitAndRetry and onClick, and registers this page as the
		// click listener for the four buttons.
		scanButton = (CsButtonExtended) findViewInRoot(ResourceIds.btnBriteRexUserInfoScan);
		myQrButton = (CsButtonExtended) findViewInRoot(ResourceIds.btnBriteRexUserInfoMyQr);
		giftButton = (CsButtonExtended) findViewInRoot(ResourceIds.btnBriteRexUserInfoGutschein);
		inviteButton = (CsButtonExtended) findViewInRoot(ResourceIds.btnBriteRexUserInfoInventEmployee);
		myQrLayout = (LinearLayout) findViewInRoot(ResourceIds.llBriteRexUserInfoMyQr);
		giftLayout = (LinearLayout) findViewInRoot(ResourceIds.llBriteRexUserInfoGutschein);
		userInfoLayout = (LinearLayout) findViewInRoot(ResourceIds.llBriteRexUserInfo);
		pointsLayout = (LinearLayout) findViewInRoot(ResourceIds.llBriteRexUserInfoPoints);
		personText = (CsTextView) findViewInRoot(ResourceIds.tvBriteRexUserInfoPerson);
		pointsText = (CsTextView) findViewInRoot(ResourceIds.tvBriteRexUserInfoPoints);
		historyView = (CsZxingHistoryView) findViewInRoot(ResourceIds.hvQr);

		scanButton.setTextStyle(Typeface.BOLD);

		final QrInfo entry = currentUser == null ? null : currentUser.firstEntry();
		// The invite button is shown only when the cached user has a first entry whose access type
		// is allowed; with no user it stays hidden.
		UiUtils.setViewVisible(inviteButton, entry != null && entry.getAccessType().isAllowed());
		UiUtils.setOnClickListener(this, scanButton, myQrButton, giftButton, inviteButton);
	}

	@Override
	protected final boolean onActivityResultItem(int code, int result, IntentBundle data) {
		// The scan flow chains two screens. A scan result opens the project overview under
		// historyRequest, and that screen's result finishes the host.
		if (code == resolveCode(scanRequest)) {
			ProjectOverviewScreen.start(getHost(), historyRequest, false, null, true, true);
			return true;
		}
		else if (code == resolveCode(historyRequest)) { //scan done
			finishHost();
			return true;
		}
		else if (code == resolveCode(quantityPickerId)) {
			if (result == Activity.RESULT_OK) {
				// A null setting means no quantity was read, so no request starts. The result is
				// still reported as handled.
				ColumnPicker rsc = (ColumnPicker) CsWheelViewActivity2.readSettings(data);
				if (rsc != null) {
					final int quantity = ArrayUtils.intOrZero(quantityOptions, rsc.getItemValue(0));

					//request giftcard code (async):
					QrCardRequest request = new QrCardRequest(this, BriteRexLoginApi.getInstance(getContext()).getUser());
					request.addEntry(2, 400, 400, QrType.qrtCoupon, quantity);

					// The progress dialog is shown before the loader starts, so its answer (on
					// the loader's thread) finds it. Every couponLoader callback dismisses it.
					progressDialog = UiUtils.showProgressDialog((Activity) getHost(), (String) null);
					couponLoader = new ApiLoader<>(getContext(), UserEntries.class);
					couponLoader.setListener(this);
					couponLoader.setRequest(request);
					couponLoader.start();
				}
			}

			// The picker result is consumed on every outcome, including cancel, so super never
			// sees it.
			return true;
		}

		return super.onActivityResultItem(code, result, data);
	}

	@Override
	protected final int getTitleResId() {
		return 0;
	}

	@Override
	protected final boolean isHeaderEnabled() {
		return true;
	}

	@Override
	public final boolean onNextPageAction() {
		return false;
	}

	@Override
	public final void onStateChanged(Object source, boolean isEnd) {
		// Every callback from the employee loader dismisses the dialog; the work below runs only
		// when isEnd is true.
		if (source == employeeLoader) {
			if (progressDialog != null)
				progressDialog.dismiss();

			if (isEnd) {
				//save qr code connection data:
				InviteConfig config = InviteConfig.getEmployeeConfig(getContext());

				final UserEntries result = employeeLoader.loadSavedContent();
				QrTypedEntry success = result == null ? null : result.getTypedEntry();
				// Only a typed entry in the answer is written into the employee config; without
				// one, the existing config stays as it was.
				if (success != null)
					config.load(getContext(), XmlNodeWriter.writeNode(success));

				// On the first answer after onSubpageStart for a valid user, the flag is still
				// false, so only the config is saved. Setting it true afterwards makes each later
				// tap on myQrButton open the page.
				if (myQrPending) {
					final ContactInfo contactInfo = currentUser.getProfile();
					TextBuilder qrCodeTitle = new TextBuilder();
					qrCodeTitle.appendInt(StringIds.MyQR);
					// The title reads as the MyQR text, a colon and line break, then first name
					// and surname separated by a space.
					qrCodeTitle.appendText(":\r\n");
					qrCodeTitle.appendText(contactInfo.getFirstName());
					qrCodeTitle.appendSpace();
					qrCodeTitle.appendText(contactInfo.getSurname());

					TextBuilder qrCodeText = new TextBuilder();
					qrCodeText.appendInt(StringIds.MyQRText);

					// The serialized employee config, not the raw entry value, is the code shown
					// on the unlock page.
					BriteRexUnlockCodePage.openWithTexts(getContext(), config.writeNode(), qrCodeTitle, qrCodeText);
				}

				myQrPending = true;
			}
		}
		else if (source == companyInviteLoader) {
			if (progressDialog != null)
				progressDialog.dismiss();

			if (isEnd) {
				//save qr code connection data:
				InviteConfig config = InviteConfig.getCompInviteConfig(getContext());

				final UserEntries result = companyInviteLoader.loadSavedContent();
				QrTypedEntry success = result == null ? null : result.getTypedEntry();
				if (success != null)
					config.load(getContext(), XmlNodeWriter.writeNode(success));

				// Unlike the employee branch, this always opens the page when the request ends,
				// using whatever the config serializes to even if no typed entry came back.
				final ContactInfo contactInfo = currentUser.getProfile();
				TextBuilder qrCodeTitle = new TextBuilder();
				qrCodeTitle.appendInt(StringIds.CompanyInviteQR);
				qrCodeTitle.appendText(":\r\n");
				qrCodeTitle.appendText(contactInfo.getFirstName());
				qrCodeTitle.appendSpace();
				qrCodeTitle.appendText(contactInfo.getSurname());

				TextBuilder qrCodeText = new TextBuilder();
				qrCodeText.appendInt(StringIds.CompanyInviteQRText);

				BriteRexUnlockCodePage.openWithTexts(getContext(), config.writeNode(), qrCodeTitle, qrCodeText);
			}
		}
		else if (source == couponLoader) {
			if (progressDialog != null)
				progressDialog.dismiss();
			if (isEnd) {
				final UserEntries result = couponLoader.loadSavedContent();
				final QrTypedEntry success = result == null ? null : result.getTypedEntry();
				// The coupon page opens only when a typed entry came back; its value itself is the
				// code, and no config is updated.
				if (success != null) {
					TextBuilder qrCodeTitle = new TextBuilder();
					qrCodeTitle.appendInt(StringIds.QRGift);

					TextBuilder qrCodeText = new TextBuilder();
					qrCodeText.appendInt(StringIds.QRGiftText);

					BriteRexUnlockCodePage.openWithTexts(getContext(), success.getValue(), qrCodeTitle, qrCodeText);
				}
			}
		}
		else
			super.onStateChanged(source, isEnd);
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_briterex_userinfo;
	}

	@Override
	public final void onClick(View v) {
		if (v == this.scanButton) {
			QrScanSubpage.startWithOptions(getHost(), scanRequest, true, true, true);
		}
		else {
			// loader records which request to start. The gift button returns early because its
			// request starts from the picker result, and unknown views return without starting
			// anything.
			CachedUrlLoader loader = null;
			if (v == this.myQrButton) {
				progressDialog = UiUtils.showProgressDialog((Activity) getHost(), (String) null);
				QrTextRequest request = new QrTextRequest(this, BriteRexLoginApi.getInstance(getContext()).getUser());
				request.addEntry(2, 400, 400, QrType.qrtEmployee, InviteConfig.getEmployeeConfig(getContext()).getScope());

				employeeLoader = new ApiLoader<>(getContext(), UserEntries.class);
				employeeLoader.setListener(this);
				employeeLoader.setRequest(request);
				employeeLoader.setErrorMessageId(0);
				loader = employeeLoader;
			}
			else if (v == this.giftButton) {
				//select the gift quantity:
				ColumnPicker picker = new ColumnPicker();
				WheelColumn groupA = picker.newColumn();
				groupA.addItem(IntListScale.of(quantityOptions));
				// Sets the picker's initial value for column 0.
				groupA.setValue(4);
				groupA.getStyle().replaceWithInt(StringIds.QRGiftCount);

				CsWheelViewActivity2.startFrom(getHost(), quantityPickerId, picker);
				return;
			}
			else if (v == inviteButton) {
				progressDialog = UiUtils.showProgressDialog((Activity) getHost(), (String) null);

				QrTextRequest request = new QrTextRequest(this, BriteRexLoginApi.getInstance(getContext()).getUser());

				//request company invite code:
				request.addEntry(2, 400, 400, QrType.qrtCompanyInvite, InviteConfig.getCompInviteConfig(getContext()).getScope());

				companyInviteLoader = new ApiLoader<>(getContext(), UserEntries.class);
				companyInviteLoader.setListener(this);
				companyInviteLoader.setRequest(request);
				companyInviteLoader.setErrorMessageId(0);
				loader = companyInviteLoader;
			}
			else
				return;

			// Started only after listener and request are set, so the answer reaches
			// onStateChanged.
			loader.start();
		}
	}

	@Override
	public void onResume2() {
		super.onResume2();
		// Re-evaluates the login state each time the page resumes, so the layouts follow changes
		// made on other screens.
		waitAndRetry();
	}

	@Override
	protected void isBusy() {
		super.isBusy();
		// Also refreshes the views and history whenever the busy hook runs.
		waitAndRetry();
	}

}
