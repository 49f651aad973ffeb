/*
 * Edit page for the contact person, the company and the property stored in the shared
 * water-softening inventory sheet. startTask fetches the sheet singleton. populate looks up the
 * text fields and the company view, then copies the sheet's values into them. onPause2 copies the
 * texts back into the sheet before the base pause logic runs. The company block is handled by its
 * own view, which reads from and writes to the sheet's company object.
 */
package app.water.softening.ui;

import android.view.inputmethod.EditorInfo;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.sizing.WaterInventorySheet;
import app.subpage.BaseSubpage;
import de.zentedor.syr.connect.investigation.sheet.ui.view.UiInvShContactPersonView;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.CsEditText;

public class WaterSofteningContactPersonPage extends BaseSubpage
{
    /**
     * Shared sheet singleton, null until startTask runs. While it is null, refreshFields and
     * saveFields do nothing.
     */
    private WaterInventorySheet investigation = null;

    // Views
    private CsEditText customerName;
    private CsEditText customerSurname;
    private CsEditText customerStreet;
    private CsEditText customerPostcode;
    private CsEditText customerTown;
    private CsEditText customerPhone;

    private UiInvShContactPersonView companyView;

    private CsEditText objectDescription;
    private CsEditText objectStreet;
    private CsEditText objectPostcode;
    private CsEditText objectTown;

// Operations **********************************************************************************

    public WaterSofteningContactPersonPage(UiSubpageActivity host) {
        super(host);
    }

    @Override protected boolean shouldFinishIfInvalid()       { return false;  }
    @Override protected int getTitleTextRes()             { return 0;      }

    /**
     * Copies contact, company and property values into every view that was found. Each view is
     * null-checked, so a view missing from the layout is skipped.
     */
    private void refreshFields()
    {
        if ((investigation != null))
        {
                if (customerName != null) {
                    customerName.setText(investigation.getContact().getFirstName());
                }
                if (customerSurname != null) {
                    customerSurname.setText(investigation.getContact().getLastName());
                }
                if (customerStreet != null) {
                    customerStreet.setText(investigation.getContact().getStreet());
                }
                if (customerPostcode != null) {
                    customerPostcode.setText(investigation.getContact().getPostalCode());
                }
                if (customerTown != null) {
                    customerTown.setText(investigation.getContact().getCity());
                }
                if (customerPhone != null) {
                    customerPhone.setText(investigation.getContact().getPhone());
                }

                if (companyView != null) {
                    companyView.readFromModel(investigation.getCompany());
                }

                if (objectDescription != null) {
                    objectDescription.setText(investigation.getProperty().getName());
                }
                if (objectStreet != null) {
                    objectStreet.setText(investigation.getProperty().getStreet());
                }
                if (objectPostcode != null) {
                    objectPostcode.setText(investigation.getProperty().getPostalCode());
                }
                if (objectTown != null) {
                    objectTown.setText(investigation.getProperty().getCity());
                }

        } // if (investigation != null)


    } // private void refreshFields()

    /**
     * A missing field gives an empty string, so saveFields then overwrites the sheet value with
     * empty text rather than keeping the old value.
     */
    private static final String textOf(CsEditText editText)
    {
        return (editText != null) ? editText.getDisplayText() : "";
    } // private static final String textOf(CsEditText editText)

    /**
     * Reverse of refreshFields. Text fields are not null-checked here because textOf already
     * handles that case, but the company view is only written when it exists.
     */
    private void saveFields()
    {
        if (investigation != null)
        {
                investigation.getContact().setFirstName(textOf(customerName));
                investigation.getContact().setLastName(textOf(customerSurname));
                investigation.getContact().setStreet(textOf(customerStreet));
                investigation.getContact().setPostalCode(textOf(customerPostcode));
                investigation.getContact().setCity(textOf(customerTown));
                investigation.getContact().setPhone(textOf(customerPhone));

                if (companyView != null) {
                    companyView.writeToModel(investigation.getCompany());
                }

                investigation.getProperty().setName(textOf(objectDescription));
                investigation.getProperty().setStreet(textOf(objectStreet));
                investigation.getProperty().setPostalCode(textOf(objectPostcode));
                investigation.getProperty().setCity(textOf(objectTown));
        }
    } // private void saveFields()

    @Override protected void startTask() {
        // populate and onPause2 only copy data once this has set investigation, because both check
        // it for null.
        investigation = WaterInventorySheet.getInstance();
    }

    /**
     * Leaves the sheet untouched; the main page's resetForm is the one that clears the sheet.
     */
    @Override public boolean resetForm() {
        return false;
    }

    @Override protected void populate()
    {
        customerName = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonCustomerName);
        customerSurname = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonCustomerSurname);
        customerStreet = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonCustomerStreet);
        customerPostcode = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonCustomerPostcode);
        customerTown = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonCustomerTown);
        customerPhone = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonCustomerPhone);

        companyView = (UiInvShContactPersonView) findById(ResourceIds.bdcpvWaterSofteningContactPersonCompany);

        objectDescription = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonObjectDescription);
        objectStreet = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonObjectStreet);
        objectPostcode = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonObjectPostcode);
        objectTown = (CsEditText) findById(ResourceIds.tvWaterSofteningContactPersonObjectTown);

        // Fields are filled straight after lookup, so the page opens showing the values already
        // stored in the sheet.
        refreshFields();

        // The last field gets a Done action key. Unlike everywhere else on this page, objectTown
        // is not null-checked here, so the layout needs to contain it.
        objectTown.setImeOptions(EditorInfo.IME_ACTION_DONE);
    } // protected void populate()

    @Override protected int getLayoutRes()  {
        return LayoutIds.lay_wat_so_inv_sh_contact_person;
    }

    @Override public final void onPause2()
    {
        // Edits are copied into the sheet on every pause, so leaving the page keeps them without
        // an explicit save step.
        saveFields();
        super.onPause2();
    } // public final void onPause2()

} // class WaterSofteningContactPersonPage extends BaseSubpage
