/*
 * An activity that chooses which subpage to show by class name. The launch helpers store the class
 * name in an intent extra and use request code 1. createSubpage reads that name back, instantiates
 * it through AppInfoUtil as the type returned by updateFooter, and attaches it to this activity.
 * The current subpage then supplies the pane layout ids and the separator color, and receives the
 * pane views when they are attached and detached.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.resources.ViewIds;
import app.util.ThreadCollector;
import app.util2.AppInfoUtil;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.CheckException;

public abstract class SubpageActivity2<SubpageType extends Subpage> extends SubpageActivity<SubpageType> {	
	
	private static final int SUBPAGE_CLASS_EXTRA = ViewIds.cs_intent_extra_id_subpage_class;
	
	/**
	 * The 1 passed here is the only request code that createSubpage accepts; any other code
	 * produces no subpage.
	 */
	protected static final IntentExtras createIntent(Context context, Class<? extends SubpageActivity2> activityClass, Class<? extends Subpage> clazz) {
		IntentExtras intent = SubpageActivity.createSubpageIntent(context, activityClass, 1);
		putSubpageClass(clazz, intent);
		return intent;
	}
	
	protected static final void startSubpage(Activity activity, Class<? extends Subpage> clazz, IntentExtras intent, int requestCode) {
		putSubpageClass(clazz, intent);
		SubpageActivity.startSubpageForResult(activity, intent, 1, requestCode);
	}
	
	protected static final void startSubpage(Activity activity, Class<? extends Subpage> clazz, IntentExtras intent, CachedResource cachedResource) {
		// The cached resource is resolved against the activity to get the request code.
		startSubpage(activity, clazz, intent, cachedResource.resolve(activity));
	}

	@SuppressWarnings({"unused"})
	protected static final void startSubpage(Context context, Class<? extends Subpage> clazz, IntentExtras intent) {
		putSubpageClass(clazz, intent);
		SubpageActivity.startSubpage(context, intent, 1);
	}
	
	/**
	 * Stores the class name from AppInfoUtil.getClassName; showSubpage later overwrites the same
	 * key.
	 */
	private static final void putSubpageClass(Class<? extends Subpage> clazz, IntentExtras launchParams) {
		launchParams.putString(SUBPAGE_CLASS_EXTRA, AppInfoUtil.getClassName(clazz));
	}
	
	/**
	 * Shows the exception's localized message, or a platform string when there is no exception,
	 * and then finishes through super.finish.
	 */
	private final void handleError(final Exception e) {
		if (e == null)
			UiUtils.showToast(this, android.R.string.httpErrorUnsupportedScheme, Toast.LENGTH_SHORT);
    	else
    		UiUtils.showToast(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
		super.finish();
	}
	
	@Override
	protected void setupViews() {
		// do nothing
	}

	@Override
	final boolean clearListeners() {
		return true;
	}
	
	protected abstract Class<SubpageType> updateFooter();
	
	/**
	 * Returns the stored subpage class name, or null when the extra is missing.
	 */
	public final String updateHeader() {
		return getLaunchParams().getString(SUBPAGE_CLASS_EXTRA, (String)null);
	}

	@Override
	protected final SubpageType createSubpage(int requestCode, Object launchParams) {
		if (requestCode == 1) {
			final String classNameExtra = getLaunchParams().getString(SUBPAGE_CLASS_EXTRA);
			final Class<SubpageType> subpageType = updateFooter();
			final SubpageType item = AppInfoUtil.createInstanceByName(subpageType, classNameExtra);
			if (item != null) {
				// If attach throws CheckException, the half-built subpage is removed from
				// ThreadCollector, the error is shown, the activity finishes and null is returned.
				// A null from createInstanceByName is returned as it is, without a message.
				try {
					item.attach(this);
				} catch (CheckException e) {
					Tracer.assertEqualFlagged(this, e, true);
					ThreadCollector.removeListener(item);
					if (Tracer.debugEnabled)
						Tracer.assertNotEqual(this, "could not finish onCreateItem successfully: " + classNameExtra);
					handleError(e);
					return null;
				}
			}
			return item;
		}
		return null;
	}

	@Override
	protected final void attachSubpageViews(View leftView, View headerView, View footerView,
			View rightView, SubpageType item) {
		item.measureChildren(leftView, headerView, footerView, rightView);
	}
	
	public final void showSubpage(Class<? extends SubpageType> subpageType) {
		// Writes the new class name into the current launch params before loading, so any later
		// createSubpage call reads the new name.
		putSubpageClass(subpageType, getLaunchParams());
		loadSubpageWithoutMessage(getSubpageType());
	}
	
	@Override
	protected final void detachSubpageViews(View leftView, View headerView, View footerView, View rightView, SubpageType item) {
		item.layoutChildren(leftView, headerView, footerView, rightView);
	}

	@Override
	protected final int getHeaderLayoutId() {
		// Each pane getter returns 0 when no subpage is current. Otherwise it returns one subpage
		// value: the header id from getMeasuredWidthHint, the footer id from
		// getMeasuredHeightHint, the separator color from getMinWidth, the left id from
		// getMinHeight and the right id from getPaddingHeight.
		final Subpage subpage = getCurrentSubpage();
		return subpage == null ? 0 : subpage.getMeasuredWidthHint();
	}
	
	@Override
	protected final int getFooterLayoutId() {
		final Subpage subpage = getCurrentSubpage();
		return subpage == null ? 0 : subpage.getMeasuredHeightHint();
	}
	
	@Override
	protected final int getSeparatorColor() {
		final Subpage subpage = getCurrentSubpage();
		return subpage == null ? 0 : subpage.getMinWidth();
	}
	
	@Override
	protected final int getLeftLayoutId() {
		final Subpage subpage = getCurrentSubpage();
		return subpage == null ? 0 : subpage.getMinHeight();
	}
	
	@Override
	protected final int getRightLayoutId() {
		final Subpage subpage = getCurrentSubpage();
		return subpage == null ? 0 : subpage.getPaddingHeight();
	}
}
