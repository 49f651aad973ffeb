/*
 * An ApiResponse that adds no data: readSpecific declines every tag, and the read, write and clear
 * hooks do nothing.
 */
package d.a.c.a.i.a.m.qr;

import app.util2.ContextHelper;
import app.util2.XmlPullReader;
import app.login.xml.ApiResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class EmptySectionB extends ApiResponse
{
	@Override
	protected final void readContent(ContextHelper owner, Node root)
	{
	}

	@Override
	protected final boolean readSpecific(XmlPullReader reader) 
	{
		return false;
	}

	@Override
	protected final void writeContent(Document doc, Node parent)
	{
	}

	@Override
	protected final void clearContent()
	{
	}
}
