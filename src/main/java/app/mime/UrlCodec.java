package app.mime;

import app.util.StringUtils;
import app.util2.ModeWriter;
import app.util2.ParamWriter;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.BitSet;
import java.util.regex.Pattern;

/**
 * Helpers for URL query parameters, and the percent-encoding writers used to build form bodies and
 * query strings.
 */
public final class UrlCodec {

	/**
	 * Method is to fast get parameter value from <b>not valid</b> url-string.<br>
	 * This is not the best for valid url parsing and does not use any URI/URL class/recource.
	 * @param url - the url
	 * @param param - the parameter
	 * @return String parameter or null if parameter not found
	 */
	public static final String getParam(String url, String param){
		// Returns null when url or param is empty, or when "param=" does not occur in url.
		if(StringUtils.isNotEmpty(url) && StringUtils.isNotEmpty(param)){
			String value = StringUtils.substringAfter(url, param +"=", null);
			// The value ends at the next '&' or at the end of url and is decoded after cutting;
			// e.g. "a=1&b=2" with "b" gives "2".
			return StringUtils.uriDecodeNullable(StringUtils.substringBefore(value, "&", value));
		}
		return null;
	}
	
	/**
	 * EMail Validator
	 * @param emailAddr
	 * @return <code>true</code> if <code>emailAddress</code> is a valid email-address
	 */
	public static final boolean isValidEmail(final String emailAddr){
		if(StringUtils.isNotEmpty(emailAddr)){
			final String regex = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
			return Pattern.compile(regex).matcher(emailAddr).matches();
		}else{
			return false;
		}
	}
	
	/**
	 * encodes the given value and appends it to the given name as parameter.
	 * @param name - the parameter name (must be encoded). If null or empty null will be returned
	 * @param value - the parameter value (will be encoded)
	 * @return null if name is null or empty. A String like <code>name=value</code> if name and value is not null<br>
	 * and a String like <code>name=</code> if name is not null but value is
	 */
	public static final String formatParam(String name, String value){
		String result = null;
		if(StringUtils.lengthOrZero(name) > 0){
			// name is used as given and only value is encoded; a null value leaves "name=".
			result = name+"="+StringUtils.nullToEmpty(StringUtils.uriEncodeNullable(value));
		}
		return result;
	}
	
	public enum SpaceEncoding {
		SPACE_AS_P20,
		SPACE_AS_PLUS;
		private static final BitSet p20SafeChars = EncodingWriter.unreservedChars();
		private static final BitSet plusSafeChars = EncodingWriter.spaceSafeChars();
		
		public final ParamWriter createWriter(final Writer writer, final int largeStringSize, final Charset charset){
			final BitSet table;
			// The SPACE_AS_PLUS table marks ' ' as safe so the writer emits '+'; the P20 table
			// lacks ' ', so spaces are escaped as "%20".
			switch(this){
				case SPACE_AS_PLUS:
					table = plusSafeChars;
					break;
				case SPACE_AS_P20:
				default:
					table = p20SafeChars;
			}
			return new EncodingWriter(writer, largeStringSize, charset, table);
		}
		
		public final String encode(String param) throws UnsupportedEncodingException {
			return encode(param, "UTF-8");
		}	
		public final String encode(String param, String charset) throws UnsupportedEncodingException {
			switch(this){
				case SPACE_AS_PLUS:
					return StringUtils.urlEncodeCharset(param, charset);
				case SPACE_AS_P20:
					return StringUtils.uriEncode(param);
				default:
					return param;
			}
		}
	}
	
	/**
	 * Chars in safeChars pass straight through; every other char is buffered and written as
	 * '%'-escaped bytes in charset. The tables hold 256 bits, so chars above 255 are never safe.
	 */
	public static final class EncodingWriter extends ModeWriter {
		private CharArrayWriter buffer = null;
		private boolean pendingHighSurrogate = false;
		private final Charset charset;
		private final BitSet safeChars;
		
		public EncodingWriter(Writer writer, int largeStringSize, Charset charset, BitSet safeChars){
			super(writer, largeStringSize);
			this.charset = charset;
			this.safeChars = safeChars;
		}

		private static final boolean isLowSurrogate(int ch) {
			return ch >= Character.MIN_LOW_SURROGATE && ch <= Character.MAX_LOW_SURROGATE;
		}

		static final BitSet unreservedChars(){
			BitSet result = new BitSet(256);
			for(int i = 'a'; i <= 'z'; i++){
				result.set(i);
			}
			for(int i = 'A'; i <= 'Z'; i++){
				result.set(i);
			}
			for(int i = '0'; i <= '9'; i++){
				result.set(i);
			}
			result.set('_');
			result.set('-');
			result.set('!');
			result.set('.');
			result.set('~');
			result.set('\'');
			result.set('(');
			result.set(')');
			result.set('*');
			return result;
		}
		
		static final BitSet spaceSafeChars(){
			BitSet result = new BitSet(256);
			for(int i = 'a'; i <= 'z'; i++){
				result.set(i);
			}
			for(int i = 'A'; i <= 'Z'; i++){
				result.set(i);
			}
			for(int i = '0'; i <= '9'; i++){
				result.set(i);
			}
			result.set(' ');
			result.set('-');
			result.set('_');
			result.set('.');
			result.set('*');
			return result;
		}
		
		private final void flushBuffer() throws IOException {
			encodeBuffer();
			pendingHighSurrogate = false;
		}
		
		/**
		 * Example: "é" in UTF-8 is bytes C3 A9 and becomes "%C3%A9". A null charset falls back to
		 * the platform default of getBytes().
		 */
		private final void encodeBuffer() throws IOException {
			if(buffer != null && buffer.size() > 0){
				final String clear = buffer.toString();
				final byte[] arr;
				if(charset == null){
					arr = clear.getBytes();
				}else{
					arr = clear.getBytes(charset);
				}
				buffer.reset();
				for(int i = 0, end = arr.length; i < end; i++){
					// b is a signed byte; masking each nibble with 0xF still gives 'C' and '3' for
					// 0xC3 (-61).
					int b = arr[i];
					buffer.append('%');
					int ch = Character.forDigit((b >> 4) & 0xF, 16);
					// converting to use uppercase letter as part of
					// the hex value if ch is a letter.
					if (Character.isLetter(ch)) {
						// Character.forDigit returns lowercase hex letters; this makes them
						// uppercase.
						ch -= ('a'-'A');
					}
					buffer.append((char)ch);
					ch = Character.forDigit(b & 0xF, 16);
					if (Character.isLetter(ch)) {
						ch -= ('a'-'A');
					}
					buffer.append((char)ch);
				}
				buffer.writeTo(writer);
				buffer.reset();
			}
		}
		
		@Override
		public final void flush() throws IOException {
			// Buffered chars are encoded before the underlying writer is flushed.
			flushBuffer();
			super.flush();
		}
		
		@Override
		public final void write(String str, int off, int len) throws IOException {
			super.write(str, off, len);
			// Each string write ends with the buffer encoded, so a surrogate pair is never joined
			// across separate string writes.
			flushBuffer();
		}

		@Override
		public final void write(char[] cbuf, int off, final int len) throws IOException {
			if(len > 0){
				final int end = off+len;
				int flushStart = off;
				int i = off;
				while(i < end){
					char c = cbuf[i];
					// A high surrogate ended the previous call; a matching low surrogate joins it
					// so the pair encodes as one code point.
					if(pendingHighSurrogate){
						pendingHighSurrogate = false;
						if (!isLowSurrogate(c)) {
							// handle the same character again without pending surrogate
							continue;
						}
						if(buffer == null){
							buffer = new CharArrayWriter();
						}
						buffer.write(c);
						flushStart = writeRange(cbuf, flushStart, i);
					}else{
						if(!safeChars.get(c)){
							flushStart = writeRange(cbuf, flushStart, i);
							if(buffer == null){
								buffer = new CharArrayWriter();
							}
							buffer.write(c);
							i++;
							// A high surrogate takes the following low surrogate with it; if it is
							// the last char of this call, pendingHighSurrogate carries it into the
							// next call.
							if (c >= Character.MIN_HIGH_SURROGATE && c <= Character.MAX_HIGH_SURROGATE) {
								if (i < end) {
									char low = cbuf[i];
									if (isLowSurrogate(low)) {
										buffer.write(low);
										flushStart = i + 1;
										i = flushStart;
									}
									continue;
								}
								pendingHighSurrogate = true;
							}
							continue;
						}
						// A safe char ends an unsafe run, and that run is encoded first to keep
						// output order.
						encodeBuffer();
						// Spaces reach this point only when the table marks them safe, which is
						// SPACE_AS_PLUS.
						if(c == ' '){
							flushStart = writeRange(cbuf, flushStart, i);
							writer.append('+');
						}
					}
					i++;
				}
				writeRange(cbuf, flushStart, end);
			}
		}
	}
}
