/*
 * Side menu that lists the config's visible MenuItem2 entries in a recycler view and applies an
 * optional background. start records which screen opened the menu in the launch extras. When an
 * item is picked, accept skips the item's action if that opener is among the item's required
 * activities, and finishes the menu for items visible by default. The back icon and the close area
 * both finish the activity. applyTheme and applyFinishTransition apply the push-left and
 * push-right animations.
 */
package de.zentedor.syr.connect.ui.activity;

import android.content.Context;
import android.view.View;

import app.config.xml.ConfigStore;
import app.config.xml.MenuConfig;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.ui.rows.MenuAdapter;
import app.util2.ActivityViewBinder;
import app.util2.AppInfoUtil;
import app.util2.BundleState;
import app.util2.IntentExtras;
import app.ui.style.ViewBackground;
import app.util.StringUtils;
import app.intent.option.ValueSink;

import de.zentedor.tools.ui.AnimationHelper;
import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.CsRecyclerViewLinear;
import de.zentedor.tools.ui.DefaultToolActivity;
import de.zentedor.tools.ui.SubpageActivity2;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.theme.SystemBarColors;

public final
class UiMainpageMenuActivity extends DefaultToolActivity implements View.OnClickListener,
                                                                    ValueSink<MenuConfig.MenuItemList.MenuItem2> {
    
    /**
     * Extras key under which start stores the opener's name and isFromAnyClass reads it back.
     */
    private static final int extraDataKey = ResourceIds.intent_extra_id_data_1;
    
    private View backButton = null;
    private View closeArea  = null;
    
    public static
    void start(final Context context) {
        
        // The caller name comes from updateHeader for SubpageActivity2 hosts, otherwise from the
        // context's class name. isFromAnyClass compares against it.
        final IntentExtras intent = BaseActivity.newLaunchParams(context, UiMainpageMenuActivity.class);
        final String source;
        if (context instanceof SubpageActivity2) {
            source = ((SubpageActivity2) context).updateHeader();
        } else {
            source = AppInfoUtil.getObjectClassName(context);
        }
        intent.putString(extraDataKey, source);
        BaseActivity.launchWithParams(context, intent);
    }
    
    /**
     * Compares the stored opener name with the name AppInfoUtil.getClassName gives for each class.
     * A null or empty array, or a missing or empty stored name, yields false. For example, if the
     * menu was opened from a screen whose class is in the array, the method returns true.
     */
    private
    boolean isFromAnyClass(final Class<?>[] classes) {
        
        if (classes != null && classes.length != 0) {
            final String calleeClassName = getLaunchParams().getString(extraDataKey);
            if (!StringUtils.isEmpty(calleeClassName)) {
                for (final Class<?> cls : classes) {
                    if (calleeClassName.equals(AppInfoUtil.getClassName(cls))) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
    
    @Override
    public final
    void accept(final MenuConfig.MenuItemList.MenuItem2 selectedItem) {
        
        // When the item's required activities include the opener, its action is skipped; the
        // visibility check below can still close the menu.
        if (!isFromAnyClass(selectedItem.getRequiredActivities())) {
            selectedItem.consume(this);
        }
        // Closing depends only on the item's default visibility, not on whether its action ran.
        if (selectedItem.isVisibleByDefault()) {
            finish();
        }
    }
    
    @Override
    protected final
    void onSaveState(final BundleState outState) {
        
        super.onSaveState(outState);
    }
    
    @Override
    protected final void onRestoreState(final ActivityViewBinder vb) {
        super.onRestoreState(vb);
        setContentView(LayoutIds.act_v2019_mainpage_menu);
        final MenuConfig config = ConfigStore.getMainPageConfig(getThreadSafeContext());
        final ViewBackground style = config.getBackground();
        // Without a configured background, the layout's own background stays.
        if (style != null) {
            final View base = findViewById(ResourceIds.rlMenuBg);
            style.applyTo(base);
        }
        final CsRecyclerViewLinear rv = (CsRecyclerViewLinear) findViewById(ResourceIds.rvMainpageMenuContent);
        if (rv != null) {
            final MenuAdapter menuContent = new MenuAdapter();
            menuContent.setListener(this);
            menuContent.setItems(config.getVisibleItems(this), false);
            rv.setAdapter(menuContent);
        }
        backButton = findViewById(ResourceIds.iv_mainpage_menu_back);
        closeArea = findViewById(ResourceIds.vMenuCloseClickable);
        // The back icon and the close area share onClick, which finishes the activity for either.
        UiUtils.setOnClickListener(this, backButton, new View[]{closeArea});
    }
    
    @Override
    protected final
    SystemBarColors createSystemBarTint() {
        return SystemBarColors.create();
    }
    
    @Override
    public final
    void onClick(final View view) {
        
        if (view != null) {
            final boolean finish = (view == backButton || view == closeArea);
            if (finish) {
                finish();
            }
        }
    }
    
    @Override
    protected final void applyFinishTransition() {
        
        AnimationHelper.applyPushRightTransition(this);
    }
    
    @Override
    protected final void applyTheme() {
        
        AnimationHelper.applyPushLeftTransition(this);
    }
}
