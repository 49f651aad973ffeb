/*
 * Builds a small XML request naming the account and, when given, one profile, ARS or collection
 * selection. It encrypts the request with the session cipher and posts it as form parameter "p" to
 * the URL from the connect settings. The three public entry points differ only in which id/name
 * pair they pass to executeRequest; the other pairs stay null, so their XML blocks are skipped.
 * Each call blocks the caller until the loader thread ends, then parses the saved response
 * document into an ActionItem.
 */
package app.net.task;

import android.content.Context;

import app.config.xml.ConfigStore;
import app.data.model.ActionItem;
import app.data.model.ItemListLoader;
import app.mime.DocumentLoader;
import app.net.http.codec.body.content.FormBody;
import app.parse.item.RequestData;
import app.phone.cache.model.AccountInfo;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.Tracer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class RequestBuilder {
	public static final ActionItem createArsRequest(ContextHelper resources, AccountInfo account, String actionId, String actionMode) {
		return executeRequest(resources, account, null, null, actionId, actionMode, null, null);
	}

	/**
	 * Each optional block is written only when its id is non-empty, and its name is cut to 256
	 * characters; the name may still be null while the id is set. The account id is written first,
	 * through appendDeviceUser, on every request.
	 */
	private static final String buildXmlDocument(ContextHelper resources, AccountInfo account, String profileId, String profileName, String arsId, String arsName, String dclId, String dclName) {
		XmlHelper.XmlRequestBuilder helper = XmlHelper.XmlRequestBuilder.forContext(resources.getContext());
		Node document = helper.getNode();

		helper.appendDeviceUser(document, account);

		if (StringUtils.isNotEmpty(profileId)) {
			Node prs = helper.findNode(document, "prs");
			Node pr = helper.findNode(prs, "pr");

			helper.setString(pr, "pg", profileId);
			helper.setString(pr, "pn", truncateTo256(profileName));
		}

		if (StringUtils.isNotEmpty(arsId)) {
			Node ars = helper.findNode(document, "ars");
			Node a = helper.findNode(ars, "a");

			helper.setString(a, "ag", arsId);
			helper.setString(a, "ali", truncateTo256(arsName));
		}

		if (StringUtils.isNotEmpty(dclId)) {
			Node col = helper.findNode(document, "col");
			Node dcl = helper.findNode(col, "dcl");

			helper.setString(dcl, "dclg", dclId);
			helper.setString(dcl, "ali", truncateTo256(dclName));
		}

		Document xml = helper.getDocument();

		if (Tracer.debugEnabled) {
			Tracer.assertEqual(RequestBuilder.class, xml);
		}

		// The document is serialized with toXmlString's false flag and then encrypted, so the form
		// carries the cipher text rather than the XML itself.
		String text = app.util2.XmlHelper.toXmlString(xml, false);
		return XmlHelper.encryptForSession(resources, text);
	}

	/**
	 * Keeps at most the first 256 characters, so a 300-character name becomes its first 256
	 * characters. A 10-character name, and null, pass through unchanged.
	 */
	private static final String truncateTo256(String text) {
		if (text == null)
			return null;

		if (text.length() > 256) {
			return text.substring(0, 256);
		}

		return text;
	}

	public static final ActionItem createColorRequest(ContextHelper resources, AccountInfo account, String collectionId, String collectionName) {
		return executeRequest(resources, account, null, null, null, null, collectionId, collectionName);
	}

	/**
	 * Sends the document as form parameter "p" to the update method (mUpdateProject), with a
	 * timeout taken from the connect settings, and waits for the answer. The response document is
	 * parsed into the returned item.
	 */
	private static final ActionItem executeRequest(ContextHelper resources, AccountInfo account, String profileId, String profileName, String arsId, String arsName, String dclId, String dclName) {
		Context context = resources.getContext();
		DocumentLoader loader = new DocumentLoader(context);


		FormBody form = new FormBody();
		form.addParam("p", buildXmlDocument(resources, account, profileId, profileName, arsId, arsName, dclId, dclName));

		RequestData config = ConfigStore.getConnectSettings(resources);

		// Both the URL and the timeout are taken at index 1 of their lists.
		loader.setUrl(config.getParams().getUrl(1));
		loader.setTimeout(config.getSettings().getTimeout(1));
		loader.setPostBody(form);
		// The loader runs on its own thread, but join makes this method wait until that thread
		// finishes, so the call blocks its caller.
		loader.start();
		try {
			loader.join();
		} catch (InterruptedException e) {
			// An interrupt is only reported to the tracer; the method goes on and reads whatever
			// content the loader has saved.
			Tracer.assertNotEqual(RequestBuilder.class, e);
		}

		Document expected = loader.loadSavedContent();
		ItemListLoader items = new ItemListLoader(context, expected, true);
		return items.getMessage();
	}

	public static final ActionItem createProfileRequest(ContextHelper resources, AccountInfo account, String profileId, String profileName) {
		return executeRequest(resources, account, profileId, profileName, null, null, null, null);
	}
}
