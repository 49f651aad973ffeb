package app.shared.connect.core.ui.subpage;

import app.subpage.UrlSitePage;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;

/**
 * Page of a scanned bonus code: opens the code's URL, with the signed-in user appended, like a short URL.
 */
public class BriteRexCodePage extends UrlSitePage {

	public BriteRexCodePage(UiSubpageActivity host, String qrUrl) {
		super(host, qrUrl);
	}
}
