/*
 * Shows a camera preview that keeps decoding barcodes from preview frames until one is found, with
 * a viewfinder overlay on top. createMessageHandler builds a ScanHandler, which starts a
 * DecodeThread and asks the camera manager to deliver frames to that thread's DecodeHandler. Each
 * frame is decoded with a MultiFormatReader, and the outcome is posted back to the view's
 * ScanHandler. A failure requests the next frame. A success calls onFrame, which marks the result
 * points on the frame bitmap and passes the result either to a shared HistoryStore or to a
 * ForwardingListener, whose last opened text onFinish returns to the calling activity.
 */
package de.zentedor.tools.zxing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import app.util.StringUtils;
import app.camera.CameraManager;
import app.camera.PreviewController;
import app.util2.AppInfoUtil;
import app.util2.Tracer;
import app.resources.strings.ColorRes;
import app.resources.StyleableRes;
import app.res2.ViewIds;
import app.qrcode.history.HistoryStore;
import app.qrcode.history.ResultActionLauncher;
import lib.android.tools.zxing.scan.camera.ZxingCameraManager;
import com.google.zxing.client.result.ResultParser;
import app.qrcode.history.scan.ScanResult2;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.ResultListener;
import de.zentedor.tools.ui.CameraView;
import de.zentedor.tools.ui.MeasuredView;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Acts as the PreviewFrameSink for its own handlers: getReader lets the decode thread build
 * luminance sources, getResultHandler receives decode outcomes, getFrameSource exposes the overlay
 * and onFrame receives each successful decode.
 */
public class CsZxingCameraView extends CameraView implements PreviewFrameSink {

	/**
	 * Groups of formats that DecodeThread combines when it gets no explicit non-empty format list.
	 */
	private static final class BarcodeFormats {
		private static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet
				.of(BarcodeFormat.DATA_MATRIX);

		/**
		 * EnumSet.of returns a mutable set, which lets the static block below extend this one.
		 */
		private static final Collection<BarcodeFormat> ONE_D_FORMATS = EnumSet
				.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
						BarcodeFormat.ITF);

		private static final Collection<BarcodeFormat> PRODUCT_FORMATS = EnumSet
				.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
						BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
						BarcodeFormat.RSS_14);

		private static final Collection<BarcodeFormat> QR_FORMATS = EnumSet
				.of(BarcodeFormat.QR_CODE);

		static {
			// Afterwards this set holds the four 1D symbologies plus the five product formats,
			// nine in all, so enabling 1D decoding also enables UPC, EAN and RSS codes.
			ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
		}
	}

	/**
	 * Lives on the DecodeThread's looper and decodes one frame per zxing_decode message, reporting
	 * each outcome to the view's result handler.
	 */
	private static final class DecodeHandler extends Handler {

		private final PreviewFrameSink view;
		private final MultiFormatReader reader;
		/**
		 * Cleared by zxing_quit, after which any decode messages still queued are ignored.
		 */
		private boolean running = true;
		private final boolean tryHarder;

		DecodeHandler(PreviewFrameSink view,
				Map<DecodeHintType, Object> hints, boolean tryHarder) {
			this.tryHarder = tryHarder;
			// One reader per handler, reused for every frame; the hints are set once here rather
			// than per decode.
			reader = new MultiFormatReader();
			reader.setHints(hints);
			this.view = view;
		}

		/**
		 * Raw preview bytes become a luminance source through the camera manager and are then
		 * binarized and decoded. A ReaderException leaves the result null, and reset in finally
		 * clears the reader's state before the next frame. When a handler exists, exactly one
		 * message is sent per call, succeeded or failed, and that message is what keeps
		 * ScanHandler's frame request loop running.
		 */
		private final void decodeFrame(byte[] data, int width, int height) {
			long recvTime = System.currentTimeMillis();

			PlanarFrameSource source = view.getReader().buildLuminanceSource(data, width, height,
					tryHarder);

			Result result = null;
			// A null source skips decoding and is reported the same way as a frame without a code.
			if (source != null) {
				BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
						source));
				try {
					result = reader.decodeWithState(bitmap);
				} catch (ReaderException re) {
				} finally {
					reader.reset();
				}
			}

			// Looked up after decoding. If it is null, the outcome is dropped and no further frame
			// is requested from here.
			Handler handler = view.getResultHandler();
			if (result != null) {
				long endTime = System.currentTimeMillis();
				if (Tracer.debugEnabled) {
					Tracer.assertEqual(this, "Found barcode in " + (endTime - recvTime) + " ms");
				}
				if (handler != null) {

					Message message = Message.obtain(handler,
							ViewIds.zxing_decode_succeeded, result);

					Bundle bundle = new Bundle();
					// The frame image travels with the result under "barcode_bitmap"; ScanHandler
					// reads it back with the same key and hands it to onFrame.
					bundle.putParcelable("barcode_bitmap", source.renderBitmap());
					message.setData(bundle);

					message.sendToTarget();
				}
			} else {
				if (handler != null) {
					Message message = Message
							.obtain(handler, ViewIds.zxing_decode_failed);
					message.sendToTarget();
				}
			}
		}

		@Override
		public final void handleMessage(Message message) {
			if (!running) {
				return;
			}
			int what = message.what;
			if (what == ViewIds.zxing_decode) {
				decodeFrame((byte[]) message.obj, message.arg1,
						message.arg2);
			} else if (what == ViewIds.zxing_quit) {
				running = false;
				// Quitting this thread's looper makes Looper.loop in DecodeThread.run return,
				// which lets stopPreview's join finish.
				Looper looper = Looper.myLooper();
				if (null != looper)
					looper.quit();
			}
		}
	}

	/**
	 * Owns the looper that decoding runs on. The hints are built in the constructor on the
	 * caller's thread, while the handler is created inside run on the new thread.
	 */
	private static final class DecodeThread extends Thread {
		private Handler handler;
		/**
		 * Released once run has assigned the handler, so getHandler can block callers until it
		 * exists.
		 */
		private final CountDownLatch handlerReady;
		private final Map<DecodeHintType, Object> hints;
		private final PreviewFrameSink view;
		private final boolean tryHarder;

		DecodeThread(PreviewFrameSink view,
				Collection<BarcodeFormat> decodeFormats,
				String characterSet, ResultPointCallback resultPointCallback,
				boolean decode1d, boolean decodeQr, boolean decodeDataMatrix, boolean tryHarder) {
			this.tryHarder = tryHarder;
			this.view = view;
			this.handlerReady = new CountDownLatch(1);
			this.hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			Collection<BarcodeFormat> decodeFormats2 = null;
			// An explicit non-empty list wins; otherwise the flags pick the groups. Example:
			// decode1d true, decodeQr false and decodeDataMatrix true give the nine 1D/product
			// formats plus DATA_MATRIX, ten in all. All three false give an empty set.
			if (decodeFormats == null || decodeFormats.isEmpty()) {
				decodeFormats2 = EnumSet.noneOf(BarcodeFormat.class);
				if (decode1d)
					decodeFormats2.addAll(BarcodeFormats.ONE_D_FORMATS);
				if (decodeQr)
					decodeFormats2.addAll(BarcodeFormats.QR_FORMATS);
				if (decodeDataMatrix)
					decodeFormats2.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
			} else
				decodeFormats2 = decodeFormats;
			this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats2);
			if (characterSet != null) {
				this.hints.put(DecodeHintType.CHARACTER_SET,
						characterSet);
			}
			// With this hint the reader reports candidate points while it searches;
			// ResultPointForwarder passes them to the overlay from this decoding thread.
			this.hints
					.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
		}

		/**
		 * Waits for run to create the handler. An interrupt ends the wait early, in which case the
		 * field may not be assigned yet.
		 */
		final Handler getHandler() {
			try {
				handlerReady.await();
			} catch (InterruptedException ie) {
			}
			return handler;
		}

		@Override
		public void run() {
			// Looper.prepare must come first so that DecodeHandler binds to this thread's looper
			// and not to the creator's.
			Looper.prepare();
			handler = new DecodeHandler(view, hints, tryHarder);
			// The latch is counted down only after the field is assigned, so a released getHandler
			// returns the new handler.
			handlerReady.countDown();
			Looper.loop();
		}
	}

	/**
	 * Drives the scan cycle. qrCsSuccess means ready for a new decode request, qrCsPreview means a
	 * frame request is pending and autofocus keeps cycling, and qrCsDone is set by stopPreview.
	 */
	public static final class ScanHandler extends PreviewController {

		private enum ScanState {
			qrCsPreview, qrCsSuccess, qrCsDone
		}

		private ScanState state;
		private final PreviewFrameSink view;
		private final DecodeThread decodeThread;
		private final DecodeListener listener;

		ScanHandler(PreviewFrameSink view,
				DecodeListener listener,
				Collection<BarcodeFormat> decodeFormats,
				String characterSet, ZxingCameraManager cameraManager,
				boolean decode1D, boolean decodeQr, boolean decodeDataMatrix, boolean tryHarder) {
			super(cameraManager, false);
			this.view = view;
			this.listener = listener;
			// The decode thread starts before any frame is requested; requestDecode's getHandler
			// call blocks until that thread has its handler.
			decodeThread = new DecodeThread(view,
					decodeFormats, characterSet, new ResultPointForwarder(view.getFrameSource()), decode1D, decodeQr, decodeDataMatrix, tryHarder);
			decodeThread.start();
			// Starting in qrCsSuccess lets the guard in requestDecode pass for the first cycle.
			state = ScanState.qrCsSuccess;
			// Start ourselves capturing previews and decoding.
			getCameraManager2().startPreview();
			requestDecode();
		}

		@Override
		public void handleMessage(Message message) {
			boolean logDebug = Tracer.debugEnabled;
			// Autofocus is re-requested only while decoding is pending, so the focus loop stops
			// after a success or a stop.
			if (message.what == ViewIds.zxing_auto_focus) {
				if(logDebug) Tracer.assertEqual(this, "Got auto-focus message");
				// When one auto focus pass finishes, start another.
				if (state == ScanState.qrCsPreview) {
					getCameraManager2().requestAutoFocus(this, ViewIds.zxing_auto_focus);
				}
				return;
			}
			// Sent by the view's restartListener when a result dialog closes. requestDecode acts
			// only in qrCsSuccess, so a restart while a decode is pending changes nothing.
			if (message.what == ViewIds.zxing_restart_preview) {
				if(logDebug) Tracer.assertEqual(this, "Got restart preview message");
				requestDecode();
				return;
			}
			// After a success no new frame is requested, so scanning pauses until a
			// zxing_restart_preview message arrives. The bitmap is null if the message carries no
			// bundle.
			if (message.what == ViewIds.zxing_decode_succeeded) {
				if(logDebug) Tracer.assertEqual(this, "Got decode succeeded message");
				state = ScanState.qrCsSuccess;

				Bundle bundle = message.getData();
				Bitmap barcode = bundle == null ? null
						: (Bitmap) bundle
								.getParcelable("barcode_bitmap");

				Result result = (Result) message.obj;
				view.onFrame(result, barcode);
				return;
			}
			if (message.what == ViewIds.zxing_decode_failed) {
				// We're decoding as fast as possible, so when one decode fails,
				// start another.
				if(logDebug) Tracer.assertEqual(this, "zxing_decode_failed");

				// A failed frame immediately requests the next one for the decode handler. This
				// forms the loop request, decode, failed, request, which runs until a success or a
				// stop. The autofocus loop is not re-armed here.
				state = ScanState.qrCsPreview;
				getCameraManager2().requestPreviewFrame(decodeThread.getHandler(),
						ViewIds.zxing_decode);
				return;
			}
			// Hands the Intent in message.obj to the DecodeListener. Without a listener, the
			// message is only traced in debug builds.
			if (message.what == ViewIds.zxing_return_scan_result) {
				if(logDebug) Tracer.assertEqual(this, "Got return scan result message");
				if(listener != null) {
					listener.onScanResult((Intent) message.obj);
				}
				else if(logDebug) {
					Tracer.assertNotEqual(this, "Scan result message, DecodeListener not setted. Doing nothing.");
				}
				return;
			}
		}

		/**
		 * Starts a new cycle: one preview frame for the decoder, one autofocus pass and removal of
		 * the frozen result image so the overlay shows the laser again.
		 */
		private final void requestDecode() {
			if (state == ScanState.qrCsSuccess) {
				state = ScanState.qrCsPreview;
				getCameraManager2().requestPreviewFrame(decodeThread.getHandler(),
						ViewIds.zxing_decode);
				getCameraManager2().requestAutoFocus(this, ViewIds.zxing_auto_focus);
				view.getFrameSource().clearResultBitmap();
			}
		}

		/**
		 * The order matters. Setting qrCsDone first keeps late autofocus messages from re-arming
		 * focus. Stopping the camera stops new frames. The quit message ends the decode looper,
		 * the join waits up to 500 ms for it, and only then are outcome messages already posted by
		 * the decoder removed so they are not handled after the stop.
		 */
		@Override
		public final void stopPreview() {
			state = ScanState.qrCsDone;
			getCameraManager2().stopPreview();
			Message.obtain(decodeThread.getHandler(), ViewIds.zxing_quit)
					.sendToTarget();
			try {
				// Wait at most half a second
				decodeThread.join(500L);
			} catch (InterruptedException ie) {
			}
			// Be absolutely sure we don't send any queued up messages
			removeMessages(ViewIds.zxing_decode_succeeded);
			removeMessages(ViewIds.zxing_decode_failed);
			super.stopPreview();
		}
	}

	/**
	 * Passes candidate points, reported by the reader on the decoding thread, to the overlay's
	 * point list.
	 */
	private static final class ResultPointForwarder implements ResultPointCallback {
		private final ViewfinderView target;

		ResultPointForwarder(ViewfinderView target) {
			this.target = target;
		}

		@Override
		public void foundPossibleResultPoint(ResultPoint point) {
			target.addPossibleResultPoint(point);
		}

	}

	/**
	 * Overlay drawn above the preview. onMeasure places a centered frame at 75% of each dimension.
	 * onDraw masks the area outside it, draws the border, a pulsing laser line and the candidate
	 * points mapped from preview coordinates, and reschedules itself every SPEED ms while no
	 * result bitmap is shown. The point list is shared with the decoding thread and locked on the
	 * list object.
	 */
	public static final class ViewfinderView extends MeasuredView {

		/**
		 * Delay in milliseconds between two redraws of the scanner line
		 */
		private static final int SPEED = 80;
		/**
		 * When non-null, onDraw draws this image inside the frame and switches the mask to
		 * resultColor. clearResultBitmap recycles it.
		 */
		private Bitmap resultBitmap;
		private final Paint paint;
		private ZxingCameraManager cameraManager;
		private final Rect frameRect;
		/**
		 * frameRect mapped to the preview's orientation by orientRect; created lazily in onDraw
		 * and refreshed in onMeasure once a camera manager is known.
		 */
		private Rect previewFrame;
		private int maskColor = 0;
		private int resultColor = 0;
		private int frameColor = 0;
		private int laserColor = 0;
		private int resultPointColor = 0;
		/**
		 * Index into SCANNER_ALPHA, advanced by one on every laser draw.
		 */
		private int scannerAlphaIndex;

		/**
		 * The decoding thread fills possibleResultPoints. onDraw moves that batch to
		 * lastResultPoints and draws it faded on the next pass.
		 */
		private List<ResultPoint> possibleResultPoints;
		private List<ResultPoint> lastResultPoints;

		private static final List<ResultPoint> newResultPointList() {
			return new ArrayList<ResultPoint>(5);
		}

		/**	
		 * Alpha-Mechanismus
		 */
		private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192,
				128, 64 };

		ViewfinderView(Context context) {
			super(context);
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			frameRect = new Rect(0, 0, 0, 0);
			previewFrame = null;
			possibleResultPoints = newResultPointList();
			scannerAlphaIndex = 0;
			// Initialize these once for performance rather than calling them
			// every time in onDraw().
			initColors();
		}

		private final void initColors() {
			// In the layout editor no resources are read, and every color stays 0.
			if (isInEditMode()) return;
			final Context context = getContext();
			maskColor = UiUtils.getColor(context, ColorRes.cs_clr_qr_mask);
			frameColor = UiUtils.getColor(context, ColorRes.cs_clr_qr_frame);
			resultColor = UiUtils.getColor(context, ColorRes.cs_clr_qr_result);
			laserColor = UiUtils.getColor(context, ColorRes.cs_clr_qr_laser);
			resultPointColor = UiUtils.getColor(context, ColorRes.cs_clr_qr_resultPoint);
		}

		/**
		 * Called from the decoding thread. Past 20 entries, the oldest size minus 10 are removed,
		 * leaving the ten newest; for example, the 21st add removes eleven entries and leaves ten.
		 */
		public void addPossibleResultPoint(ResultPoint point) {
			List<ResultPoint> points = possibleResultPoints;
			synchronized (points) {
				points.add(point);
				int size = points.size();
				if (size > 20) {
					// trim it
					points.subList(0, size - 10).clear();
				}
			}
		}

		/**
		 * The field is cleared before recycling so that onDraw never draws a recycled bitmap.
		 * invalidate then redraws with the mask color and the laser.
		 */
		public void clearResultBitmap() {
			Bitmap resultBitmap2 = resultBitmap;
			resultBitmap = null;
			if (null != resultBitmap2) {
				resultBitmap2.recycle();
			}
			invalidate();
		}

		@Override
		public void onDraw(Canvas canvas) {
			// Returns without drawing or rescheduling while there is no camera manager, no preview
			// size or an empty frameRect. The delayed redraw is only posted at the end of the
			// laser branch, so the animation restarts only when something else invalidates the
			// view.
			ZxingCameraManager cameraManager2 = cameraManager;
			Rect previewFrameSize = cameraManager2 != null ? cameraManager2
					.getPreviewFrameSize() : null;
			if (previewFrameSize == null) {
				// not ready yet, early draw before done configuring
				return;
			}
			if (frameRect.width() <= 0 || frameRect.height() <= 0)
				return;
			if (previewFrame == null) {
				previewFrame = new Rect();
				cameraManager2.orientRect(frameRect, previewFrame);
			}
			final boolean portrait = cameraManager2.isPortrait();
			int width = canvas.getWidth();
			int height = canvas.getHeight();
			Paint paint = this.paint;
			// A local flag that shadows the field; the bitmap itself is still read through
			// this.resultBitmap.
			boolean resultBitmap = this.resultBitmap != null;
			// Draw the exterior (i.e. outside the frame) area with mask color
			paint.setColor(resultBitmap ? resultColor : maskColor);
			// Four mask bands: full width above the frame, a strip on the left, a strip from
			// right+1 and full width from bottom+1, so the frame's own right and bottom edge
			// pixels stay uncovered.
			canvas.drawRect(0, 0, width, frameRect.top,
					paint);
			canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom + 1,
					paint);
			canvas.drawRect(frameRect.right + 1, frameRect.top, width,
					frameRect.bottom + 1, paint);
			canvas.drawRect(0, frameRect.bottom + 1, width, height,
					paint);

			if (resultBitmap) {
				// Draw the opaque result bitmap over the scanning rectangle
				paint.setAlpha(160);
				canvas.drawBitmap(this.resultBitmap, null, frameRect,
						paint);
			} else
				// Draw the frame and a "laser scanner" line through the middle to show
				// decoding is active
				{
				paint.setColor(frameColor);
				// top
					canvas.drawRect(frameRect.left, frameRect.top, frameRect.right + 1,
						frameRect.top + 2, paint);
					// left
					canvas.drawRect(frameRect.left,
						frameRect.top + 2, frameRect.left + 2,
							frameRect.bottom - 1, paint);
					// right
					canvas.drawRect(frameRect.right - 1,
						frameRect.top, frameRect.right + 1,
							frameRect.bottom - 1, paint);
					// bottom
					canvas.drawRect(frameRect.left,
							frameRect.bottom - 1, frameRect.right + 1,
							frameRect.bottom + 1, paint);

				paint.setColor(laserColor);
				// The step advances modulo the eight entries, so the pulse repeats every eight
				// draws, about 640 ms at 80 ms per redraw.
				paint.setAlpha(SCANNER_ALPHA[scannerAlphaIndex]);
				scannerAlphaIndex = (scannerAlphaIndex + 1)
						% SCANNER_ALPHA.length;
				// height is reused as half the frame height. The laser band is three pixels tall,
				// from laserY-1 to laserY+2.
				height = frameRect.height() / 2;
				int laserY = frameRect.top + height;
				canvas.drawRect(frameRect.left + 2, laserY - 1,
						frameRect.right - 1, laserY + 2, paint);

				// Maps preview-size coordinates onto previewFrame. Example: previewFrame 540 wide
				// and preview 1080 wide give scaleX 0.5, so a point at x 400 lands at frameLeft +
				// 200.
				float scaleX = previewFrame.width()
						/ (float) previewFrameSize.width();
				float scaleY = previewFrame.height()
						/ (float) previewFrameSize.height();

				List<ResultPoint> currentPossible = possibleResultPoints;
				List<ResultPoint> currentLast = lastResultPoints;
				int frameLeft = previewFrame.left;
				int frameTop = previewFrame.top;
				// The batch gathered since the last draw becomes lastResultPoints and a fresh list
				// takes new points. New points are drawn as 6 px dots at alpha 160, and the
				// previous batch as 3 px dots at alpha 80, so each point shows on two consecutive
				// draws. With no new points, the last batch is dropped, but the currentLast
				// already captured is still drawn this time.
				if (currentPossible.isEmpty()) {
					lastResultPoints = null;
				} else {
					possibleResultPoints = newResultPointList();
					lastResultPoints = currentPossible;
					paint.setAlpha(160);
					paint.setColor(resultPointColor);
					try {
						synchronized (currentPossible) {
							for (ResultPoint point : currentPossible) {
								int x = frameLeft
										+ (int) (point.getX() * scaleX);
								int y = frameTop
										+ (int) (point.getY() * scaleY);
								// In portrait, x and y are swapped when drawing, so points are
								// placed with their axes exchanged relative to landscape.
								if (portrait) {
									canvas.drawCircle(y, x, 6.0f, paint);
								} else
									canvas.drawCircle(x, y, 6.0f, paint);
							}
						}
					} catch (ConcurrentModificationException cme) {
						// A ConcurrentModificationException is only traced; the remaining points
						// of that batch are not drawn.
						Tracer.assertEqualFlagged(this, cme, false);
					}

				}
				if (currentLast != null) {
					paint.setAlpha(80);
					paint.setColor(resultPointColor);
					synchronized (currentLast) {
						for (ResultPoint point : currentLast) {
							int x = frameLeft + (int) (point.getX() * scaleX);
							int y = frameTop + (int) (point.getY() * scaleY);
							if (portrait) {
								canvas.drawCircle(y, x, 3.0f, paint);
							} else
								canvas.drawCircle(x, y, 3.0f, paint);
						}
					}
				}
				// Request another update, repainting only the area around the frame.
				postInvalidateDelayed(SPEED, frameRect.left - 6,
						frameRect.top - 6, frameRect.right + 6,
						frameRect.bottom + 6);
			}

		}

		/**
		 * The frame is 75% of each dimension and centered. Example: 1080x1920 gives w 810, h 1440,
		 * offX 135, offY 240 and the rect (135,240,945,1680). previewFrame is remapped whenever a
		 * camera manager is known.
		 */
		@Override
		protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if(Tracer.debugEnabled) Tracer.assertEqual(this, "onMeasure()");
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			// Viewfinder dimensions
			int w = Math.round(width * .75f);
			int h = Math.round(height * .75f);
			// Calculate the top-left corner of the rect that makes up the
			// square we draw
			int offX = (width - w) / 2;
			int offY = (height - h) / 2;
			// Store it away for later use in drawing and testing
			frameRect.set(offX, offY, offX + w, offY + h);
			if (cameraManager != null) {
				// update orientation related values
				if (previewFrame == null) {
					previewFrame = new Rect();
				}
				cameraManager.orientRect(frameRect, previewFrame);
			}
		}

		/**
		 * onDraw draws nothing until this is set.
		 */
		public void setCameraManager(ZxingCameraManager cameraManager2) {
			this.cameraManager = cameraManager2;
		}
	}

	/**
	 * Wraps an optional launcher and remembers the last text that was opened or shown. onFinish
	 * returns that text to the caller.
	 */
	private static final class ForwardingListener implements ResultActionLauncher {
		/**
		 * Built with this forwarder as its launcher, so actions started from a decoded result come
		 * back through the methods below.
		 */
		private final HistoryStore helper;
		private ResultActionLauncher listener;
		/**
		 * Set by searchBook, searchProduct, openUri and openWebSearch when there is no listener or
		 * the listener accepts, and by openWifiSettings only when a listener exists and accepts.
		 * The other actions never set it. onFinish returns it to the caller.
		 */
		private String lastText;

		private ForwardingListener(Context context, ResultActionLauncher listener) {
			lastText = null;
			this.listener = null;
			helper = new HistoryStore(context, this);
			this.listener = listener;
		}
		
		/**
		 * This method and the other actions that do not record text return false when no listener
		 * is set.
		 */
		@Override
		public boolean openGeoLocation(Context context, double doubleX, double doubleY, double doubleZ) {
			ResultActionLauncher listener = this.listener;
			return listener != null && listener.openGeoLocation(context, doubleX, doubleY,
					doubleZ);
		}
		
		@Override
		public boolean searchBook(Context context, String address) {
			ResultActionLauncher listener = this.listener;
			// With no listener the action counts as handled: the text is recorded and true is
			// returned.
			if (listener == null || listener.searchBook(context, address)) {
				lastText = address;
				return true;
			} else
				return false;
		}

		@Override
		public boolean sendSms(Context context, String email, String subject, String body) {
			ResultActionLauncher listener = this.listener;
			return listener != null && listener.sendSms(context, email, subject, body);
		}

		@Override
		public boolean addCalendarEvent(Context context, String first, String middle, Date start, Date end, String location) {
			ResultActionLauncher listener = this.listener;
			return listener != null && listener.addCalendarEvent(context, first, middle, start,end, location);
		}

		@Override
		public final boolean saveAddressBookEntry(Context context, String first, String middle, List<String> phone, List<String> work,
				List<String> mobile, List<String> fax, List<String> email, List<String> address) {
			ResultActionLauncher listener = this.listener;
			return listener != null
					&& listener.saveAddressBookEntry(context, first, middle, phone,
							work, mobile, fax, email, address);
		}

		@Override
		public final boolean composeEmail(Context context, String[] numbers, String via) {
			ResultActionLauncher listener = this.listener;
			return (listener != null) && listener.composeEmail(context, numbers, via);
		}

		@Override
		public boolean searchProduct(Context context,String url) {
			ResultActionLauncher listener = this.listener;
			if (listener == null || listener.searchProduct(context, url)) {
				lastText = url;
				return true;
			} else
				return false;
		}
		
		@Override
		public boolean saveContact(Context context, String to, String subject, String body) {
			ResultActionLauncher listener = this.listener;
			return listener != null && listener.saveContact(context, to, subject, body);
		}

		@Override
		public boolean dialNumber(Context context, String name) {
			ResultActionLauncher listener = this.listener;
			return listener != null && listener.dialNumber(context, name);
		}

		@Override
		public boolean openUri(Context context, String text) {
			final boolean r;
			ResultActionLauncher listener = this.listener;
			if (listener == null || listener.openUri(context, text)) {
				lastText = text;
				r = true;
			} else
				r = false;
			return r;
		}
		
		@Override
		public boolean openWifiSettings(Context context,String ean) {
			final boolean r;
			final ResultActionLauncher listener = this.listener;
			// Unlike the other recording actions, this one needs a listener that accepts before it
			// records anything.
			if (listener != null && listener.openWifiSettings(context, ean)) {
				lastText = ean;
				r = true;
			} else
				r = false;
			return r;
		}
		
		@Override
		public boolean openWebSearch(Context context, String product) {
			ResultActionLauncher listener = this.listener;
			if (listener == null || listener.openWebSearch(context, product)) {
				lastText = product;
				return true;
			} else
				return false;
		}
	}
	
	/**
	 * Handed to ScanHandler; when null or empty, the decode flags below choose the formats.
	 */
	private Collection<BarcodeFormat> formats;
	private ViewfinderView detectorView;
	private String characterSet;
	private DecodeListener decodeListener;

	/**
	 * These defaults can be overridden by XML attributes in readAttributes or by the setters
	 * before createMessageHandler runs.
	 */
	private boolean decode1D = true;
	private boolean decodeQr = true;
	private boolean decodeDataMatrix = true;
	private boolean reverseImage = false;

	private ResultActionLauncher intentListener = null;
	/**
	 * Chooses the branch in handleDecodedResult: true sends results to the shared HistoryStore,
	 * false to the ForwardingListener.
	 */
	private boolean returnToCaller = true;
	/**
	 * Cleared by layoutPreview. When true, a decode finishes the activity; when false,
	 * restartListener is attached so scanning can resume.
	 */
	private boolean finishActivity = true;

	/**
	 * Created on the first decode in the false branch and then kept, so lastText carries over
	 * between decodes.
	 */
	private ForwardingListener fallbackHandler = null;

	/** A result's dialog closing over a scanner that stays open lets it decode the next code. */
	private final ResultListener restartListener = new ResultListener() {
		@Override
		public void onResult(BaseDialog<?> dialog, DialogResult dialogResult) {
			// Without a message handler nothing is restarted.
			final ScanHandler handler = getMessageHandler();
			if (handler != null)
				handler.sendEmptyMessage(ViewIds.zxing_restart_preview);
		}
	};

	/**
	 * When true, the ForwardingListener wraps intentListener; otherwise it gets null, so its
	 * recording actions return true without launching anything.
	 */
	private boolean useIntentListener = false;

	public CsZxingCameraView(Context context) {
		super(context);
		// Every constructor calls readAttributes because it also creates and attaches the overlay.
		readAttributes(null);
	}
	
	public CsZxingCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}
	
	public CsZxingCameraView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}
	
	/**
	 * Reads the text stored by onFinish. An empty text is returned as null.
	 */
	public final static String loadQrText(IntentBundle data) {
		// Uses the same key that onFinish writes.
		String text = data == null ? null : data.getString("CsZxingCameraViewQrText", (String) null);
		return StringUtils.isEmpty(text) ? null : text;
	}
	
	/**
	 * Superimpose a line for 1D or dots for 2D to highlight the key features of
	 * the barcode.
	 * 
	 * @param barcode
	 *            Bitmap to overlay.
	 * @param rawResult
	 *            The decoded results which contains the points to draw.
	 */
	private final void drawResultPoints(Bitmap barcode, Result rawResult) {
		// Draws onto the barcode bitmap in place. Two points give one line of width 4. Four points
		// on a UPC-A or EAN-13 result give two lines at the border's stroke of 3. Any other count
		// gives dots of width 10. With no points the bitmap is left unchanged, border included.
		ResultPoint[] points = rawResult.getResultPoints();
		if (points != null && points.length > 0) {
			Canvas canvas = new Canvas(barcode);
			Paint paint = new Paint();
			paint.setColor(UiUtils.getColor(getContext(), ColorRes.cs_clr_qr_imageBorder));
			paint.setStrokeWidth(3.0f); // 3
			paint.setStyle(Paint.Style.STROKE);
			Rect border = new Rect(2, 2, barcode.getWidth() - 2,
					barcode.getHeight() - 2);
			canvas.drawRect(border, paint);

			paint.setColor(UiUtils.getColor(getContext(), ColorRes.cs_clr_qr_result));
			if (points.length == 2) {
				paint.setStrokeWidth(4.0f); // 4
				drawResultLine(canvas, paint, points[0], points[1]);
			} else if (points.length == 4
					&& (rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A || rawResult
							.getBarcodeFormat() == BarcodeFormat.EAN_13)) {
				// Hacky special case -- draw two lines, for the barcode and
				// metadata
				drawResultLine(canvas, paint, points[0], points[1]);
				drawResultLine(canvas, paint, points[2], points[3]);
			} else {
				paint.setStrokeWidth(10.0f); // 10
				for (ResultPoint point : points) {
					canvas.drawPoint(point.getX(), point.getY(), paint);
				}
			}
		}
	}

	private final void readAttributes(AttributeSet attrs) {
		// Only attributes present in attrs are visited, so absent ones keep the field defaults. An
		// unknown index is traced in debug builds, and the array is recycled in finally.
		TypedArray ta = UiUtils.obtainStyledAttrs(getContext(), attrs, StyleableRes.CsZxingCameraView, 0, 0);
		if(ta != null) {
			try {
				int ic = ta.getIndexCount();
				for(int n = 0; n < ic; ++n) {
					int a = ta.getIndex(n);
					if(a == StyleableRes.CsZxingCameraView_csDecode1D) {
						decode1D = ta.getBoolean(a, decode1D);
					}
					else if(a == StyleableRes.CsZxingCameraView_csDecodeQr) {
						decodeQr = ta.getBoolean(a, decodeQr);
					}
					else if(a == StyleableRes.CsZxingCameraView_csDecodeDataMatrix) {
						decodeDataMatrix = ta.getBoolean(a, decodeDataMatrix);
					}
					else if(a == StyleableRes.CsZxingCameraView_csReverseImage) {
						reverseImage = ta.getBoolean(a, reverseImage);
					}
					else if(Tracer.debugEnabled) {
						Tracer.assertNotEqual(this, "Unhandled Index: " + a);
					}
				}
			}
			finally {
				ta.recycle();
			}
		}
		// The overlay stays hidden until onPreviewReady calls updateCameraIfResized.
		detectorView = new ViewfinderView(getContext());
		detectorView.setBackgroundColor(UiUtils.resolveColor(getContext(), android.R.color.transparent));
		addPreviewView(detectorView);
		UiUtils.setViewSize(detectorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The detector view stays hidden until the preview is ready
		UiUtils.showView(detectorView, false);
	}

	private static final void drawResultLine(Canvas canvas, Paint paint,
			ResultPoint a, ResultPoint b) {
		canvas.drawLine(a.getX(), a.getY(), b.getX(), b.getY(),
				paint);
	}

	@Override
	protected CameraManager createCameraManager(Context context, boolean switchOrientation, boolean reverseImage) {
		// If the overlay already exists it is linked here; otherwise it is not linked to this
		// manager.
		final ZxingCameraManager r = new ZxingCameraManager(context, switchOrientation, reverseImage);
		final ViewfinderView detector = this.detectorView;
		if(detector != null) detector.setCameraManager(r);
		return r;
	}
	
	@Override
	public final ZxingCameraManager getReader() {
		// Called from the decode thread to build luminance sources for each frame.
		return getCameraManager();
	}

	@Override
	public final void onFrame(Result result, Bitmap barcode) {
		// The points are drawn onto the bitmap before the result is parsed and handed on, so both
		// branches of handleDecodedResult receive the marked image.
		drawResultPoints(barcode, result);
		ScanResult2 parsedResult = new ScanResult2(ResultParser.parseResult(result));
		this.handleDecodedResult(result, parsedResult, barcode);
	}

	public final void setIntentListenerAndFlag(ResultActionLauncher listener, boolean doNotSaveInHistory) {
		this.intentListener = listener;
		this.useIntentListener = doNotSaveInHistory;
	}

	public final void onStartWithFlags(BaseActivity activity, boolean doNotSave, int requestCode, boolean finishActivity) {
		super.start(activity, requestCode, finishActivity);
		// The doNotSave argument is stored as returnToCaller, so true selects the HistoryStore
		// branch.
		this.returnToCaller = doNotSave;
	}
	
	public final <T extends DecodeListener & ResultActionLauncher> void setListeners(T listener, boolean doNotSaveInHistory) {
		// One object serves as both the decode listener and the action launcher.
		setDecodeListener(listener);
		
		setIntentListenerAndFlag((ResultActionLauncher) listener, doNotSaveInHistory);
	}
	
	public final <T extends DecodeListener & ResultActionLauncher>  void setListenersByClass(Class<? extends T> listenerClass, boolean doNotSaveInHistory) {
		setDecodeListener(listenerClass);
		
		setIntentListenerClass(listenerClass, doNotSaveInHistory);
	}

	protected boolean handleDecodedResult(Result result,
			ScanResult2 parsedResult, Bitmap barcode) {
		// In this branch the activity is finished before the result is stored. In the other branch
		// it is finished after the result is added.
		if(returnToCaller) {
			if(this.finishActivity) {
				final Activity a = getActivity();
				if(a != null && !a.isFinishing()) {
					a.finish();
				}
			}
			final HistoryStore store = HistoryStore.getInstance(getContext(),this.intentListener);
			// With no dialog listener the activity simply finishes; otherwise closing the result
			// dialog sends zxing_restart_preview.
			store.setDialogListener(this.finishActivity ? null : restartListener);
			return store.addScanResult(getContext(), result,
					parsedResult, barcode);
		}
		else {
			if(fallbackHandler == null) {
				fallbackHandler = new ForwardingListener(getContext(), this.useIntentListener ? this.intentListener : null);
			}
			boolean r = fallbackHandler.helper.addScanResult(getContext(), result, parsedResult, barcode);
			if(this.finishActivity) {
				final Activity a = getActivity();
				if(a != null && !a.isFinishing()) {
					a.finish();
				}
			}
			return r;
		}
	}

	@Override
	public final Handler getResultHandler() {
		return getMessageHandler();
	}

	public final void setIntentListenerClass(Class<? extends ResultActionLauncher> listenerClass, boolean doNotSaveInHistory) {
		DecodeListener dl = this.decodeListener;
		// Reuses the current decode listener when it implements ResultActionLauncher and has
		// exactly this class, so one instance serves both roles; otherwise getOrCreate works from
		// the current intent listener.
		this.setIntentListenerAndFlag((ResultActionLauncher) (dl != null && (dl instanceof ResultActionLauncher) && AppInfoUtil.isExactlyClass(dl, listenerClass) ? this.decodeListener : AppInfoUtil.getOrCreate(this.intentListener, listenerClass)), doNotSaveInHistory);
	}

	@Override
	public final ViewfinderView getFrameSource() {
		return detectorView;
	}

	@Override
	protected final PreviewController createMessageHandler() {
		// Takes a snapshot of the flags, formats and listener, so setters called afterwards do not
		// affect a handler that is already running.
		return new ScanHandler(this, decodeListener, formats,
				characterSet, getCameraManager(), decode1D, decodeQr, decodeDataMatrix, this.reverseImage);
	}

	@Override
	public final void onFinish(final BaseActivity activity) {
		// Only in the false branch, and only after a ForwardingListener was created, is RESULT_OK
		// set with lastText, which may be null, under the key loadQrText reads.
		super.onFinish(activity);
		if(!this.returnToCaller) {
			if(this.fallbackHandler != null) {
				if(Tracer.debugEnabled) Tracer.assertEqual(this, "doNotSaveHandler.result = " + this.fallbackHandler.lastText);
				IntentBundle data  = IntentBundle.create();
				data.putString("CsZxingCameraViewQrText", this.fallbackHandler.lastText);
				activity.setResultData(Activity.RESULT_OK, data);
			}
		}
	}

	@Override
	protected void onPreviewReady() {
		// Showing the overlay here keeps it hidden until the preview is ready.
		updateCameraIfResized();
	}

	public final void layoutPreview() {
		// Keeps the activity open after a decode, so handleDecodedResult attaches restartListener
		// and scanning can resume.
		this.finishActivity = false;
	}

	@Override
	public final ZxingCameraManager getCameraManager() {
		return (ZxingCameraManager) super.getCameraManager();
	}

	public final ViewfinderView getDetectorView() {
		return detectorView;
	}

	@Override
	public final ScanHandler getMessageHandler() {
		return (ScanHandler) super.getMessageHandler();
	}

	protected void updateCameraIfResized() {
		final ViewfinderView hView = detectorView;
		if(hView != null) {
			hView.setVisibility(VISIBLE);
		}
	}

	@Override
	public final void setChildsVisibility(boolean visible) {
		// The overlay is toggled together with the children handled by the superclass.
		UiUtils.showView(detectorView, visible);
		super.setChildsVisibility(visible);
	}

	public final void setDecode1D(boolean decode1d) {
		this.decode1D = decode1d;
	}

	public final <T extends DecodeListener & ResultActionLauncher> void setDecodeAndIntentListener(T decodeListener2) {
		setListeners(decodeListener2, false);
	}

	public final <T extends DecodeListener & ResultActionLauncher> void setDecodeAndIntentListener(Class<? extends T> decodeListener2) {
		setListenersByClass(decodeListener2, false);
	}

	public final void setDecodeDataMatrix(boolean decodeDataMatrix) {
		this.decodeDataMatrix = decodeDataMatrix;
	}
	
	public final void setDecodeListener(DecodeListener decodeListener2) {
		this.decodeListener = decodeListener2;
	}
	
	public final void setDecodeListener(Class<? extends DecodeListener> listenerClass) {
		ResultActionLauncher al = this.intentListener;
		// Mirrors setIntentListenerClass: reuses the intent listener when it is a DecodeListener
		// of exactly this class, otherwise it gets or creates one from the current decode
		// listener.
		this.setDecodeListener((DecodeListener) (al != null && (al instanceof DecodeListener) && AppInfoUtil.isExactlyClass(al, listenerClass) ? this.intentListener : AppInfoUtil.getOrCreate(this.decodeListener, listenerClass)));
	}
	
	public final void setDecodeQr(boolean decodeQr) {
		this.decodeQr = decodeQr;
	}
	
	public final void setIntentListener(ResultActionLauncher listener) {
		setIntentListenerAndFlag(listener, false);
	}

	public final void setIntentListener(Class<? extends ResultActionLauncher> listenerClass) {
		setIntentListenerClass(listenerClass, false);
	}

}
