/*
 * Reads JSON-like text as a stream of tokens and hands them to caller handlers, one nesting level
 * at a time. The nested Tokenizer turns characters into codes for container begin and end, keys
 * and values. It keeps a state stack and a string decoder that accepts both quoted strings and
 * bare literals. JsonReader tracks the nesting depth, the last key and the last token, and decodes
 * a value's text only when getResult asks for it. parse builds the tokenizer from a Builder,
 * passes each top-level container to a handler and closes the input. Handlers recurse by calling
 * read or readWith on a nested object or array.
 */
package app.util2;

import android.annotation.SuppressLint;

import app.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class JsonReader {

	private final Tokenizer tokenizer;
	/**
	 * One slot per depth holding the key under which the container at that depth was opened; slots
	 * are overwritten, never removed.
	 */
	private final ArrayList<Slot> values;
	
	/**
	 * Set only when reading fails, through an IOException in advance or an exception caught in
	 * parse. A normal end of input leaves it false, and parse reports that as success.
	 */
	private boolean eof;
	/**
	 * Depth of the innermost open container: -1 outside any, 0 inside a top-level one.
	 */
	private int depth;
	/**
	 * Text of the latest key. It is not reset when a container closes, so an array element after a
	 * nested object still sees that object's last key.
	 */
	private String token;
	private int flags;
	
	/**
	 * Cleared on every value token, so that value's text is decoded by the first getResult after
	 * it and kept for later calls.
	 */
	private boolean loaded;
	private final Result result;
	private int lastToken;
	private final boolean logging;

	private JsonReader(Tokenizer tokenizer, int flags) {
		this.tokenizer = tokenizer;
		this.eof = false;
		this.values = new ArrayList<>();
		this.depth = -1;
		this.token = "";
		this.result = new Result();
		this.lastToken = BOF;
		this.loaded = false;
		// Flags equal to READ_PLAIN (3, the Builder default) switch failure logging off even when
		// debugging is enabled.
		this.logging = Tracer.debugEnabled && flags != READ_PLAIN;
		this.flags = flags;
	}
	
	public static final class Result {

		private AtomicReference<String> text;
		private int type;
		
		Result() {
			this.text = new AtomicReference<>("");
			this.type = JsonReader.OBJECT;
		}
		
		public final int getType() {
			return type;
		}

		/**
		 * Must run before the tokenizer starts its next string, because the decoder buffer is
		 * reset there; getResult does this for the current value.
		 */
		final void update(Tokenizer adapter) {
			this.type = adapter.readText(text);
		}
		
		public final boolean isTrue() {
			return StringUtils.parseBoolean(text.get(), false);
		}
		
		public final int getInt() {
			return StringUtils.parseIntOr(text.get(), 0);
		}
		
		@Override
		public final String toString() {
			return text.get();
		}
		
	}
	
	private final static class Slot {
		
		private String value;
		
		Slot(boolean array, String name) {
			this.value = name;
		}
		
		final void update(boolean array, String name) {
			this.value = name;
		}
		
		@Override
		public final String toString() {
			return value;
		}
		
	}
	
	/**
	 * Public route to the private Finishable: read and readUntil call finish on any handler
	 * implementing it. It does not include Clearable, so clear is called only if that is
	 * implemented too.
	 */
	public static interface Clearable2 extends TokenHandler, Finishable {
	}
	
	/**
	 * read calls clear before each container it reads, so one instance reused for several
	 * containers keeps only the last.
	 */
	public static interface Clearable extends TokenHandler {
		
		public void clear();
		
	}
	
	private static interface Finishable {
		
		public void finish();
		
	}
	
	public static interface TokenHandler {
		
		/**
		 * Called for each container-begin and value token inside the container being read. The
		 * return value only decides whether a failure is logged; it never stops reading.
		 */
		public boolean handle(JsonReader iterator, int depth);
		
	}

	public static interface Factory<E extends TokenHandler> {
		
		public E create();
		
	}
	
	/**
	 * Each object directly inside the list becomes a new factory item filled by read. Any other
	 * element, such as a string or a quoted "null", returns false. With policy 0, [{..}, null,
	 * {..}] gives two items; with policy 1 it gives three, with a null in the middle.
	 */
	private static final <E extends TokenHandler> ElementListener<List<E>> listElementReader(final Factory<E> factory,
			final int nullPolicy) {
		return new ElementListener<List<E>>() {
			
			@Override
			public boolean onElement(JsonReader reader, int depth, List<E> list) {
				if (reader.isObjectAt(depth)) {
					E item = factory.create();
					reader.read(item);
					list.add(item);
					return true;
				} else if (reader.isAtIndex(depth) && reader.getResult().getType() == Tokenizer.TOKEN_STRING_NULL) {
					// a null literal is consumed; it is only added for null policies 1 and 2
					if (nullPolicy == 1 || nullPolicy == 2) {
						list.add(null);
					}
					return true;
				}
				return false;
			}
			
		};
	}
	
	@SuppressLint("SwitchIntDef")
	private final void readUntil(TokenHandler instance, boolean singleInstance) {
		int depth = this.depth, t;

		boolean handled = false;
		while ((t=advance()) != JsonReader.EOF && 
				depth <= this.depth && !eof) {

			if (t == JsonReader.OBJECT || t == JsonReader.ARRAY) {
				switch (t) {
				case JsonReader.ARRAY:
				case JsonReader.OBJECT:
					if (singleInstance) {
						t = nextStructural();
						if (!(t == JsonReader.OBJECT || t == JsonReader.ARRAY)) {
							break;
						}
					}
					read(instance);
					handled = true;
					break;
				}
				continue;
			}
		}
		// Nothing was read, so the handler is still reset and finished, leaving it in its empty
		// state.
		if (!handled) {
			if (instance instanceof Clearable) {
				Clearable target = (Clearable) instance;
				target.clear();
			}
			if (instance instanceof Finishable) {
				Finishable target = (Finishable) instance;
				target.finish();
			}
		}
	}
	
	/**
	 * Skips keys and values and returns the first container begin or end code, or EOF; a read
	 * failure inside advance also ends as EOF.
	 */
	private final int nextStructural() {
		int t;
		while ((t=advance()) != JsonReader.BOF && t != JsonReader.OBJECT && t != JsonReader.ARRAY && 
				t != JsonReader.OBJECT_END && t != JsonReader.ARRAY_END && t != JsonReader.EOF && !eof) {
		}
		return t;
	}

	private final static String tokenName(int t) {
		switch (t) {
		case JsonReader.ARRAY : return "ArrayBegin";
		case JsonReader.OBJECT : return "ObjectBegin";
		case JsonReader.ARRAY_END : return "ArrayEnd";
		case JsonReader.OBJECT_END : return "ObjectEnd";
		case JsonReader.IDENTIFIER : return "Identifier";
		case JsonReader.BOF : return "BOF";
		case JsonReader.EOF : return "EOF";
		case JsonReader.ANY : return "AnyText";
		default : return "N/A";
		}
	}
	
	private final static void logFailure(Class<?> clazz, int t, String text) {
		if (Tracer.debugEnabled) {
			Tracer.assertNotEqual(clazz, "listener-result is false: " + tokenName(t) + "; value: " + text);
		}
	}
	
	private final void ensureStarted() {
		if (!loaded) {
			result.update(tokenizer);
			loaded = true;
		}
	}
	
	/**
	 * Returns the code that updateState has just stored. A read failure becomes an ordinary EOF
	 * with eof set, so callers' loops end without an exception.
	 */
	private final int advance() {
		try {
			updateState(tokenizer.next());
		} catch (IOException error) {
			Tracer.assertEqualFlagged(this, error, true);
			eof = true;
			updateState(EOF);
		}
		return lastToken;
	}
	
	/**
	 * Begin tokens raise depth before the key is stored, so the slot index is the new container's
	 * depth. End tokens lower it, and BOF or EOF reset it to -1.
	 */
	private final void updateState(int state) {
		switch (state) {
		case OBJECT_END:
		case ARRAY_END: {
			depth--;
		}
		break;
		case OBJECT:
		case ARRAY: {
			depth++;
			lastToken = state;
			addValue(state == ARRAY, token);
			return;
		}
		case IDENTIFIER: {
			lastToken = state;
			token = tokenizer.getText();
			return;
		}
		case ANY: {
			lastToken = state;
			loaded = false;
			return;
		}
		case BOF:
		case EOF: {
			depth = -1;
		}
		break;
		}
		lastToken = state;
	}
	
	/**
	 * With an empty list at depth 0, one slot is appended; opening another depth-0 container later
	 * updates that slot in place.
	 */
	private final void addValue(boolean array, String name) {
		int size = values.size(), depth;
		if ((depth = this.depth) >= size) {
			while (size < depth) {
				values.add(new Slot(false, ""));
				size++;
			}
			values.add(new Slot(array, name));
			return;
		}
		values.get(depth).update(array, name);
	}

	/**
	 * Meaningful right after a value token; after other tokens it still holds the previous value's
	 * text and type.
	 */
	public final Result getResult() {
		ensureStarted();
		return result;
	}

	public final <E extends TokenHandler, T extends List<E>> T readList(T list, Factory<E> factory) {
		return readListAt(list, factory, 0);
	}
	
	/**
	 * Call while the list's begin token is current, normally from inside a handler; items are
	 * appended to the given list, which is then returned.
	 */
	public final <E extends TokenHandler, T extends List<E>> T readListAt(T list, Factory<E> factory, int nulls) {
		readWith(list, listElementReader(factory, nulls));
		return list;
	}
	
	@SuppressLint("SwitchIntDef")
	public final void read(TokenHandler instance) {
		if (instance instanceof Clearable) {
			Clearable target = (Clearable) instance;
			target.clear();
		}
		int depth = this.depth, t;
		String text;
		
		while ((t=advance()) != EOF && depth <= this.depth && !eof) {
			
			switch (t) {
			case OBJECT:
			case ARRAY:
				// Failure logging needs logging on and the verbose bit clear, for example flags 0
				// or 2. The key is saved first because handle may read a nested container and move
				// the token on.
				if (logging && (flags & FLAG_VERBOSE_LOG) == 0) {
					text = token;
					if (instance.handle(this, depth)) {
						break;
					}
					logFailure(instance.getClass(), t, text);
					break;
				}
				instance.handle(this, depth);
				break;
			case ANY:
				if (logging && (flags & FLAG_VERBOSE_LOG) == 0) {
					text = token;
					if (instance.handle(this, depth)) {
						break;
					}
					// For a value, the decoded text is appended to the log entry after the key.
					text += ": " + getResult().toString();
					logFailure(instance.getClass(), t, text);
					break;
				}
				instance.handle(this, depth);
				break;
			}
			
		}
		if (instance instanceof Finishable) {
			Finishable target = (Finishable) instance;
			target.finish();
		}
	}
	
	@SuppressLint("SwitchIntDef")
	public final <E> void readWith(E instance, ElementListener<E> listener) {
		if (listener instanceof StartListener) {
			StartListener<E> target = (StartListener<E>) listener;
			target.onStart(instance);
		}
		int depth = this.depth, t;
		String text;
		
		while ((t=advance()) != EOF && depth <= this.depth && !eof) {
			
			switch (t) {
			case OBJECT:
			case ARRAY:
				if (logging && (flags & FLAG_VERBOSE_LOG) == 0) {
					text = token;
					if (listener.onElement(this, depth, instance)) {
						break;
					}
					logFailure(listener.getClass(), t, text);
					break;
				}
				listener.onElement(this, depth, instance);
				break;
			case ANY:
				if (logging && (flags & FLAG_VERBOSE_LOG) == 0) {
					text = token;
					if (listener.onElement(this, depth, instance)) {
						break;
					}
					text += ": " + getResult().toString();
					logFailure(listener.getClass(), t, text);
					break;
				}
				listener.onElement(this, depth, instance);
				break;
			}
			
		}
		if (listener instanceof EndListener) {
			EndListener<E> target = (EndListener<E>) listener;
			target.onEnd(instance);
		}
	}

	/**
	 * True when the current token is a value directly inside the given container; for a key-value
	 * pair of a top-level object, the depth is 0.
	 */
	public final boolean isAtIndex(int depth) {
		return lastToken == ANY && depth == this.depth;
	}
	
	/**
	 * Keys are compared without regard to case, so "Name" matches "name".
	 */
	public final boolean matchesName(String text) {
		return token.equalsIgnoreCase(text);
	}
	
	public final boolean matchesAny(String text1, String text2) {
		return matchesName(text1) || matchesName(text2);
	}
	
	public final String getToken() {
		return token;
	}
	
	public final boolean isArrayAt(int depth) {
		return lastToken == ARRAY && depth == this.depth - 1;
	}
	
	/**
	 * The begin token has already raised depth, hence the -1: an object opening inside a top-level
	 * container has this.depth 1 and matches depth 0.
	 */
	public final boolean isObjectAt(int depth) {
		return lastToken == OBJECT && depth == this.depth - 1;
	}
	
	public static interface ElementListener<E> {
		
		public boolean onElement(JsonReader iterator, int depth, E instance);
		
	}
	
	public static interface StartListener<E> extends ElementListener<E> {
		
		public void onStart(E instance);
		
	}
	
	private static interface EndListener<E> {
		
		public void onEnd(E instance);
		
	}
	
	public static final class Builder {
		
		
		private Tokenizer tokenizer;
		private InputStream input;
		private AtomicReference<Charset> charset;

		private boolean plainContents;

		private int depth;
		
		public Builder() {
			tokenizer = null;
			input = null;
			plainContents = false;
			// Equals READ_PLAIN; parse passes this value to the reader as its flags.
			depth = 3;
			charset = null;
		}
		
		public final Builder setDepth(int depth) {
			this.depth = depth;
			return this;
		}
		
		public final Builder setInput(InputStream input) {
			this.input = input;
			return this;
		}
		
		final void close() {
			tokenizer = null;
			IoUtils.closeQuietly(input);
		}
		
		/**
		 * Reuses the tokenizer until close drops it. With no charset set, StringUtils.UTF8 is
		 * used, and a null input makes the tokenizer report EOF at once.
		 */
		final Tokenizer build() {
			if (tokenizer == null) {
				tokenizer = new Tokenizer();
			}
			Charset charset = this.charset == null ? StringUtils.UTF8 : this.charset.get();
			tokenizer.setInput(input, charset);
			return tokenizer;
		}
		
		final int getDepth() {
			return depth;
		}
		
		final boolean isLenient() {
			return plainContents;
		}
		
		public final Builder setLenient() {
			this.plainContents = true;
			return this;
		}
		
	}

	/**
	 * A null input reads as an empty document: the handler is cleared and finished, and eof stays
	 * false. The result is false only after an IOException or an exception from a handler, and the
	 * input is closed in either case.
	 */
	public final static boolean parse(Builder instance, TokenHandler handler) {
		Tokenizer adapter = instance.build();
		JsonReader iterator = new JsonReader(adapter, instance.getDepth());
		try {
			iterator.readUntil(handler, instance.isLenient());
		} catch (Exception ex) {
			if (Tracer.debugEnabled) {
				Tracer.assertEqual(JsonReader.class, "an error occurred!");
			}
			Tracer.assertEqualFlagged(JsonReader.class, ex, true);
			iterator.eof = true;
		} 
		boolean result = !iterator.eof;
		if (Tracer.debugEnabled) {
			Tracer.assertEqual(JsonReader.class, "Close Input. Result: " + result);
		}
		instance.close();
		return result;
	}

	/**
	 * Equal to the tokenizer's TOKEN_ANY and TOKEN_BEGIN_DOCUMENT, so codes from next() compare
	 * directly.
	 */
	public static final int ANY = 8,
		BOF = 1;
	
	
	
	public final static int OBJECT_END = Tokenizer.TOKEN_END_OBJECT,
		OBJECT = Tokenizer.TOKEN_BEGIN_OBJECT,
		ARRAY = Tokenizer.TOKEN_BEGIN_ARRAY,
		ARRAY_END = Tokenizer.TOKEN_END_ARRAY,
		IDENTIFIER = Tokenizer.TOKEN_IDENTIFIER,
		EOF = Tokenizer.TOKEN_EOF;
	
	/**
	 * Bits of the value given through Builder.setDepth.
	 */
	public final static int FLAG_VERBOSE_LOG = 1,
			READ_PLAIN = 3;
	
	/**
	 * Character-level state machine. state is the current context, the stack remembers enclosing
	 * contexts so that finishing a string or closing a container restores its parent, and
	 * expectKey decides whether the next string is a key or a value.
	 */
	public final static class Tokenizer {
		private int state;
		private final List<Integer> stack;
		private int top;
		private final StringDecoder decoder;
		private boolean expectKey;
		private char pendingChar;
		private boolean hasPending;
		private StringUtils.CharReader input;

		public Tokenizer() {
			this.state = TOKEN_BEGIN_DOCUMENT;
			this.stack = new ArrayList<Integer>();
			this.top = -1;
			this.decoder = new StringDecoder();
			this.expectKey = false;
			this.pendingChar = 0;
			this.hasPending = false;
			this.input = null;
		}

		private final static boolean isHexChar(char c) {
			return StringUtils.isHexDigit(c);
		}

		private final static class UnicodeBuffer {

			private final char[] hex;
			private final byte[] bytes;
			private int pos;

			public UnicodeBuffer() {
				this.hex = new char[4];
				this.bytes = new byte[2];
				this.pos = 0;
			}

			final void add(char c) {
				hex[pos] = c;
				pos++;
			}

			final void flushTo(StringBuilder builder) {
				if (pos <= 0) {
					return;
				}
				while (pos < 4) {
					add('0');
				}
				StringUtils.decodeHexBinary(hex, 0, 4, bytes, 0);
				builder.append((char) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF)));
				clear();
			}

			final boolean isFull() {
				return pos >= 4;
			}

			final void clear() {
				pos = 0;
			}
		}

		private final static boolean isTokenChar(char c) {
			return c > ' ' && c != ',';
		}

		private final static class StringDecoder {

			static final int MODE_NORMAL = 1;
			static final int MODE_ESCAPE = 2;
			static final int MODE_UNICODE = 3;
			static final int MODE_START = 0;
			static final int MODE_LITERAL = 4;
			static final int MODE_FINISHED = 5;
			static final int MODE_LITERAL_FINISHED = 6;

			private final StringBuilder buffer;
			private int mode;
			private UnicodeBuffer unicode;
			private boolean stripTrailingCr;

			StringDecoder() {
				this.buffer = new StringBuilder();
				this.mode = MODE_NORMAL;
				this.unicode = null;
				this.stripTrailingCr = true;
			}

			/**
			 * Leaves MODE_START, so the first char accepted decides between a quoted string and a
			 * bare literal.
			 */
			void reset() {
				buffer.setLength(0);
				mode = MODE_START;
			}

			/**
			 * Every char that can start a token except ']' and '}' continues a bare literal, ':'
			 * included, so key:value without a space reads as one literal.
			 */
			private final static boolean isLiteralChar(char c) {
				return isTokenChar(c) && c != ']' && c != '}';
			}

			/**
			 * Only bare literals are classified; quoted text is always TOKEN_STRING_QUOTED.
			 * Matching ignores case, so TRUE and False are booleans, and a null literal also
			 * empties the buffer, so its text reads as empty.
			 */
			private final int literalToken() {
				if (mode != MODE_LITERAL_FINISHED) {
					return TOKEN_STRING_QUOTED;
				}
				int length = buffer.length();
				if (length == 4) {
					char first = buffer.charAt(0);
					if (first == 't' || first == 'T') {
						if (buffer.substring(1, 4).equalsIgnoreCase("rue")) {
							return TOKEN_STRING_BOOL;
						}
						return TOKEN_STRING;
					}
					if (first == 'n' || first == 'N') {
						if (buffer.substring(1, 4).equalsIgnoreCase("ull")) {
							buffer.setLength(0);
							return TOKEN_STRING_NULL;
						}
						return TOKEN_STRING;
					}
					return TOKEN_STRING;
				}
				if (length == 5) {
					char first = buffer.charAt(0);
					if (first == 'f' || first == 'F') {
						if (buffer.substring(1, 5).equalsIgnoreCase("alse")) {
							return TOKEN_STRING_BOOL;
						}
					}
				}
				return TOKEN_STRING;
			}

			private final void flushUnicode() {
				if (mode == MODE_UNICODE && unicode != null) {
					unicode.flushTo(buffer);
				}
			}

			int finish(AtomicReference<String> textReference) {
				flushUnicode();
				int tokenType = literalToken();
				textReference.set(buffer.toString());
				return tokenType;
			}

			String text() {
				flushUnicode();
				return buffer.toString();
			}

			/**
			 * Returns false only for the char that ends a bare literal, or once a string is
			 * finished; a quoted string ends by accepting its closing quote.
			 */
			boolean accept(char c) {
				switch (mode) {
				case MODE_START:
					if (c == '"') {
						mode = MODE_NORMAL;
						return true;
					}
					mode = MODE_LITERAL;
					return accept(c);
				case MODE_NORMAL:
					if (c == '"') {
						mode = MODE_FINISHED;
						return true;
					}
					if (c == '\\') {
						mode = MODE_ESCAPE;
						return true;
					}
					buffer.append(c);
					return true;
				case MODE_ESCAPE:
					if (c == 'u') {
						if (unicode == null) {
							unicode = new UnicodeBuffer();
						} else {
							unicode.clear();
						}
						mode = MODE_UNICODE;
						return true;
					}
					if (c == '"' || c == '\\' || c == '/') {
						buffer.append(c);
					} else if (c == 'b') {
						buffer.append((char) 8);
					} else if (c == 'f') {
						buffer.append((char) 12);
					} else if (c == 'n') {
						// stripTrailingCr is always true here, so a \r escape directly before \n
						// is dropped: "a\r\nb" decodes to a, newline, b.
						if (stripTrailingCr) {
							int length = buffer.length();
							if (length > 0 && buffer.charAt(length - 1) == '\r') {
								buffer.deleteCharAt(length - 1);
							}
						}
						buffer.append((char) 10);
					} else if (c == 'r') {
						buffer.append((char) 13);
					} else if (c == 't') {
						buffer.append((char) 9);
					} else {
						// unknown escapes are kept as written
						buffer.append('\\');
						buffer.append(c);
					}
					mode = MODE_NORMAL;
					return true;
				// A non-hex char ends the escape early: the digits so far are flushed, then the
				// char is handled as ordinary text.
				case MODE_UNICODE:
					if (isHexChar(c)) {
						unicode.add(c);
						if (unicode.isFull()) {
							unicode.flushTo(buffer);
							mode = MODE_NORMAL;
						}
						return true;
					}
					unicode.flushTo(buffer);
					mode = MODE_NORMAL;
					return accept(c);
				case MODE_LITERAL:
					if (isLiteralChar(c)) {
						buffer.append(c);
						return true;
					}
					mode = MODE_LITERAL_FINISHED;
					return false;
				default:
					return false;
				}
			}

			boolean isComplete() {
				return mode == MODE_FINISHED || mode == MODE_LITERAL_FINISHED;
			}
		}

		private final int setState(int newState) {
			state = newState;
			pushState(state);
			return state;
		}

		/**
		 * Slots are reused after pops, so the list only grows to the deepest nesting seen.
		 */
		private final void pushState(int newState) {
			top++;
			if (top >= stack.size()) {
				stack.add(Integer.valueOf(newState));
			} else {
				stack.set(top, Integer.valueOf(newState));
			}
		}

		/**
		 * Each string gets its own stack entry so emitState can pop back to the enclosing context.
		 * A key needs expectKey, which only beginObject and a pop into an object set.
		 */
		private final int beginString(char c) {
			if (expectKey) {
				state = TOKEN_STATEKEY;
				expectKey = false;
			} else {
				state = TOKEN_STATEVALUE;
			}
			pushState(state);
			decoder.reset();
			decoder.accept(c);
			return TOKEN_NONE;
		}

		private final int beginObject() {
			expectKey = true;
			return setState(TOKEN_STATEOBJECT);
		}

		private final int afterColon() {
			expectKey = false;
			return TOKEN_NONE;
		}

		private final int beginArray() {
			return setState(TOKEN_STATEARRAY);
		}

		/**
		 * Container states handle structure chars themselves; any other char above space starts a
		 * key or value, and while a string is open every char goes to the decoder.
		 */
		private final int dispatch(char c) {
			switch (state) {
			case TOKEN_DOCUMENT:
			case TOKEN_BEGIN_DOCUMENT:
				if (c == ',') {
					return TOKEN_NONE;
				}
				if (c == ':') {
					return afterColon();
				}
				if (c == '[') {
					return beginArray();
				}
				if (c == '{') {
					return beginObject();
				}
				if (isTokenChar(c)) {
					return beginString(c);
				}
				return TOKEN_NONE;
			case TOKEN_STATEOBJECT:
				if (c == ',') {
					return TOKEN_NONE;
				}
				if (c == ':') {
					return afterColon();
				}
				if (c == '[') {
					return beginArray();
				}
				if (c == '{') {
					return beginObject();
				}
				if (c == '}') {
					return endObject();
				}
				if (isTokenChar(c)) {
					return beginString(c);
				}
				return TOKEN_NONE;
			case TOKEN_STATEARRAY:
				if (c == ',') {
					return TOKEN_NONE;
				}
				if (c == ':') {
					return afterColon();
				}
				if (c == '[') {
					return beginArray();
				}
				if (c == ']') {
					return endArray();
				}
				if (c == '{') {
					return beginObject();
				}
				if (isTokenChar(c)) {
					return beginString(c);
				}
				return TOKEN_NONE;
			case TOKEN_STATEKEY:
			case TOKEN_STATEVALUE:
				// a char that ends a literal is kept for the next step
				if (!decoder.accept(c)) {
					pendingChar = c;
					hasPending = true;
				}
				if (decoder.isComplete()) {
					return emitState();
				}
				return TOKEN_NONE;
			case TOKEN_EOF:
				return TOKEN_EOF;
			default:
				return TOKEN_NONE;
			}
		}

		/**
		 * Runs on the first step after setInput. Without input it goes straight to EOF; otherwise
		 * it empties the stack and returns TOKEN_DOCUMENT, which next() does not emit.
		 */
		private final int beginDocument() {
			if (input != null) {
				resetStack();
				state = TOKEN_DOCUMENT;
			} else {
				state = TOKEN_EOF;
			}
			return state;
		}

		/**
		 * The key and value states share the IDENTIFIER and ANY codes, so the current state is
		 * itself the token to emit.
		 */
		private final int emitState() {
			int emitted = state;
			endContainer(emitted);
			return emitted;
		}

		private final int endContainer(int emitted) {
			popStack();
			return emitted;
		}

		private final int endObject() {
			return endContainer(TOKEN_END_OBJECT);
		}

		private final int endArray() {
			return endContainer(TOKEN_END_ARRAY);
		}

		private final void resetStack() {
			top = -1;
			expectKey = false;
		}

		private final int step() throws IOException {
			char c;
			// The kept char is dispatched in the restored container state before any new input is
			// read, so a '}' or ']' right after a literal still closes its container.
			if (hasPending) {
				hasPending = false;
				c = pendingChar;
			} else {
				if (state == TOKEN_EOF) {
					return TOKEN_EOF;
				}
				if (state == TOKEN_BEGIN_DOCUMENT) {
					return beginDocument();
				}
				if (!input.advance()) {
					input.close();
					state = TOKEN_EOF;
					return state;
				}
				c = input.currentChar();
			}
			return dispatch(c);
		}

		final String getText() {
			return decoder.text();
		}

		final int readText(AtomicReference<String> textReference) {
			return decoder.finish(textReference);
		}

		private final static boolean isEmitted(int type) {
			switch (type) {
			case TOKEN_BEGIN_DOCUMENT:
			case TOKEN_BEGIN_OBJECT:
			case TOKEN_END_OBJECT:
			case TOKEN_BEGIN_ARRAY:
			case TOKEN_END_ARRAY:
			case TOKEN_IDENTIFIER:
			case TOKEN_ANY:
			case TOKEN_EOF: {
				return true;
			}
			}
			return false;
		}

		/**
		 * Returning into an object sets expectKey again, so the next string there is a key; with
		 * the stack empty the state falls back to TOKEN_DOCUMENT.
		 */
		private final void popStack() {
			top--;
			if (top >= 0) {
				state = stack.get(top).intValue();
				if (state == TOKEN_STATEOBJECT) {
					expectKey = true;
				}
			} else {
				state = TOKEN_DOCUMENT;
			}
		}

		/**
		 * A reader already at EOF was closed by step, so only a live one is closed here. A null
		 * stream or charset leaves input null, which beginDocument turns into EOF.
		 */
		public final void setInput(InputStream input, Charset charset) {
			if (this.input != null && state != TOKEN_EOF) {
				IoUtils.closeQuietly(this.input);
			}
			this.state = TOKEN_BEGIN_DOCUMENT;
			if (input != null && charset != null) {
				this.input = new StringUtils.CharReader(input, charset, 1024);
			} else {
				this.input = null;
			}
		}

		/**
		 * Loops over characters until an emitted code appears, swallowing TOKEN_NONE and
		 * TOKEN_DOCUMENT; once the state is EOF, every call returns TOKEN_EOF.
		 */
		public final int next() throws IOException {
			int type;
			while (!isEmitted(type = step())) {}
			return type;
		}

		// parser states share the values of the tokens they emit
		private final static int TOKEN_DOCUMENT = 0,
			TOKEN_BEGIN_DOCUMENT = 1,
			TOKEN_NONE = 2,
			TOKEN_BEGIN_OBJECT = 3,
			TOKEN_END_OBJECT = 4,
			TOKEN_BEGIN_ARRAY = 5,
			TOKEN_END_ARRAY = 6,
			TOKEN_IDENTIFIER = 7,
			TOKEN_ANY = 8,
			TOKEN_EOF = 9,
			TOKEN_STRING_QUOTED = 0,
			TOKEN_STRING = 1,
			TOKEN_STRING_BOOL = 2,
			TOKEN_STRING_NULL = 3,
			TOKEN_STATEKEY = TOKEN_IDENTIFIER,
			TOKEN_STATEVALUE = TOKEN_ANY,
			TOKEN_STATEOBJECT = TOKEN_BEGIN_OBJECT,
			TOKEN_STATEARRAY = TOKEN_BEGIN_ARRAY;
	}
	
	
}
