/*
 * Login screen built on BaseLoginScreen that is only reachable while the registry reports the
 * feature as enabled. The static launchers choose where to go: a valid phone cache leads straight
 * to the project overview, otherwise the login page opens, or an access-denied toast is shown. The
 * subclass hooks supply the layout, login view id, button title and three request resources. Two
 * extra buttons open an info page or a QR scan.
 */
package app.ui.briterex.login;

import android.content.Context;
import android.view.View;

import app.phone.cache.PhoneCache;
import app.briterex.registry.BriteRexRegistry;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.subpage.QrScanSubpage;
import app.ui.devicesettings.BaseLoginScreen;
import app.ui.devicesettings.ProjectOverviewScreen;
import app.ui.devicesettings.RegisterLoginScreen;
import app.ui.listeners.RequestIds;
import app.util2.CachedResource;
import app.util2.ContextHelper;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.activity.mainpageinfo.MainpageInfoActivity;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.syr.connect.ui.view.UiLoginView;
import de.zentedor.tools.ui.UiUtils;

public final class BriteRexLoginFragment extends BaseLoginScreen implements View.OnClickListener, UiInfoableButtonView.InfoClickListener, UiLoginView.LoginClickListener {

	/**
	 * The request getters return these fixed resources: variant 1 for login, 2 for reset and 3 for
	 * register.
	 */
	private static final CachedResource headerText = RequestIds.SYR_VARIANT_1;
	private static final CachedResource subHeaderText = RequestIds.SYR_VARIANT_2;
	private static final CachedResource footerText = RequestIds.SYR_VARIANT_3;

	private UiInfoableButtonView briteRexLoginButton = null;
	private UiInfoableButtonView briteRexScanButton = null;

	/**
	 * The enabled flag is read before the cache check because the overview launch also receives
	 * it.
	 */
	public static final void launchFromContext(ContextHelper.ContextAware v) {
		Context w = v.getContext();
		boolean briterexEnabled = BriteRexRegistry.isEnabled(v);
		if(PhoneCache.getInstance(v).isValid(w)) {
			ProjectOverviewScreen.launch(w, false, null, null, briterexEnabled);
		} else {
			if(briterexEnabled) {
				UiSubpageReflectionActivity.startActivityOfClass(w, BriteRexLoginFragment.class);
			} else {
				UiUtils.showToast(UiUtils.getActivity2(w), "Error: Access denied!", 1);
			}
		}
	}

	/**
	 * Unlike launchFromContext, this launcher skips the cache check, and a disabled feature falls
	 * back to the register/login screen after the toast.
	 */
	public static final void launchFromActivity(UiSubpageReflectionActivity a) {
		if(BriteRexRegistry.isEnabled(a)) {
			a.showSubpage(BriteRexLoginFragment.class);
		} else {
			UiUtils.showToast(a, "Error: Access denied!", 1);
			RegisterLoginScreen.startLoginScreen(a);
		}
	}

	@Override
	protected final void onSubpageStop() {
		super.onSubpageStop();

		briteRexLoginButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.ibvBriteRexLoginRegister);
		briteRexScanButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.ibvBriteRexLoginScan);
		UiUtils.setOnClickListener(this, briteRexLoginButton, new View[]{briteRexScanButton});
		UiInfoableButtonView.bindInfoListener(this, briteRexLoginButton);
	}

	@Override
	protected final int getLoginViewId() {
		return ResourceIds.lgvBriteRexLogin;
	}

	@Override
	protected final CachedResource getLoginRequest() {
		return headerText;
	}

	@Override
	protected final CachedResource getResetRequest() {
		return subHeaderText;
	}

	@Override
	protected final CachedResource getRegisterRequest() {
		return footerText;
	}

	@Override
	protected final int getButtonTitle() {
		return StringIds.syrcode2;
	}

	@Override
	protected final boolean isRegisterFlowEnabled() {
		return true;
	}

	@Override
	public final void onInfoClick(View anchor) {
		// Only the login button gets an info listener, so only it opens the info page.
		if(anchor == briteRexLoginButton) {
			MainpageInfoActivity.startWithResourceId(getContext(), StringIds.infobox_mainscreen_syrcode2_text, true);
		}
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_v2019_briterex_login;
	}

	@Override
	public final void onClick(View v) {
		// A null view, or any view other than the two buttons, is ignored. The login button opens
		// the inherited info page, and the scan button starts the QR scan subpage with its flag
		// set.
		if(v != null) {
			if(v == briteRexLoginButton) {
				openInfoPage();
			} else if(v == briteRexScanButton) {
				QrScanSubpage.startWithFlag(getContext(), true);
			}
		}
	}
}
