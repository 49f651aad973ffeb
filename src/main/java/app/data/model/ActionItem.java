/*
 * Wraps one XML node as a Header and can show the node's value as the message of a fullscreen form
 * dialog, titled with its hint and closed with a single ok button.
 */
package app.data.model;

import android.content.Context;

import app.data.base.Header;
import app.resources.strings.StringIds;
import app.util.StringUtils;

import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.ResultListener;

import org.w3c.dom.Node;

public final class ActionItem extends Header {

	ActionItem(Node data) {
		super(data);
	}

	private final boolean hasTitle() {
		return StringUtils.isNotEmpty((CharSequence) value);
	}

	/**
	 * Returns false and shows nothing when value is empty or context is null; otherwise it hands
	 * listener to showFullscreen and returns true.
	 */
	public final boolean showDialog(Context context, ResultListener listener) {
		if(hasTitle() && context != null) {
			FormDialog dialog = new FormDialog();
			dialog.getTitleText().replaceWithText(hint);
			dialog.setMessage(value);
			dialog.setPositiveButtonText(StringIds.ok);
			dialog.showFullscreen(context, listener);
			return true;
		}
		return false;
	}
}
