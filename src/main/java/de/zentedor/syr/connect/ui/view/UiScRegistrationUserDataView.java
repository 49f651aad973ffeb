/*
 * A compound view that collects a registrant's personal data: form of address, company, names,
 * address, phone numbers, email, login name and a password with its repeat. Layout attributes read
 * once decide which optional fields appear and whether company and phone are mandatory, and a
 * mandatory field gets a trailing asterisk on its hint. While the user types, onAfterTextChanged
 * colors the email and password fields red or black and copies the email into the login name
 * field. validate checks the entries and shows an error dialog. After that, fillUserData copies
 * the values into a UserInfo, and getRegistryPersonInfo formats them as CRLF-separated text.
 * getMobileNumber is also read by the device view's fillRequest. restoreState stores the texts and
 * can clear them.
 */
package de.zentedor.syr.connect.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.resources.strings.ArrayIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.resources.strings.StyleableIds;
import app.util2.Country;
import app.util2.Language;
import app.mime.UrlCodec;
import app.login.xml.ContactInfo;
import app.login.xml.UserInfo;
import app.util.ArrayUtils;
import app.util.StringUtils;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.BaseViewGroup;
import de.zentedor.tools.ui.CsActionListSimple;
import de.zentedor.tools.ui.CsEditText;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.LayoutIdLinearLayout;
import de.zentedor.tools.ui.ResultListener;
import de.zentedor.tools.ui.UiUtils;

public final class UiScRegistrationUserDataView extends LayoutIdLinearLayout implements CsEditText.OnCsTextChangeListener
{
	private static final String TAG = UiScRegistrationUserDataView.class.getSimpleName();
	private static final String COMPANY_KEY = TAG + "edtCompany";
	private static final String FIRSTNAME_KEY = TAG + "edtFirstname";
	private static final String SURNAME_KEY = TAG + "edtSurname";
	private static final String STREET_KEY = TAG + "edtStreet";
	private static final String ZIP_KEY = TAG + "edtZip";
	private static final String CITY_KEY = TAG + "edtCity";
	private static final String PHONE_KEY = TAG + "edtPhone";
	private static final String MOBILE_KEY = TAG + "edtMobile";
	private static final String EMAIL_KEY = TAG + "edtEmail";
	private static final String LOGIN_NAME_KEY = TAG + "edtLoginName";
	private static final String PASSWORD_KEY = TAG + "edtPassword";
	private static final String PASSWORD_REPEAT_KEY = TAG + "edtPasswordRepeat";
	private static final int[] ATTRS = StyleableIds.UiScRegistrationUserDataView;

	private CsActionListSimple formOfAddressList;
	private CsEditText companyEdit, firstNameEdit, surnameEdit, streetEdit, zipEdit;
	private CsEditText cityEdit, phoneEdit, mobileEdit, emailEdit, loginNameEdit;
	private CsEditText passwordEdit, passwordRepeatEdit;
	/**
	 * companyMandatory turns true only when appCompanyVisible is 2 and the company field exists,
	 * and phoneMandatory comes straight from its attribute. validate reads both.
	 */
	private boolean companyMandatory = false;
	private boolean phoneMandatory = false;

	public UiScRegistrationUserDataView(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		readAttributes(BaseViewGroup.obtainStyledAttributes(ctx, attrs, ATTRS));
	}

	public UiScRegistrationUserDataView(Context ctx)
	{
		super(ctx);
		readAttributes(BaseViewGroup.obtainStyledAttributes(ctx, ATTRS));
	}

	/**
	 * A null userInfo makes this a no-op. The account name is the project argument rather than any
	 * entered name.
	 */
	public final void fillUserData(UserInfo userInfo, String project, String version)
	{
		if (userInfo != null)
		{
			// formOfAddressList is null when the view was built in edit mode, and the first entry
			// is then assumed.
			int iSelect = (formOfAddressList != null) ? formOfAddressList.getSelected() : 0;
			userInfo.setEmail(UiUtils.getTextTrimmed(emailEdit));
			userInfo.setName(project);
			userInfo.setVersion(version);
			ContactInfo contactInfo = userInfo.getProfile();
			contactInfo.setCompany(UiUtils.getTextTrimmed(companyEdit));
			// Only the second entry of the list counts as female; every other index does not.
			contactInfo.setFemale(iSelect == 1);
			contactInfo.setFirstName(UiUtils.getTextTrimmed(firstNameEdit));
			contactInfo.setSurname(UiUtils.getTextTrimmed(surnameEdit));
			contactInfo.setAddress(UiUtils.getTextTrimmed(streetEdit));
			contactInfo.setZip(UiUtils.getTextTrimmed(zipEdit));
			contactInfo.setRegion(UiUtils.getTextTrimmed(cityEdit));
			contactInfo.setPhone(UiUtils.getTextTrimmed(phoneEdit));
			contactInfo.setCellPhone(getMobileNumber());
			// Language and country come from the current settings through these helpers, not from
			// any field.
			contactInfo.setLanguage(Language.getCurrent());
			contactInfo.setCountryType(Country.getCurrent());
		}
	}

	@Override
	protected final int getLayoutId()
	{
		return LayoutIds.view_sc_registration_userdata;
	}

	public final String getLoginName()
	{
		return UiUtils.getTextTrimmed(loginNameEdit);
	}

	public final String getMobileNumber()
	{
		return UiUtils.getTextTrimmed(mobileEdit);
	}

	public final String getPassword()
	{
		return UiUtils.getTextTrimmed(passwordEdit);
	}

	/**
	 * The selected index picks an entry from the form-of-address string array. For example, if
	 * that entry is "Ms" and the names are F and S, the name line is "Ms F S". The lines are
	 * joined with CRLF in this order: company, name, street, zip and city, phone, mobile, email.
	 */
	public final String getRegistryPersonInfo()
	{
		Context ctx = getContext();
		String[] forms = StringUtils.stringArrayResource(ctx, ArrayIds.sc_registry_form_of_address);
		String submit = ArrayUtils.elementAt(forms, (formOfAddressList != null) ? formOfAddressList.getSelected() : 0),
				first = UiUtils.getTextTrimmed(firstNameEdit),
				second = UiUtils.getTextTrimmed(surnameEdit),
				name = StringUtils.joinWithSeparator(" ", submit, first, second),
				company = UiUtils.getTextTrimmed(companyEdit),
				street = UiUtils.getTextTrimmed(streetEdit),
				zip = UiUtils.getTextTrimmed(zipEdit),
				city = UiUtils.getTextTrimmed(cityEdit),
				zipCity = StringUtils.joinWithSeparator(" ", zip, city),
				phone = UiUtils.getTextTrimmed(phoneEdit),
				mobile = getMobileNumber(),
				email = UiUtils.getTextTrimmed(emailEdit);
		return StringUtils.joinWithSeparator("\r\n", company, name, street, zipCity, phone, mobile, email);
	}

	@Override
	public final void onAfterTextChanged(CsEditText view, Editable text)
	{
		// The login name follows each change to the email text.
		if (view == emailEdit)
		{
			updateTextColors(emailEdit, null);
			CsEditText.setTextWithMode(loginNameEdit, false, text.toString());
		}
		else if ((view == passwordEdit) || (view == passwordRepeatEdit))
		{
			// Either password field triggers the recolor, because the repeat is compared against
			// the password.
			updateTextColors(passwordEdit, passwordRepeatEdit);
		}
	}

	@Override
	public final void onBeforeTextChanged(CsEditText view, CharSequence text, int start, int count, int after)
	{
		// do nothing
	}

	public final void restoreState(BaseActivity activity, boolean empty)
	{
		// Texts are stored before any reset, so the saved state holds the values from before
		// clearing.
		saveState(activity);
		if ((activity == null) || (empty && !activity.hasSavedState()))
		{
			CsActionListSimple.selectItem(formOfAddressList, 0);
			// Clears all twelve text fields and returns the form of address to its first entry.
			CsEditText.clearAll(companyEdit, firstNameEdit, surnameEdit, streetEdit, zipEdit,
					cityEdit, phoneEdit, mobileEdit, emailEdit, loginNameEdit, passwordEdit,
					passwordRepeatEdit);
		}
		// Runs whether or not fields were cleared, so the colors match the restored or cleared
		// text.
		updateTextColors(emailEdit, null);
		updateTextColors(passwordEdit, passwordRepeatEdit);
	}

	/**
	 * The checks run in a fixed order: password length, then the repeat match, a valid email,
	 * company and phone when mandatory, first name, surname, zip, and the login name when visible.
	 * A short password shows its own message and skips everything after it; any later failure
	 * shows the generic input dialog once.
	 */
	public final boolean validate()
	{
		String p1 = getPassword();
		boolean ok = true;
		// lengthOrZero treats null as zero. A visible password of 7 characters, for example, fails
		// here.
		if (UiUtils.isVisible(passwordEdit) && (StringUtils.lengthOrZero(p1) < 8))
		{
			FormDialog dialog = new FormDialog();
			dialog.setTitleText(StringIds.error);
			dialog.setMessageRes(StringIds.enterValidPassword8);
			dialog.setPositiveButtonText(StringIds.ok);
			dialog.showFullscreen(getContext(), (ResultListener) null);
			ok = false;
		}
		else
		{
			String p2 = UiUtils.getTextTrimmed(passwordRepeatEdit);
			// Both password fields share one visibility attribute, so when they are hidden the
			// repeat comparison is skipped.
			if (UiUtils.isVisible(passwordRepeatEdit))
			{
				ok = StringUtils.equalsNullable(p1, p2);
			}
			ok = ok && UrlCodec.isValidEmail(UiUtils.getTextTrimmed(emailEdit));

			if (ok && companyMandatory)
			{
				ok = !StringUtils.isEmpty(UiUtils.getTextTrimmed(companyEdit));
			}
			if (ok && phoneMandatory)
			{
				ok = !StringUtils.isEmpty(UiUtils.getTextTrimmed(phoneEdit));
			}
			if (ok)
			{
				ok = ok && !StringUtils.isEmpty(UiUtils.getTextTrimmed(firstNameEdit));
			}
			if (ok)
			{
				ok = ok && !StringUtils.isEmpty(UiUtils.getTextTrimmed(surnameEdit));
			}
			if (ok)
			{
				ok = ok && !StringUtils.isEmpty(UiUtils.getTextTrimmed(zipEdit));
			}
			if (ok)
			{
				String loginName = getLoginName();
				// A hidden login name field passes regardless of its text.
				ok = !UiUtils.isVisible(loginNameEdit) || !StringUtils.isEmpty(loginName);
			}
			if (!ok)
			{
				FormDialog dialog = new FormDialog();
				dialog.setTitleText(StringIds.error);
				dialog.setMessageRes(StringIds.enterValidInput);
				dialog.setPositiveButtonText(StringIds.ok);
				dialog.showFullscreen(getContext(), (ResultListener) null);
			}
		}
		return ok;
	}

	private final void readAttributes(TypedArray a)
	{
		// In edit mode all fields stay null and no attributes are read; the null checks on
		// formOfAddressList elsewhere cover this case.
		if (!isInEditMode())
		{
			formOfAddressList = findViewById(ResourceIds.alRegisterUserDataFormOfAddress);
			companyEdit = findViewById(ResourceIds.edtRegisterUserDataCompany);
			firstNameEdit = findViewById(ResourceIds.edtRegisterUserDataPreName);
			surnameEdit = findViewById(ResourceIds.edtRegisterUserDataSurName);
			streetEdit = findViewById(ResourceIds.edtRegisterUserDataStreet);
			zipEdit = findViewById(ResourceIds.edtRegisterUserDataZip);
			cityEdit = findViewById(ResourceIds.edtRegisterUserDataCity);
			phoneEdit = findViewById(ResourceIds.edtRegisterUserDataPhone);
			mobileEdit = findViewById(ResourceIds.edtRegisterUserDataMobile);
			emailEdit = findViewById(ResourceIds.edtRegisterUserDataEmail);
			loginNameEdit = findViewById(ResourceIds.edtRegisterUserDataLoginName);
			passwordEdit = findViewById(ResourceIds.edtRegisterUserDataPassword);
			passwordRepeatEdit = findViewById(ResourceIds.edtRegisterUserDataPasswordRepeat);
			View mobileLayout = findViewById(ResourceIds.llRegisterUserDataMobile);

			boolean lgn = true, pwd = true, mob = true;
			// 0 = visible, 1 = hidden, 2 = visible and mandatory
			int c = 0;
			if (a != null)
			{
				try
				{
					lgn = a.getBoolean(StyleableIds.UiScRegistrationUserDataView_appLoginNameVisible, lgn);
					pwd = a.getBoolean(StyleableIds.UiScRegistrationUserDataView_appPasswordVisible, pwd);
					c = a.getInt(StyleableIds.UiScRegistrationUserDataView_appCompanyVisible, 0);
					mob = a.getBoolean(StyleableIds.UiScRegistrationUserDataView_appMobileVisible, mob);
					phoneMandatory = a.getBoolean(StyleableIds.UiScRegistrationUserDataView_appPhoneMandatory, phoneMandatory);
				}
				finally
				{
					a.recycle();
				}
			}
			// Any value except 1 shows the company field.
			UiUtils.showView(c != 1, companyEdit);
			if (c == 2)
			{
				if (companyEdit != null)
				{
					companyMandatory = true;
					// Appends an asterisk to the existing hint to mark the field as mandatory.
					companyEdit.setHint(StringUtils.nonNullCharSequence(companyEdit.getHint()) + "*");
				}
			}
			if (phoneMandatory)
			{
				if (phoneEdit != null)
				{
					phoneEdit.setHint(StringUtils.nonNullCharSequence(phoneEdit.getHint()) + "*");
				}
			}
			UiUtils.showView(lgn, loginNameEdit);
			UiUtils.showView(pwd, passwordEdit);
			UiUtils.showView(pwd, passwordRepeatEdit);
			// The mobile field is enabled or disabled rather than hidden.
			UiUtils.enableViews(mob, mobileLayout, mobileEdit);

			// The last visible field in form order gets the Done IME action. With the passwords
			// hidden, that is the login name if it is shown, otherwise the email. When the
			// passwords are shown, nothing is changed here.
			EditText last = pwd ? null : (lgn ? loginNameEdit : emailEdit);
			if (last != null)
			{
				last.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}

			// Only these three fields are watched, matching the branches in onAfterTextChanged.
			emailEdit.setOnCsTextChangeListener(this);
			passwordEdit.setOnCsTextChangeListener(this);
			passwordRepeatEdit.setOnCsTextChangeListener(this);
		}
	}

	private final void saveState(BaseActivity activity)
	{
		if (activity != null)
		{
			activity.saveTextState(COMPANY_KEY, companyEdit);
			activity.saveTextState(FIRSTNAME_KEY, firstNameEdit);
			activity.saveTextState(SURNAME_KEY, surnameEdit);
			activity.saveTextState(STREET_KEY, streetEdit);
			activity.saveTextState(ZIP_KEY, zipEdit);
			activity.saveTextState(CITY_KEY, cityEdit);
			activity.saveTextState(PHONE_KEY, phoneEdit);
			activity.saveTextState(MOBILE_KEY, mobileEdit);
			activity.saveTextState(EMAIL_KEY, emailEdit);
			activity.saveTextState(LOGIN_NAME_KEY, loginNameEdit);
			activity.saveTextState(PASSWORD_KEY, passwordEdit);
			activity.saveTextState(PASSWORD_REPEAT_KEY, passwordRepeatEdit);
		}
	}

	/**
	 * Either argument may be null. For example, a password of "abcdefgh" turns black at 8
	 * characters, while a repeat of "abcdefg" stays red until it matches exactly.
	 */
	private final void updateTextColors(CsEditText view, CsEditText viewRepeat)
	{
		if (view != null)
		{
			String fd = view.getDisplayText();
			if (viewRepeat != null)
			{
				viewRepeat.setTextColor(StringUtils.equalsNullable(fd, viewRepeat.getDisplayText()) ? Color.BLACK : Color.RED);
			}
			if (view == emailEdit)
			{
				view.setTextColor(UrlCodec.isValidEmail(fd) ? Color.BLACK : Color.RED);
			}
			if (view == passwordEdit)
			{
				view.setTextColor(StringUtils.lengthOrZero(fd) >= 8 ? Color.BLACK : Color.RED);
			}
		}
	}
}
