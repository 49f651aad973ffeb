/*
 * Enumerates the kinds of web content, with conversion between constants and integer codes done
 * through EnumUtils.
 */
package app.intent.option;

import app.util.EnumUtils;

public enum WebContentType {

    webUrl,
    webUrlPath,
    webRawIdContent,
    webHtml;

    public static final WebContentType fromCode(int code) {
        return EnumUtils.byOrdinal(values(), code);
    }

    /**
     * Paired with fromCode, so a code written from getCode can be read back into the same
     * constant.
     */
    public final int getCode() {
        return EnumUtils.ordinalOfValue(this);
    }

}
