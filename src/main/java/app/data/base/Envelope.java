/*
 * Turns a received document into a typed message. When encrypted, the v attribute of the dat child
 * is URI-decoded, decrypted for the context and parsed into a new document. The msg child is then
 * handed to createMessage.
 */
package app.data.base;

import android.content.Context;

import app.net.task.XmlHelper;
import app.util.StringUtils;
import app.util2.Tracer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class Envelope<Message extends Header> {
    private final Message message;

    protected Envelope(Context ctx, Document src, boolean encrypted) {
        Tracer.assertEqual(this, src);
        if (encrypted) {
            final String v = app.util2.XmlHelper.getAttribute(app.util2.XmlHelper.findChild(app.util2.XmlHelper.getRoot(src), "dat"), "v");
            Tracer.assertEqual(this, "Crypted value: " + v);
            src = app.util2.XmlHelper.parseString(XmlHelper.decryptForContext(ctx, StringUtils.uriDecodeNullable(v)));
            Tracer.assertEqual(this, "Encrypted Document:");
            Tracer.assertEqual(this, src);
        }
        final Node msgNode = app.util2.XmlHelper.findChild(XmlHelper.XmlRequestBuilder.forDocument(src).getNode(), "msg");
        // createMessage runs from this constructor, before any subclass field initializers, so
        // implementations must not rely on subclass fields.
        message = createMessage(msgNode);
    }

    protected abstract Message createMessage(Node src);

    public final Message getMessage() {
        return message;
    }
}
