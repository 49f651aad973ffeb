/*
 * Shows an unlock code with an optional title and body text on a subpage. The static open methods
 * put the code string and the two TextBuilder objects into intent extras under three fixed ids.
 * attach reads them back from the host's launch params, and onSubpageStop hands them to the unlock
 * code view, building the texts against the current context. openWithPrompt takes the code from
 * the login API's cipher, uses fixed alert texts and starts for a result. openWithTexts starts the
 * page with caller-supplied values and no result.
 */
package app.subpage;

import android.app.Activity;
import android.content.Context;

import app.evnovan.BriteRexLoginApi;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.text.TextBuilder;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;

import de.zentedor.briterex.ui.view.UiBriteRexUnlockCodeView;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.SubpageActivity;

public final class BriteRexUnlockCodePage extends HeaderSubpage {

	private static final int extraId1 = ResourceIds.intent_extra_id_data_1;
	private static final int extraId2 = ResourceIds.intent_extra_id_data_2;
	private static final int extraId3 = ResourceIds.intent_extra_id_data_3;

	private String code;
	private TextBuilder titleText;
	private TextBuilder bodyText;

	/**
	 * Title and body go into the extras only when non-null. A missing one then reads back as null
	 * in attach, and onSubpageStop passes null for that text to the view.
	 */
	private static final IntentExtras buildArgs(Context context, String code, TextBuilder titleText, TextBuilder bodyText) {
		IntentExtras args = UiSubpageReflectionActivity.newIntent(context);
		args.putString(extraId1, code);
		if (titleText != null)
			args.putParcelable(extraId2, titleText);
		if (bodyText != null)
			args.putParcelable(extraId3, bodyText);
		return args;
	}

	public static final void openWithPrompt(Activity context, int requestCode) {
		// The code shown on this path is the login API's current cipher, not a caller value.
		final String code = BriteRexLoginApi.getInstance(context).getCipher();
		TextBuilder title = new TextBuilder();
		title.appendInt(StringIds.alertFreischaltTitle);
		TextBuilder text = new TextBuilder();
		text.appendInt(StringIds.alertFreischaltText);
		// Both texts hold only string ids here; they are resolved to text later, when
		// onSubpageStop builds them.
		startWithArgs(context, buildArgs(context, code, title, text), requestCode);
	}

	private static final void startWithArgs(Activity context, IntentExtras args, int requestCode) {
		UiSubpageReflectionActivity.startForResultWithCode(context, BriteRexUnlockCodePage.class, args, requestCode);
	}

	/**
	 * Shows the unlock code prompt, started for a result under the resolved request code.
	 */
	public static final void openWithResult(Activity context, CachedResource requestCode) {
		// The CachedResource is resolved to a plain int first, because the result-start path takes
		// a numeric request code.
		openWithPrompt(context, requestCode.resolve(context));
	}

	private static final void startWithBundle(Context context, IntentExtras args) {
		UiSubpageReflectionActivity.startWithArgs(context, BriteRexUnlockCodePage.class, args);
	}

	public static final void openWithTexts(Context context, String cipher, TextBuilder titleText, TextBuilder bodyText) {
		startWithBundle(context, buildArgs(context, cipher, titleText, bodyText));
	}

	@Override
	protected final void onSubpageStart() {
	}

	@Override
	protected final void onSubpageStop() {
		// If the layout has no view with this id, the page keeps its values and shows nothing.
		final UiBriteRexUnlockCodeView qv = (UiBriteRexUnlockCodeView) findViewInRoot(ResourceIds.ucvBriteRexSimple);
		if (qv != null) {
			final Context context = getContext();
			qv.setCode(code);
			// Each text is built with the page's context only at this point, so its string ids
			// become text in the current locale; a null builder gives a null text.
			qv.setTexts(titleText == null ? null : titleText.build(context), bodyText == null ? null : bodyText.build(context));
		}
	}

	@Override
	public final void attach(SubpageActivity<?> host) {
		// super.attach runs first so the host is set. The three fields read here are exactly what
		// onSubpageStop later passes to the view.
		super.attach(host);
		final ParcelStore store = host.getLaunchParams();
		code = store.getString(extraId1);
		titleText = (TextBuilder) store.getParcelable(extraId2);
		bodyText = (TextBuilder) store.getParcelable(extraId3);
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_briterex_unlockcode;
	}

}
