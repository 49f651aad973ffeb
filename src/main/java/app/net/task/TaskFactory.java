/*
 * Static factory for the XML request tasks of this package. Every task receives the one shared
 * TaskFactory as its error listener, so each loader error reaches onError and is passed to the
 * tracer. The new… methods return an unstarted task for the caller to keep and start. The run…
 * methods create the task, start it at once and return nothing.
 */
package app.net.task;

import android.graphics.Point;

import allinone.status.SafetechSettings;
import app.content.page.PageQuery;
import app.data.model.SyrDeviceManager;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.UrlLoader;
import app.parse.item.RequestData;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.util2.ContextHelper;
import app.util2.DualText;
import app.util2.Tracer;

public final class TaskFactory implements ErrorListener<Object> {
	/**
	 * Created lazily on the first factory call and then reused for every task; it holds no other
	 * state.
	 */
	private static TaskFactory instance;

	private static final TaskFactory getInstance() {
		if (instance == null)
			instance = new TaskFactory();

		return instance;
	}

	public static final SheetXmlRequest newPointTask(ContextHelper helper, String url, String text, Point viewport, StateListener listener, RequestData.Selection options) {
		return new SheetXmlRequest(helper, url, text, viewport, getInstance(), listener, options);
	}

	public static final DateRangeXmlRequest newTask(ContextHelper helper, String url, String text, StateListener listener) {
		return new DateRangeXmlRequest(helper, url, text, getInstance(), listener);
	}

	/**
	 * Unlike newPointTask and newFetchTask, this variant takes the whole RequestData instead of a
	 * Selection, and also a DualText target.
	 */
	public static final LimexXmlRequest newPointTaskWithPrefs(ContextHelper prefs, String url, String text, Point viewport, StateListener listener, RequestData options, DualText target) {
		return new LimexXmlRequest(prefs, url, text, viewport, getInstance(), listener, options, target);
	}

	public static final void runFetchTask(ContextHelper helper, StateListener listener, PageQuery query, AccountInfo account) {
		new ParamXmlRequest(helper, getInstance(), listener, query, account).start();
	}

	public static final void runSyncTask(ContextHelper helper, StateListener listener, SafetechSettings snapshot, ContactInfo location, AccountInfo account, SyrDeviceManager pending) {
		new DclXmlRequest(helper, getInstance(), listener, snapshot, location, account, pending).start();
	}

	public static final void runTextTask(ContextHelper helper, StateListener listener, String connectionId) {
		new CnXmlRequest(helper, getInstance(), listener, connectionId).start();
	}

	public static final void runDeviceTask(ContextHelper helper, String url, AccountInfo account, StateListener listener) {
		new PageXmlRequest(helper, url, account, getInstance(), listener).start();
	}

	public static final void runLoginTask(ContextHelper helper, String url, StateListener listener, String email, String password) {
		new QrXmlRequest(helper, getInstance(), listener, url, email, password).start();
	}

	public static final NormalXmlRequest newFetchTask(ContextHelper helper, String url, String text, Point viewport, StateListener listener, RequestData.Selection options) {
		return new NormalXmlRequest(helper, url, text, viewport, getInstance(), listener, options);
	}

	/**
	 * Only the exception reaches the tracer, tagged with this factory; the loader and the URL are
	 * ignored, and nothing is thrown back to the task.
	 */
	@Override
	public void onError(UrlLoader<Object> loader, Exception exception, String url) {
		Tracer.assertEqual(this, exception);
	}
}
