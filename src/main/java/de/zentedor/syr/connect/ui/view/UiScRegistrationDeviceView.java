/*
 * A compound Android view for the device step of a registration form, showing a device profile's
 * image, title and label next to an optional filter checkbox, a selection button and project and
 * device name fields. Callers first pass the profile to setRegisterCode, which fills the header
 * texts, decides whether the checkbox is shown and checked, and loads the matching image. Toggling
 * the checkbox reloads the image through onCheckedChanged. Before submitting, validate checks the
 * visible name fields, and fillRequest writes the project contact and filter choice into a
 * CardSection's child lists. initLayout pairs the profile label with the project name. Which
 * fields appear is fixed once from layout attributes in the constructors.
 */
package de.zentedor.syr.connect.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.config.xml.ConfigStore;
import app.data.model.Profile;
import app.device.status.DrufiType;
import d.a.c.a.i.a.m.card.CardSection;
import app.phone.cache.model.AidInfo;
import app.phone.cache.model.ContactInfo;
import app.phone.cache.store.VerifyStore;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.resources.strings.StyleableIds;
import allinone.status.DeviceIdentity;
import app.device.overview.DeviceOverviewAdapter2;
import app.util2.Tracer;
import app.login.xml.ChildList;
import app.util.ArrayUtils;
import app.util.StringUtils;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.StringScale;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.BaseViewGroup;
import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.CsEditText;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.ResultListener;
import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

import java.io.InputStream;
import java.util.Arrays;

public final class UiScRegistrationDeviceView extends SingleLayoutViewGroup implements CompoundButton.OnCheckedChangeListener, View.OnClickListener
{
	private static final String TAG = UiScRegistrationDeviceView.class.getSimpleName();
	/**
	 * The class-name prefix keeps these keys apart from those of other views that save text into
	 * the same activity, such as the user data view, which builds its keys the same way.
	 */
	private static final String CHK_WITH_FILTER_KEY = TAG + "chkWithFilter";
	private static final String PROJECT_NAME_KEY = TAG + "edtProjectName";
	private static final String DEVICE_NAME_KEY = TAG + "edtDeviceName";
	private static final int[] ATTRS = StyleableIds.UiScRegistrationDeviceView;

	/**
	 * options supplies both the wheel items and the text on the selection button, while codes is
	 * only read for a debug trace in fillRequest.
	 */
	private String[] codes;
	private String[] options;
	private ImageView deviceImageView;
	private CsTextView headlineView, sublineView;
	private CheckBox filterCheckBox;
	private CsButton selectButton;
	private CsEditText projectNameEdit, deviceNameEdit;
	/**
	 * Stays null until setRegisterCode runs; initLayout and setDeviceImage check for that case.
	 */
	private Profile registerCode = null;
	/**
	 * wheelIndex is handed to CsWheelViewActivity2.start, and a value of 0 makes onClick ignore
	 * the button; selectedIndex is the option shown on the button and preselected in the wheel.
	 */
	private int wheelIndex = 0, selectedIndex = 0;

	public UiScRegistrationDeviceView(Context ctx, AttributeSet attrs, int defStyleAttr)
	{
		super(ctx, attrs, defStyleAttr);
		// readAttributes looks up child views right after super returns, so it relies on the
		// superclass having inflated the layout from getLayoutId by then.
		readAttributes(BaseViewGroup.obtainStyledAttributes(ctx, attrs, defStyleAttr, ATTRS));
	}

	public UiScRegistrationDeviceView(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		readAttributes(BaseViewGroup.obtainStyledAttributes(ctx, attrs, ATTRS));
	}

	public UiScRegistrationDeviceView(Context ctx)
	{
		super(ctx);
		readAttributes(BaseViewGroup.obtainStyledAttributes(ctx, ATTRS));
	}
	
	/**
	 * A null subPage leaves everything untouched. The contact entry is added only while the
	 * project name field is visible, and in that case userDataView must be non-null because its
	 * mobile number is read.
	 */
	public final void fillRequest(CardSection subPage, UiScRegistrationUserDataView userDataView)
	{
		if (subPage != null)
		{
			if (UiUtils.isVisible(projectNameEdit))
			{
				ChildList prsData = subPage.getPrsData();
				ContactInfo contactInfo = new ContactInfo();
				contactInfo.setProject(projectNameEdit.getDisplayText());
				contactInfo.setSms(userDataView.getMobileNumber());
				prsData.addChild(contactInfo);
			}

			// The debug trace below runs only when the selection button is shown and tracing is
			// on.
			boolean hasSelection = UiUtils.isVisible(selectButton);
			VerifyStore verifyInfo = new VerifyStore();
			if (hasSelection && Tracer.debugEnabled)
			{
				Tracer.assertEqual(this, "withGuid: " + Arrays.toString(codes));
			}
			AidInfo childInfo = new AidInfo();
			// When the checkbox is hidden, the AidInfo is still added to the DCS list, just
			// without an aid value.
			if (UiUtils.isVisible(filterCheckBox))
			{
				childInfo.setAid(filterCheckBox.isChecked() ? DrufiType.daWithDrufi : DrufiType.daWithoutDrufi);
			}
			verifyInfo.addChild(childInfo);
			subPage.getDcsData().addChild(verifyInfo);
		}
	}

	@Override
	protected final int getLayoutId()
	{
		return LayoutIds.view_sc_registration_device;
	}

	/**
	 * Returns null unless a register code was set, the project name field is shown, and
	 * both the label and the entered text are non-empty.
	 */
	public final DeviceIdentity initLayout()
	{
		DeviceIdentity retVal = null;
		if ((registerCode != null) && UiUtils.isVisible(projectNameEdit))
		{
			// The profile label is the same value setRegisterCode shows in the subline.
			String code = registerCode.getLabel(), text = UiUtils.getText(projectNameEdit);
			if (StringUtils.allNotEmpty(code, text))
			{
				// The entered project text goes first and the label second.
				retVal = new DeviceIdentity(text, code);
			}
		}
		return retVal;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (buttonView == filterCheckBox)
		{
			// The checked state picks which image stream the profile opens.
			setDeviceImage(isChecked);
		}
	}

	@Override
	public final void onClick(View view)
	{
		// Clicks on any other view, or while wheelIndex is 0, are ignored.
		if ((view == selectButton) && (wheelIndex != 0))
		{
			StringScale source = StringScale.of(options);
			ColumnPicker picker = new ColumnPicker();
			picker.setVisible(true);
			// The wheel's title comes from the bereich string, the same label used on the button
			// by updateSelection.
			picker.getDecoration().replaceWithInt(StringIds.bereich);
			WheelColumn column = picker.newColumn();
			column.addItem(source);
			// Preselects the option the button currently shows.
			column.setValue(selectedIndex);

			Context ctx = getContext();
			// The wheel screen is started from an Activity, so a context that is not itself an
			// Activity makes the click do nothing.
			if ((ctx != null) && (ctx instanceof Activity))
			{
				CsWheelViewActivity2.start(((Activity) ctx), wheelIndex, picker);
			}
		}
	}

	/**
	 * The current texts are stored first. The fields are reset when there is no activity, or when
	 * empty is true and the activity reports no saved state.
	 */
	public final void restoreState(BaseActivity activity, boolean empty)
	{
		saveState(activity);
		if ((activity == null) || (empty && !activity.hasSavedState()))
		{
			filterCheckBox.setSelected(true);
			projectNameEdit.setValue("");
			deviceNameEdit.setValue("");
		}
	}

	/**
	 * code must be non-null, since its state and label are read straight away.
	 */
	public final void setRegisterCode(Profile code)
	{
		registerCode = code;
		ConfigStore.ConnectConfig.ConnectSettings.BaseItem state = code.getState();
		UiUtils.setText(headlineView, state.getTitle());
		String imei = code.getLabel();
		// Yields the seriennummer string, a ": " separator and the label; if the resource is
		// missing, an empty string is passed instead.
		sublineView.setText(StringUtils.joinWithSeparator(": ",
				StringUtils.resourceStringWithDefault(getContext(), StringIds.seriennummer, ""),
				imei));

		// One answer both checks and shows the checkbox, so a profile without the filter gets a
		// hidden, unchecked box.
		boolean filter = state.isDrufiAvailable(this, imei);
		filterCheckBox.setChecked(filter);
		UiUtils.setVisible(filterCheckBox, filter);
		// setChecked notifies onCheckedChanged only when the state actually changes, so this call
		// also covers the case where it stays the same.
		setDeviceImage(filterCheckBox.isChecked());
		// Resets the button to the first option for the new profile.
		updateSelection(0);
	}

	public final boolean validate()
	{
		// Hidden fields count as valid. For example, a visible but empty project name makes ok
		// false and shows the error dialog.
		boolean ok = UiUtils.isVisible(projectNameEdit) ? StringUtils.isNotEmpty(projectNameEdit.getDisplayText()) : true;
		if (UiUtils.isVisible(deviceNameEdit))
		{
			ok = (ok && StringUtils.isNotEmpty(deviceNameEdit.getDisplayText()));
		}
		if (!ok)
		{
			FormDialog dialog = new FormDialog();
			dialog.setTitleText(StringIds.error);
			dialog.setMessageRes(StringIds.enterValidInput);
			dialog.setPositiveButtonText(StringIds.ok);
			// The dialog has no listener, and the method returns false at once without waiting for
			// it.
			dialog.showFullscreen(getContext(), (ResultListener) null);
		}
		return ok;
	}

	private final void readAttributes(TypedArray a)
	{
		deviceImageView = (ImageView) findChildView(ResourceIds.ivRegisterDeviceDevice);
		headlineView = (CsTextView) findChildView(ResourceIds.tvRegisterDeviceHeadline);
		sublineView = (CsTextView) findChildView(ResourceIds.tvRegisterDeviceSubline);
		filterCheckBox = findViewById(ResourceIds.chkRegisterDeviceFilter);
		selectButton = (CsButton) findChildView(ResourceIds.btnRegisterDeviceSelect);
		projectNameEdit = (CsEditText) findChildView(ResourceIds.edtRegisterDeviceProjectName);
		deviceNameEdit = (CsEditText) findChildView(ResourceIds.edtRegisterDeviceDeviceName);
		// Each field stays visible unless its attribute is set to false.
		boolean edtProject = true, btSelection = true, edtDevice = true;
		if (a != null)
		{
			try
			{
				edtProject = a.getBoolean(StyleableIds.UiScRegistrationDeviceView_appProjectNameVisible, edtProject);
				btSelection = a.getBoolean(StyleableIds.UiScRegistrationDeviceView_appSelectionVisible, btSelection);
				edtDevice = a.getBoolean(StyleableIds.UiScRegistrationDeviceView_appDeviceNameVisible, edtDevice);
			}
			finally
			{
				// Recycling in finally gives the TypedArray back even if a read throws.
				a.recycle();
			}
		}
		setEdtProjectNameVisible(edtProject);
		setBtnSelectionVisible(btSelection);
		setEdtDeviceNameVisible(edtDevice);

		// Listeners are wired last, after all child views are bound.
		filterCheckBox.setOnCheckedChangeListener(this);
		UiUtils.setOnClickListener(this, selectButton);
	}

	private final void saveState(BaseActivity activity)
	{
		if (activity != null)
		{
			// The checkbox is saved through the same text-state call as the edit fields.
			activity.saveTextState(CHK_WITH_FILTER_KEY, filterCheckBox);
			activity.saveTextState(PROJECT_NAME_KEY, projectNameEdit);
			activity.saveTextState(DEVICE_NAME_KEY, deviceNameEdit);
		}
	}

	private final void setBtnSelectionVisible(boolean visible)
	{
		UiUtils.showView(visible, selectButton);
	}

	private final void setDeviceImage(boolean statusBar)
	{
		// Without a profile, loadImage is called with a null stream.
		InputStream is = ((registerCode != null) ? registerCode.openStream(getContext(), statusBar) : null);
		DeviceOverviewAdapter2.loadImage(deviceImageView, is);
	}

	private final void setEdtDeviceNameVisible(boolean visible)
	{
		UiUtils.showView(visible, deviceNameEdit);
	}

	private final void setEdtProjectNameVisible(boolean visible)
	{
		UiUtils.showView(visible, projectNameEdit);
	}

	private final void updateSelection(int selection)
	{
		// For example, with options {"A", "B"} and a selection of 1, the button reads the bereich
		// label, ": " and "B". An index with no entry shows "N/A".
		String lbl = StringUtils.resourceStringWithDefault(getContext(), StringIds.bereich, null),
				text = ArrayUtils.stringOrDefault(options, selection, "N/A");
		selectButton.setValue(StringUtils.joinWithSeparator(": ", lbl, text));
		this.selectedIndex = selection;
	}
}
