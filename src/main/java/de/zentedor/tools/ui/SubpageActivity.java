/*
 * Hosts one subpage object at a time inside a fixed layout with header, footer, left and right
 * sections whose layout ids come from abstract getters. onRestoreState binds the views, lets the
 * subclass run setupViews, builds the sections and calls reloadSubpage, which reaches loadSubpage
 * with the type stored under "subpageType". loadSubpage cancels the current subpage, shows the
 * progress views and, on the UI thread, creates, inflates and starts the next one. The subpage
 * later reports through onFinished, which attaches its views. Results, menus and lifecycle calls
 * are forwarded to currentSubpage.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources.strings.LayoutIds;
import app.resources.ViewIds;
import app.util2.ActivityViewBinder;
import app.util2.IntentExtras;
import app.util.StringUtils;

import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.internal.CsSubpageContentRelativeLayoutInternalView;

public abstract class SubpageActivity<SubpageType extends CsSubpageType> extends BaseActivity implements CsSubpageType.OnFinishListener {
    private ProgressBar progressBar = null;
    private TextView progressText = null;
    private FrameLayout contentFrame = null;
    private View headerContent = null;
    private View footerContent = null;
    private View leftContent = null;
    private View rightContent = null;
    private FrameLayout rightSide = null;
    private FrameLayout leftSide = null;
    private CsSubpageContentRelativeLayoutInternalView contentLayout = null;
    private CsSubpageContentRelativeLayoutInternalView headerLayout = null;
    private CsSubpageContentRelativeLayoutInternalView footerLayout = null;
    private ViewGroup headerContainer = null;
    private ViewGroup footerContainer = null;
    private View headerSeparator = null;
    private View footerSeparator = null;
    /**
     * Replaced in loadSubpage and read by every lifecycle, menu and result forwarder; null until
     * the first subpage is created or when createSubpage returns null.
     */
    private SubpageType currentSubpage = null;
    /**
     * Launch parameter saved by onRestoreExtras and passed unchanged to each createSubpage call.
     */
    private Object subpageArg = null;
    /**
     * True from the start of loadSubpage until its UI-thread runnable runs. isFinishing reports
     * true meanwhile, so setStatusMessage drops messages during a switch.
     */
    private boolean finishing = false;
    /**
     * Set from clearListeners in onRestoreState. When true, loadSubpage creates the subpage on the
     * calling thread and rebuilds the sections inside its runnable. When false, the sections are
     * built in onRestoreState and the subpage is created inside the runnable.
     */
    private boolean subpageFromExtras = false;
    /**
     * Last layout ids applied to each section. Null means never applied, so the first update
     * always builds the section; later updates rebuild only when the getter returns a different
     * id.
     */
    private Integer headerLayoutId = null;
    private Integer footerLayoutId = null;
    private Integer leftLayoutId = null;
    private Integer rightLayoutId = null;

    /**
     * Rebuilds the footer when getFooterLayoutId changes. The footer layout is marked not loaded,
     * the old content loses its listeners and is removed, the new layout is inflated into
     * footerContainer, and the layout is marked loaded again.
     */
    private final void updateFooter() {
        int layoutId = this.getFooterLayoutId();
        Integer footerContentLayoutId = this.footerLayoutId;
        // The Integer is unboxed for the comparison, so equal ids in different boxes still count
        // as unchanged.
        if (footerContentLayoutId == null || footerContentLayoutId != layoutId) {
            this.footerLayoutId = layoutId;
            CsSubpageContentRelativeLayoutInternalView footerLayout = this.footerLayout;
            if (footerLayout != null) {
                footerLayout.setChildsLoadedState(false);
            }

            View footerContent = this.footerContent;
            if (footerContent != null) {
                this.removeListenersOf(footerContent);
                this.footerContent = null;
            }

            ViewGroup footerContainer = this.footerContainer;
            if (footerContainer != null) {
                footerContainer.removeAllViews();
            }

            // Layout id 0 means no footer, so the container and separator are hidden instead of
            // inflated.
            if (layoutId != 0) {
                footerContent = this.footerContent = getLayoutInflater().inflate(layoutId, null);

                footerContainer = this.footerContainer;
                if (footerContainer != null && footerContent != null) {
                    addViewToGroup(footerContainer, footerContent);
                }

                UiUtils.showView(this.footerContainer, true);
                UiUtils.showView(this.footerSeparator, true);
            } else {
                UiUtils.showView(this.footerContainer, false);
                UiUtils.showView(this.footerSeparator, false);
            }

            footerLayout = this.footerLayout;
            if (footerLayout != null) {
                footerLayout.setChildsLoadedState(true);
            }
        }

        // The separator colour is applied on every call, even when the layout is unchanged, so a
        // new getSeparatorColor value takes effect. With no footer, this step is skipped.
        if (this.footerLayoutId != 0) {
            View footerSeparator = this.footerSeparator;
            if (footerSeparator != null) {
                footerSeparator.setBackgroundColor(this.getSeparatorColor());
            }
        }
    }

    private final void updateHeader() {
        int layoutId = this.getHeaderLayoutId();
        Integer headerContentLayoutId = this.headerLayoutId;
        if (headerContentLayoutId == null || headerContentLayoutId != layoutId) {
            this.headerLayoutId = layoutId;
            CsSubpageContentRelativeLayoutInternalView headerLayout = this.headerLayout;
            if (headerLayout != null) {
                headerLayout.setChildsLoadedState(false);
            }

            View headerContent = this.headerContent;
            if (headerContent != null) {
                this.removeListenersOf(headerContent);
                this.headerContent = null;
            }

            ViewGroup headerContainer = this.headerContainer;
            if (headerContainer != null) {
                headerContainer.removeAllViews();
            }

            if (layoutId != 0) {
                // With content, the header layout is match_parent wide (-1) and wrap_content high
                // (-2). With no content, its height is set to 0 so it takes no space.
                UiUtils.setViewSize(this.headerLayout, -1, -2);

                headerContent = this.headerContent = getLayoutInflater().inflate(layoutId, null);

                headerContainer = this.headerContainer;
                if (headerContainer != null && headerContent != null) {
                    addViewToGroup(headerContainer, headerContent);
                }

                UiUtils.showView(this.headerContainer, true);
                UiUtils.showView(this.headerSeparator, true);
            } else {
                UiUtils.setViewSize(this.headerLayout, -1, 0);
                UiUtils.showView(this.headerContainer, false);
                UiUtils.showView(this.headerSeparator, false);
            }

            headerLayout = this.headerLayout;
            if (headerLayout != null) {
                headerLayout.setChildsLoadedState(true);
            }
        }

        if (this.headerLayoutId != 0) {
            View headerSeparator = this.headerSeparator;
            if (headerSeparator != null) {
                headerSeparator.setBackgroundColor(this.getSeparatorColor());
            }
        }
    }

    private final void updateLeftSide() {
        int layoutId = this.getLeftLayoutId();
        Integer leftSideLayoutId = this.leftLayoutId;
        if (leftSideLayoutId == null || leftSideLayoutId != layoutId) {
            this.leftLayoutId = layoutId;
            View leftContent = this.leftContent;
            if (leftContent != null) {
                this.removeListenersOf(leftContent);
                this.leftContent = null;
            }

            FrameLayout leftSide = this.leftSide;
            if (leftSide != null) {
                leftSide.removeAllViews();
            }

            // The side is shown exactly when the layout id is non-zero. Unlike header and footer,
            // it has no separator or loaded-state marking.
            boolean visibility = false;
            if (layoutId != 0) {
                leftContent = getLayoutInflater().inflate(layoutId, null);
                this.leftContent = leftContent;
                leftSide = this.leftSide;
                if (leftSide != null && leftContent != null) {
                    addViewToGroup(leftSide, leftContent);
                }
            } else {
                leftSide = this.leftSide;
            }

            if (layoutId != 0) {
                visibility = true;
            }

            UiUtils.showView(leftSide, visibility);
        }
    }

    /**
     * Mirrors updateLeftSide for the right section.
     */
    private final void updateRightSide() {
        int layoutId = this.getRightLayoutId();
        Integer rightSideLayoutId = this.rightLayoutId;
        if (rightSideLayoutId == null || rightSideLayoutId != layoutId) {
            this.rightLayoutId = layoutId;
            View rightContent = this.rightContent;
            if (rightContent != null) {
                this.removeListenersOf(rightContent);
                this.rightContent = null;
            }

            FrameLayout rightSide = this.rightSide;
            if (rightSide != null) {
                rightSide.removeAllViews();
            }

            boolean visibility = false;
            if (layoutId != 0) {
                rightContent = getLayoutInflater().inflate(layoutId, null);
                this.rightContent = rightContent;
                rightSide = this.rightSide;
                if (rightSide != null && rightContent != null) {
                    addViewToGroup(rightSide, rightContent);
                }
            } else {
                rightSide = this.rightSide;
            }

            if (layoutId != 0) {
                visibility = true;
            }

            UiUtils.showView(rightSide, visibility);
        }
    }

    /**
     * Each section checks its own cached id, so calling this repeatedly only rebuilds sections
     * whose layout id changed.
     */
    private final void updateAllSections() {
        this.updateHeader();
        this.updateFooter();
        this.updateLeftSide();
        this.updateRightSide();
    }

    /**
     * The type is stored under "subpageType", the key getSubpageType reads back with default 0.
     */
    protected static final IntentExtras createSubpageIntent(Context source, Class<? extends SubpageActivity> activityType, int subpageType) {
        IntentExtras launchParams = new IntentExtras(source, activityType);
        putSubpageType(launchParams, subpageType);
        return launchParams;
    }

    private static final void putSubpageType(IntentExtras intent, int subpageType) {
        intent.putInt("subpageType", subpageType);
    }

    /**
     * A null source does nothing; otherwise the type is written into the given params before the
     * activity starts with requestCode.
     */
    protected static final void startSubpageForResult(Activity source, IntentExtras intent, int subpageType, int requestCode) {
        if (source != null) {
            putSubpageType(intent, subpageType);
            startActivityWithParams(source, requestCode, intent);
        }
    }

    protected static final void startSubpage(Context source, IntentExtras intent, int subpageType) {
        if (source != null) {
            putSubpageType(intent, subpageType);
            launchWithParams(source, intent);
        }
    }

    // A fixed container size makes the child match its parent; wrap/match values are passed on.
    private static final void addViewToGroup(ViewGroup target, View view) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        int layoutWidth;
        if (params == null) {
            target.addView(view);
        } else {
            // Example: a container 300 px wide gives the child -1 (match_parent), and a container
            // with width -2 (wrap_content) gives the child -2.
            layoutWidth = params.width;
            if (layoutWidth >= 0) {
                layoutWidth = -1;
            }

            int layoutHeight = params.height;
            if (layoutHeight >= 0) {
                layoutHeight = -1;
            }

            target.addView(view, layoutWidth, layoutHeight);
        }
    }

    /**
     * The flag is written from loadSubpage's caller and from its runnable posted with
     * runOnUiThread, which may run on different threads.
     */
    private final synchronized void setFinishing(boolean value) {
        this.finishing = value;
    }

    protected static final void startSubpageWithType(Context source, Class<?> activityType, int subpageType) {
        startSubpage(source, new IntentExtras(source, activityType), subpageType);
    }

    /**
     * Removes the view only while it is still a child of contentFrame, dropping its listeners
     * first; a view already detached is left alone.
     */
    private final void removeSubpageView(SubpageType subpage) {
        View subpageContent = subpage.getRootView();
        if (subpageContent != null) {
            FrameLayout cfm = this.contentFrame;
            if (cfm != null && subpageContent.getParent() == cfm) {
                this.removeListenersOf(subpageContent);
                cfm.removeView(subpageContent);
            }
        }
    }

    public final int getSubpageType() {
        return this.getLaunchParams().getInt("subpageType", 0);
    }

    protected boolean canGoBack() {
        return true;
    }

    protected abstract void setupViews();

    /**
     * Recreates the subpage for the launch-time type, passing 0 as the message resource.
     */
    public final void reloadSubpage() {
        this.showSubpage(0);
    }

    protected abstract SubpageType createSubpage(int subpageType, Object arg);

    public final void loadSubpageRes(int subpageType, int msgResId) {
        this.getContext();
        this.loadSubpage(subpageType, StringUtils.resourceText(this, msgResId));
    }

    @Override
    protected final void onResultReceived(int requestCode, int resultCode, Intent data) {
        super.onResultReceived(requestCode, resultCode, data);
        SubpageType subpage = this.currentSubpage;
        if (subpage != null) {
            subpage.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void loadSubpage(int subpageType, String message) {
        // Marks the switch as in progress, so status messages are ignored until the runnable
        // clears the flag.
        this.setFinishing(true);
        SubpageType current = this.currentSubpage;
        if (current != null) {
            current.cancel();
        }

        CsSubpageContentRelativeLayoutInternalView contentLayout = this.contentLayout;
        if (contentLayout != null) {
            contentLayout.setChildsLoadedState(false);
        }

        // Captured before any replacement, so the runnable can remove the outgoing subpage's view
        // even after currentSubpage has been reassigned.
        final SubpageType prev = this.currentSubpage;
        if (this.subpageFromExtras) {
            this.currentSubpage = this.createSubpage(subpageType, this.subpageArg);
        }

        // runOnUiThread runs the block at once on the UI thread and posts it from any other
        // thread, so the view work below may happen after this method returns.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SubpageActivity.this.subpageFromExtras) {
                    SubpageActivity.this.updateAllSections();
                }

                boolean messageNotEmpty = StringUtils.isNotEmpty(message);
                if (messageNotEmpty) {
                    UiUtils.setText(SubpageActivity.this.progressText, message);
                }

                // The progress text shows only for a non-empty message, while the progress bar is
                // shown and the content frame hidden in every case.
                UiUtils.showView(SubpageActivity.this.progressText, messageNotEmpty);
                UiUtils.showView(SubpageActivity.this.progressBar, true);
                UiUtils.showView(SubpageActivity.this.contentFrame, false);
                if (prev != null) {
                    SubpageActivity.this.removeSubpageView(prev);
                }

                // Cleared before the subpage is created here, so status messages it sets during
                // creation or start are shown.
                SubpageActivity.this.setFinishing(false);
                if (!SubpageActivity.this.subpageFromExtras) {
                    SubpageActivity.this.currentSubpage = SubpageActivity.this.createSubpage(subpageType, SubpageActivity.this.subpageArg);
                }

                LayoutInflater lf = getLayoutInflater();
                if (SubpageActivity.this.currentSubpage != null) {
                    // The subpage inflates its layout, then detachSubpageViews receives the
                    // section views and the subpage, and only then is start called.
                    // attachSubpageViews runs later, in onFinished.
                    SubpageActivity.this.currentSubpage.inflateLayout(lf);
                    SubpageActivity.this.detachSubpageViews(SubpageActivity.this.headerContent,
                            SubpageActivity.this.footerContent,
                            SubpageActivity.this.leftContent,
                            SubpageActivity.this.rightContent,
                            SubpageActivity.this.currentSubpage);
                    if (SubpageActivity.this.currentSubpage != null) {
                        SubpageActivity.this.currentSubpage.start();
                    }
                } else if (SubpageActivity.this.contentLayout != null) {
                    SubpageActivity.this.contentLayout.setChildsLoadedState(true);
                }
            }
        });
    }

    @Override
    protected final void onRestoreExtras(Bundle extras, Object launchParam, int activityOptions) {
        // Only the launch parameter is kept; extras and activityOptions are not used here.
        this.subpageArg = launchParam;
    }

    protected abstract void attachSubpageViews(View headerView, View footerView, View leftView, View rightView, SubpageType subpage);

    @Override
    protected final void onRestoreState(ActivityViewBinder state) {
        super.onRestoreState(state);
        // The result selects where sections are built: here when false, inside loadSubpage when
        // true.
        this.subpageFromExtras = this.clearListeners();
        this.setContentView(LayoutIds.cs_act_subpage);
        this.contentLayout = (CsSubpageContentRelativeLayoutInternalView)this.findViewById(ViewIds.cs_rlSubpageContent);
        this.headerLayout = (CsSubpageContentRelativeLayoutInternalView)this.findViewById(ViewIds.cs_rlSubpageHeader);
        this.headerContainer = (ViewGroup)this.findViewById(ViewIds.cs_flSubpageHeader);
        this.headerSeparator = this.findViewById(ViewIds.cs_rlSubpageHeaderSeparator);
        this.footerLayout = (CsSubpageContentRelativeLayoutInternalView)this.findViewById(ViewIds.cs_rlSubpageFooter);
        this.footerContainer = (ViewGroup)this.findViewById(ViewIds.cs_flSubpageFooter);
        this.footerSeparator = this.findViewById(ViewIds.cs_rlSubpageFooterSeparator);
        this.leftSide = (FrameLayout)this.findViewById(ViewIds.cs_flSubpageLeftSide);
        this.rightSide = (FrameLayout)this.findViewById(ViewIds.cs_flSubpageRightSide);
        this.contentFrame = (FrameLayout)this.findViewById(ViewIds.cs_flSubpageContent);
        this.progressBar = (ProgressBar)this.findViewById(ViewIds.cs_pbSubpageContent);
        this.progressText = (TextView)this.findViewById(ViewIds.cs_tvSubpagePbContent);
        // Keyboard focus on the content layout is enabled only when shouldHandleBackKeyboard
        // returns true.
        CsSubpageContentRelativeLayoutInternalView cl = this.contentLayout;
        if (cl != null && this.shouldHandleBackKeyboard()) {
            cl.setFocusable(true);
            cl.setFocusableInTouchMode(true);
        }

        // All three layouts start marked as not loaded; the section updates and onFinished mark
        // them loaded once their content is in place.
        cl = this.headerLayout;
        if (cl != null) {
            cl.setChildsLoadedState(false);
        }

        cl = this.footerLayout;
        if (cl != null) {
            cl.setChildsLoadedState(false);
        }

        cl = this.contentLayout;
        if (cl != null) {
            cl.setChildsLoadedState(false);
        }

        // setupViews runs after every view field is bound, so subclasses can use them, and before
        // the section updates.
        this.setupViews();
        // Each section container gets the transparent colour as its background.
        int backgroundColor = UiUtils.resolveColor(this, android.R.color.transparent);
        ViewGroup hg = this.headerContainer;
        if (hg != null) {
            hg.setBackgroundColor(backgroundColor);
        }

        hg = this.footerContainer;
        if (hg != null) {
            hg.setBackgroundColor(backgroundColor);
        }

        FrameLayout lsd = this.leftSide;
        if (lsd != null) {
            lsd.setBackgroundColor(backgroundColor);
        }

        lsd = this.rightSide;
        if (lsd != null) {
            lsd.setBackgroundColor(backgroundColor);
        }

        if (!this.subpageFromExtras) {
            this.updateAllSections();
        }

        // Starts loading the subpage named in the launch params; this runs on every restore.
        this.reloadSubpage();
    }

    @Override
    public final void onFinished(final CsSubpageType subpage) {
        if (subpage != null && subpage.checkConnectivity()) {
            subpage.retry(0);
            if (!subpage.isCancelled()) {
                if (this.applyWindowTint()) {
                    this.runPendingRunnable();
                }

                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SubpageActivity.this.attachSubpageViews(SubpageActivity.this.headerContent,
                                SubpageActivity.this.footerContent,
                                SubpageActivity.this.leftContent,
                                SubpageActivity.this.rightContent,
                                (SubpageType) subpage);
                        // Each side takes the visibility of its content after attachSubpageViews,
                        // so a subclass hides a side by hiding its content view.
                        if (SubpageActivity.this.leftContent != null && SubpageActivity.this.leftSide != null) {
                            SubpageActivity.this.leftSide.setVisibility(SubpageActivity.this.leftContent.getVisibility());
                        }

                        if (SubpageActivity.this.rightContent != null && SubpageActivity.this.rightSide != null) {
                            SubpageActivity.this.rightSide.setVisibility(SubpageActivity.this.rightContent.getVisibility());
                        }

                        FrameLayout subpageFrame = SubpageActivity.this.contentFrame;
                        if (subpageFrame != null) {
                            View subpageRoot = subpage.getRootView();
                            if (subpageRoot != null) {
                                subpageFrame.addView(subpageRoot);
                                // A subpage reporting a wrapper view has its root resized to
                                // match_parent in both directions after being added.
                                if (subpage.hasWrapperView()) {
                                    UiUtils.setViewSize(subpageRoot, -1, -1);
                                }
                            }
                        }

                        if (SubpageActivity.this.contentLayout != null) {
                            SubpageActivity.this.contentLayout.setChildsLoadedState(true);
                        }

                        UiUtils.showView(subpageFrame, true);
                        subpage.deliverDefault(0);
                        // The subpage may be cancelled during deliverDefault; in that case the
                        // progress views stay visible.
                        if (!subpage.isCancelled()) {
                            UiUtils.showViews(false, SubpageActivity.this.progressBar, SubpageActivity.this.progressText);
                        }

                    }
                });
            }
        }
    }

    protected boolean applyWindowTint() {
        return true;
    }

    public final void setStatusMessage(String message) {
        // Ignored while finishing, including during a subpage switch. The text is always stored,
        // but shown only while the progress bar is visible and the message is non-empty.
        if (!this.isFinishing()) {
            UiUtils.setText(this.progressText, message);
            if (UiUtils.isVisible(this.progressBar)) {
                UiUtils.showView(this.progressText, StringUtils.isNotEmpty(message));
            }

        }
    }

    @Override
    protected final boolean dispatchResultHandlers(int requestCode, int resultCode, IntentBundle result) {
        SubpageType subpage = this.currentSubpage;
        // The current subpage gets the first chance; the base dispatch runs only if there is no
        // subpage or the subpage did not handle the result.
        return subpage != null && subpage.onActivityResultItem(requestCode, resultCode, result) ? true : super.dispatchResultHandlers(requestCode, resultCode, result);
    }

    protected abstract void detachSubpageViews(View headerView, View footerView, View leftView, View rightView, SubpageType subpage);

    public final void loadSubpageWithoutMessage(int subpageType) {
        this.loadSubpage(subpageType, (String)null);
    }

    public final void showSubpage(int msgResId) {
        int subpageType = this.getSubpageType();
        this.loadSubpageRes(subpageType, msgResId);
    }

    public final void setStatusRes(int msgResId) {
        this.getContext();
        this.setStatusMessage(StringUtils.resourceText(this, msgResId));
    }

    @Override
    protected final boolean shouldRunRunnables() {
        return false;
    }

    @Override
    public final boolean isFinishing() {
        // Also true while loadSubpage is switching subpages, which setStatusMessage and onStop
        // rely on.
        return super.isFinishing() || this.finishing;
    }

    @Override
    public final void onBackPressed() {
        SubpageType subpage = this.currentSubpage;
        // Back proceeds when there is no subpage, when the subpage does not ask to be kept alive,
        // or when canGoBack allows it. With the default canGoBack returning true, back always
        // proceeds.
        if (subpage == null || !subpage.shouldKeepAlive() || this.canGoBack()) {
            super.onBackPressed();
        }

    }

    public final SubpageType getCurrentSubpage() {
        return this.currentSubpage;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        SubpageType subpage = this.currentSubpage;
        // Menu calls reach the subpage only after it wasDispatched; otherwise the base handles
        // them.
        if (subpage != null && subpage.wasDispatched() && item != null) {
            handled = this.currentSubpage.onMenuItemSelected(item);
        }

        return handled || super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int menuId = 0;
        SubpageType subpage = this.currentSubpage;
        if (subpage != null && subpage.wasDispatched() && v != null) {
            menuId = this.currentSubpage.registerContextMenu(v);
        }

        // A zero menu id means the subpage registered no menu for this view, so the base builds
        // it.
        if (menuId != 0) {
            this.getMenuInflater().inflate(menuId, menu);
        } else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    protected final void onPause() {
        SubpageType subpage = this.currentSubpage;
        // The subpage is paused before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        if (subpage != null && subpage.wasDispatched()) {
            this.currentSubpage.onPause2();
        }

        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SubpageType subpage = this.currentSubpage;
        return subpage != null && subpage.onPrepareMenu(menu) ? true : super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        SubpageType subpage = this.currentSubpage;
        if (subpage != null && subpage.wasDispatched()) {
            this.currentSubpage.onResume2();
        }

    }

    @Override
    protected final void onStop() {
        SubpageType subpage = this.currentSubpage;
        if (subpage != null) {
            // The argument is isFinishing, so a stop during a subpage switch also reports true.
            subpage.onVisibilityChanged(this.isFinishing());
        }

        super.onStop();
    }

    @Override
    protected final void finishInternal() {
        SubpageType subpage = this.currentSubpage;
        if (subpage != null && subpage.wasDispatched()) {
            // A dispatched subpage is released before the base finishing work runs.
            this.currentSubpage.release();
        }

        super.finishInternal();
    }

    protected abstract int getLeftLayoutId();

    protected abstract int getRightLayoutId();

    protected abstract int getHeaderLayoutId();

    protected abstract int getFooterLayoutId();

    protected abstract int getSeparatorColor();

    /**
     * Returns false here, so subpageFromExtras stays false unless a subclass overrides this
     * method.
     */
    boolean clearListeners() {
        return false;
    }
}
