/*
 * Subpage where the user types or scans a registration code and hands it to one of three follow-up
 * flows. A CodeEntry parcelled into the launch extras decides the title, whether the header shows
 * and which screen submit opens. ProjectCodeEntry and SlaveCodeEntry carry project data through
 * the parcel, while PlainCodeEntry carries nothing. The check button submits non-empty input under
 * one request id and the QR button starts a scan under another. onActivityResultItem tells the two
 * apart, finishing with RESULT_OK after a successful check or filling the field after a scan.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import allinone.status.InputFilters;
import allinone.status.LabelEntry;
import app.R;
import app.bundle.parcel.Parcelled;
import app.data.model.DeviceListModel;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.subpage.HeaderSubpage;
import app.subpage.QrScanSubpage;
import app.ui.listeners.RequestIds;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelUtils;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsEditText;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.List;

public final class RegistryCodeScreen extends HeaderSubpage implements View.OnClickListener {
	/**
	 * Two distinct request ids let onActivityResultItem route scan results and check results
	 * separately.
	 */
	private static final CachedResource qrRequestType = RequestIds.syrVariant1;
	private static final CachedResource checkRequestType = RequestIds.syrVariant2;
	/**
	 * Key under which launch stores the CodeEntry and attach reads it back.
	 */
	private static final int dataExtraKey = R.id.intent_extra_id_data_1;

	private CsEditText codeInput;
	private Button checkButton;
	private Button qrButton;
	private CodeEntry codeEntry;

	/**
	 * Each subclass fixes the title, the header visibility and the target of submit, and writes
	 * its own fields to a Parcel so that it survives in intent extras.
	 */
	public abstract static class CodeEntry implements Parcelled {
		/**
		 * The package-private constructor limits subclasses to this package.
		 */
		CodeEntry() {
		}

		abstract int getTitleRes();

		abstract void submit(Activity host, CachedResource requestId, String code);

		abstract boolean requiresProject();

		/**
		 * No subclass parcels special objects, so every one reports 0.
		 */
		@Override
		public final int describeContents() {
			return 0;
		}
	}

	public static final class ProjectCodeEntry extends CodeEntry {
		private final AccountInfo projectInfo;

		ProjectCodeEntry(AccountInfo projectInfo) {
			this.projectInfo = projectInfo;
		}

		@Override
		int getTitleRes() {
			return R.string.codeTitleProject;
		}

		@Override
		void submit(Activity host, CachedResource requestId, String code) {
			// Opens the craftsman sub-user registration with the code and the stored project info.
			RegisterCraftsmanSubUserScreen.start(host, requestId, code, projectInfo);
		}

		@Override
		boolean requiresProject() {
			return true;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Only the project info is written; the private Parcel constructor reads it back.
			AccountInfo.writeParcelable(dest, projectInfo);
		}

		public static final Parcelable.Creator<ProjectCodeEntry> CREATOR = new Parcelled.Creator<ProjectCodeEntry>() {
			@Override
			public ProjectCodeEntry createFromParcel(Parcel source) {
				return new ProjectCodeEntry(source);
			}

			@Override
			public ProjectCodeEntry[] newArray(int size) {
				return new ProjectCodeEntry[size];
			}
		};

		private ProjectCodeEntry(Parcel source) {
			this(AccountInfo.readParcelable(source));
		}
	}

	public static final class PlainCodeEntry extends CodeEntry {
		PlainCodeEntry() {
		}

		@Override
		int getTitleRes() {
			return R.string.codeTitle2;
		}

		@Override
		void submit(Activity host, CachedResource requestId, String code) {
			RegisterNormalUserScreen.start(host, requestId, code);
		}

		@Override
		boolean requiresProject() {
			return false;
		}

		/**
		 * There is nothing to write, so the creator builds a fresh instance without reading the
		 * parcel.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
		}

		public static final Parcelable.Creator<PlainCodeEntry> CREATOR = new Parcelled.Creator<PlainCodeEntry>() {
			@Override
			public PlainCodeEntry createFromParcel(Parcel source) {
				return new PlainCodeEntry();
			}

			@Override
			public PlainCodeEntry[] newArray(int size) {
				return new PlainCodeEntry[size];
			}
		};
	}

	public static final class SlaveCodeEntry extends CodeEntry {
		private final AccountInfo projectInfo;
		private final ContactInfo registryInfo;
		private final LabelEntry.EntryList slaveCodeInfo;
		private final List<Integer> ids;

		/**
		 * Copies settings, config, label entries and item counts out of the device list response,
		 * so the entry can be parcelled without the response.
		 */
		SlaveCodeEntry(DeviceListModel response) {
			this.projectInfo = response.getSettings();
			this.registryInfo = response.getConfig();
			this.slaveCodeInfo = LabelEntry.EntryList.fromResults(response);
			this.ids = response.getItemCounts();
		}

		@Override
		int getTitleRes() {
			return R.string.codeTitle2;
		}

		@Override
		void submit(Activity host, CachedResource requestId, String code) {
			// Bundles the code with all four carried values into the arguments for the device
			// registration subpage.
			RegistryDeviceSubpage.launch(host, requestId,
					new RegistryDeviceSubpage.RegistryDeviceArgs(code, projectInfo, registryInfo, slaveCodeInfo, ids));
		}

		@Override
		boolean requiresProject() {
			return true;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order must match the Parcel constructor below: account, contact, label
			// list, then int list.
			AccountInfo.writeParcelable(dest, projectInfo);
			ContactInfo.writeContact(dest, registryInfo);
			LabelEntry.EntryList.writeTo(dest, slaveCodeInfo);
			ParcelUtils.writeIntList(dest, ids);
		}

		public static final Parcelable.Creator<SlaveCodeEntry> CREATOR = new Parcelled.Creator<SlaveCodeEntry>() {
			@Override
			public SlaveCodeEntry createFromParcel(Parcel source) {
				return new SlaveCodeEntry(source);
			}

			@Override
			public SlaveCodeEntry[] newArray(int size) {
				return new SlaveCodeEntry[size];
			}
		};

		private SlaveCodeEntry(Parcel source) {
			projectInfo = AccountInfo.readParcelable(source);
			registryInfo = ContactInfo.readContact(source);
			slaveCodeInfo = LabelEntry.EntryList.readFrom(source);
			ids = ParcelUtils.readIntListOrEmpty(source);
		}
	}

	/**
	 * Puts the entry into the extras and starts the reflection activity for a result under
	 * requestType, so the caller receives this screen's outcome.
	 */
	public static final void launch(Activity host, CachedResource requestType, CodeEntry codeEntry) {
		IntentExtras extras = UiSubpageReflectionActivity.newIntent(host);
		extras.putParcelable(dataExtraKey, codeEntry);
		UiSubpageReflectionActivity.startForResultWithRequest(host, RegistryCodeScreen.class, extras, requestType);
	}

	@Override
	protected void onSubpageStart() {
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.lay_v2019_sc_registry;
	}

	@Override
	protected void onSubpageStop() {
		TextView title = (TextView) findViewInRoot(R.id.tvRegistryTitle);
		codeInput = (CsEditText) findViewInRoot(R.id.edtRegistryCodeNr);
		checkButton = (Button) findViewInRoot(R.id.btnRegistryCheckCode);
		qrButton = (Button) findViewInRoot(R.id.btnRegistryReadQrCode);

		if (codeInput != null) {
			// Großbuchstaben, sichtbare Eingabe, keine Vorschläge
			codeInput.setInputType(528529);
			codeInput.setFilters(new InputFilter[]{new InputFilters.AlnumInputFilter()});
		}
		// Relies on attach having already read codeEntry.
		UiUtils.setTextRes2(title, codeEntry.getTitleRes());

		// Registers this page as the click listener on both buttons.
		UiUtils.setOnClickListener(this, checkButton, new View[]{qrButton});
	}

	@Override
	protected boolean isHeaderEnabled() {
		// Only entries that need a project show the header: project and slave entries do, plain
		// entries do not.
		return codeEntry.requiresProject();
	}

	@Override
	public void attach(SubpageActivity<?> host) {
		super.attach(host);
		codeEntry = (CodeEntry) host.getLaunchParams().requireParcelable(dataExtraKey);
	}

	@Override
	protected boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
		// A successful check means the follow-up flow completed, so this screen also ends with
		// RESULT_OK. Any other result leaves the screen open for another try. Both branches return
		// true to consume the result.
		if (requestCode == resolveCode(checkRequestType)) {
			if (resultCode == Activity.RESULT_OK) {
				getHost().setResult(Activity.RESULT_OK);
				getHost().finish();
			}
			return true;
		}
		if (requestCode == resolveCode(qrRequestType)) {
			if (resultCode == Activity.RESULT_OK) {
				if (codeInput != null) {
					// Replaces the field with the scanned text; a scan that does not return
					// RESULT_OK leaves the field unchanged.
					codeInput.setValue(QrScanSubpage.getScanText(data));
				}
			}
			return true;
		}
		return super.onActivityResultItem(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}

		if (v == checkButton) {
			// A missing input view is treated like an empty code.
			String code = codeInput == null ? null : codeInput.getText().toString();

			// Empty input shows an error dialog and submits nothing.
			if (StringUtils.isEmpty(code)) {
				FormDialog dlg = new FormDialog();
				dlg.setTitleText(R.string.error);
				dlg.setMessageRes(R.string.enterCode);
				dlg.setPositiveButtonText(R.string.ok);
				dlg.showWithoutResult(getContext());
				return;
			}
			// The entry decides which screen opens; its result comes back under checkRequestType.
			codeEntry.submit(getHost(), checkRequestType, code);
			return;
		}

		if (v == qrButton) {
			QrScanSubpage.start(getHost(), qrRequestType);
		}

	}
}
