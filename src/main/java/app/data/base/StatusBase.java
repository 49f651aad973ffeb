/*
 * Holds a device's label, online status and process state and renders the status as an HTML
 * fragment. The fields are filled from one XML node by load, which first resets them to defaults.
 * Subclasses may override load and getStatusText.
 */
package app.data.base;

import android.content.Context;

import app.device.status.OnlineStatus;
import app.device.status.ProcessState;
import app.net.task.XmlHelper;
import app.resources.strings.StringIds;
import app.util.StringUtils;

import org.w3c.dom.Node;

/**
 * Abstract base-class encapsulating the common device-status data.
 */
abstract class StatusBase {
    protected String label = "";

    protected OnlineStatus status = OnlineStatus.osUnknown;

    private ProcessState blockType;

    StatusBase() {
        reset();
    }


    /**
     * An empty status text is returned unchanged. Otherwise the result is a font tag coloured by
     * the status colour, wrapping the filled-circle symbol, followed by the text.
     */
    private static final String buildStatusHtml(final Context src, final OnlineStatus status) {
        final String statusString = status.getText(src);
        final String statusHtml = StringUtils.isEmpty(statusString) ? statusString : (
            "<font color=" + status.getColorHex() + ">"
            + StringUtils.escapedResourceString(src, StringIds.cs_symbol_circle_filled)
            + "</font> " + statusString
        );
        return StringUtils.nullToEmpty(statusHtml);
    }


    /**
     * blockType has no field initializer, so the constructor calls this to give it btUnknown
     * instead of null.
     */
    private final void reset() {
        label = "";
        status = OnlineStatus.osUnknown;
        blockType = ProcessState.btUnknown;
    }


    final ProcessState getBlockType() {
        return blockType;
    }


    protected String getStatusText(final Context src) {
        return buildStatusHtml(src, status);
    }


    protected void load(final Node config) {
        reset();
        label = StringUtils.nullToEmpty(
            XmlHelper.readStringWithDefault(config, "dclg", "")
        );
        // Missing attributes read as 0, which maps to osUnknown and btUnknown because both enums
        // are parsed by ordinal.
        status = OnlineStatus.fromId(XmlHelper.readInt(config, "sta", 0));
        blockType = ProcessState.fromId(XmlHelper.readInt(config, "clb", 0));
    }


    public String getLabel() {
        return label;
    }
}
