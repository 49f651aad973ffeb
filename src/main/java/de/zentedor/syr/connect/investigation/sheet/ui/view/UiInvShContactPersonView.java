/*
 * A titled contact form of nine text inputs that copies its contents to and from two kinds of
 * record. writeToModel and readFromModel pair each input with the same CompanyDetails property.
 * writeToDetails and readFromDetails pair each input with the same ContactPerson property. So
 * writing and then reading the same record type restores the inputs. Inputs missing from the
 * layout are skipped when filling and give null when exporting. Styled attributes set the title
 * and can put a Done action on the email field.
 */
package de.zentedor.syr.connect.investigation.sheet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import app.isi.sheet.ContactPerson;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StyleableIds;
import app.sizing.CompanyDetails;

import de.zentedor.tools.ui.CsEditText;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;

public final class UiInvShContactPersonView extends SingleLayoutViewGroup {

	private static final int[] styleableIds = StyleableIds.UiInvShContactPersonView;

	private CsTextView titleView;

	/**
	 * Each input may be null when the layout lacks it. setInputText and textOf absorb that, so the
	 * transfer methods need no checks of their own.
	 */
	private CsEditText companyInput;
	private CsEditText firstNameInput;
	private CsEditText lastNameInput;
	private CsEditText streetInput;
	private CsEditText postcodeInput;
	private CsEditText townInput;
	private CsEditText telephoneInput;
	private CsEditText faxInput;
	private CsEditText emailInput;


//////////////////////////////////////////////////////////////////////////////
// Construction

	public UiInvShContactPersonView(Context context) {
		// Each constructor first calls the matching superclass constructor and then reads its
		// styled attributes; this form passes no AttributeSet.
		super(context);
		readAttributes(obtainStyledAttributes(styleableIds));
	}

	public UiInvShContactPersonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(obtainStyledAttributes(attrs, styleableIds));
	}

	public UiInvShContactPersonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(obtainStyledAttributes(attrs, defStyle, styleableIds));
	}

	public UiInvShContactPersonView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		readAttributes(obtainStyledAttributes(attrs, defStyle, defStyleRes, styleableIds));
	}


//////////////////////////////////////////////////////////////////////////////
// An initialization method

	private final void readAttributes(TypedArray a) {
	
		// All ten children are looked up before the attributes are read, so setTitle and the email
		// IME setup below can use them.
		titleView = (CsTextView)findView(ResourceIds.tvIsiDetBowContactPersonViewTitle);
		companyInput   = (CsEditText)findView(ResourceIds.edtIsiDetBowContactPersonViewCompany);
		firstNameInput = (CsEditText)findView(ResourceIds.edtIsiDetBowContactPersonViewFirstName);
		lastNameInput  = (CsEditText)findView(ResourceIds.edtIsiDetBowContactPersonViewLastName);
		streetInput     = (CsEditText)findView(ResourceIds.edtIsiDetBowContactPersonViewStreet);
		postcodeInput   = (CsEditText)findView(ResourceIds.edtIsiDetBowContactPersonViewPostcode);
		townInput       = (CsEditText)findView(ResourceIds.edtIsiDetBowContactPersonViewTown);
		telephoneInput = (CsEditText)findView(ResourceIds.edtIsiDetBowContactPersonViewTelephone);
		faxInput       = (CsEditText)findView(ResourceIds.edtIsiDetBowContactPersonViewFax);
		emailInput     = (CsEditText)findView(ResourceIds.edtIsiDetBowContactPersonViewEmail);
	
		// Without a TypedArray or the attribute, the form is not treated as the last element and
		// gets no title.
		boolean isLastElement = false;
		String title = null;
		if (a != null) {
			try {
				title = a.getString(StyleableIds.UiInvShContactPersonView_csTitle);
				isLastElement = a.getBoolean(StyleableIds.UiInvShContactPersonView_appIsLastElement, false);
			}
			finally {
				// Recycling in finally releases the TypedArray even if a getter throws; it must
				// not be read after this.
				a.recycle();
			}
		}

		if (title != null) setTitle(title);
		// Only when the attribute is true does the email field, the last input, get the Done IME
		// action, so the keyboard offers to finish instead of moving to another field.
		if (isLastElement && emailInput != null) emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}


//////////////////////////////////////////////////////////////////////////////
// Several helper methods

	private static final void setInputText(CsEditText input, String text) {
		// A null input is skipped. Otherwise the text is passed on as given, with false as the
		// first argument.
		if (input != null)
			input.setStringValue(false, text);
	}

	private final void setTitle(String title) {
		if (titleView != null) titleView.setValue(title);
	}
	
	private static final String textOf(CsEditText input) {
		// Gives null for a missing input rather than an empty string, so the exported property for
		// an absent input becomes null.
		return input == null ? null : input.getDisplayText();
	}


//////////////////////////////////////////////////////////////////////////////
// Overridden method that defines the layout of the view

	@Override
	protected final int getLayoutId() {
		return LayoutIds.view_inv_sh_contact_person;
	}


//////////////////////////////////////////////////////////////////////////////
// Methods implementing the export of the data of the UI to the model

	public final void writeToModel(CompanyDetails model) {
		// model must not be null. Each of its nine setters receives the displayed text of one
		// input, using the same pairing as readFromModel.
		model.setName(textOf(companyInput));
		model.setStreet(textOf(firstNameInput));
		model.setHouseNumber(textOf(lastNameInput));
		model.setAddressLine(textOf(streetInput));
		model.setPostalCode(textOf(postcodeInput));
		model.setCity(textOf(townInput));
		model.setPhone(textOf(telephoneInput));
		model.setFax(textOf(faxInput));
		model.setEmail(textOf(emailInput));
	}

	public final void writeToDetails(ContactPerson ip) {
		// Same pattern for a ContactPerson. ip must not be null, and the input-to-property pairing
		// matches readFromDetails.
		ip.setFirstName(textOf(companyInput));
		ip.setTelephone(textOf(firstNameInput));
		ip.setStreetAddress(textOf(lastNameInput));
		ip.setCountry(textOf(streetInput));
		ip.setPostalCode(textOf(postcodeInput));
		ip.setLastName(textOf(townInput));
		ip.setCity(textOf(telephoneInput));
		ip.setFax(textOf(faxInput));
		ip.setEmail(textOf(emailInput));
	}

	
//////////////////////////////////////////////////////////////////////////////
// Methods implementing the import of the data from the model to the UI

	public final void readFromModel(CompanyDetails model) {
		// Overwrites every present input, including any text already typed, with the model's
		// value; model must not be null.
		setInputText(companyInput,   model.getName());
		setInputText(firstNameInput, model.getStreet());
		setInputText(lastNameInput,  model.getHouseNumber());
		setInputText(streetInput,    model.getAddressLine());
		setInputText(postcodeInput,  model.getPostalCode());
		setInputText(townInput,      model.getCity());
		setInputText(telephoneInput, model.getPhone());
		setInputText(faxInput,       model.getFax());
		setInputText(emailInput,     model.getEmail());
	}

	public final void readFromDetails(ContactPerson model) {
		// Uses the same input-to-property pairing as writeToDetails, so a ContactPerson written
		// from this form reads back into the same inputs.
		setInputText(companyInput,   model.getFirstName());
		setInputText(firstNameInput, model.getTelephone());
		setInputText(lastNameInput,  model.getStreetAddress());
		setInputText(streetInput,    model.getCountry());
		setInputText(postcodeInput,  model.getPostalCode());
		setInputText(townInput,      model.getLastName());
		setInputText(telephoneInput, model.getCity());
		setInputText(faxInput,       model.getFax());
		setInputText(emailInput,     model.getEmail());
	}
		
}
