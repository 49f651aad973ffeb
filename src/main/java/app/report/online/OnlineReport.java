/*
 * Posts report XML as a form request to one of two web service endpoints, chosen by the canonical
 * service kind, and hands the text of the XML reply's root element to a ClickHandler. The
 * constructor only configures the identifier, URL, form body and gzip flag. The caller must still
 * start the loader, as ReportExportThread does. handle receives the parsed response Document.
 */
package app.report.online;

import android.content.Context;

import app.bundle.parcel.ToolKind;
import app.intent.option.ClickHandler;
import app.mime.UrlCodec;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.util.StringUtils;
import app.util2.Tracer;
import app.util2.XmlHelper;

import org.w3c.dom.Document;

/**
 * Online Report Creation via webservice
 */
public final class OnlineReport extends XmlLoader<String> {

    private final ClickHandler<OnlineReport, String> listener;

    @Override
    protected final void handle(Document result /*XML Result*/) {
        if (null != listener) {
            // Passes the text content of the reply's root element to the listener;
            // ReportExportThread treats it as base64 file data.
            listener.onAction(this, XmlHelper.getTextContent(XmlHelper.getRoot(result), null));
        }
    }

    public OnlineReport(Context context, String xml, String name, String uniqueId, ClickHandler<OnlineReport, String> listener, ToolKind serviceType, String guid) {
        super(context);
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "Create report");
        }

        // Normalized once, so both service checks below see the same kind.
        serviceType = ToolKind.canonical(serviceType);

        setIdentifier(uniqueId);

        // atKudibi uses one endpoint and additionally sends the guid; every other kind uses the
        // other endpoint and gets a URL-encoded name.
        if (serviceType == ToolKind.atKudibi) {
            setUrl("https://partner.example/WebServices/PartnerWebService.asmx/CreateAndUploadDocument");
        }
        else {
            setUrl("https://webservices.vendor.example/ReportingWebService.asmx/CreatePdfReport3");
            name = StringUtils.encodeUrl(name);
        }

        // Form body with spaces encoded as %20 and UTF-8 text; it is set on the loader first and
        // then filled with parameters.
        final FormBody body = new FormBody(UrlCodec.SpaceEncoding.SPACE_AS_P20, StringUtils.UTF8);
        setPostBody(body);
        body.addParam("xml", StringUtils.nullToEmpty(xml));
        body.addParam("reportName", "");
        body.addParam("useShortcuts", "true");
        body.addParam("isCompressed", "false");
        if (serviceType == ToolKind.atKudibi) {
            body.addParam("name", StringUtils.nullToEmpty(name));
            body.addParam("berichtGuidString", StringUtils.nullToEmpty(guid));
        }
        else {
            // In this branch name is the URL-encoded value and is not turned from null into empty.
            body.addParam("name", name);
        }
        // request a gzipped body
        setGzipRequest(true);
        this.listener = listener;
    }

}
