/*
 * Passes one autofocus result to the handler set by setHandler, as a message whose obj is the
 * boxed success flag, posted 1.5 seconds later. It then drops the handler, so a repeated callback
 * is only logged.
 */
package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import app.util2.Tracer;

/**
 * Camera auto focus callback
 * 
 */
public final class FocusCallback implements Camera.AutoFocusCallback {

  private static final String TAG = FocusCallback.class.getSimpleName();

  private Handler handler;
  private int message;

  protected FocusCallback() {}

  protected final void setHandler(Handler handlerParam, int messageParam) {
    this.handler = handlerParam;
    this.message = messageParam;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {

    if (handler != null) {
      Message m = handler.obtainMessage(message, success);

      handler.sendMessageDelayed(m, 1500L);
      handler = null;

    } else {
      Tracer.assertEqual(TAG, "Got auto-focus callback, but no handler for it");
    }
  }

}
