/*
 * Shows a water hardness category as three circle icons and explains the categories on request.
 * setCategory fills at most one icon with a coloured border (green for low, yellow for mid, red
 * for high) and draws the others empty. Clicking the info icon first tells an optional listener,
 * then opens an info screen with a main text followed by one coloured bullet line per category, in
 * the same colours as the icons.
 */
package de.zentedor.syr.connect.sc.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.device.status.HardnessLevel;
import app.resources.strings.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.text.TextBuilder;

import de.zentedor.syr.connect.ui.activity.mainpageinfo.MainpageInfoActivity;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

public final class WaterHardnessCategoryView extends SingleLayoutViewGroup implements View.OnClickListener {
    private ImageView lowIcon, midIcon, highIcon;
    private View infoView;
    /**
     * Optional; set through setOnInfoClickListener and may stay null.
     */
    private UiInfoableButtonView.InfoClickListener infoListener;

    /**
     * This is the only constructor, so the view cannot be inflated from XML; the fields are
     * cleared before initLayout looks up the children.
     */
    public WaterHardnessCategoryView(Context context) {
        super(context);
        this.lowIcon = null;
        this.midIcon = null;
        this.highIcon = null;
        this.infoView = null;
        this.infoListener = null;
        initLayout();
    }

    private final void initLayout() {
        this.lowIcon = (ImageView) findViewById(ResourceIds.ivRowWaterHardnessCategoryLow);
        this.midIcon = (ImageView) findViewById(ResourceIds.ivRowWaterHardnessCategoryMid);
        this.highIcon = (ImageView) findViewById(ResourceIds.ivRowWaterHardnessCategoryHigh);

        final View v = findViewById(ResourceIds.ivRowWaterHardnessCategoryInfo);
        this.infoView = v;
        // Only the info icon gets the click listener; the three category icons do not react to
        // clicks.
        UiUtils.setOnClickListener(this, v);
    }

    @Override
    protected final int getLayoutId() {
        return LayoutIds.view_v2019_sc_devices_ov_item_description_water_hardness_category;
    }

    @Override
    public final void onClick(View v) {
        if(v == null)
            return;

        if(v == this.infoView) {
            final UiInfoableButtonView.InfoClickListener listener = this.infoListener;
            // The listener is only notified; the info screen opens whether or not a listener is
            // set.
            if(listener != null)
                listener.onInfoClick(this);

            // The text mixes string resources with HTML-style markup. Each coloured bullet matches
            // the icon colour that setCategory uses for that level, and blank lines separate the
            // entries.
            final TextBuilder inputCircleText = new TextBuilder();
            inputCircleText.appendInt(StringIds.device_safetech_guide_waterhardness_text_main);
            inputCircleText.appendText("<br/><br/>");

            inputCircleText.appendText("<font size=\"12\" color=\"green\">&#9679;</font> ");
            inputCircleText.appendInt(StringIds.device_safetech_guide_waterhardness_text_green);
            inputCircleText.appendText("<br/><br/>");

            inputCircleText.appendText("<font size=\"12\" color=\"yellow\">&#9679;</font> ");
            inputCircleText.appendInt(StringIds.device_safetech_guide_waterhardness_text_yellow);
            inputCircleText.appendText("<br/><br/>");

            inputCircleText.appendText("<font size=\"12\" color=\"red\">&#9679;</font> ");
            inputCircleText.appendInt(StringIds.device_safetech_guide_waterhardness_text_red);

            MainpageInfoActivity.startWithTexts(getContext(), null, inputCircleText, true);
            return;
         }
    }

    /**
     * Each icon is compared only with its own level, so a null or unknown level leaves all three
     * empty; whcMid, for example, fills only the middle icon, in yellow.
     */
    public final void setCategory(final HardnessLevel categroy) {
        final @DrawableRes int empty = DrawableIds.drw_v2019_login_circle_10x10_clr_empty_border;
        UiUtils.setImageRes(this.lowIcon, categroy == HardnessLevel.whcLow ? DrawableIds.drw_v2019_login_circle_10x10_clr_green_border : empty);
        UiUtils.setImageRes(this.midIcon, categroy == HardnessLevel.whcMid ? DrawableIds.drw_v2019_login_circle_10x10_clr_yellow_border : empty);
        UiUtils.setImageRes(this.highIcon, categroy == HardnessLevel.whcHigh ? DrawableIds.drw_v2019_login_circle_10x10_clr_red_border : empty);
    }

    /**
     * Replaces any earlier listener; null stops the notification.
     */
    public final void setOnInfoClickListener(UiInfoableButtonView.InfoClickListener listener) {
        this.infoListener = listener;
    }
}
