/*
 * Shows a contact's locations on a map. attach reads the required contact id, onSubpageStart loads
 * that contact's sections through the thread-safe context, and onSubpageStop hands them to the map
 * view with the company overlay colour and this page as selection listener. When an entry is
 * selected, onMapChanged looks up the matching section and lets it act on this page.
 */
package app.subpage;

import android.content.Context;

import app.contact.sections.ContactSections;
import app.intent.option.MapChangeListener;
import app.resources.strings.ColorIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.util.ListUtils;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsMapView;
import de.zentedor.tools.ui.SubpageActivity;

/**
 * A map showing a contact.
 */
public final class ContactMapPage extends HeaderSubpage implements MapChangeListener {

	private static final int extraId1 = ResourceIds.intent_extra_id_data_1;

	/**
	 * The id of the contact to show.
	 */
	private int contactId = 0;
	private ContactSections locations = null;

	public static final void open(Context context, int contactId) {
		IntentExtras args = UiSubpageReflectionActivity.newIntent(context);
		args.putInt(extraId1, contactId);
		UiSubpageReflectionActivity.startWithArgs(context, ContactMapPage.class, args);
	}

	@Override
	protected final void onSubpageStart() {
		// Uses the thread-safe context for loading the sections rather than getContext.
		locations = ContactSections.load(getThreadSafeContext(), contactId);
	}

	@Override
	protected final void onSubpageStop() {
		// If the layout has no map view, the loaded sections are kept but never shown.
		final CsMapView map = (CsMapView) findViewInRoot(ResourceIds.mvContactMap);
		if (map != null) {
			map.setOverlayResource(ColorIds.clr_company);
			map.setSelectionListener(this);
			map.setAreas(locations);
		}
	}

	/**
	 * Called when an entry on the map is selected.
	 */
	@Override
	public final void onMapChanged(CsMapView view, int selectedIndex) {
		// A negative index or missing sections means nothing is handled. A section lookup that
		// yields null is also skipped.
		if (selectedIndex >= 0 && locations != null) {
			final ContactSections.Section loc = ListUtils.getOrNull(locations, selectedIndex);
			if (loc != null)
				loc.consume(this);
		}
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_contact_map;
	}

	@Override
	public final void attach(SubpageActivity<?> host) {
		super.attach(host);
		// The contact id extra is required, so a page opened without it does not get a default of
		// 0.
		contactId = host.getLaunchParams().requireInt(extraId1);
	}
}
