package de.zentedor.syr.connect.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.resources.strings.StyleableIds;
import app.util2.Tracer;
import app.util.StringUtils;

import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

/**
 * Der <b>UiLoginView</b> ist ein Container, welcher die eigentliche Login-Funktionalität
 * anbietet.<br><br>
 *
 * Der <b>LoginClickListener</b> ist zum Verarbeiten des Passwort-vergessen- und Verbinden-Klicks zuständig.
 *
 */
public final class UiLoginView extends SingleLayoutViewGroup implements View.OnClickListener {

//region Listener
public interface LoginClickListener {
	/**
	 * Called with the login view so the handler can read the username and password from it.
	 */
	void onForgotPasswordClick(final UiLoginView v);
	void onConnectClick(final UiLoginView v);
}
//endregion

	private static final int[] styleableAttrs = StyleableIds.UiLoginView;

	private EditText usernameEdit = null;
	private EditText passwordEdit = null;
	private SwitchCompat saveAuthSwitch = null;
	private Button forgotPasswordButton = null;
	private Button connectButton = null;

	private LoginClickListener loginListener = null;

	public UiLoginView(Context context) {
		super(context);
		readAttributes(obtainStyledAttributes(styleableAttrs));
	}

	public UiLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(obtainStyledAttributes(attrs, styleableAttrs));
	}

	public UiLoginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(obtainStyledAttributes(attrs, defStyle, styleableAttrs));
	}

	public UiLoginView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(obtainStyledAttributes(attrs, defStyleAttr, defStyleRes, styleableAttrs));
	}

	/**
	 * Only csTitle is read here. Other attributes are reported only when debugging is enabled.
	 */
	private void readAttributes(final TypedArray ta) {
		String value = null;
		if(ta != null) {
			try {
				final int indexCount = ta.getIndexCount();
				for(int i = 0; i < indexCount; i++) {
					final int index = ta.getIndex(i);
					if(index == StyleableIds.UiLoginView_csTitle) {
						value = ta.getString(index);
					} else if(Tracer.debugEnabled) {
						Tracer.assertNotEqual(this, "Unhandled Index: " + index);
					}
				}
			} finally {
				// Recycled in finally so the TypedArray is released even if reading throws.
				ta.recycle();
			}
		}
		if((value == null) && isInEditMode()) {
			value = getString(StringIds.cs_loremIpsum_short);
		}
		// Any of these may be null. Setters skip missing views and getters fall back to empty or
		// false.
		usernameEdit = (EditText) findChildView(ResourceIds.edtLoginName);
		passwordEdit = (EditText) findChildView(ResourceIds.edtLoginPw);
		saveAuthSwitch = (SwitchCompat) findChildView(ResourceIds.swtLoginSaveAuth);
		forgotPasswordButton = (Button) findChildView(ResourceIds.btnLoginPasswordForgotten);
		connectButton = (Button) findChildView(ResourceIds.btnLoginConnect);
	}

	/**
	 * Eine API-Funktion, welche die Anmelde-Daten in den View schreibt. Zusätzlich wird der
	 * Switch <b>SaveAuth</b> mit dem angegebenen Wert belegt.
	 *
	 * @param username   der neu einzutragende Username
	 * @param password   das neu einzutragende Password
	 * @param saveAuth   das neue Flag des Items
	 *
	 */
	public final void setCredentials(final String username, final String password, final boolean saveAuth) {
		UiUtils.setText(usernameEdit, username);
		UiUtils.setText(passwordEdit, password);
		// Without the switch the saveAuth value is dropped.
		if(saveAuthSwitch != null) {
			saveAuthSwitch.setChecked(saveAuth);
		}
	}

	/**
	 * Eine Funktion für die API, welche dazu dient, das SaveAuth-Flag auszulesen.
	 *
	 * @return den Switch <b>SaveAuth</b>-Wert, oder <code>false</code>, wenn der Switch <code>null</code>
	 *         ist.
	 *
	 */
	public final boolean initLayout() {
		// Returns the save-auth switch state, or false when the switch is missing.
		return (saveAuthSwitch != null) && saveAuthSwitch.isChecked();
	}

	@Override
	protected final int getLayoutId() {
		return LayoutIds.view_v2019_login;
	}

	public final String getPassword() {
		// The password is not trimmed, so surrounding spaces are kept. A missing field or text
		// gives "" rather than null.
		return StringUtils.nullToEmpty(StringUtils.toStringOrNull((passwordEdit == null) ? null : passwordEdit.getText()));
	}

	public final String getUsername() {
		// The username is trimmed and is never null; for example "  anna " becomes "anna".
		return StringUtils.nullToEmpty(StringUtils.toStringOrNull((usernameEdit == null) ? null : usernameEdit.getText())).trim();
	}

	@Override
	public final void onClick(final View view) {
		if(view != null) {
			// Clicks from any other view are ignored.
			if(view == forgotPasswordButton) {
				if(loginListener != null){
					loginListener.onForgotPasswordClick(this);
				}
			} else if(view == connectButton) {
				if(loginListener != null){
					loginListener.onConnectClick(this);
				}
			}
		}
	}

	/**
	 * Eine Funktion für die API, bei welcher wir den Listener neu ersetzen können. Sobald
	 * ein neuer Listener mittels dieser Funktion zugewiesen wird, werden hierbei die Click-Listener
	 * des <b>ForgotPasswordButtons</b> und <b>ConnectButtons</b> neu gesetzt.
	 *
	 * @param listener der zuzuweisende Listener
	 *
	 */
	public final void setOnLoginClickListener(final LoginClickListener listener) {
		loginListener = listener;
		// The buttons get their click handling only through this method. Until a non-null listener
		// is set they don't call back, and null detaches them again.
		UiUtils.setOnClickListener((listener == null) ? null : this, forgotPasswordButton);
		UiUtils.setOnClickListener((listener == null) ? null : this, connectButton);
	}
}
