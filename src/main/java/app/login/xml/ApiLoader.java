/*
 * Sends an XML request with its api element encrypted and turns the reply into a typed response
 * object. setRequest stores the request and sets the URL, and the post body then pulls
 * getDocument, which replaces the api element's children with one AES string. When the reply
 * arrives, deliverResult hands the stream to handleStream, which takes one of two paths: it parses
 * a whole DOM and decrypts the api text in place, or it streams the reply through
 * CryptoInputStream into a pull parser. Both paths end in deliverResponse, which stores the
 * result, shows an error toast on failure and notifies the listener.
 */
package app.login.xml;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.crypto.AesDecryptor;
import app.crypto.AesEncryptor;
import app.mime.CachedUrlLoader;
import app.mime.StateListener;
import app.net.http.codec.body.content.XmlStreamBody;
import app.resources.StringIds;
import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util2.AppInfoUtil;
import app.util2.PathUtil;
import app.util2.IoUtils;
import app.util2.ParserBase;
import app.util2.Tracer;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import de.zentedor.tools.ui.UiUtils;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class ApiLoader<TRequest extends UserXmlBase, TResponse extends ApiResponse>
		extends CachedUrlLoader
		implements XmlStreamBody.DocumentSource
{
	/**
	 * String resource shown as a toast when no response could be built; zero turns the toast off.
	 */
	private int errorMessageId = StringIds.cs_error_noInternetConnection_override;
	private StateListener listener;
	private TRequest request;
	/**
	 * Last delivered response; setRequest resets it to a fresh empty instance, and it is written
	 * only through the synchronized setResponse.
	 */
	private TResponse response;

	public ApiLoader(Context context, Class<TResponse> responseType)
	{
		super(context);
		AesDecryptor decryptor = new AesDecryptor();
		decryptor.setCipherMode(AesDecryptor.CipherMode.cmCBC);
		decryptor.setKeySize(AesDecryptor.KeySize.ks256);
		decryptor.setPaddingMode(AesDecryptor.PaddingMode.pmZeros);
		responseCipher = decryptor;
		responseClass = responseType;

		setPostBody(new XmlStreamBody(this, false));
	}

	public final ApiLoader<TRequest, TResponse> setListener(StateListener listener)
	{
		this.listener = listener;
		return this;
	}

	public final ApiLoader<TRequest, TResponse> setRequest(final TRequest request)
	{
		this.request = request;
		// Until a reply arrives, loadSavedContent returns an empty response of the expected class;
		// clearing the request clears both the response and the URL.
		this.setResponse(request != null ? applyUrlTemplate() : null);
		setUrl(request != null ? request.getNamespace() : null);
		return this;
	}

	private final TResponse parseResponse(Document document)
	{
		if(document != null && request != null)
		{
			Node nApi = XmlHelper.findChild(XmlHelper.getRoot(document), "api");

			String cipherText = XmlHelper.getTextContent(nApi, null);
			// The cipher text is removed first so that the api node holds only the decrypted
			// children appended below.
			XmlHelper.setText(nApi, null); //clear the cipher text

			//decrypt the content of the api node (excluding the api node itself)
			String plainText = requestCipher.decrypt(cipherText, getKey(), getIv());
			if(plainText != null)
			{
				//add plain text content to the api node
				Node root = XmlHelper.getRoot(XmlHelper.parseString("<xml>" + plainText + "</xml>"));
				if(root != null)
				{
					boolean success = true;
					Node nChild;
					// Each pass takes root's current first child; the loop ends when root is empty
					// or an append reports failure.
					while(((nChild = root.getFirstChild()) != null) && success)
						success &= XmlHelper.appendNode(document, nApi, nChild);
				}

				//create a result-object for parsing the response into
				TResponse result = this.applyUrlTemplate();
				if(result != null)
				{
					//read the document into the result-object
					result.readDocument(getCacheHelper(), document);
				}
				return result;
			}
		}
		return null;
	}

	private final synchronized void setResponse(TResponse response)
	{
		this.response = response;
	}

	private final TResponse applyUrlTemplate()
	{
		return responseClass != null? AppInfoUtil.createInstance(responseClass) : null;
	}

	private final String getKey()
	{
		return request != null ? request.getTagName() : null;
	}

	private final String getIv()
	{
		return request != null ? request.getTypeName() : null;
	}

	//=============================== CachedUrlLoader ===============================

	@Override
	public final Document getDocument(Context context)
	{
		if(request != null)
		{
			Document document = request.toDocument();
			if(Tracer.debugEnabled)
			{
				Tracer.assertEqual(this, "Request (unencrypted)");
				Tracer.assertEqual(this, document);
			}

			// The api element's children are serialized one by one into a single string and
			// removed, so the element ends up holding only the encrypted text.
			Node nApi = document != null ? XmlHelper.findChild(XmlHelper.getRoot(document), "api") : null;
			if(nApi != null)
			{
				boolean success = true;
				Node nChild;
				StringBuilder plain = new StringBuilder();
				while(((nChild = nApi.getFirstChild()) != null) && success)
				{
					plain.append(XmlHelper.toXmlString(nChild, false));
					success &= XmlHelper.removeChild(nApi, nChild);
				}

				if(success)
				{
					// write encrypted data xml body content
					String strBody = requestCipher.encrypt(plain.toString(), getKey(), getIv());
					XmlHelper.setText(nApi, strBody);

					if(Tracer.debugEnabled)
					{
						Tracer.assertEqual(this, "Request (encrypted)");
						Tracer.assertEqual(this, document);
					}
				}
				// If any removal fails, no body is produced: null is returned and the partly
				// emptied document is dropped.
				return success ? document : null;
			}
		}

		return null;
	}

	@Override
	protected void deliverResult(Object data)
	{
		handleStream((InputStream)data);
	}

	protected final void handleStream(InputStream input)
	{
		Date start = Tracer.debugEnabled ?new Date():null;

		final TResponse response;
		// With encrypted false the whole reply is parsed into a DOM first; with encrypted true it
		// is decrypted and parsed as a stream by the pull parser.
		if(!encrypted)
		{
			Document document = XmlHelper.parseDocument(input);
			response = parseResponse(document);
			deliverResponse(response);
		}
		else
		{
			if(Tracer.debugEnabled)
			{
				Tracer.assertEqual(this, "dataLoaded");
			}

			// Null input skips parsing and leads to a null response, so the failure path in
			// deliverResponse runs.
			TResponse urlTemplate = input != null ? applyUrlTemplate() : null;
			if(urlTemplate != null)
			{
				//setup decryptor for this request
				responseCipher.setKey(getKey());
				responseCipher.setIv(getIv());

				input = CryptoInputStream.create(input, responseCipher, getKey(), getIv());
				ParserBase.Parser parser = new XmlPullReader.StreamParser();
				parser.setOptions(9);
				((XmlPullReader.StreamParser)parser).setInput(input);
				// A failed parse discards the partly filled object so that the caller sees null
				// rather than incomplete data.
				if(!parser.parse(input, urlTemplate))
					urlTemplate = null;
				else
					urlTemplate.onReadFinished2(getCacheHelper());
			}

			IoUtils.closeQuietly((Closeable)input);

			response = urlTemplate;
			deliverResponse(response);
		}

		if(Tracer.debugEnabled)
		{
			Tracer.assertEqual(this, "Load duration: "+ (new Date().getTime() - DateTimeUtils.toMillis(start))+"ms");
		}
	}
	@Override
	protected Object parseStream(InputStream stream)
	{
		// The stream is handed on unchanged so deliverResult can cast the data back to
		// InputStream.
		return passThrough(stream);
	}

	protected final InputStream passThrough(InputStream in)
	{
		return in;
	}

	@Override
	protected Object storeFile(Object inputData, File file)
	{
		return cacheStreamToFile((InputStream)inputData, file);
	}

	/**
	 * Copies the network stream into the cache file, closes it, and returns a new stream over the
	 * file, so deliverResult reads the cached copy.
	 */
	protected final InputStream cacheStreamToFile(InputStream in, File target)
	{
		PathUtil.copyStreamToFile(in, target);
		PathUtil.closeStream(in);
		return PathUtil.openFileInput(target);
	}

	private void deliverResponse(TResponse response)
	{
		final Context context = getContext();

		if(response == null)
		{
			// Only an Activity context can show the toast; with any other context the failure
			// shows only as the null response stored below.
			if(context instanceof Activity && this.errorMessageId != 0)
			{
				if(Tracer.debugEnabled)
				{
					Tracer.assertSame(this, "show toast ("+StringUtils.resourceText(context, this.errorMessageId)+")");
				}
				UiUtils.showToast((Activity)context, this.errorMessageId, Toast.LENGTH_SHORT);
			}
		}
		else
		{
			response.checkMessages(context);
		}

		this.setResponse(response);
		// The listener is told success only when a response exists and reports isSuccess; it runs
		// after the response is stored, so loadSavedContent already returns it.
		if(listener != null)
			listener.onStateChanged(this, response != null && response.isSuccess());
	}

	@Override
	protected final InputStream loadContent()
	{
		return drainListeners();
	}

	//===================================== Api interface for outside =========================================

	public final ApiLoader<TRequest, TResponse> setErrorMessageId(int redirectCode)
	{
		this.errorMessageId = redirectCode;
		return this;
	}

	public final TResponse loadSavedContent()
	{
		return response;
	}

	//===================================== encryption ====================================================

	public boolean encrypted = false;

	/**
	 * One encryptor is shared by every loader: CBC, 256-bit key, zero padding, Base64 output with
	 * the IV included.
	 */
	static final AesEncryptor requestCipher;

	static
	{
		AesEncryptor encryptor = new AesEncryptor();
		encryptor.setCipherMode(AesEncryptor.CipherMode.cmCBC);
		encryptor.setKeySize(AesEncryptor.KeySize.ks256);
		encryptor.setPaddingMode(AesEncryptor.PaddingMode.pmZeros);
		encryptor.setBase64Output(true);
		encryptor.setIncludeIv(true);
		encryptor.setStrictMode(false);
		requestCipher = encryptor;
	}

	private final AesDecryptor responseCipher;

	private final Class<TResponse> responseClass;
}
