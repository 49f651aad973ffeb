/*
 * Main landing screen whose look comes from the LoginScreen config. onRestoreState inflates the
 * layout, fills two view stubs, builds three MainPageButton helpers from config buttons 0 to 2,
 * and styles the login-data row. applyWindowTint refreshes that row from PhoneCache after setup,
 * on every resume, and after the login subpage returns RESULT_OK, which triggers a logout. The
 * menu icon opens UiMainpageMenuActivity and the login row starts the login subpage under
 * LOGIN_REQUEST. hasLoginConfig and statusBarTranslucent are captured in onRestoreState and read
 * later by applyWindowTint and createSystemBarTint.
 */
package de.zentedor.syr.connect.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.phone.cache.PhoneCache;
import app.config.xml.ConfigStore;
import app.config.xml.LoginScreen;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.ui.listeners.RequestIds;
import app.subpage.BaseSubpage;
import app.util2.ActivityViewBinder;
import app.util2.AppInfoUtil;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.ui.style.ViewBackground;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.theme.BarColor;
import de.zentedor.tools.ui.theme.SystemBarColors;

public final class MainActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Used both to start the login subpage from onClick and to recognise its result in
     * dispatchResultHandlers.
     */
    private static final CachedResource LOGIN_REQUEST = RequestIds.loginRequest;
    
    /**
     * True when the config holds a LoginConfig; when false, applyWindowTint keeps the login row
     * hidden.
     */
    private boolean   hasLoginConfig       = false;
    private boolean   statusBarTranslucent = false;
    private ImageView menuButton           = null;
    private TextView  subtitleView         = null;
    private View      loginDataView        = null;
    
    private static
    IntentExtras createIntent(final Context context) {
        
        return new IntentExtras(context, MainActivity.class);
    }
    
    /**
     * Builds an intent that targets this class and launches it through BaseActivity.
     */
    public static
    void start(final Context context) {
        BaseActivity.launchWithParams(context, createIntent(context));
    }
    
    /**
     * With a login config, the subtitle shows the credentials' written node, the row is visible
     * only while the cache reports valid, and its activated state follows getCryptoParams. Without
     * a login config, the row is only hidden. The method just sets view state, so the repeated
     * calls from resume and logout simply overwrite the previous values.
     */
    private
    void applyWindowTint() {
        
        if (hasLoginConfig) {
            
            final PhoneCache cache = PhoneCache.getInstance(this);
            UiUtils.setText(subtitleView, cache.getCredentials().writeNode());
            UiUtils.setVisible(loginDataView, cache.isValid(this));
            if (loginDataView != null) {
                loginDataView.setActivated(cache.getCryptoParams());
            }
        } else {
            UiUtils.setVisible(loginDataView, false);
        }
    }
    
    @Override
    protected final
    void onRestoreState(final ActivityViewBinder vb) {
        
        super.onRestoreState(vb);
        // The config is read before setContentView because the stub layouts, the menu drawable and
        // the button data all come from it.
        final LoginScreen loginScreen = ConfigStore.getLoginScreen(getThreadSafeContext());
        final LoginScreen.LoginConfig loginConfig = loginScreen.getLoginConfig();
        // Stored because applyWindowTint reads it again on each resume and after logout, long
        // after this method has returned.
        hasLoginConfig = loginConfig != null;
        statusBarTranslucent = loginScreen.isStatusBarTranslucent();
        setContentView(LayoutIds.act_v2019_main);
        final ViewStub vsBackground = (ViewStub) findViewById(ResourceIds.vsMainpageBackgroundPlaceholder);
        final ViewStub vsCompanyImage = (ViewStub) findViewById(ResourceIds.vsMainpageCompanyImagePlaceholder);
        // Each stub is inflated with a layout supplied by the config.
        UiUtils.showViewStub(vsBackground, loginScreen.getBackgroundLayout());
        UiUtils.showViewStub(vsCompanyImage, loginScreen.getCompanyImageLayout());
        menuButton = (ImageView) findViewById(ResourceIds.iv_mainpage_hamburger_menu);
        final int drawable = loginScreen.getMenuDrawable();
        // 0 means no drawable is configured, so the layout's own menu icon stays.
        if (drawable != 0) {
            UiUtils.setImageRes(menuButton, drawable);
        }
        final boolean chainStyleSpread = loginScreen.isChainStyleSpread();
        // Each MainPageButton finds its views by id and registers itself as their click listener;
        // the views then hold the instance, so it is not stored here.
        new MainPageButton(this,
                chainStyleSpread,
                loginScreen.getButton(0),
                ResourceIds.rlMainpageButton1_Base,
                ResourceIds.rlMainpageButton1_Button,
                ResourceIds.ivMainpageButton1_ButtonImage,
                ResourceIds.tvMainpageButton1_Title,
                ResourceIds.rlMainpageButton1_InfoButton);
        new MainPageButton(this,
                chainStyleSpread,
                loginScreen.getButton(1),
                ResourceIds.rlMainpageButton2_Base,
                ResourceIds.rlMainpageButton2_Button,
                ResourceIds.ivMainpageButton2_ButtonImage,
                ResourceIds.tvMainpageButton2_Title,
                ResourceIds.rlMainpageButton2_InfoButton);
        new MainPageButton(this,
                chainStyleSpread,
                loginScreen.getButton(2),
                ResourceIds.rlMainpageButton3_Base,
                ResourceIds.rlMainpageButton3_Button,
                ResourceIds.ivMainpageButton3_ButtonImage,
                ResourceIds.tvMainpageButton3_Title,
                ResourceIds.rlMainpageButton3_InfoButton);
        // These two views must be looked up before the styling below and before applyWindowTint,
        // both of which use them.
        loginDataView = findViewById(ResourceIds.rlMainpageLoginData);
        subtitleView = (TextView) findViewById(ResourceIds.tv_mainpage_subtitle);
        if (loginConfig != null) {
            // Horizontal and vertical padding come from the config and are applied in dp.
            UiUtils.setPaddingDp(loginDataView,
                    loginConfig.getPaddingHorizontal(),
                    loginConfig.getPaddingVertical());
            final int textColor = loginConfig.getTextColor();
            // A value of 0 leaves the layout's text colour unchanged.
            if (textColor != 0) {
                UiUtils.setTextColorRes(this, textColor, subtitleView);
            }
            final ViewBackground backgroundColor = loginConfig.getBackground();
            // A null background keeps the layout's own background for the login row.
            if (backgroundColor != null) {
                backgroundColor.applyTo(loginDataView);
            }
        }
        // Sets up the login row right after inflation; onResume repeats this later.
        applyWindowTint();
        // The menu icon and the login row both route to onClick, which tells them apart by
        // identity.
        UiUtils.setOnClickListener(this, menuButton, new View[]{loginDataView});
    }
    
    @Override
    protected final
    boolean dispatchResultHandlers(final int requestCode,
                                   final int resultCode,
                                   final IntentBundle result) {
        
        // The login request is always consumed here, whatever its result. Only RESULT_OK (the confirmed
        // logout dialog) clears the stored login and refreshes the login row.
        if (requestCode == resolveRequestCode(LOGIN_REQUEST)) {
            if (resultCode == RESULT_OK) {
                PhoneCache.getInstance(this).logout(this);
                applyWindowTint();
            }
            return true;
        } else {
            return super.dispatchResultHandlers(requestCode, resultCode, result);
        }
    }
    
    /**
     * The status bar is dimmed when the config asks for translucency and cleared otherwise. The
     * navigation bar is dimmed in both cases.
     */
    @Override
    protected final
    SystemBarColors createSystemBarTint() {
        
        final SystemBarColors barColors = new SystemBarColors();
        final BarColor sb = barColors.getStatusBarColor();
        if (statusBarTranslucent) {
            sb.setDimmed();
        } else {
            sb.setClear();
        }
        barColors.getNavBarColor().setDimmed();
        return barColors;
    }
    
    @Override
    public final void onClick(final View clickedButton) {
        // Views other than the menu icon and the login row are ignored.
        if (clickedButton != null) {
            if (clickedButton == menuButton) {
                UiMainpageMenuActivity.start(this);
            } else if (clickedButton == loginDataView) {
                BaseSubpage.start2(this, LOGIN_REQUEST);
            }
        }
    }
    
    @Override
    protected final void onResume() {
        
        super.onResume();
        applyWindowTint();
    }
    
    /**
     * Binds one configured main-page button to its views, setting the title, image, info icon,
     * visibility and click handling. buttonBase is the clickable background found inside the base
     * container. buttonImage is the info icon, looked up on the whole activity rather than inside
     * the base.
     */
    private static final
    class MainPageButton implements View.OnClickListener {
        
        private final LoginScreen.ButtonList.ButtonItem<?> buttonData;
        private final ImageView buttonImage;
        private final View buttonBase;
        
        MainPageButton(final BaseActivity activity, final boolean chainStyleSpread,
                       final LoginScreen.ButtonList.ButtonItem<?> buttonData,
                       final int buttonBaseResId,
                       final int buttonBackgroundResId,
                       final int imageResId,
                       final int titleResId,
                       final int infoButtonResId) {
            this.buttonData = buttonData;
            // b may be null when the layout lacks this button; buttonBase is then null too, and
            // the title and image steps are skipped.
            final View b = activity.findViewById(buttonBaseResId);
            this.buttonImage = (ImageView) activity.findViewById(infoButtonResId);
            this.buttonBase = (b == null ? null : b.findViewById(buttonBackgroundResId));
            // In spread chain style, the base's vertical bias in its ConstraintLayout is set to 0,
            // which places it at the top of its constrained range.
            if (chainStyleSpread) {
                if (b != null) {
                    final ViewGroup.LayoutParams lp = b.getLayoutParams();
                    if (lp instanceof ConstraintLayout.LayoutParams) {
                        AppInfoUtil.castTo(lp);
                        ((ConstraintLayout.LayoutParams) lp).verticalBias = 0;
                    }
                }
            }
            if (buttonBase != null) {
                final TextView title = (TextView) UiUtils.findViewById(buttonBase, titleResId);
                if (title != null) {
                    final int buttonTitle;
                    // A missing item or a title id of 0 leaves the title hidden.
                    if (buttonData == null) {
                        buttonTitle = 0;
                    } else {
                        buttonTitle = buttonData.getTitleId();
                    }
                    UiUtils.setTextRes2(title, buttonTitle);
                    UiUtils.showView(title, buttonTitle != 0);
                }
            }
            if (buttonBase != null) {
                final ImageView img = (ImageView) buttonBase.findViewById(imageResId);
                final int buttonDrawable;
                if (buttonData == null) {
                    buttonDrawable = 0;
                } else {
                    buttonDrawable = buttonData.getDrawableOrCount();
                }
                // A drawable of 0 keeps the image from the layout.
                if (buttonDrawable != 0) {
                    UiUtils.setImageRes(img, buttonDrawable);
                }
            }
            UiUtils.setOnClickListener(this, buttonBase, new View[]{buttonImage});
            // A missing or unavailable item hides the whole base container together with the info
            // icon. An available item keeps the info icon only when it has an InfoItem, and swaps
            // in its drawable when that drawable is non-zero.
            if (buttonData == null || !buttonData.isAvailable(activity)) {
                UiUtils.showViews(false, b, buttonImage);
            } else {
                final LoginScreen.ButtonList.ButtonItem.InfoItem info = buttonData.getInfo();
                if (info == null) {
                    UiUtils.setViewsVisible(false, buttonImage);
                } else {
                    final int infoId = info.getDrawable();
                    if (infoId != 0) {
                        UiUtils.setImageRes(buttonImage, infoId);
                    }
                }
            }
        }
        
        @Override
        public final void onClick(final View clickedButton) {
            // A click on the main area runs the button's own action, and a click on the info icon
            // runs the info action. Both resolve the hosting BaseActivity from the view's context
            // and do nothing when it cannot be found.
            if (clickedButton != null && buttonData != null) {
                if (clickedButton == buttonBase) {
                    final BaseActivity activity = UiUtils.getCallbackActivity(clickedButton.getContext());
                    if (activity != null) {
                        buttonData.consume(activity);
                    }
                } else if (clickedButton == buttonImage) {
                    final LoginScreen.ButtonList.ButtonItem.InfoItem info = buttonData.getInfo();
                    if (info != null) {
                        final BaseActivity activity = UiUtils.getCallbackActivity(clickedButton.getContext());
                        if (activity != null) {
                            info.consume(activity);
                        }
                    }
                }
            }
        }
    }
}
