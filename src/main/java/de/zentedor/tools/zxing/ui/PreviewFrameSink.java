package de.zentedor.tools.zxing.ui;

import android.graphics.Bitmap;
import android.os.Handler;

import c.b.b.l;

import lib.base.core.res.history.scan.FrameReader;

/**
 * Implementors supply the frame handling, reader, frame source and handler for preview frames.
 */
public interface PreviewFrameSink
{
    void onFrame(l data, Bitmap result);

    FrameReader getReader();

    CsZxingCameraView.ViewfinderView getFrameSource();

    Handler getHandler();
}
