/*
 * Limits a dialog's scrollable content so that, when the parent allows at most a given height, the
 * height of the dialog's button area is subtracted from it. setDialog must be called before the
 * first AT_MOST measure. That measure finds a button, walks up to this view's nearest LinearLayout
 * ancestor, measures the child of that layout that contains the button, and caches the remaining
 * height. Later AT_MOST measures reuse the cached value and only ever lower the spec to it.
 */
package de.zentedor.tools.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Eine Scrollzone, welche prüft, ob sich unterhalb noch eine Fläche (evtl. Button) befindet. Wenn
 * ja, wird diese als Abstand zur Screenhöhe benutzt. Ziel ist die Berechnung der korrekten Höhe und nicht das ausblenden
 * von Viewportelementen.
 */
final class DialogScrollView extends ScrollView {

    /**
     * Held only until the first button lookup; findDialogButton clears it, so the search happens
     * at most once per setDialog.
     */
    private AlertDialog dialog = null;

    //---------------------------------------------------------------------------------------------

    public DialogScrollView(Context context) {
        super(context);
    }

    //---------------------------------------------------------------------------------------------

    private Integer cachedHeight = null;

    //---------------------------------------------------------------------------------------------

    private static final View findChildOfParent(Button startView, final ViewParent parent) {

        // Walks up from the button's parent and returns the ancestor whose parent is the given
        // parent, or null if the chain ends first. Example: button → bar → panel → LinearLayout
        // returns panel. The search starts one level above the button's own parent, so a button
        // whose direct parent is the given parent yields null.
        ViewParent buttonParent = startView.getParent();
        ViewParent result = buttonParent == null ? null : buttonParent.getParent();
        while (result != null && result != parent) {
            buttonParent = result;
            result = buttonParent.getParent();
        }

        // buttonParent is typed ViewParent, so the instanceof check guards the cast to View.
        return (result == parent && buttonParent instanceof View)
            ? (View) buttonParent
            : null;
    }

    //---------------------------------------------------------------------------------------------

    private final Button findDialogButton() {

        if (dialog == null) {
            return null;
        }

        // Preference order is positive, then negative, then neutral; the first non-null button is
        // returned.
        Button result = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (result == null) {
            result = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        }
        Button finalResult = result != null
            ? result
            : dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

        // Once the reference is cleared, a second call returns null even if the dialog still
        // exists.
        dialog = null;

        return finalResult;
    }

    //---------------------------------------------------------------------------------------------

    private final Integer measureButtonHeight(final int widthMeasureSpec) {

        // Returns null when there is no dialog, no button, no LinearLayout ancestor or no
        // containing child; onMeasure then subtracts nothing.
        Integer result = null;
        final Button btn = findDialogButton();

        if (btn != null) {

            /*
             * a) Get LinearLayout-Parent
             * b) Find Child with button as direct-Child or indirect Child via an other parent
             */

            ViewParent llParent = findLinearLayoutParent();
            if (llParent != null) {

                final View layerView = findChildOfParent(btn, llParent);

                if (layerView != null) {

                    // An UNSPECIFIED height lets the child report its full natural height, while
                    // the width follows this view's own width spec.
                    layerView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    result = layerView.getMeasuredHeight();
                }
            }
        }

        return result;
    }

    //---------------------------------------------------------------------------------------------

    private final ViewParent findLinearLayoutParent() {

        // Nearest LinearLayout ancestor starting from the direct parent, or null when none exists
        // up to the root.
        ViewParent llParent = getParent();
        while (llParent != null && !(llParent instanceof LinearLayout)) {
            llParent = llParent.getParent();
        }

        return llParent;
    }

    //---------------------------------------------------------------------------------------------

    public final void setDialog(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        int actualHeightMeasureSpec = heightMeasureSpec;

        final int mode = MeasureSpec.getMode(heightMeasureSpec);

        // Only AT_MOST specs are adjusted; EXACTLY and UNSPECIFIED specs reach super unchanged.
        if (mode == MeasureSpec.AT_MOST) {

            //Berechne erlaubte und genutzte Höhe
            final int sizeFromSpec = MeasureSpec.getSize(heightMeasureSpec);
            // The reduced height is computed once, from the first AT_MOST spec, and then kept;
            // later specs with other sizes do not recompute it.
            if (cachedHeight == null) {

                int availableHeight = sizeFromSpec;
                //Ermittlung der Button-Höhe zur Nutzung als Vorspannfläche
                Integer buttonHeight = measureButtonHeight(widthMeasureSpec);
                if (buttonHeight != null) {
                    availableHeight -= buttonHeight;
                    // Example: a 1000 px limit with a 120 px button area caches 880. A 1200 px
                    // button area would give -200, which is clamped to 1 so the size stays
                    // positive.
                    if (availableHeight <= 0) {
                        availableHeight = 1; //Muss positiv sein!
                    }
                }
                cachedHeight = availableHeight;
            }

            // The spec is only ever lowered: a later limit of 800 with a cached 880 passes
            // unchanged, while a limit of 1000 becomes AT_MOST 880.
            if (sizeFromSpec > cachedHeight) {
                //Aufruf supre() übernehmen auf LayoutSpec mit neuer Höhe:
                actualHeightMeasureSpec = MeasureSpec.makeMeasureSpec(cachedHeight, mode);
            }
        }

        super.onMeasure(widthMeasureSpec, actualHeightMeasureSpec);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public final void setLayoutParams(final ViewGroup.LayoutParams params) {

        // The passed params object is modified in place before super stores it, so a parent that
        // measures by content can offer an AT_MOST height, the case onMeasure adjusts.
        if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        super.setLayoutParams(params);
    }
}
