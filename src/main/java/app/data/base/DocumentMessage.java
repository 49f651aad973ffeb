/*
 * Base for device documents. After the envelope is built from the context and XML, it reads the
 * encrypted "v" attribute of the root's "cn" child, which holds URL-style parameters. From these
 * it keeps the "sn" parameter as the name. It turns the "dkv" parameter into an integer and uses
 * it to pick a device kind version item from the stored connect configuration.
 */
package app.data.base;

import app.config.xml.ConfigStore;
import app.config.xml.ConfigStore.ConnectConfig;
import app.net.task.XmlHelper;
import app.util2.ContextHelper;
import app.util2.Tracer;
import app.mime.UrlCodec;
import app.util.StringUtils;

import org.w3c.dom.Document;

/**
 * Abstract base class encapsulating the common format of all device documents.
 */
public abstract class DocumentMessage<Message extends Header>
    extends Envelope<Message> {

    /**
     * Variant selected by the device kind version of the document.
     */
    protected final ConnectConfig.ConnectSettings.BaseItem variant;

    /** Document serial number. */
    protected final String name;


    protected DocumentMessage(final ContextHelper src, final Document xml) {
        super(src.getContext(), xml, false);
        final String documentNameString =
            XmlHelper.readEncryptedValue(src, app.util2.XmlHelper.findChild(app.util2.XmlHelper.getRoot(xml), "cn"), "v", null);
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, documentNameString);
        }
        name = UrlCodec.getParam(documentNameString, "sn");
        final int variantId = StringUtils.toInt(UrlCodec.getParam(documentNameString, "dkv"));
        variant = ConfigStore.loadConnectConfig(src).getSettings().getDeviceKindVersions().getItem(variantId);
    }
}
