/*
 * Shows the detail items of one contact in a list. open passes the person id and an add-contact
 * flag as extras, and attach reads them back, requiring the id. onSubpageStart builds the items
 * with ContactInfoBuilder, and onSubpageStop terminates the list with a null entry and wraps it in
 * the adapter. hasTitle and onNextPageAction both depend on the list holding a person item, and
 * the next-page action opens the first one.
 */
package app.subpage;

import android.content.Context;
import android.widget.ListView;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.util.ContactInfoBuilder;
import app.util.ContactInfoBuilder.ContactAction;
import app.util.ContactInfoBuilder.InfoItem;
import app.util.ContactInfoBuilder.InfoSection;
import app.util.ContactInfoBuilder.ItemKind;
import app.util2.IntentExtras;
import app.util2.ParcelStore;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.adapter.ContactDetailAdapter;

import java.util.List;

/**
 * A detailed view of a single contact.
 */
public final class ContactDetailPage extends HeaderSubpage {

	private static final int extraId1 = ResourceIds.intent_extra_id_data_1;
	private static final int extraId2 = ResourceIds.intent_extra_id_data_2;

	/**
	 * The ID of the contact to use.
	 */
	private int personId = 0;
	/**
	 * If the "add Contact" button should be visible/clickable.
	 */
	private boolean canAddContact = false;
	/**
	 * The items to display.
	 */
	private List<InfoItem> contacts = null;
	/**
	 * Created only in onSubpageStop when items exist; until then hasTitle and onNextPageAction
	 * report false.
	 */
	private ContactDetailAdapter contactListAdapter = null;

	/**
	 * Returns true when both list and adapter exist and some non-null item is a person. For
	 * example, a list of company, person and null gives true; a list holding only null gives
	 * false.
	 */
	private final boolean waitAndRetry() {
		if (contacts != null && contactListAdapter != null) {
			for (int i = 0; i < contacts.size(); i++) {
				final InfoItem info = contacts.get(i);
				if (info != null && info.getKind() == ItemKind.ctPerson)
					return true;
			}
		}

		return false;
	}

	public static final void open(Context context, int pId, boolean canAdd) {
		IntentExtras args = UiSubpageReflectionActivity.newIntent(context);
		args.putInt(extraId1, pId);
		args.putBoolean(extraId2, canAdd);
		UiSubpageReflectionActivity.startWithArgs(context, ContactDetailPage.class, args);
	}

	@Override
	public final void onSubpageStart() {
		ContactInfoBuilder builder = new ContactInfoBuilder(getContext(), personId, ContactAction.cctNothing, ContactAction.cctAddContact, canAddContact);
		final InfoSection section = builder.getSections();
		// Without a section, contacts stays null, so no adapter is created and the title stays
		// hidden.
		if (section != null)
			contacts = section.getItems();
	}

	@Override
	protected void onSubpageStop() {
		final ListView lvContent = (ListView) findViewInRoot(ResourceIds.lvContactDetailContent);
		if (contacts != null) {
			//the list always ends with a single null entry:
			if (contacts.size() == 0 || contacts.get(contacts.size() - 1) != null)
				contacts.add(null);
			contactListAdapter = new ContactDetailAdapter(getHost(), lvContent, contacts);
		}
	}

	@Override
	public final int getTitleResId() {
		return StringIds.speichern;
	}

	@Override
	public final boolean hasTitle() {
		return waitAndRetry();
	}

	@Override
	public final boolean onNextPageAction() {
		// Returns true whenever list and adapter exist, even if no person item was found to open.
		if (contacts != null && contactListAdapter != null) {
			//open the first person item in the list:
			for (int i = 0; i < contacts.size(); i++) {
				final InfoItem info = contacts.get(i);
				if (info != null) {
					if (info.getKind() == ItemKind.ctPerson) {
						// The position passed is the item's index in the list the adapter was
						// built from.
						contactListAdapter.openItem(i);
						break;
					}
				}
			}

			return true;
		}

		return false;
	}

	@Override
	public final int getLayoutRes() {
		return LayoutIds.lay_contactlist_detail;
	}

	@Override
	public final void attach(SubpageActivity<?> host) {
		super.attach(host);
		final ParcelStore store = host.getLaunchParams();
		// The id is required, while a missing add flag is read through getBoolean and does not
		// fail here.
		personId = store.requireInt(extraId1);
		canAddContact = store.getBoolean(extraId2);
	}
}
