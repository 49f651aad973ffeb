/*
 * Form part for accepting the privacy terms: a button that opens the full text and a checkbox that
 * records acceptance. Pressing the button shows the text in an HTML dialog whose positive answer
 * ticks the checkbox. bindForm and bindFormWithValidation register the checkbox with the hosting
 * BaseActivity's saved state. isAgbAccepted is the check a caller makes before continuing, and it
 * shows a notice dialog when the box is unticked.
 */
package de.zentedor.syr.connect.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.util.StringUtils;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.BaseDialogBuilder;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.LayoutIdLinearLayout;
import de.zentedor.tools.ui.ResultListener;
import de.zentedor.tools.ui.UiUtils;

public final class UiScRegistrationAgbView extends LayoutIdLinearLayout implements View.OnClickListener {
	private static final String TAG = UiScRegistrationAgbView.class.getSimpleName();

	/**
	 * Key under which the checkbox state is kept, so it must stay the same between saving and
	 * restoring.
	 */
	private static final String agbReadKey				= TAG + "chkAgbRead";

	private Button agbButton;
	private CheckBox agbCheckBox;

	public UiScRegistrationAgbView(final Context context) {
		super(context);
		initViews();
	}

	public UiScRegistrationAgbView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private final void initViews() {
		// In the layout editor the children are not looked up, so agbButton and agbCheckBox stay
		// null there.
		if(!isInEditMode()) {
			agbButton = findButton(ResourceIds.btnRegistrationAgb);
			agbCheckBox = findViewById(ResourceIds.chkRegistrationAgbRead);
			UiUtils.setOnClickListener(this, agbButton);
		}
	}

	public final void bindForm(final BaseActivity base) {
		if(base != null) {
			base.saveTextState(agbReadKey, agbCheckBox);
		}
	}

	public final void bindFormWithValidation(final BaseActivity base, final boolean fromSavedState) {
		bindForm(base);
		// The box is unticked when there is no activity to restore from, or when a restore was
		// requested but the activity holds no saved state, so such a form never starts out
		// accepted.
		if(base == null || (fromSavedState && !base.hasSavedState())) {
			agbCheckBox.setChecked(false);
		}
	}

	public final boolean isAgbAccepted() {
		// Returns false after showing the notice, so the caller should stop there; that dialog has
		// no listener and never ticks the box.
		if(agbCheckBox.isChecked()) {
			return true;
		} else {
			final BaseDialogBuilder<FormDialog> builder = new FormDialog();
			builder.setTitleText(StringIds.privacyPolicyTitle);
			final FormDialog dialog = (FormDialog) builder;
			dialog.setMessageRes(StringIds.alertPrivacyPolicyAcceptText);
			dialog.setPositiveButtonText(StringIds.ok);
			dialog.showFullscreen(getContext(), (ResultListener) null);
			return false;
		}
	}

	@Override
	protected final int getLayoutId() {
		return LayoutIds.view_sc_registration_agb;
	}

	@Override
	public final void onClick(final View view) {
		if(view == agbButton) {
			final ResultListener listener = new ResultListener() {
				@Override public final void onResult(final BaseDialog dialog, final DialogResult result) {
					// Only a positive result ticks the box; cancelling leaves its current state as
					// it is, even an already ticked one.
					if(result == DialogResult.drPositive) {
						agbCheckBox.setChecked(true);
					}
				}
			};
			final String agbText = StringUtils.resourceText(getContext(), StringIds.alertPrivacyPolicyDetailsText);
			// Carriage returns are removed first so that a CRLF break becomes a single HTML break,
			// e.g. "A\r\nB" becomes "A<br/>B".
			final String agbTextWithHtmlBreaks = StringUtils.replaceRegexAll(StringUtils.replaceRegexAll(agbText, "\r", ""), "\n", "<br/>");

			final BaseDialogBuilder<FormDialog> builder = new FormDialog();
			builder.setTitleText(StringIds.alertPrivacyPolicyTitle);
			final FormDialog dialog = (FormDialog) builder;
			dialog.setMessage(agbTextWithHtmlBreaks);
			dialog.setHtml();
			dialog.setPositiveButtonText(StringIds.akzeptieren);
			dialog.setNegativeButtonText(StringIds.cancel);
			dialog.showFullscreen(getContext(), listener);
		}
	}
}
