/*
 * Hosts one BaseSubpage selected by SubpageType. The static open and launch helpers put page
 * arguments into IntentExtras and start this activity with the type's ordinal. createSubpage later
 * turns that ordinal back into a SubpageType and builds the page from the same extras keys, so a
 * helper and its case must use matching keys such as "connection", "urlSite", "urlType" and
 * "qrUrl". The header is a UiHeaderView. detachSubpageViews stores it in headerView and makes this
 * activity its next-page listener, and that listener resets the current subpage's form. The left,
 * right and footer layout ids and the separator colour are all returned as 0.
 */
package de.zentedor.syr.connect.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import allinone.status.DeviceConnection;
import app.ui.devicesettings.DeviceOverviewFragment;
import app.resources.strings.LayoutIds;
import app.inventory.photo.BuildingDetailsPage;
import app.inventory.photo.ContactPersonPage;
import app.inventory.photo.DeterminationPage;
import app.inventory.photo.InvShPhotoPage;
import app.inventory.photo.TappingElementsPage;
import app.water.softening.ui.WaterSofteningContactPersonPage;
import app.water.softening.ui.WaterSofteningExtractionPointPage;
import app.water.softening.ui.WaterSofteningHouseConnectionPage;
import app.water.softening.ui.WaterSofteningMainPage;
import app.shared.connect.core.softening.sheet.pages.WaterSofteningObjectPage;
import app.subpage.BaseSubpage;
import app.shared.connect.core.ui.subpage.BriteRexCodePage;
import app.subpage.SimpleListSubpage;
import app.subpage.UrlSitePage;
import app.subpage.VideoSubpage;
import app.subpage.WebViewSubpage;
import app.util2.IntentExtras;
import app.util.EnumUtils;
import app.util.StringUtils;
import app.intent.option.WebContentType;

import de.zentedor.syr.connect.ui.view.UiHeaderView;
import de.zentedor.tools.ui.SubpageActivity;

public final
class UiSubpageActivity extends SubpageActivity<BaseSubpage> implements UiHeaderView.NextPageClickListener {
    
    /**
     * Set by detachSubpageViews and null whenever the header is not a UiHeaderView; updateFooter
     * reads it.
     */
    private UiHeaderView headerView = null;
    
    private static
    IntentExtras createIntent(final Context context) {
        
        return new IntentExtras(context, UiSubpageActivity.class);
    }
    
    public static
    void openAddPhotoSheet(final Activity activity) {
        
        launch(activity, createIntent(activity), SubpageType.sptInvestionSheetAddPhoto);
    }
    
    /**
     * The connection is passed as a parcelable. If it is missing when the page is built,
     * createSubpage returns null for this type.
     */
    public static
    void openConnectDevice(final Activity activity, DeviceConnection deviceConnection) {
        IntentExtras intent = createIntent(activity);
        intent.putParcelable("connection", deviceConnection);
        launch(activity, intent, SubpageType.sptConnectDeviceOv);
    }
    
    /**
     * Calls startSubpage directly, which has the same effect as launch with sptVideo; only
     * "urlSite" is read for this page.
     */
    public static
    void openVideo(final Activity activity, final String url) {
        
        final IntentExtras args = createIntent(activity);
        args.putString("urlSite", url);
        SubpageActivity.startSubpage(activity, args, SubpageType.sptVideo.getOrdinal());
    }
    
    /**
     * Every typed helper ends here or in an equal startSubpage call, passing the enum ordinal as
     * the page id.
     */
    public static
    void launch(final Context context, final IntentExtras dataObj, final SubpageType subpageType) {
        SubpageActivity.startSubpage(context, dataObj, subpageType.getOrdinal());
    }
    
    public static
    void launchPage(final Context context, final SubpageType subpageType) {
        SubpageActivity.startSubpageWithType(context, UiSubpageActivity.class, subpageType.getOrdinal());
    }
    
    /**
     * A null or empty URL launches nothing. The stored "urlType" is the web-url code, which
     * createSubpage turns back into a WebContentType.
     */
    public static
    void openUrlSite(final Context context, final String webUrl) {
        
        if (StringUtils.isNotEmpty(webUrl)) {
            final IntentExtras args = createIntent(context);
            args.putString("urlSite", webUrl);
            args.putInt("urlType", WebContentType.webUrl.getCode());
            SubpageActivity.startSubpage(context, args, SubpageType.sptUrlSite.getOrdinal());
        }
    }
    
    public static
    void openBriteRexShortUrl(final Context context, final String qrCode, final String qrUrl) {
        
        final IntentExtras args = createIntent(context);
        args.putString("codeNr", qrCode);
        args.putString("qrUrl", qrUrl);
        SubpageActivity.startSubpage(context, args, SubpageType.sptBriteRexShortUrl.getOrdinal());
    }
    
    public static
    void openBuildingDetails(final Activity activity) {
        
        launch(activity, createIntent(activity), SubpageType.sptInvestionSheetBuildingDetails);
    }
    
    public static
    void openInvestigationSheet(final Context context) {
        
        launch(context, createIntent(context), SubpageType.sptInvestigationSheetOv);
    }
    
    public static
    void openBriteRexCode(final Context context, final String qrCode, final String qrUrl) {
        
        final IntentExtras args = createIntent(context);
        args.putString("codeNr", qrCode);
        args.putString("qrUrl", qrUrl);
        SubpageActivity.startSubpage(context, args, SubpageType.sptBriteRexCode.getOrdinal());
    }
    
    public static
    void openContactPerson(final Activity activity) {
        
        launch(activity, createIntent(activity), SubpageType.sptInvestionSheetContactPerson);
    }
    
    public static
    void openWaterSofteningOverview(final Context context) {
        
        launch(context, createIntent(context), SubpageType.sptWaterSofteningInvShOv);
    }
    
    /**
     * Both values are read back by the sptQrProduct case, which passes them to SimpleListSubpage.
     */
    public static
    void openQrProduct(final Context context, final String urlSite, final String qrUrl) {
        
        final IntentExtras args = createIntent(context);
        args.putString("urlSite", urlSite);
        args.putString("qrUrl", qrUrl);
        SubpageActivity.startSubpage(context, args, SubpageType.sptQrProduct.getOrdinal());
    }
    
    @Override
    protected final
    boolean canGoBack() {
        return false;
    }
    
    @Override
    protected final void setupViews() {
    
    }
    
    /**
     * Does nothing until detachSubpageViews has stored a UiHeaderView.
     */
    public final
    void updateFooter() {
        
        if (headerView != null) {
            headerView.setActionVisibility(getCurrentSubpage());
        }
    }
    
    public static
    void openTappingElement(final Activity activity) {
        
        launch(activity, createIntent(activity), SubpageType.sptInvestionSheetTappingElement);
    }
    
    public static
    void openWaterSofteningContactPerson(final Activity activity) {
        
        launch(activity, createIntent(activity), SubpageType.sptWaterSofteningInvShContactPerson);
    }
    
    public static
    void openWaterSofteningExtractionPoint(final Activity activity) {
        
        launch(activity, createIntent(activity), SubpageType.sptWaterSofteningInvShExtractionPointDetails);
    }
    
    public static
    void openWaterSofteningHouseConnection(final Activity activity) {
        
        launch(activity, createIntent(activity), SubpageType.sptWaterSofteningInvShHouseConnectionDetails);
    }
    
    public static
    void openWaterSofteningObject(final Activity activity) {
        
        launch(activity, createIntent(activity), SubpageType.sptWaterSofteningInvShObjectDetails);
    }
    
    @Override
    protected final
    BaseSubpage createSubpage(final int pageId, final Object insetInfo) {
        // pageId is the ordinal written by a launch helper, and fromOrdinal maps it back through
        // EnumUtils.byOrdinal. Missing string extras fall back to empty strings.
        final SubpageType subpageType = SubpageType.fromOrdinal(pageId);
        switch (subpageType) {
            case sptConnectDeviceOv:
                final DeviceConnection deviceConnection = (DeviceConnection) getLaunchParams().getParcelable("connection");
                return deviceConnection != null ?
                        new DeviceOverviewFragment(this, deviceConnection) :
                        null;
            case sptUrlSite:
                // If "urlType" is absent, the web-url code is the default, so a page launched
                // without it is still shown as a plain web URL.
                return new WebViewSubpage(this, WebContentType.fromCode(getLaunchParams().getInt("urlType", WebContentType.webUrl.getCode())),
                        getLaunchParams().getString("urlSite", ""));
            case sptVideo:
                return new VideoSubpage(this, getLaunchParams().getString("urlSite", ""));
            case sptQrProduct:
                return new SimpleListSubpage(this, getLaunchParams().getString("urlSite", ""), getLaunchParams().getString("qrUrl", ""));
            case sptBriteRexShortUrl:
                return new UrlSitePage(this, getLaunchParams().getString("qrUrl", ""));
            case sptBriteRexCode:
                return new BriteRexCodePage(this, getLaunchParams().getString("qrUrl", ""));
            case sptInvestigationSheetOv:
                return new DeterminationPage(this);
            case sptInvestionSheetContactPerson:
                return new ContactPersonPage(this);
            case sptInvestionSheetTappingElement:
                return new TappingElementsPage(this);
            case sptInvestionSheetAddPhoto:
                return new InvShPhotoPage(this);
            case sptInvestionSheetBuildingDetails:
                return new BuildingDetailsPage(this);
            case sptWaterSofteningInvShOv:
                return new WaterSofteningMainPage(this);
            case sptWaterSofteningInvShContactPerson:
                return new WaterSofteningContactPersonPage(this);
            case sptWaterSofteningInvShObjectDetails:
                return new WaterSofteningObjectPage(this);
            case sptWaterSofteningInvShHouseConnectionDetails:
                return new WaterSofteningHouseConnectionPage(this);
            case sptWaterSofteningInvShExtractionPointDetails:
                return new WaterSofteningExtractionPointPage(this);
        }
        return null;
    }
    
    /**
     * Refreshes which header actions are shown for the subpage that has just been attached.
     */
    @Override
    protected final
    void attachSubpageViews(View header, View footer, View leftView, View rightView, BaseSubpage subpage) {
        if (header instanceof UiHeaderView) {
            ((UiHeaderView) header).setActionVisibility(subpage);
        }
    }
    
    /**
     * Switches to another page inside this same activity instead of starting a new one.
     */
    public final
    void openSubpage(final SubpageType spageType) {
        
        super.loadSubpageWithoutMessage(spageType.getOrdinal());
    }
    
    @Override
    protected final
    int getLeftLayoutId() {
        return 0;
    }
    
    @Override
    protected final int getSeparatorColor() {
        return 0;
    }
    
    @Override
    protected final
    void detachSubpageViews(View header, View footer, View leftView, View rightView, BaseSubpage subpage) {
        if (header instanceof UiHeaderView) {
            headerView = (UiHeaderView) header;
            headerView.setOnNextPageClickListener(this);
            headerView.setContent(subpage);
        } else {
            headerView = null;
        }
    }
    
    @Override
    public final void onNextPageClick(final View nextButton) {
        final BaseSubpage subpage = getCurrentSubpage();
        if (subpage != null) {
            subpage.resetForm();
        }
    }
    
    /**
     * Launch helpers send these constants by ordinal and createSubpage maps the number back.
     * Reordering them changes which page an ordinal stands for, and adding one needs a matching
     * case in createSubpage.
     */
    public enum SubpageType {
        sptConnectDeviceOv,
        sptUrlSite,
        sptVideo,
        sptQrProduct,
        sptBriteRexShortUrl,
        sptBriteRexCode,
        sptInvestigationSheetOv,
        sptInvestionSheetContactPerson,
        sptInvestionSheetTappingElement,
        sptInvestionSheetAddPhoto,
        sptInvestionSheetBuildingDetails,
        sptWaterSofteningInvShOv,
        sptWaterSofteningInvShContactPerson,
        sptWaterSofteningInvShObjectDetails,
        sptWaterSofteningInvShHouseConnectionDetails,
        sptWaterSofteningInvShExtractionPointDetails;
        
        /**
         * Inverse of getOrdinal, used by createSubpage to decode the page id.
         */
        public static
        SubpageType fromOrdinal(final int ordinal) {
            
            return EnumUtils.byOrdinal(values(), ordinal);
        }
        
        public
        int getOrdinal() {
            
            return ordinal();
        }
    }
    
    @Override
    protected final int getHeaderLayoutId() {
        
        return LayoutIds.lay_v2019_header;
    }
    
    @Override
    protected final int getFooterLayoutId() {
        return 0;
    }
    
    @Override
    protected final int getRightLayoutId() {
        return 0;
    }
}
