package app.device.ble.protocol;

import app.device.ble.ResponseHolder;

import java.util.List;

/**
 * Receives a batch of ResponseHolder results, each pairing SsidType and text.
 */
public interface ResponseListListener {

    void onResponsesReceived(List<ResponseHolder> responses);
}
