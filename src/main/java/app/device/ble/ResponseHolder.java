/*
 * Pairs an SsidType fixed at construction with a response string that stays null until setValue
 * fills it; ResponseListListener receives lists of these.
 */
package app.device.ble;

import app.device.ble.protocol.SsidType;

public final class ResponseHolder {

    private String value;
    private final SsidType session;

    public ResponseHolder(final SsidType session) {
        super();
        this.value = null;
        this.session = session;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(final String value) {
        this.value = value;
    }

    public final SsidType getSession() {
        return session;
    }
}
