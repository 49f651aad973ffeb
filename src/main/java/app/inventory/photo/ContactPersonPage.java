/*
 * Edits three contact records of the shared InvestigationSheet through three contact views.
 * startTask picks up the sheet, populate finds the views and fills them from the sheet's
 * ContactPerson objects, and onPause2 writes the views back into those objects before the base
 * pause handling runs. Loading and saving pair the views with the same contacts, so what is saved
 * on pause reappears in the same view.
 */
package app.inventory.photo;

import app.isi.sheet.ContactPerson;
import app.isi.sheet.InvestigationSheet;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.subpage.BaseSubpage;

import de.zentedor.syr.connect.investigation.sheet.ui.view.UiInvShContactPersonView;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;

/**
 * Contact form with three contact views. The view contents are written into the sheet's
 * ContactPerson objects on pause and loaded back from them in populate.
 */
public final class ContactPersonPage extends BaseSubpage
{
	private UiInvShContactPersonView
							customerView;
	private UiInvShContactPersonView
							objectView;
	private UiInvShContactPersonView
							installationView;

	private InvestigationSheet model = null;

	public ContactPersonPage(UiSubpageActivity activity)
	{
		super(activity);
	}

	/**
	 * Writes each view into a ContactPerson through writeToDetails. The pairing is customerView
	 * with the customer contact, objectView with the installation contact and installationView
	 * with the object contact; unbindContacts uses the same pairs. Does nothing before startTask
	 * has run.
	 */
	private final void bindContacts()
	{
		if (model != null)
		{
			bindContactPerson(customerView, model.getCustomerContact());
			bindContactPerson(objectView, model.getInstallationContact());
			bindContactPerson(installationView, model.getObjectContact());
		}
	}
	
	/**
	 * Fills each view from its ContactPerson through readFromDetails. Does nothing before
	 * startTask has run.
	 */
	private final void unbindContacts()
	{
		if (model != null)
		{
			unbindContactPerson(customerView, model.getCustomerContact());
			unbindContactPerson(objectView, model.getInstallationContact());
			unbindContactPerson(installationView, model.getObjectContact());
		}
	}
	
	/**
	 * Fields are null until populate has found the views, so a null view is skipped rather than
	 * written.
	 */
	private static final void bindContactPerson(UiInvShContactPersonView view, ContactPerson model)
	{
		if (view != null)
			view.writeToDetails(model);
	}

	private static final void unbindContactPerson(UiInvShContactPersonView view, ContactPerson model)
	{
		if (view != null)
			view.readFromDetails(model);
	}
	
	@Override
	protected final boolean shouldFinishIfInvalid()
	{
		return false;
	}
	
	@Override
	protected final void startTask()
	{
		model = InvestigationSheet.getInstance();
	}
	
	@Override
	public final boolean resetForm()
	{
		return false;
	}
	
	@Override
	protected final int getLayoutRes()
	{
		return LayoutIds.lay_inv_sh_contact_person;
	}

	@Override
	protected final int getTitleTextRes()
	{
		return 0;
	}

	@Override
	protected final void populate()
	{
		customerView = (UiInvShContactPersonView)findById(ResourceIds.bdcpvIsiDetBowContactPersonCustomer);
		objectView = (UiInvShContactPersonView)findById(ResourceIds.bdcpvIsiDetBowContactPersonObject);
		installationView = (UiInvShContactPersonView)findById(ResourceIds.bdcpvIsiDetBowContactPersonInstallation);
		// Runs after the views are found; if startTask has not yet set the model, the views keep
		// their layout contents.
		unbindContacts();
	}

	@Override
	public final void onPause2()
	{
		// The contacts are written into the sheet on every pause, before the base class's own
		// pause handling.
		bindContacts();
		super.onPause2();
	}
}
