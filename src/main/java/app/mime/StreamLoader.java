/*
 * Downloads content as a buffered stream, caches it in a stored file and checks the response
 * content type against a list of allowed codes. parseStream wraps the network stream, storeFile
 * writes it to a temporary file and reopens it from the cache, loadContent reopens a cached copy,
 * and processResult may unwrap gzip. The shared compressed flag decides whether files are written
 * and read as gzip.
 */
package app.mime;

import android.content.Context;

import app.util.ArrayUtils;
import app.util2.ContextHelper;
import app.util2.PathUtil;
import app.util2.GzipUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;

public class StreamLoader extends CachedUrlLoader<Integer, FilterInputStream> {

	private final boolean autoClose;
	private boolean compressed = false;
	private final int[] allowedCodes;
	private StreamLoader(Context context, boolean autoClose, boolean forceLoad, int[] allowedCodes){
		super(context, forceLoad);
		this.autoClose = autoClose;
		this.allowedCodes = allowedCodes;
	}
	
	public StreamLoader(ContextHelper context, int[] allowedCodes){
		// The public form always auto-closes on finish and never forces a reload.
		this(context.getContext(), true, false, allowedCodes);
	}
	
	@Override
	final boolean useTempFile(){
		return true;
	}
	
	private final boolean loadSavedContent(){
		return compressed && hasFilename();
	}

	protected void deliverResult(FilterInputStream result) {
		// Subclasses deliver the stream; reaching this base form fails at run time.
		throw new AbstractMethodError();
	}
	@Override
	protected final void onFinished(){
		if( autoClose ){
			super.onFinished();
		}
	}

	@Override
	protected final FilterInputStream processResult(FilterInputStream original){
		// Gzip is unwrapped here only when the compressed flag, a filename and the gzip encoding
		// all hold.
		return loadSavedContent() && isGzipEncoded() ? GzipUtils.openGzip(original) : original;
	}
	
	@Override
	protected final FilterInputStream storeFile(FilterInputStream stream, File temp){
		PathUtil.writeStreamToFile(stream, temp, compressed && !isGzipEncoded());
		InputStream inputStream = null;
		File target = getStoredFile(false, false);
		// If the temporary file cannot be renamed to the cache target, the data is read back from
		// the temporary file, so the caller still gets content.
		if(PathUtil.renameFile(temp, target, true)/*success*/){
			inputStream = PathUtil.openFileStream(target, compressed);
		}else{
			inputStream = PathUtil.openFileStream(temp, compressed);
		}
		return inputStream == null ? null : 
			(FilterInputStream)(
				(inputStream instanceof FilterInputStream) ? (FilterInputStream)inputStream : 
				(new BufferedInputStream(inputStream))
			);
	}
	@Override
	protected final FilterInputStream parseStream(InputStream inputStream){
		return (compressed) ? 
			GzipUtils.openGzip(inputStream) : 
			new BufferedInputStream(inputStream);
	}
	@Override
	protected final FilterInputStream loadContent() {
		final InputStream inputStream = openStream(loadSavedContent());
		return inputStream == null ? null : new BufferedInputStream(inputStream);
	}
	@Override
	protected final boolean isContentTypeValid(String contentType){
		final int[] allowedCodes = this.allowedCodes;
		// A null or empty list accepts every content type.
		if(allowedCodes != null && allowedCodes.length > 0){
			return ArrayUtils.contains(MimeCodes.lookupCode(contentType), allowedCodes);
		}
		return true;
	}
}
