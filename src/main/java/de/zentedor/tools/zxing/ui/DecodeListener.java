package de.zentedor.tools.zxing.ui;

import android.content.Intent;

/**
 * Receives the Intent built from a decoded scan (the scan handler's result message).
 */
public interface DecodeListener
{
    void onScanResult(Intent data);
}
