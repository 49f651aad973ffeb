/*
 * A page with an empty layout that redirects to a URL. On loadContent it asks the login API to
 * append a user parameter to siteUrl, stores the result in the session under urlSite and adds a
 * listener of the URL site type. It is not persistent, does not finish when invalid, and does no
 * task or populate work.
 */
package app.subpage;

import app.evnovan.BriteRexLoginApi;
import app.resources.strings.LayoutIds;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;

public class UrlSitePage extends BaseSubpage {

	/**
	 * Fixed at construction; the user parameter is appended on each load, not stored back into
	 * this field.
	 */
	private final String siteUrl;

	public UrlSitePage(UiSubpageActivity host, String siteUrl) {
		super(host, false);
		this.siteUrl = siteUrl;
	}

	//loads/shows a url.
	private final void loadSiteUrl() {
		final String url = BriteRexLoginApi.getInstance(getContext()).appendUserParam(this, siteUrl);
		// The finished URL is written to the session before addListener, so the value is already
		// in place when the URL site type is added.
		getSession().putString("urlSite", url);
		addListener(UiSubpageActivity.SubpageType.sptUrlSite);
	}

	@Override
	public final boolean isPersistent() {
		// The page is not kept once it has opened the URL page.
		return false;
	}

	@Override
	protected final void loadContent() {
		loadSiteUrl();
	}

	@Override
	protected final boolean shouldFinishIfInvalid() {
		return false;
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_empty;
	}

	@Override
	protected final void startTask() {
	}

	@Override
	protected final void populate() {
	}

	@Override
	protected final int getTitleTextRes() {
		return 0;
	}
}
