/*
 * Holds header styling read from a configuration resource. parse is called once per entry and
 * stores each recognised value, and the getters hand the values to the code that draws the header.
 * Unset integer fields stay 0, and two getters replace 0 with a fixed default resource, so a
 * configuration that sets nothing still yields a vertical logo padding and a button text colour.
 */
package app.config.xml;

import app.resources.strings.ColorIds;
import app.resources.strings.DimenIds;
import app.util2.ResourceReader;

public final class HeaderConfig implements ResourceReader.ResourceAction {

    private int backArrowIcon = 0;
    private int backArrowPaddingBottom = 0;
    private int logo = 0;
    private int logoPaddingLeft = 0;
    private int logoPaddingVertical = 0;
    private int btnTextColor = 0;
    /**
     * Boxed so that null can mean no separator colour was configured; getSeparatorColor returns it
     * unchanged, so callers must handle null.
     */
    private Integer separatorColor = null;
    private boolean statusBarTranslucent = false;

    /**
     * Package-private, so instances are created only inside app.config.xml.
     */
    HeaderConfig() {
    }

    public int getBackArrowIcon() {
        return backArrowIcon;
    }

    public int getBackArrowPaddingBottom() {
        return backArrowPaddingBottom;
    }

    public int getLogo() {
        return logo;
    }

    public int getLogoPaddingLeft() {
        return logoPaddingLeft;
    }

    public int getLogoPaddingVertical() {
        // A configured value of 0 cannot be told apart from a missing one, so it also falls back
        // to the default dimension.
        return logoPaddingVertical == 0 ? DimenIds.cs_dim_dyn_tablet_13dp : logoPaddingVertical;
    }

    public int getBtnTextColor() {
        return btnTextColor == 0 ? ColorIds.clr_headline_text : btnTextColor;
    }

    public boolean isStatusBarTranslucent() {
        return statusBarTranslucent;
    }

    public Integer getSeparatorColor() {
        return separatorColor;
    }

    @Override
    public boolean parse(ResourceReader reader, int level) {
        // Returns true only when the entry sits at this level and its tag is one of the eight
        // names below; false means the entry was not consumed.
        if (!reader.isAt(level)) {
            return false;
        }
        if (reader.isTag("headerBackArrowIcon")) {
            backArrowIcon = reader.value().asResource(5);
        } else if (reader.isTag("headerBackArrowPaddingBottom")) {
            backArrowPaddingBottom = reader.value().asResource(4);
        } else if (reader.isTag("headerLogo")) {
            logo = reader.value().asResource(5);
        } else if (reader.isTag("headerLogoPaddingLeft")) {
            logoPaddingLeft = reader.value().asResource(4);
        } else if (reader.isTag("headerLogoPaddingVertical")) {
            logoPaddingVertical = reader.value().asResource(4);
        } else if (reader.isTag("headerBtnTextColor")) {
            btnTextColor = reader.value().asResource(3);
        } else if (reader.isTag("headerSeparatorColor")) {
            // Converted to a colour int here, unlike btnTextColor, which is kept as a resource
            // reference.
            separatorColor = reader.value().toColorInt();
        } else if (reader.isTag("statusBarTranslucent")) {
            statusBarTranslucent = reader.value().toBoolean();
        } else {
            return false;
        }
        return true;
    }
}
