/*
 * Shows a warning screen built from a WarningInfo passed in the launch intent and reports
 * RESULT_OK to the caller when the user accepts it. The launch methods put the warning and a flag
 * into the intent extras. onCreate2 fills the title, reason and remedy texts and wires up both
 * buttons. onClick handles the buttons: for a warning with the quit flag, OK first opens a
 * confirmation dialog whose answer comes back through onActivityResult under confirmRequest.
 * Cancel, or declining that dialog, finishes without this class setting a result code.
 */
package app.remote.connect.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.data.model.WarningInfo;
import app.phone.cache.model.AccountInfo;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.util.StringUtils;
import app.util2.ActivityViewBinder;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.CsReflectedActivity;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
 * Displays a warning for remote operations.
 */
public final class WarningActivity extends CsReflectedActivity.AbstractReflectedItem implements View.OnClickListener
{
    /**
     * Extra: Warning description.
     */
    private static final int warningDataExtraKey = ResourceIds.intent_extra_id_data_1;

    /**
     * Extra: Flag for dangerous operations.
     */
    private static final int blockingExtraKey = ResourceIds.intent_extra_id_bool_1;

    /**
     * Request to confirm the blocking operation.
     */
    private static final CachedResource confirmRequest = RequestIds.first;

    /**
     * Launches the warning activity for return of results.
     *
     * @param _parent The parent activity.
     * @param _requestCode The request code for the warning.
     * @param _warning The warning description to show.
     * @param _user The user credential to check for administrator privileges.
     */
    public static final void launchWarning(final BaseActivity _parent, final int _requestCode, final WarningInfo _warning, final AccountInfo _user) {
        // The intent targets the transparent host activity; WarningActivity itself is named in
        // startReflectedForResult, which runs it inside that host.
        final IntentExtras extras = new IntentExtras(_parent, CsReflectedActivity.SimpleActivity.OsLowTransparent.class);

        extras.putParcelable(WarningActivity.warningDataExtraKey, _warning);
        // The stored flag is the negation of isAdminContext, and onCreate2 reads it back to set
        // whether the OK button is enabled.
        extras.putBoolean(WarningActivity.blockingExtraKey, !_user.isAdminContext(_parent));

        CsReflectedActivity.SimpleActivity.startReflectedForResult(_parent, WarningActivity.class, _requestCode, extras);
    }

    /**
     * Launches the warning activity for return of results.
     *
     * @param _parent The parent activity.
     * @param _requestCode The request code for the warning.
     * @param _warning The warning description to show.
     * @param _user The user credential to check for administrator privileges.
     */
    public static final void launchWarningForSession(final BaseActivity _parent, final CachedResource _requestCode, final WarningInfo _warning, final AccountInfo _user) {
        // The cached request id is resolved against the parent to get the int code that
        // launchWarning expects.
        WarningActivity.launchWarning(_parent, _requestCode.resolve(_parent), _warning, _user);
    }

    /**
     * <code>true</code> for protected operations.
     */
    private boolean blocking;

    /**
     * <code>OK</code> button.
     */
    private Button okButton;

    /**
     * <code>Cancel</code> button.
     */
    private Button cancelButton;

    /**
     * Constructor.
     */
    public WarningActivity() {
        super();
        // Stays false until onCreate2 reads the quit flag, so a click before setup finishes never
        // opens the confirmation dialog.
        this.blocking = false;
        this.okButton = null;
        this.cancelButton = null;
    }

    @Override
    protected final void onCreate2(final ActivityViewBinder _state) {
        super.onCreate2(_state);

        // The layout must be set before the findView lookups below, because they search the views
        // of this layout.
        this.setContentViewById(LayoutIds.act_v2019_sc_warning);

        final ParcelStore extraHolder        = this.getLaunchArgs();
        final WarningInfo warningSource      = (WarningInfo) extraHolder.getParcelable(WarningActivity.warningDataExtraKey);
        final TextView primaryTextView       = (TextView) this.findView(ResourceIds.tvWarningTitle);
        final TextView secondaryTextView     = (TextView) this.findView(ResourceIds.tvWarningReason);
        final View remedyTitleView           = this.findView(ResourceIds.tvWarningRemedyTitle);
        final TextView remedyTextView        = (TextView) this.findView(ResourceIds.tvWarningRemedy);
        this.okButton = (Button) this.findView(ResourceIds.btnWarningOk);
        this.cancelButton = (Button) this.findView(ResourceIds.btnWarningCancel);
        final Context context = this.getContext();
        final String skipText;
        String secondaryText;
        final String remedyText;

        // A warning with the quit flag makes OK ask for confirmation in onClick instead of
        // returning at once.
        this.blocking = warningSource.hasQuitFlag();
        UiUtils.setText(primaryTextView, warningSource.getPrimaryText(context));
        secondaryText = warningSource.getSecondaryText(context);
        if (StringUtils.isNotEmpty(secondaryText)) {
            // The date suffix is added only when there is a reason text, the warning is skippable
            // and the date is non-empty; for example, reason "R" with date "D" gives "R (D)". An
            // empty reason is shown as it is, with no suffix.
            skipText = (warningSource.isSkippableFlag()) ? warningSource.getDate() : null;
            if (!StringUtils.isEmpty(skipText)) {
                secondaryText = secondaryText + " (" + skipText + ")";
            }
        }
        UiUtils.setText(secondaryTextView, secondaryText);

        remedyText = warningSource.getTertiaryText(context);

        UiUtils.setText(remedyTextView, remedyText);
        UiUtils.setTextRes(this.okButton, warningSource.getButtonTextId());
        // The OK button's enabled state comes only from the launch flag; the cancel button is
        // always left enabled.
        UiUtils.setEnabled(extraHolder.getBoolean(WarningActivity.blockingExtraKey),
                           this.okButton);
        // The remedy heading and its text are shown or hidden together, depending only on whether
        // the remedy text is non-empty.
        UiUtils.showViews(StringUtils.isNotEmpty(remedyText),
                          remedyTitleView, remedyTextView);

        // register the buttons for click events
        UiUtils.setOnClickListener(this, this.okButton, this.cancelButton);
    }

    @Override
    protected final boolean onActivityResult(final int _requestCode, final int _resultCode, final IntentBundle _result) {
        // Only the confirmation dialog from onClick uses this request code; every other code goes
        // to the superclass.
        if (_requestCode == this.readResultCode(WarningActivity.confirmRequest)) {
            if (_resultCode == Activity.RESULT_OK) {
                // The dialog is shown with drPositive, so only the positive button produces
                // RESULT_OK and the acceptance.
                this.setResultCodeOnly(Activity.RESULT_OK);
            }
            // finish the activity
            this.finishActivity();
            return true;
        } else {
            return super.onActivityResult(_requestCode, _resultCode, _result);
        }
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View _clicked) {
        if (_clicked == null) {
            // nothing to do
        } else if (_clicked == this.okButton) {
            // When confirmation is needed, the method returns right after showing the dialog; the
            // result is set later in onActivityResult.
            if (this.blocking) {
                // ask for confirmation first
                final FormDialog questionDialog = new FormDialog();
                questionDialog.setMessageRes(StringIds.absperrungoeffnen);
                questionDialog.setPositiveButtonText(StringIds.ok);
                questionDialog.setNegativeButtonText(StringIds.cancel);
                // The dialog can't be dismissed with Back or an outside tap, so one of its two
                // buttons always decides the outcome.
                questionDialog.setNotCancelable();
                questionDialog.showWithResId(this.getActivity(), WarningActivity.confirmRequest,
                                             DialogResult.drPositive);
                return;
            }

            this.setResultCodeOnly(Activity.RESULT_OK);
            this.finishActivity();
        } else if (_clicked == this.cancelButton) {
            // Cancel finishes without calling setResultCodeOnly, so the caller gets no RESULT_OK
            // from this path.
            this.finishActivity();
        }
    }
}
