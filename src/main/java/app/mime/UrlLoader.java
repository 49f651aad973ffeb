/*
 * Thread base class that fetches one URL through HttpURLConnection and gives subclasses an
 * InputStream. openStream checks the url and internet permission and replays content saved under
 * the tag. Otherwise it appends the URL template, and loadUrl sends a GET or POST, follows
 * redirect codes recursively and passes the final response to handleResponse. With a tag and an
 * Activity context, the network body is saved and served back from the saved copy. interrupt
 * shares the current connection and disconnects it; failed and networkNeeded report the outcome.
 */
package app.mime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.os.Build;

import app.net.http.codec.body.content.ContentBody;
import app.net.http.codec.body.content.StreamBody;
import app.util.ListenerThread;
import app.util.StringUtils;
import app.util.ThreadCollector;
import app.util2.ContextHelper;
import app.util2.IntentExtras;
import app.util2.IoUtils;
import app.util2.ParcelStore;
import app.util2.Permissions;
import app.util2.Record;
import app.util2.Tracer;
import app.util2.XmlHelper;

import de.zentedor.tools.ui.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.w3c.dom.Document;

public abstract class UrlLoader<IdentifierType> extends ListenerThread {
    /**
     * Levels 0 to 20 may redirect, so at most 21 redirects are followed; a redirect answered at
     * level 21 throws.
     */
    private static final int MAX_REDIRECTS = 20;

    private ContextHelper cacheHelper = null;
    private final Context context;
    private final boolean cacheEnabled;
    private ErrorListener<IdentifierType> errorListener = null;

    protected boolean userInterrupted = false;
    private String url;
    private ContentBody urlTemplate;
    private StreamBody postBody;
    private String tag = null;
    private String contentType = null;
    private Integer timeout = null;
    private boolean gzipRequest = false;
    private Network network = null;
    /**
     * Replaced on each redirect hop; interrupt disconnects it to abort a transfer in progress.
     */
    private HttpURLConnection connection = null;
    private boolean acceptGzip = true;
    /**
     * Taken from the last response headers, or from the saved size when content is replayed; -1
     * when the server sent none.
     */
    private long contentLength = 0L;
    private boolean gzipEncoded = false;

    protected boolean networkNeeded = true;
    protected boolean failed = false;

    protected UrlLoader(Context context, boolean cacheEnabled) {
        super();

        this.context = context;
        this.cacheEnabled = cacheEnabled;

        // setErrorListener registers the listener with ThreadCollector the same way.
        if (cacheEnabled)
            registerWith(context);
    }

    private static boolean isRedirectCode(int responseCode) {
        switch (responseCode) {
            case 300:
            case 301:
            case 302:
            case 303:
            case 307:
            case 308:
                return true;

            default:
                return false;
        }
    }

    /**
     * Network.openConnection is available only from Lollipop on, so earlier versions use the
     * default route. Any result that is not an HttpURLConnection is rejected with an IOException.
     */
    private static HttpURLConnection openConnection(URL url, Network network) throws IOException {
        URLConnection result;

        if ((network == null) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP))
            result = url.openConnection();
        else
            result = network.openConnection(url);

        if (result instanceof HttpURLConnection) {
            HttpURLConnection connection = (HttpURLConnection) result;

            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);

            return connection;
        }

        if (result == null)
            throw new IOException("connection is null!");

        throw new IOException("connection not an instance of " + HttpURLConnection.class.getSimpleName() + ": " + result.getClass().getSimpleName());
    }

    /**
     * A relative Location such as "/next" is resolved against the requesting URL, keeping its
     * scheme and host. A missing header throws MalformedURLException, which loadUrl records as a
     * failure.
     */
    private static String getRedirectUrl(HttpURLConnection connection, URL baseUrl) throws UnsupportedEncodingException, MalformedURLException {
        String redirectedUrl = connection.getHeaderField("Location");

        if (redirectedUrl == null)
            throw new MalformedURLException("Location in header not found!");

        URL redirectUrl = new URL(baseUrl, redirectedUrl);

        return redirectUrl.toExternalForm();
    }

    /**
     * The template's output is appended once and the template is then dropped, so redirects and
     * later calls don't append it again. With no url the template is dropped unused, and an empty
     * result throws.
     */
    private void applyUrlTemplate() throws IOException {
        if (urlTemplate != null) {
            if (url != null) {
                StringBuilder result = new StringBuilder(url);
                urlTemplate.writeTo(context, result);

                url = result.toString();
                if (url.isEmpty())
                    throw new IOException("URL ist empty!");
            }
            urlTemplate = null;
        }
    }

    /**
     * getContentLengthLong exists only from Nougat on and handles lengths beyond
     * Integer.MAX_VALUE.
     */
    private void readContentLength(URLConnection connection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            contentLength = connection.getContentLengthLong();
        else
            contentLength = connection.getContentLength();
    }

    public final UrlLoader<IdentifierType> setNetwork(Network network) {
        this.network = network;

        return this;
    }

    public final UrlLoader<IdentifierType> setErrorListener(ErrorListener<IdentifierType> errorListener) {
        this.errorListener = errorListener;

        if (cacheEnabled)
            registerWith(errorListener);

        return this;
    }

    public final UrlLoader<IdentifierType> setPostBody(StreamBody postBody) {
        this.postBody = postBody;

        return this;
    }

    /**
     * Only a versioned record supplies a template and POST body, and only non-null values replace
     * the current ones. The record's name always becomes the URL, even when null.
     */
    public final UrlLoader<IdentifierType> applyConfig(Record config) {
        if (config != null) {
            if (config.isVersioned()) {
                ContentBody templateJson = config.getFirst();
                StreamBody postBodyJson = config.getSecond();

                if (templateJson != null)
                    urlTemplate = templateJson;

                if (postBodyJson != null)
                    postBody = postBodyJson;
            }

            setUrl(config.getName());
        }

        return this;
    }

    /**
     * For example, the tag "news" gives "saveTag_news", "saveTag_news_contentSize" and
     * "saveTag_news_ready". The derived keys are null unless canSaveState holds.
     */
    private String getSaveTag() {
        return (!StringUtils.isNotEmpty(tag)) ? null : "saveTag_" + tag;
    }

    private String getContentSizeKey() {
        return !canSaveState() ? null : getSaveTag() + "_contentSize";
    }

    private String getReadyKey() {
        return !canSaveState() ? null : getSaveTag() + "_ready";
    }

    protected final boolean isSavedContentReady() {
        String key = getReadyKey();
        if (key == null)
            return false;

        return getTagStore().getBoolean(key, false);
    }

    private long getSavedContentSize() {
        String key = getContentSizeKey();
        if (key == null)
            return 0L;

        return getTagStore().getLong(key, 0);
    }

    /**
     * A BaseActivity keeps state in its launch params; other activities use extras over their
     * intent. Without an activity, extras over no intent are used.
     */
    private IntentExtras getTagStore() {
        Activity activity = getActivity();
        if (activity == null)
            return new IntentExtras(getContext(), (Intent) null);

        if (activity instanceof BaseActivity)
            return ((BaseActivity) activity).getLaunchParams();

        return new IntentExtras(getContext(), activity.getIntent());
    }

    /**
     * Needs the ready flag and non-empty text. contentLength is restored from the saved size, so
     * getContentLength reports the original response length rather than the replay's byte count.
     */
    private InputStream loadSavedContent() {
        if (!canSaveState() || !isSavedContentReady())
            return null;

        String content;
        String key = getSaveTag();
        if (key == null)
            content = "";
        else
            content = getTagStore().getString(key, "");

        if (!StringUtils.isNotEmpty(content))
            return null;

        byte[] bytes = StringUtils.getBytesCharset(content, "UTF-8");
        if (bytes == null)
            return null;

        contentLength = getSavedContentSize();

        return new ByteArrayInputStream(bytes);
    }

    private Activity getActivity() {
        return (context instanceof Activity) ? ((Activity) context) : null;
    }

    private boolean canSaveState() {
        return StringUtils.isNotEmpty(tag) && (context instanceof Activity);
    }

    /**
     * setDoOutput must precede getOutputStream. With gzipRequest the body is compressed, matching
     * the Content-Encoding header set earlier. The stream is closed on both paths, and a failure
     * is rethrown so loadUrl aborts.
     */
    private void writePostBody(HttpURLConnection connection) throws Exception {
        if (postBody != null) {
            connection.setDoOutput(true);

            OutputStream output = connection.getOutputStream();
            try {
                if (gzipRequest)
                    output = new GZIPOutputStream(output);

                postBody.writeTo(context, output);

                IoUtils.closeStream(output);
            } catch (Exception e) {
                IoUtils.closeStream(output);
                Tracer.assertNotEqual(this, e);

                throw new Exception(e);
            }
        }
    }

    private static final int fetchResponseCode(HttpURLConnection connection) throws IOException {
        int result = connection.getResponseCode();

        if (Tracer.debugEnabled)
            Tracer.assertEqual(connection, "Response-Code: " + result);

        return result;
    }

    /**
     * With cancelUncompress the caller receives the compressed bytes and can consult
     * isGzipEncoded.
     */
    private InputStream readStream(URLConnection connection, boolean cancelUncompress) throws IOException {
        InputStream result = connection.getInputStream();

        String key = "Content-Encoding";
        String value = connection.getHeaderField(key);

        boolean gzipEncoded = (value != null) && StringUtils.equalsIgnoreCase(value, "gzip");
        setGzipEncoded(gzipEncoded);

        if (gzipEncoded && !cancelUncompress) {
            if (Tracer.debugEnabled)
                Tracer.assertEqual(connection, "Response in GZIP");

            result = new GZIPInputStream(result);
        }

        return result;
    }

    private void setGzipEncoded(boolean gzipEncoded) {
        this.gzipEncoded = gzipEncoded;
    }

    /**
     * The content length is read before the status check, so it is set even for rejected
     * responses. A rejected code or content type sets failed and returns null without throwing.
     */
    private InputStream handleResponse(HttpURLConnection connection, int responseCode, boolean cancelUncompress) throws IOException {
        readContentLength(connection);

        logResponseHeaders(connection);

        if (isSuccessCode(responseCode)) {
            String contentType = connection.getContentType();
            if (Tracer.debugEnabled)
                Tracer.assertEqual(this, "Response-Content-Type: " + contentType);

            if (isContentTypeValid(contentType))
                return readStream(connection, cancelUncompress);

            failed = true;

            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(this, "Invalid Content-Type: " + contentType);

            return null;
        }

        failed = true;
        if (Tracer.debugEnabled)
            Tracer.assertNotEqual(this, "Invalid Response-Code: " + responseCode);

        return null;
    }

    /**
     * The previous connection is disconnected first, and if it was HTTPS, a hop onto a non-HTTPS
     * connection throws. Headers are set before the body is written and before connect, because a
     * connected connection rejects property changes. The POST body survives redirects so each hop
     * repeats it, and is cleared after the final response. URL, encoding and SSL errors set failed
     * and return null; other exceptions propagate to openStream.
     */
    private InputStream loadUrl(String url, int level, boolean cancelUncompress) throws Exception {
        InputStream result = null;

        if ((url != null) && !url.isEmpty()) {
            if (Tracer.debugEnabled)
                Tracer.assertSame(this, "load url: " + url);

            try {
                boolean sslConnection = false;
                if (connection != null) {
                    sslConnection = connection instanceof HttpsURLConnection;

                    connection.disconnect();
                }

                URL baseUrl = new URL(url);
                connection = openConnection(baseUrl, this.network);

                if (sslConnection && !(connection instanceof HttpsURLConnection))
                    throw new IOException("Unsafe redirect!");

                if (timeout != null)
                    connection.setConnectTimeout(timeout);

                boolean isPost = postBody != null;

                connection.setRequestMethod(isPost ? "POST" : "GET");

                if (Tracer.debugEnabled)
                    Tracer.assertSame(this, "URL (" + connection.getRequestMethod() + "): " + url);

                setRequestHeaders(connection);

                logRequestHeaders(connection);

                writePostBody(connection);

                connection.connect();

                if (Tracer.debugEnabled)
                    Tracer.assertSame(this, "url loaded: " + url);

                int responseCode = fetchResponseCode(connection);

                if (isRedirectCode(responseCode)) {
                    if (level > MAX_REDIRECTS)
                        throw new IOException("Too many redirects: " + level);

                    result = loadUrl(getRedirectUrl(connection, baseUrl), level + 1, cancelUncompress);
                } else {
                    postBody = null;

                    result = handleResponse(connection, responseCode, cancelUncompress);
                }
            } catch (MalformedURLException | UnsupportedEncodingException | SSLException e) {
                failed = true;
                urlTemplate = null;
                postBody = null;

                Tracer.assertNotEqual(this, e);
            }
        }

        return result;
    }

    /**
     * An explicit contentType wins; otherwise a POST body supplies its own, and a GET with neither
     * sends none.
     */
    private void setContentTypeHeader(URLConnection connection) {
        String contentType = this.contentType;

        if ((contentType == null) && (postBody != null))
            contentType = postBody.getContentType(context);

        if (contentType != null)
            connection.setRequestProperty("Content-Type", contentType);
    }

    private void setPostHeaders(URLConnection connection) {
        if (postBody != null) {
            if (Tracer.debugEnabled)
                Tracer.assertEqual(postBody, "POST");

            if (gzipRequest) {
                if (Tracer.debugEnabled)
                    Tracer.assertEqual(this, "Content-Encoding: gzip");

                connection.setRequestProperty("Content-Encoding", "gzip");
            }
        }
    }

    private void setRequestHeaders(URLConnection connection) {
        if (acceptGzip)
            connection.setRequestProperty("Accept-Encoding", "gzip");

        setContentTypeHeader(connection);

        setPostHeaders(connection);
    }

    private void logResponseHeaders(URLConnection connection) {
        if (Tracer.debugEnabled) {
            Map<String, List<String>> headers = connection.getHeaderFields();

            if (headers != null) {
                Map.Entry<String, List<String>> header;

                for (Map.Entry<String, List<String>> element : headers.entrySet()) {
                    header = element;

                    Tracer.assertSame(connection, "Response: " + header.getKey() + ":" + StringUtils.joinCollectionEscaped(header.getValue(), ", ", true));
                }
            }
        }
    }

    private void logRequestHeaders(URLConnection connection) {
        if (Tracer.debugEnabled) {
            Map<String, List<String>> requestProperties = connection.getRequestProperties();

            if (requestProperties != null) {
                Map.Entry<String, List<String>> requestProperty;

                for (Map.Entry<String, List<String>> element : requestProperties.entrySet()) {
                    requestProperty = element;

                    Tracer.assertSame(this, "Request: " + requestProperty.getKey() + ":" + StringUtils.joinCollectionEscaped(requestProperty.getValue(), ", ", true));
                }
            }
        }
    }

    /**
     * Non-empty content stores the text, the length and a true ready flag. Empty or null content
     * only clears the ready flag, so older text left under the key is ignored.
     */
    private void saveToPrefs(String content, long contentLength) {
        if (canSaveState()) {
            ParcelStore store = getTagStore();
            String key;

            if (StringUtils.isNotEmpty(content)) {
                key = getSaveTag();

                if (Tracer.debugEnabled)
                    Tracer.assertSame(this, "save content in key: " + key);

                if (key != null) {
                    store.putString(key, content);
                }

                key = getContentSizeKey();
                if (key != null) {
                    store.putLong(key, contentLength);
                }

                key = getReadyKey();
                if (key == null)
                    return;

                store.putBoolean(key, true);
            } else {
                key = getReadyKey();
                if (key == null)
                    return;

                store.putBoolean(key, false);
            }
        }
    }

    /**
     * Only these five codes count as failures; any other, such as 401 or 503, is treated as
     * success.
     */
    protected boolean isSuccessCode(int responseCode) {
        switch (responseCode) {
            case 400:
            case 403:
            case 404:
            case 405:
            case 500:
                return false;
        }

        return true;
    }

    protected boolean isContentTypeValid(String contentType) {
        return true;
    }

    public final UrlLoader<IdentifierType> setTimeout(int timeout) {
        // Zero or negative clears the timeout, leaving the connection's default.
        this.timeout = (timeout <= 0) ? null : timeout;

        return this;
    }

    public final UrlLoader<IdentifierType> setUrl(String url) {
        this.url = url;

        return this;
    }

    public final UrlLoader<IdentifierType> setGzipRequest(boolean gzipRequest) {
        this.gzipRequest = gzipRequest;

        return this;
    }

    /**
     * Same as openStream(false), so gzip bodies arrive decompressed.
     */
    protected final InputStream drainListeners() {
        return openStream(false);
    }

    /**
     * A null url or missing internet permission returns null at once. Saved content is tried next
     * without touching the network. Every exit path clears the template and POST body so a later
     * call does not reuse them.
     */
    protected final InputStream openStream(boolean cancelUncompress) {
        InputStream result = null;

        if (url == null) {
            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(this, "Couldn't load stream. Url is null");

            urlTemplate = null;
            postBody = null;
            networkNeeded = true;

            return null;
        }

        if (!Permissions.hasInternet(context)) {
            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(this, "Couldn't load stream. Missing Permission");

            urlTemplate = null;
            postBody = null;
            networkNeeded = true;

            return null;
        }

        result = loadSavedContent();
        if (result != null) {
            if (Tracer.debugEnabled)
                Tracer.assertSame(this, "Found Content in saved Tag: " + getSaveTag());

            urlTemplate = null;
            postBody = null;
            networkNeeded = false;

            return result;
        }

        try {
            applyUrlTemplate();

            result = loadUrl(url, 0, cancelUncompress);
        } catch (Exception e) {
            result = null;
            urlTemplate = null;
            postBody = null;

            Tracer.assertNotEqual(this, e);
        }

        networkNeeded = result == null;

        // The body is read whole, saved and served back through loadSavedContent. If reading runs
        // out of memory nothing is saved, and because the saved state was unusable at the start,
        // the replay yields null.
        if (canSaveState()) {
            if (result != null) {
                try {
                    String content = IoUtils.readStream(result);

                    saveToPrefs(content, contentLength);
                } catch (OutOfMemoryError e) {
                    if (Tracer.debugEnabled)
                        Tracer.assertNotEqual(this, e.getMessage());

                    IoUtils.closeQuietly(result);
                }

                result = loadSavedContent();
            } else
                saveToPrefs(null, 0L);
        }

        return result;
    }

    /**
     * Exceptions thrown by the listener are caught and logged. fromMethod is passed as the
     * listener's failedUrl argument.
     */
    protected final synchronized void notifyError(Exception e, String fromMethod) {
        try {
            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(this, e);

            if (errorListener != null)
                errorListener.onError(this, e, fromMethod);
        } catch (Exception ignore) {
            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(this, ignore);
        }
    }

    protected final Document loadXml() {
        return XmlHelper.parseDocument(drainListeners());
    }

    protected final synchronized void cancel() {
        interrupt();
    }

    protected final Context getContext() {
        return context;
    }

    protected final void registerWith(Object listener) {
        if (cacheEnabled)
            ThreadCollector.add(this, listener);
    }

    protected final long getContentLength() {
        return contentLength;
    }

    public final UrlLoader<IdentifierType> setIdentifier(IdentifierType identifier) {
        return this;
    }

    protected final ContextHelper getCacheHelper() {
        if (cacheHelper == null)
            cacheHelper = new ContextHelper(context);

        return cacheHelper;
    }

    /**
     * When the thread is already interrupted nothing changes. Otherwise userInterrupted is set
     * first, so isUserInterrupted can tell a user cancel apart from other interrupts.
     */
    public final void interruptFromUser2() {
        if (!isInterrupted()) {
            if (Tracer.debugEnabled)
                Tracer.assertEqual(this, "interruptFromUser()");

            userInterrupted = true;
            interrupt();
        }
    }

    public final boolean isNetworkNeeded() {
        return networkNeeded;
    }

    @Override
    public void interrupt() {
        if (Tracer.debugEnabled)
            Tracer.assertEqual(this, "interrupt()");

        // The connection is disconnected before the thread interrupt so a blocking connect or read
        // can end. Errors are only logged.
        try {
            if (connection != null)
                connection.disconnect();

            super.interrupt();

            ThreadCollector.removeThread(this);
        } catch (Exception e) {
            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(this, e);
        }
    }

    /**
     * Set in this class for a rejected response or a URL, encoding or SSL error, and never cleared
     * here.
     */
    public final boolean isFailed() {
        return failed;
    }

    protected final boolean isGzipEncoded() {
        return gzipEncoded;
    }

    public final boolean isUserInterrupted() {
        return userInterrupted;
    }
}
