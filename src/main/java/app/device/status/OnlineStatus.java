/*
 * Lists device online statuses, each with a text resource, an icon resource and a severity level,
 * and parses them by ordinal from integer ids. worse combines two statuses by level, and
 * getColorHex gives the colour used when a status is shown as HTML.
 */
package app.device.status;

import android.content.Context;

import app.resources.strings.DrawableIds;
import app.resources.strings.StringIds;
import app.util.EnumUtils;
import app.util.StringUtils;

/**
 * Enumeration for various status values. Do NOT change the order,
 * as values are parsed by their ordinal.
 */
public enum OnlineStatus {
    /**
     * This is the highest level, so worse prefers any other status over this one.
     */
    osUnknown(
        StringIds.offline,
        DrawableIds.drw_v2019_login_circle_10x10_clr_yellow,
        Integer.MAX_VALUE
    ),

    /**
     * Level 0 is the lowest, so worse returns this status against every other.
     */
    osOffline4Ever(
        StringIds.offline2,
        DrawableIds.drw_v2019_login_circle_10x10_clr_grey,
        0
    ),

    osOnline(
        StringIds.online,
        DrawableIds.drw_v2019_login_circle_10x10_clr_green,
        100
    ),

    osOffline(
        StringIds.offline,
        DrawableIds.drw_v2019_login_circle_10x10_clr_yellow,
        1
    ),

    osWarning(
        StringIds.alarm,
        DrawableIds.drw_v2019_login_circle_10x10_clr_red,
        2
    ),

    osHint(
        StringIds.hinweis,
        DrawableIds.drw_v2019_login_circle_10x10_clr_red,
        3
    ),

    osStandby(
        StringIds.device_common_status_connection_standby,
        DrawableIds.drw_v2019_login_circle_10x10_clr_green,
        99
    );

    public static final OnlineStatus DEFAULT = OnlineStatus.osUnknown;

    private final int iconRes;
    private final int textRes;
    private final int level;


    OnlineStatus(final int nameId, final int iconId, final int level) {
        this.textRes = nameId;
        this.iconRes = iconId;
        this.level = level;
    }


    /**
     * Parses an ordinal value.
     */
    public static final OnlineStatus fromId(final int id) {
        // Because the id is the ordinal, inserting or reordering constants changes how stored ids
        // are read.
        return EnumUtils.byOrdinal(values(), id);
    }


    /**
     * Returns the status with the lower level; on equal levels the second one.
     */
    public static final OnlineStatus worse(final OnlineStatus a, final OnlineStatus b) {
        // Example: worse(osOnline, osOffline) compares 100 >= 1 and returns osOffline;
        // worse(osWarning, osHint) returns osWarning because 2 is below 3.
        return a.level >= b.level ? b : a;
    }


    public final int getIconRes() {
        return iconRes;
    }


    public final int getTextRes() {
        return textRes;
    }


    public final String getText(final Context src) {
        return StringUtils.resourceText(src, textRes);
    }


    /**
     * The two statuses that share the red icon are the ones that count as warnings.
     */
    public final boolean isWarning() {
        switch (this) {
            case osWarning:
            case osHint:
                return true;
            default:
                return false;
        }
    }


    public final String getColorHex() {
        switch (this) {
            case osOnline:
            case osStandby:
                return "#00FF00";
            case osOffline:
            case osOffline4Ever:
                return "#CCCCCC";
            case osWarning:
            case osHint:
                return "#FF0000";
            // Only osUnknown reaches this branch.
            default:
                return "#FFFF00";
        }
    }
}
