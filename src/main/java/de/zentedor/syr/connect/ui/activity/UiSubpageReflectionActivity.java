/*
 * Hosts a HeaderSubpage class inside a subpage activity and offers static starters that build
 * launch parameters and hand the subpage class to SubpageActivity2. During setupViews the header
 * configuration sets isWizardMode before the base setup runs, and the launch parameters then set
 * showCloseButton. createSystemBarTint reads the first flag and applyTheme reads the second. A
 * caller that wants the fade transition builds the parameters, calls putShowBackFlag on them, and
 * then starts the subpage with those parameters.
 */
package de.zentedor.syr.connect.ui.activity;

import android.app.Activity;
import android.content.Context;

import app.config.xml.ConfigStore;
import app.resources.strings.ResourceIds;
import app.subpage.HeaderSubpage;
import app.util2.CachedResource;
import app.util2.ContextHelper;
import app.util2.IntentExtras;

import de.zentedor.tools.ui.AnimationHelper;
import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.SubpageActivity2;
import de.zentedor.tools.ui.theme.SystemBarColors;

public final class UiSubpageReflectionActivity extends SubpageActivity2<HeaderSubpage> {

	/**
	 * Key for the single boolean launch extra; putShowBackFlag writes it and setupViews reads it,
	 * so both sides must keep using this same constant.
	 */
	private static final int intentExtraId = ResourceIds.intent_extra_id_UiSubpageReflectionActivity_data_1;

	private boolean showCloseButton = false;
	private boolean isWizardMode = false;

	//---------------------------------------------------------------------------------------------------------------------------------------------
	//region STARTER-Methoden für Aktivitäten, die über diese Aktivität angezeigt werden sollen.
	//---------------------------------------------------------------------------------------------------------------------------------------------

	public static final IntentExtras newIntent(Context context) {
		return BaseActivity.newLaunchParams(context, UiSubpageReflectionActivity.class);
	}

	/**
	 * Stores true under intentExtraId. setupViews reads it into showCloseButton, which makes
	 * applyTheme use the fade transition instead of the base theme.
	 */
	public static final void putShowBackFlag(final IntentExtras intent) {
		intent.putBoolean(intentExtraId, true);
	}

	/**
	 * Unlike newIntent, this builds the parameters through SubpageActivity2.createIntent, handing
	 * it the subpage class as well as this activity class.
	 */
	public static final IntentExtras newIntentForClass(
			final Context context,
			final Class<? extends HeaderSubpage> clazz) {
		return SubpageActivity2.createIntent(
				context,
				UiSubpageReflectionActivity.class,
				clazz);
	}

	/**
	 * The two result variants differ only in how the result comes back: a numeric request code
	 * here, a CachedResource in startForResultWithRequest.
	 */
	public static final void startForResultWithCode(
			final Activity activity,
			final Class<? extends HeaderSubpage> clazz,
			final IntentExtras args,
			final int startForResultRequestCode) {
		SubpageActivity2.startSubpage(activity, clazz, args, startForResultRequestCode);
	}

	public static final void startForResultWithRequest(
			final Activity activity,
			final Class<? extends HeaderSubpage> clazz,
			final IntentExtras args,
			final CachedResource finishResult) {
		SubpageActivity2.startSubpage(activity, clazz, args, finishResult);
	}

	public static final void startWithArgs(
			final Context context,
			final Class<? extends HeaderSubpage> clazz,
			final IntentExtras params
	) {
		SubpageActivity2.startSubpage(context, clazz, params);
	}

	/**
	 * Startet die angegebene Subpage mit neu erzeugten Parametern.
	 */
	public static final void startActivityOfClass(
			final Context context,
			final Class<? extends HeaderSubpage> clazz) {
		// These parameters are created here without putShowBackFlag, so setupViews leaves
		// showCloseButton false and applyTheme falls back to the base theme.
		final IntentExtras intent = newIntent(context);
		startWithArgs(context, clazz, intent);
	}
	//endregion

	//---------------------------------------------------------------------------------------------------------------------------------------------
	//region Subclassing-Handling
	//---------------------------------------------------------------------------------------------------------------------------------------------

	protected final boolean isMainpage() {
		return false;
	}

	@Override
	protected final void setupViews() {
		// This is read before super.setupViews(). If createSystemBarTint runs during base
		// initialisation, it then sees the configured value instead of the default false.
		isWizardMode = ConfigStore.getHeaderConfigFrom((ContextHelper.ContextProvider) this).isStatusBarTranslucent();
		super.setupViews();

		// The current field value, false, is passed as the default, so the flag is true only when
		// putShowBackFlag stored it in the launch parameters.
		showCloseButton = getLaunchParams().getBoolean(intentExtraId, showCloseButton);
	}

	@Override
	protected final Class<HeaderSubpage> updateFooter() {
		return HeaderSubpage.class;
	}

	@Override
	protected final SystemBarColors createSystemBarTint() {
		final SystemBarColors result = new SystemBarColors();
		// Wizard mode, meaning a translucent status bar in the header config, dims the status bar;
		// otherwise the status bar is left clear. The navigation bar is dimmed in both cases.
		if(isWizardMode) {
			result.getStatusBarColor().setDimmed();
		} else {
			result.getStatusBarColor().setClear();
		}
		result.getNavBarColor().setDimmed();
		return result;
	}

	@Override
	protected final boolean shouldHandleBackKeyboard() {
		return true;
	}

	@Override
	protected final void applyFinishTransition() {
		super.applyFinishTransition();
	}

	@Override
	protected final void applyTheme() {
		if(showCloseButton) {
			AnimationHelper.applyFadeTransition(this);
		} else {
			super.applyTheme();
		}
	}
	//endregion
}
