/*
 * Edits one leakage profile for a device and hands it back to the calling activity as a result.
 * open packs the connection's Wi-Fi check, its description, the profile, a return-time name and
 * two permission flags into extras; attach reads the flags, onSubpageStart reads the profile and
 * texts, and onSubpageStop looks up the views, binds them and shows or hides controls. Clicks open
 * value pickers or a rename dialog whose results arrive in onActivityResultItem, which changes the
 * held profile in place. Every setter's change report is OR-ed into changed, and release returns
 * the profile only if something changed.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.listeners.RequestIds;
import app.subpage.HeaderSubpage;
import allinone.status.DeviceConnector;
import allinone.status.LeakageProfile;
import allinone.status.WifiConnection;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.util.StringUtils;
import app.ui.widget.BaseInputView;
import app.ui.widget.EditTextField;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.MaxLengthFilter;
import app.util2.ParcelStore;
import app.util2.ContextHelper;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.CsImageView;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
 * The fragment is its own click and checked-change listener, and onClick and onCheckedChanged tell
 * controls apart by comparing the view with the stored fields.
 */
public final class SafetechProfileFragment extends HeaderSubpage implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	// Request names
	private static final CachedResource requestFlowLeakage = RequestIds.profileFlowLeakage;
	private static final CachedResource requestReturnTime = RequestIds.profileReturnTime;
	private static final CachedResource requestRename = RequestIds.profileRename;
	private static final CachedResource requestTimeLeakage = RequestIds.profileTimeLeakage;
	private static final CachedResource requestVolumeLeakage = RequestIds.profileVolumeLeakage;
	// Extras
	private static final int extraKeyBool1 = ResourceIds.intent_extra_id_bool_1;
	/**
	 * open stores the Wi-Fi check under bool 1, isEditable under bool 2 and canDelete under bool
	 * 3; attach reads them back in that order into readOnly, editable and canDelete.
	 */
	private static final int extraKeyBool2 = ResourceIds.intent_extra_id_bool_2;
	private static final int extraKeyBool3 = ResourceIds.intent_extra_id_bool_3;
	private static final int extraKeyDeviceName = ResourceIds.intent_extra_id_string_1;
	/**
	 * The same key carries the profile in both directions: into the page through the launch extras
	 * and back out in the result bundle built by release.
	 */
	private static final int extraKeyProfile = ResourceIds.intent_extra_id_data_1;
	/**
	 * Holds only the name of the returnTimeRes profile passed to open; updateViews shows it after
	 * the return-time label.
	 */
	private static final int extraKeyReturnTime = ResourceIds.intent_extra_id_string_2;
	private SwitchCompat microLeakageSwitch;
	private SwitchCompat buzzerSwitch;
	private TextView deviceNameView;
	private TextView profileNameView;
	private TextView returnTimeView;
	private CsImageView changeNameImage;
	private Button deleteButton;
	private Button flowLeakageButton;
	private Button returnTimeButton;
	private Button timeLeakageButton;
	private Button volumeLeakageButton;
	private boolean readOnly = false;
	private boolean editable = false;
	private String deviceName = null;
	private LeakageProfile profile = null;
	private String returnTimeText = null;
	/**
	 * changed only ever becomes true in the shown code, so one reported edit makes release return
	 * the profile even if a later edit reverts it.
	 */
	private boolean canDelete = false, changed = false;

	/**
	 * The switches and buttons are written without null checks, so this relies on onSubpageStop
	 * having looked them up; with no profile only the device name is set.
	 */
	private final void updateViews() {
		UiUtils.setText( deviceNameView, deviceName );
		final LeakageProfile profile = this.profile;
		if ( profile != null ) {
			microLeakageSwitch.setChecked( this.profile.isMicroLeakageEnabled() );
			buzzerSwitch.setChecked( this.profile.isBuzzerEnabled() );
			final Context context = getContext();
			UiUtils.setText( profileNameView, getStringOrEmpty( StringIds.devicesettings_safetech_profile_titleprefix ) + " " + this.profile.getName() );
			volumeLeakageButton.setText( profile.getVolumeLeakageText( this ) );
			timeLeakageButton.setText( profile.getTimeLeakageText( context ) );
			flowLeakageButton.setText( profile.getFlowLeakageText( context ) );
			// A null return-time name becomes an empty string, leaving just the label and a space.
			UiUtils.setText( returnTimeView, getStringOrEmpty( StringIds.devicesettings_safetech_profile_label_returntime ) + " " + StringUtils.nullToEmpty( returnTimeText ) );
			returnTimeButton.setText( profile.getReturnTimeText( context ) );
		}
	}

	public static final void open( Activity activity, CachedResource callback, DeviceConnector config, LeakageProfile profile, LeakageProfile returnTimeRes, boolean canDelete, boolean isEditable ) {
		// The WifiConnection check becomes the first boolean, which attach turns into readOnly and
		// which therefore hides the header.
		openWithArgs( activity, callback, config instanceof WifiConnection, config.describeConnection( activity ), profile, returnTimeRes, canDelete, isEditable );
	}

	private static final void openWithArgs( Activity activity, CachedResource callback, boolean isWifi, String deviceName, LeakageProfile profile, LeakageProfile returnTimeRes, boolean canDelete, boolean isEditable ) {
		final IntentExtras extras = UiSubpageReflectionActivity.newIntent( activity );
		extras.putBoolean( extraKeyBool1, isWifi );
		extras.putString( extraKeyDeviceName, deviceName );
		extras.putParcelable( extraKeyProfile, profile );
		extras.putString( extraKeyReturnTime, returnTimeRes.getName() );
		extras.putBoolean( extraKeyBool3, canDelete );
		extras.putBoolean( extraKeyBool2, isEditable );
		UiSubpageReflectionActivity.startForResultWithRequest( activity, SafetechProfileFragment.class, extras, callback );
	}

	/**
	 * Returns the profile only when the first argument equals Activity.RESULT_OK and data is
	 * non-null, matching release, which adds the profile only together with RESULT_OK; otherwise
	 * returns null.
	 */
	public static final LeakageProfile profileFromResult( int requestCode, IntentBundle data ) {
		if ( requestCode == Activity.RESULT_OK && data != null ) {
			return (LeakageProfile)data.getParcelable( extraKeyProfile );
		}
		return null;
	}

	private final void setReadyState( boolean hasChanges ) {
		// The OR keeps earlier changes: a rename that reports true followed by a buzzer toggle
		// that reports false leaves changed true.
		changed |= hasChanges;
	}

	@Override
	protected final void onSubpageStart() {
		final ParcelStore args = getSession();
		deviceName = args.getString( extraKeyDeviceName );
		profile = (LeakageProfile)args.getParcelable( extraKeyProfile );
		returnTimeText = args.getString( extraKeyReturnTime );
		// Without a profile the page shows an error toast and closes; release then sends
		// RESULT_CANCELED because profile is null.
		if ( profile == null ) {
			UiUtils.showToast( getHost(), StringIds.error, Toast.LENGTH_LONG );
			finishHost();
		}
	}

	@Override
	protected final void onSubpageStop() {
		deviceNameView = (TextView)findViewInRoot( ResourceIds.tvDeviceName );
		profileNameView = (TextView)findViewInRoot( ResourceIds.tvProfileName );
		deleteButton = (Button)findViewInRoot( ResourceIds.btnDelete );
		volumeLeakageButton = (Button)findViewInRoot( ResourceIds.btnVolumenLeckage );
		timeLeakageButton = (Button)findViewInRoot( ResourceIds.btnZeitleckage );
		flowLeakageButton = (Button)findViewInRoot( ResourceIds.btnDurchflussleckage );
		returnTimeView = (TextView)findViewInRoot( ResourceIds.tvReturnTimeTo );
		returnTimeButton = (Button)findViewInRoot( ResourceIds.btnReturnTime );
		changeNameImage = (CsImageView)findViewInRoot( ResourceIds.ivChangeName );
		microLeakageSwitch = (SwitchCompat)findViewInRoot( ResourceIds.swMicroLeakage );
		buzzerSwitch = (SwitchCompat)findViewInRoot( ResourceIds.swBuzzer );
		updateViews();
		// When not editable every editing control is hidden; the following calls also require
		// editable before showing delete, rename or the return-time button.
		if ( !editable ) {
			UiUtils.showViews( false, volumeLeakageButton, timeLeakageButton, flowLeakageButton, returnTimeButton, microLeakageSwitch, buzzerSwitch );
		}
		// Delete and rename need all of canDelete, editable and a user-defined profile.
		UiUtils.showViews( canDelete && editable && profile != null && profile.isUserDefined(), deleteButton, changeNameImage );
		UiUtils.showViews( editable && profile != null && profile.supportsReturnTime(), returnTimeButton );
		// The return-time label is shown whenever the profile supports a return time, even when
		// not editable, while its button also needs editable.
		UiUtils.showViews( profile != null && profile.supportsReturnTime(), returnTimeView );
		// Listeners are attached after updateViews, so the initial setChecked calls do not reach
		// onCheckedChanged and do not count as changes.
		UiUtils.setOnClickListener( this, deleteButton, volumeLeakageButton, timeLeakageButton, flowLeakageButton, returnTimeButton, changeNameImage );
		if ( buzzerSwitch != null ) {
			buzzerSwitch.setOnCheckedChangeListener( this );
		}
		if ( microLeakageSwitch != null ) {
			microLeakageSwitch.setOnCheckedChangeListener( this );
		}
	}

	@Override
	protected final boolean isHeaderEnabled() {
		return !readOnly;
	}

	@Override
	public final void attach( SubpageActivity<?> subpageActivity ) {
		// Reads the three flags from the launch parameters rather than from the session that
		// onSubpageStart uses.
		super.attach( subpageActivity );
		final ParcelStore args = subpageActivity.getLaunchParams();
		readOnly = args.getBoolean( extraKeyBool1 );
		editable = args.getBoolean( extraKeyBool2 );
		canDelete = args.getBoolean( extraKeyBool3 );
	}

	@Override
	protected final boolean onActivityResultItem( int requestCode, int resultCode, IntentBundle data ) {
		// Each of the five page requests is consumed with true even when cancelled or empty; a
		// picker result is applied only on RESULT_OK with a profile and readable settings, taking
		// the value of column 0 and refreshing the views.
		if ( requestCode == resolveCode( requestVolumeLeakage ) ) {
			if ( resultCode == Activity.RESULT_OK && profile != null ) {
				final PickerBase settings = CsWheelViewActivity2.readSettings( data );
				if ( settings != null ) {
					setReadyState( profile.setVolumeLeakage( settings.getItemValue( 0 ) ) );
					updateViews();
				}
			}
			return true;
		}
		if ( requestCode == resolveCode( requestTimeLeakage ) ) {
			if ( resultCode == Activity.RESULT_OK && profile != null ) {
				final PickerBase settings = CsWheelViewActivity2.readSettings( data );
				if ( settings != null ) {
					setReadyState( profile.setTimeLeakage( settings.getItemValue( 0 ) ) );
					updateViews();
				}
			}
			return true;
		}
		if ( requestCode == resolveCode( requestFlowLeakage ) ) {
			if ( resultCode == Activity.RESULT_OK && profile != null ) {
				final PickerBase settings = CsWheelViewActivity2.readSettings( data );
				if ( settings != null ) {
					setReadyState( profile.setFlowLeakage( settings.getItemValue( 0 ) ) );
					updateViews();
				}
			}
			return true;
		}
		if ( requestCode == resolveCode( requestReturnTime ) ) {
			if ( resultCode == Activity.RESULT_OK && profile != null ) {
				final PickerBase settings = CsWheelViewActivity2.readSettings( data );
				if ( settings != null ) {
					setReadyState( profile.setReturnTime( settings.getItemValue( 0 ) ) );
					updateViews();
				}
			}
			return true;
		}
		if ( requestCode == resolveCode( requestRename ) ) {
			// The rename branch uses the dialog found from the returned data regardless of
			// resultCode, and the text of its first item becomes the profile name.
			final FormDialog dialog = (FormDialog)BaseDialog.findDialog( getContext(), data );
			if ( dialog != null && profile != null ) {
				final BaseInputView itemView = dialog.getItem( 0 );
				if ( itemView instanceof EditTextField ) {
					setReadyState( profile.setName( ( ( EditTextField)itemView ).getTextBuilder().getText( getContext() ) ) );
					updateViews();
				}
			}
			return true;
		}
		return super.onActivityResultItem( requestCode, resultCode, data );
	}

	@Override
	public final void release() {
		// A result is sent only when a calling activity exists: RESULT_OK with the profile if
		// changed is set and a profile is held, otherwise RESULT_CANCELED with no data; this
		// happens before super.release.
		if ( getHost().hasCallingActivity() ) {
			int resultCode = Activity.RESULT_CANCELED;
			IntentBundle result = null;
			if ( changed && profile != null ) {
				resultCode = Activity.RESULT_OK;
				result = IntentBundle.create();
				result.putParcelable( extraKeyProfile, profile );
			}
			dispatchToHost( resultCode, result );
		}
		super.release();
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_v2019_sc_profile;
	}

	@Override
	public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
		// Only the buzzer and micro-leakage switches change the profile; any other button returns
		// without touching changed.
		if ( buttonView != null ) {
			final LeakageProfile profile = this.profile;
			if ( profile != null ) {
				boolean updated;
				if ( buttonView == buzzerSwitch ) {
					updated = profile.setBuzzerEnabled( isChecked );
				} else if ( buttonView == microLeakageSwitch ) {
					updated = profile.setMicroLeakageEnabled( isChecked );
				} else {
					return;
				}
				setReadyState( updated );
			}
		}
	}

	@Override
	public final void onClick( View v ) {
		if ( v != null ) {
			final LeakageProfile profile = this.profile;
			if ( profile != null ) {
				if ( v == deleteButton ) {
					// Deleting marks the profile inactive and closes the page; release then
					// returns it if setActive or an earlier edit reported a change.
					setReadyState( profile.setActive( false ) );
					finishHost();
				} else {
					// Each of the four picker buttons picks a request name, a wheel column from
					// the profile and a title id; showListFor opens the picker, and its result
					// returns to onActivityResultItem under the same request name.
					CachedResource requestName;
					WheelColumn volumnLeakageColumn;
					int titleId;
					if ( v == volumeLeakageButton ) {
						requestName = requestVolumeLeakage;
						volumnLeakageColumn = profile.getVolumeLeakageColumn( (ContextHelper.ContextProvider)this );
						titleId = StringIds.device_safetech_status_volumeleakage;
					} else if ( v == timeLeakageButton ) {
						requestName = requestTimeLeakage;
						volumnLeakageColumn = profile.getTimeLeakageColumn();
						titleId = StringIds.device_safetech_status_timeleakage;
					} else if ( v == flowLeakageButton ) {
						requestName = requestFlowLeakage;
						volumnLeakageColumn = profile.getFlowLeakageColumn();
						titleId = StringIds.device_safetech_status_flowleakage;
					} else if ( v == returnTimeButton ) {
						requestName = requestReturnTime;
						volumnLeakageColumn = profile.getReturnTimeColumn();
						titleId = StringIds.device_safetech_status_profile_returntime;
					} else if ( v == changeNameImage ) {
						// The rename dialog starts with the current name fully selected, adds a
						// printable-input filter and a MaxLengthFilter of 31, and reports under
						// requestRename with the positive button as its result.
						final EditTextField template = new EditTextField();
						template.withSelectAllOnFocus();
						template.getTextBuilder().withText( this.profile.getName() );
						// IME_FLAG_FORCE_ASCII exists from API 16, so it is only requested there.
						if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
							template.withImeOptions( EditorInfo.IME_FLAG_FORCE_ASCII );
						}
						template.addFilter( new StringUtils.PrintableInputFilter() );
						template.addFilter( new MaxLengthFilter( 31 ) );
						FormDialog dialog = new FormDialog();
						dialog.setTitleText( StringIds.devicesettings_safetech_profile_prompt_editname_title );
						dialog.addItem( template );
						dialog.setNegativeButtonText( StringIds.cancel );
						dialog.setPositiveButtonText( StringIds.uebernehmen );
						dialog.showWithResId( getHost(), requestRename, DialogResult.drPositive );
						return;
					} else {
						return;
					}
					showListFor( requestName, volumnLeakageColumn, titleId );
				}
			}
		}
	}
}
