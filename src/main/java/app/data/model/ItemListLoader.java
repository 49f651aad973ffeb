/*
 * An Envelope that turns each message node of the Document into an ActionItem through
 * createMessage; unlimitedAccess is passed unchanged to the base.
 */
package app.data.model;

import android.content.Context;

import app.data.base.Envelope;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class ItemListLoader extends Envelope<ActionItem> {

	public ItemListLoader(Context v, Document xml, boolean unlimitedAccess) {
		super(v, xml, unlimitedAccess);
	}

	@Override
	protected final ActionItem createMessage(Node value) {
		return new ActionItem(value);
	}
}
