/*
 * Extends RecyclerView so that its adapter is wrapped by a CsRecyclerViewHeaderFooterContainer
 * found by id, is optionally hidden while the adapter is empty, and stays informed of the host
 * activity's lifecycle and results. Constructor attributes set the hide flag, the inset helper and
 * the container id. The container itself is looked up on the first measure, which also rewraps an
 * adapter set earlier. When setAdapter ends up with a different adapter, onAdapterChanged sends
 * onDestroy to the old one, updates visibility, and registers or unregisters this view with the
 * callback activity according to the new adapter's interfaces. The lifecycle and result callbacks
 * are then forwarded to whatever getAdapter returns.
 */
package de.zentedor.tools.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AttrIds;
import app.util2.AppInfoUtil;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.BaseLifecycleListener;
import de.zentedor.tools.ui.gravity.InsetsPadding;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.gravity.ResultHandler;
import de.zentedor.tools.ui.gravity.ResultListener;
import de.zentedor.tools.ui.gravity.SecondaryLifecycleListener;

/**
 * A RecyclerView that lets a CsRecyclerViewHeaderFooterContainer wrap its adapter.
 * <p/>
 * Features:
 * - callback-Features implementing basic callbacks referenced by the view (activitylifecylce-callbacks)
 * - fit-Windows
 * - changing visibility (especially to GONE) when the adapter becomes empty (csHideViewIfAdapterIsEmpty-attribute)
 */
public abstract class HeaderFooterRecyclerView
        extends RecyclerView
        implements BaseLifecycleListener, ResultHandler {

    private final static int[] STYLEABLE_ATTRS = AttrIds.CsRecyclerView;

    /**
     * Set from csHideViewIfAdapterIsEmpty; when true, onAdapterChanged hides the view for an empty
     * or null adapter.
     */
    private boolean hideWhenEmpty = false;
    /**
     * Stays null unless one of the two fits-system-windows attributes is present.
     */
    private InsetsPadding fitsSystemWindowsHelper = null;

    /**
     * Track whether this view is registered with the callback activity as lifecycle listener and
     * as result handler. They flip only when an activity was found, so an unregistration attempted
     * without an activity leaves them set.
     */
    private boolean lifecycleRegistered = false;
    private boolean modalRegistered = false;

    /**
     * Pending container id from the attributes; onMeasure resolves it once and resets it to 0.
     * headerFooterContainer stays null when the id is 0 or when the view found is not a
     * CsRecyclerViewHeaderFooterContainer.
     */
    private int headerFooterContainerId = 0;
    private CsRecyclerViewHeaderFooterContainer headerFooterContainer = null;

    /**
     * Starts true so that the first measure wraps an adapter set before the container was
     * resolved.
     */
    private boolean adapterChanged = true;

    //---------------------------------------------------------------------------------------------

    protected HeaderFooterRecyclerView(Context context) {
        super(context);
        // All constructors funnel into applyAttributes, which also recycles the array.
        applyAttributes(BaseViewGroup.obtainStyledAttributes(context, STYLEABLE_ATTRS));
    }

    protected HeaderFooterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attrs, STYLEABLE_ATTRS));
    }

    protected HeaderFooterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attrs, defStyle, STYLEABLE_ATTRS));
    }

    //---------------------------------------------------------------------------------------------

    private final void applyAttributes(@Nullable final TypedArray styledAttrs) {

        if (styledAttrs != null) {
            try {
                // getIndexCount and getIndex visit only the attributes actually set, so absent
                // attributes keep the field defaults.
                final int count = styledAttrs.getIndexCount();
                boolean firstFitsWindows = true;

                for (int i = 0; i < count; i++) {

                    final int index = styledAttrs.getIndex(i);
                    if (index == AttrIds.CsRecyclerView_csHideViewIfAdapterIsEmpty) {
                        // The current field value serves as the default, so a missing value keeps
                        // false.
                        this.hideWhenEmpty = styledAttrs.getBoolean(index, this.hideWhenEmpty);
                    } else if (index == AttrIds.CsRecyclerView_csFitsSystemWindows ||
                            index == AttrIds.CsRecyclerView_csFitsSystemWindowsTest) {

                        // fromTypedArray reads both fits attributes together on whichever appears
                        // first; the second occurrence is skipped so the helper is not built
                        // twice.
                        if (firstFitsWindows) {
                            firstFitsWindows = false;

                            //TODO: Mehrfache Attribute beachten! z.B. verschachtelte xml-Dateien
                            fitsSystemWindowsHelper = InsetsPadding.fromTypedArray(
                                    this,
                                    styledAttrs,
                                    AttrIds.CsRecyclerView_csFitsSystemWindows,
                                    AttrIds.CsRecyclerView_csFitsSystemWindowsTest);
                        }
                    } else if (index == AttrIds.CsRecyclerView_csHeaderFooterContainerId) {
                        this.headerFooterContainerId = styledAttrs.getResourceId(index, this.headerFooterContainerId);
                    } else if (Tracer.debugEnabled) {
                        // Any other index is reported only in debug builds; otherwise it is
                        // ignored.
                        Tracer.assertNotEqual(this, "Unhandled Index: " + index);
                    }

                }

            } finally {
                // Recycled in finally so that a failure while reading still releases the array.
                styledAttrs.recycle();
            }
        }

        // Runs with the helper as it is, including null when no fits attribute was set.
        InsetsPadding.applyTo(fitsSystemWindowsHelper, this);
    }

    //---------------------------------------------------------------------------------------------

    /**
     * Lets the header/footer container wrap the new adapter.
     */
    private final Adapter wrapAdapter(@Nullable Adapter current, @Nullable Adapter newAdapter) {

        // The container decides, from the current and the new adapter, which adapter is actually
        // installed; with no container yet, the first measure repeats the step.
        return CsRecyclerViewHeaderFooterContainer.wrapAdapter(
                this.headerFooterContainer,
                current,
                newAdapter);
    }

    //---------------------------------------------------------------------------------------------

    /**
     * Called after the adapter has been replaced; updates visibility and the activity registrations.
     */
    protected void onAdapterChanged(@Nullable Adapter oldAdapter, @Nullable Adapter newAdapter) {

        // In the first two branches the activity is looked up at most once per call;
        // activityQueried records that the lookup happened, even when it returned null.
        BaseActivity activity = null;
        boolean activityQueried = false;

        //// prüfen, ob Adapter-Registrierung notwendig ist:
        if (lifecycleRegistered) {

            //1.) Altes Adapter informieren
            if (oldAdapter != newAdapter) {
                // Only while this view is registered as lifecycle listener, and only for a real
                // change, does the outgoing adapter receive onDestroy, because it will get no
                // further lifecycle calls from this view.
                if (oldAdapter instanceof SecondaryLifecycleListener) {

                    activity = UiUtils.getCallbackActivity(getContext());
                    activityQueried = true;
                    if (activity != null) {

                        if (Tracer.debugEnabled) {
                            Tracer.assertEqual(this, "inform adapter onDestroy(): " + AppInfoUtil.getObjectClassName(oldAdapter));
                        }
                        ((SecondaryLifecycleListener) oldAdapter).onDestroy(activity);
                    }
                }
            }
        }

        //---------------------------------------------------------------------------------------------

        if (this.hideWhenEmpty) {
            // A null adapter counts as empty. The item count is read only here, so later
            // insertions into the same adapter do not unhide the view.
            final int size = (newAdapter == null) ? 0 : newAdapter.getItemCount();
            if (size == 0) {
                final int visibility = getVisibility();
                // The visibility before the first hide is remembered once; repeated empty adapters
                // do not overwrite it with GONE.
                if (this.savedVisibility == null) {
                    this.savedVisibility = visibility;
                }
                if (visibility != GONE) {
                    // super.setVisibility bypasses the override below, which would otherwise
                    // record GONE as the value to restore.
                    super.setVisibility(GONE);
                }
            } else {
                // Example: a VISIBLE view gets an empty adapter, saves VISIBLE and turns GONE; a
                // later adapter with five items restores VISIBLE. Without a saved value nothing
                // changes.
                if (this.savedVisibility != null) {
                    if (getVisibility() != this.savedVisibility) {
                        super.setVisibility(this.savedVisibility);
                    }
                }
            }
        }

        //---------------------------------------------------------------------------------------------
        // RegisterInterface for modal controls

        if (newAdapter instanceof SecondaryLifecycleListener) {

            // Registers this view rather than the adapter, so the activity's lifecycle calls
            // arrive at the forwarding methods below.
            if (!lifecycleRegistered) {
                if (!activityQueried) {
                    activity = UiUtils.getCallbackActivity(this.getContext());
                    activityQueried = true;
                }
                if (activity != null) {
                    lifecycleRegistered = true;
                    activity.addLifecycleListener((BaseLifecycleListener) (Object) this);
                }
            }
        } else {
            // Switching to an adapter without the interface unregisters, again only when an
            // activity is found.
            if (lifecycleRegistered) {
                if (!activityQueried) {
                    activity = UiUtils.getCallbackActivity(this.getContext());
                    activityQueried = true;
                }
                if (activity != null) {
                    lifecycleRegistered = false;
                    activity.removeLifecycleListener((BaseLifecycleListener) (Object) this);
                }
            }
        }

        // Same register and unregister scheme for result delivery, through accept and
        // removeResultHandler.
        if (newAdapter instanceof ResultListener) {

            if (!modalRegistered) {
                if (!activityQueried) {
                    activity = UiUtils.getCallbackActivity(this.getContext());
                }
                if (activity != null) {
                    modalRegistered = true;
                    activity.accept(this);
                }
            }
        } else {
            if (modalRegistered) {
                if (!activityQueried) {
                    activity = UiUtils.getCallbackActivity(this.getContext());
                }
                if (activity != null) {
                    modalRegistered = false;
                    activity.removeResultHandler((ResultHandler) this);
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------
    // ModalStateInterface
    //---------------------------------------------------------------------------------------------

    @Override
    public final void onPause(final BaseActivity callbackActivity) {

        // Each forward targets getAdapter(), the possibly wrapped adapter, and does nothing when
        // that adapter lacks the interface.
        final Adapter adapterCurrent = getAdapter();
        if (adapterCurrent instanceof SecondaryLifecycleListener) {

            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "inform adapter onPause(): " + AppInfoUtil.getObjectClassName(adapterCurrent));
            }
            ((SecondaryLifecycleListener) adapterCurrent).onPause(callbackActivity);
        }
    }

    @Override
    public final boolean handleResult(BaseActivity callbackActivity, int requestCode, int responseCode, @Nullable IntentBundle intentBundle) {
        // Returns the adapter's answer, or false when the current adapter is not a ResultListener.
        final Adapter adapterCurrent = getAdapter();
        if ((adapterCurrent instanceof ResultListener)) {

            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "inform adapter onModalClosed(): " + AppInfoUtil.getObjectClassName(adapterCurrent));
            }
            return ((ResultListener) adapterCurrent).handleResult(callbackActivity, requestCode, responseCode, intentBundle);
        }
        return false;
    }

    @Override
    public final void onDestroy(final BaseActivity callbackActivity) {

        final Adapter adapterCurrent = getAdapter();
        if (adapterCurrent instanceof SecondaryLifecycleListener) {

            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "inform adapter onDestroy(): " + AppInfoUtil.getObjectClassName(adapterCurrent));
            }
            ((SecondaryLifecycleListener) adapterCurrent).onDestroy(callbackActivity);
        }
    }

    @Override
    public final void onStop(final BaseActivity callbackActivity) {

        final Adapter adapterCurrent = getAdapter();
        if (adapterCurrent instanceof SecondaryLifecycleListener) {

            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "inform adapter onStop(): " + AppInfoUtil.getObjectClassName(adapterCurrent));
            }
            ((SecondaryLifecycleListener) adapterCurrent).onStop(callbackActivity);
        }
    }

    @Override
    public final void onFinish(final BaseActivity callbackActivity) {

        final Adapter adapterCurrent = getAdapter();
        if (adapterCurrent instanceof SecondaryLifecycleListener) {

            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "inform adapter finish(): " + AppInfoUtil.getObjectClassName(adapterCurrent));
            }
            ((SecondaryLifecycleListener) adapterCurrent).onFinish(callbackActivity);
        }
    }

    @Override
    public final void onResume(final BaseActivity callbackActivity) {

        final Adapter adapterCurrent = getAdapter();
        if (adapterCurrent instanceof SecondaryLifecycleListener) {

            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "inform adapter onResume(): " + AppInfoUtil.getObjectClassName(adapterCurrent));
            }
            ((SecondaryLifecycleListener) adapterCurrent).onResume(callbackActivity);
        }
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected final boolean fitSystemWindows(Rect insets) {

        // Same three-way dispatch as in FitsSystemWindowsViewGroup, here through the static
        // helper, which receives a fitsSystemWindowsHelper that may be null.
        switch (InsetsPadding.applyInsets(this.fitsSystemWindowsHelper, this, insets)) {
            case fswReturnSuperOfOwner:
                return super.fitSystemWindows(insets);
            case fswReturnFalseAndCallSuperOfOwner:
                super.fitSystemWindows(insets);
                return false;
            default:
                return false;
        }
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so it appears over the list content.
        InsetsPadding.onDraw(this.fitsSystemWindowsHelper, canvas, this);
    }

    //---------------------------------------------------------------------------------------------

    @SuppressLint("DrawAllocation")
    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // The container is looked up during measuring because the constructor runs before the view
        // sits in a hierarchy. Resetting the id first means the lookup runs only once, whether or
        // not a container is found.
        final int headerFooterContainerId = this.headerFooterContainerId;
        if (headerFooterContainerId != 0) {
            this.headerFooterContainerId = 0;

            final View rootView = UiUtils.findViewInParent(this, headerFooterContainerId);
            if (rootView instanceof CsRecyclerViewHeaderFooterContainer) {

                AppInfoUtil.castTo(rootView);
                this.headerFooterContainer = (CsRecyclerViewHeaderFooterContainer) rootView;
            }
        }

        // The first measure, or a measure after a changing setAdapter, retries the wrapping. A
        // wrapper that differs from the current adapter is swapped in, recycling the existing
        // views, and reported with a null old adapter so that nothing receives onDestroy.
        if (adapterChanged) {
            this.adapterChanged = false;
            if (this.headerFooterContainer != null) {

                final Adapter current = getAdapter();
                Adapter non = wrapAdapter(null, current);
                if (non != current) {
                    super.swapAdapter(non, true);
                    onAdapterChanged(null, non);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //---------------------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    @Override
    public final void setAdapter(Adapter adapter) {
        // The current adapter is passed so the container can relate old and new. adapterChanged is
        // raised only when the result differs, which makes the next measure retry the wrapping;
        // onAdapterChanged runs after super.setAdapter, so the new adapter is already installed.
        Adapter current = getAdapter();
        Adapter non = wrapAdapter(current, adapter);
        if (current != non) {
            this.adapterChanged = true;
        }
        super.setAdapter(non);
        if (current != non) {
            onAdapterChanged(current, non);
        }
    }

    //---------------------------------------------------------------------------------------------

    private Integer savedVisibility = null;

    //---------------------------------------------------------------------------------------------

    @Override
    public void setVisibility(int visibility) {
        // Records every visibility requested from outside, so the value restored after an empty
        // adapter is the last one asked for; internal hides go through super and are not recorded.
        this.savedVisibility = visibility;
        super.setVisibility(visibility);
    }

}
