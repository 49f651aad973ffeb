/*
 * Receives decoded Results with their bitmap and supplies the reader, viewfinder and handler used
 * while scanning.
 */
package de.zentedor.tools.zxing.ui;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

import lib.base.core.res.history.scan.FrameReader;

public interface PreviewFrameSink
{
    void onFrame(Result data, Bitmap result);

    FrameReader getReader();

    CsZxingCameraView.ViewfinderView getFrameSource();

    Handler getResultHandler();
}
