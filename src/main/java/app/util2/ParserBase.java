package app.util2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the declarative XML readers ({@link ResourceReader}, {@link XmlPullReader}).
 *
 * The reader walks one element after the other and hands two kinds of events to the action that
 * reads the enclosing element: an attribute of an element, and the start of a child element.
 * An action reads the element at depth {@code level} (the root element has depth 1); it gets
 * the attributes of that element ({@link #isAt}(level)) and the start of each child
 * ({@link #isChildAt}(level)). A child start that the action accepts (returns true) without
 * reading it with its own action ({@link #readChild}, {@link #readInto}, {@link #readList})
 * stays with the action, so that its attributes come as {@link #isAt}(level + 1) and so on. A
 * child start that is refused is skipped with all its content.
 */
public abstract class ParserBase<Self extends ParserBase<Self, P, V>, P extends XmlPullParser, V extends ParserBase.ValueBase & ParserBase.ParserCallback> {
	private static final int EVENT_NONE = 0;
	private static final int EVENT_ATTRIBUTE = 1;
	private static final int EVENT_START = 2;

	private final P parser;
	private final int nestedLevel;
	private final V item;
	private int eventType = EVENT_NONE;
	private int eventDepth = 0;
	private boolean consumed = false;
	private Exception failure = null;

	protected ParserBase(P parser, int nestedLevel, V item) {
		this.parser = parser;
		this.nestedLevel = nestedLevel;
		this.item = item;
	}

	/**
	 * the current event is an attribute of the element at depth {@code level}
	 */
	public final boolean isAt(int level) {
		return eventType == EVENT_ATTRIBUTE && eventDepth == level;
	}

	/**
	 * the current event is the start of a child of the element at depth {@code level}
	 */
	public final boolean isChildAt(int level) {
		return eventType == EVENT_START && eventDepth == level;
	}

	/**
	 * name of the current attribute, or of the started element
	 */
	public final boolean isTag(String name) {
		if (eventType == EVENT_ATTRIBUTE) {
			return name.equals(parser.getAttributeName(attributeIndex));
		}
		return eventType == EVENT_START && name.equals(parser.getName());
	}

	/**
	 * name of the current element: the started one, or the one whose attribute is read
	 */
	public final boolean isChildTag(String name) {
		return eventType != EVENT_NONE && name.equals(parser.getName());
	}

	/**
	 * name of an enclosing element of the current element: 0 is its parent, 1 the parent's parent
	 */
	public final boolean isTagAt(String name, int up) {
		final int depth = parser.getDepth() - 1 - up;
		if (eventType == EVENT_NONE || depth < 1 || depth > path.length) {
			return false;
		}
		return name.equals(path[depth - 1]);
	}

	/**
	 * name of the current element
	 */
	public final String getCurrentName() {
		return parser.getName();
	}

	/**
	 * value of the current attribute
	 */
	public final V value() {
		return item;
	}

	/**
	 * value of the named attribute of the current element, or null if it has none
	 */
	public final V findSource(String name) {
		if (eventType == EVENT_NONE) {
			return null;
		}
		final int count = parser.getAttributeCount();
		for (int i = 0; i < count; i++) {
			if (name.equals(parser.getAttributeName(i))) {
				attributeIndex = i;
				item.setIndex(i);
				return item;
			}
		}
		return null;
	}

	/**
	 * reads the started element with the given action, which then gets its attributes and children
	 */
	public final boolean readChild(ParserAction<Self> action) {
		return readMember(action, ACTION_MEMBER);
	}

	/**
	 * reads the started element with the given member reader, handing it {@code member} with each event
	 */
	public final <E> boolean readInto(E member, MemberHolder<Self, E> holder) {
		return readMember(member, holder);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private boolean readMember(Object member, MemberHolder holder) {
		if (eventType != EVENT_START || consumed || failure != null) {
			return false;
		}
		final int depth = eventDepth;
		final Object reader = holder == ACTION_MEMBER ? member : holder;
		if (reader instanceof ValueAccessor) {
			((ValueAccessor) reader).onStart(member);
		}
		readElement(member, holder);
		if (reader instanceof ParserOptions) {
			((ParserOptions) reader).ensureDefault();
		}
		eventType = EVENT_START;
		eventDepth = depth;
		consumed = true;
		return failure == null;
	}

	/**
	 * reads the started element: each child named {@code tag} is created by {@code spec}, read and added to {@code list}
	 */
	public final <E extends ParserAction<Self>> boolean readList(final List<E> list, final String tag, final BuilderSpec<Self, E> spec) {
		return readInto(list, new MemberHolder<Self, List<E>>() {
			@Override
			public boolean readItem(Self reader, int level, List<E> member) {
				if (!reader.isChildAt(level) || !reader.isTag(tag)) {
					return false;
				}
				final E entry = spec.create();
				reader.readChild(entry);
				member.add(entry);
				return true;
			}
		});
	}

	/**
	 * stops the reading; the read reports a failure
	 */
	public final void fail(Exception error) {
		if (failure == null) {
			failure = error;
		}
	}

	/**
	 * the exception that stopped the reading, or null
	 */
	public final Exception getFailure() {
		return failure;
	}

	private int attributeIndex = -1;
	private String[] path = new String[8];

	@SuppressWarnings({"unchecked", "rawtypes"})
	private boolean deliver(Object member, MemberHolder holder, int level) {
		return holder.readItem(this, level, member);
	}

	@SuppressWarnings("rawtypes")
	private void deliverAttributes(Object member, MemberHolder holder, int level) {
		final int depth = parser.getDepth();
		final int count = parser.getAttributeCount();
		for (int i = 0; i < count && failure == null; i++) {
			eventType = EVENT_ATTRIBUTE;
			eventDepth = depth;
			attributeIndex = i;
			item.setIndex(i);
			deliver(member, holder, level);
		}
	}

	private void enter() {
		final int depth = parser.getDepth();
		if (depth > path.length) {
			final String[] grown = new String[depth * 2];
			System.arraycopy(path, 0, grown, 0, path.length);
			path = grown;
		}
		path[depth - 1] = parser.getName();
	}

	/**
	 * reads the element at the current start tag up to its end tag
	 */
	@SuppressWarnings("rawtypes")
	private void readElement(Object member, MemberHolder holder) {
		final int level = parser.getDepth();
		deliverAttributes(member, holder, level);
		try {
			while (failure == null) {
				final int event = parser.next();
				if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.getDepth() <= level)) {
					break;
				}
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				enter();
				onStartTag(parser.getName(), parser.getDepth());
				item.reset();
				eventType = EVENT_START;
				eventDepth = parser.getDepth() - 1;
				consumed = false;
				if (!deliver(member, holder, level)) {
					if (!consumed) {
						skipElement();
					}
				} else if (!consumed) {
					deliverAttributes(member, holder, level);
				}
			}
		} catch (XmlPullParserException | IOException error) {
			fail(error);
		}
		eventType = EVENT_NONE;
	}

	/**
	 * is told each element start that the reader meets
	 */
	protected void onStartTag(String name, int depth) {
	}

	private void skipElement() throws XmlPullParserException, IOException {
		final int depth = parser.getDepth();
		int event;
		do {
			event = parser.next();
		} while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && parser.getDepth() == depth));
	}

	/**
	 * reads from the root element on
	 */
	@SuppressWarnings("rawtypes")
	final boolean readRoot(Object member, MemberHolder holder) {
		try {
			int event = parser.getEventType();
			while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
				event = parser.next();
			}
			if (event != XmlPullParser.START_TAG || parser.getDepth() < nestedLevel) {
				return false;
			}
		} catch (XmlPullParserException | IOException error) {
			fail(error);
			return false;
		}
		enter();
		eventType = EVENT_START;
		eventDepth = parser.getDepth() - 1;
		consumed = false;
		return readMember(member, holder);
	}

	/**
	 * hands each event to an action that is itself the member
	 */
	@SuppressWarnings("rawtypes")
	private static final MemberHolder ACTION_MEMBER = new MemberHolder<ParserBase, ParserAction<ParserBase>>() {
		@Override
		public boolean readItem(ParserBase reader, int level, ParserAction<ParserBase> member) {
			return member.parse(reader, level);
		}
	};

	/**
	 * Creates a reader on an opened parser and reads a whole document with it.
	 */
	public static abstract class BuilderBase<B, P extends XmlPullParser, R extends ParserBase<R, P, ?>> {
		protected abstract R createReader(P parser, int nestedLevel);

		protected abstract void reset();

		protected abstract P openParser();

		/**
		 * reads the root element with the given action; false when nothing could be read
		 */
		@SuppressWarnings("unchecked")
		public final boolean parse(ParserAction<R> action) {
			return parseInto(action, (MemberHolder<R, ParserAction<R>>) ACTION_MEMBER);
		}

		/**
		 * reads the root element with the given member reader
		 */
		public final <E> boolean parseInto(E member, MemberHolder<R, E> holder) {
			final P parser = openParser();
			boolean result = false;
			if (parser != null) {
				result = createReader(parser, 1).readRoot(member, holder);
				if (parser instanceof AutoCloseable) {
					try {
						((AutoCloseable) parser).close();
					} catch (Exception ignored) {
						// the reading is done
					}
				}
			}
			reset();
			return result;
		}
	}

	/**
	 * A one-shot parser of an input stream.
	 */
	public interface Parser {
		/**
		 * option: a {@link MemberHolder} target gets the parsed input stream as its member
		 */
		int OPTION_INPUT_MEMBER = 1;

		void setOptions(int options);

		/**
		 * reads the root element of {@code input} with {@code target} (a {@link ParserAction} or {@link MemberHolder})
		 */
		boolean parse(InputStream input, Object target);
	}

	/**
	 * Reads the events of one element.
	 */
	public interface ParserAction<R> {
		/**
		 * @return true if the event was taken
		 */
		boolean parse(R reader, int level);
	}

	/**
	 * Reads the events of one element into a member that is handed along.
	 */
	public interface MemberHolder<R, E> {
		boolean readItem(R reader, int level, E member);
	}

	/**
	 * A {@link MemberHolder} that is handed its member before its element is read.
	 */
	public interface ValueAccessor<E> {
		void onStart(E member);
	}

	/**
	 * Creates the entries of {@link ParserBase#readList}.
	 */
	public interface BuilderSpec<R, E> {
		E create();
	}

	/**
	 * An action that can be emptied before it is read again.
	 */
	public interface ParserFilter {
		void clear();
	}

	/**
	 * An action that is told when its element has been read.
	 */
	public interface ParserOptions {
		void ensureDefault();
	}

	/**
	 * Is told the index of the attribute that is read.
	 */
	public interface ParserCallback {
		void setIndex(int index);
	}

	/**
	 * Value of the current attribute.
	 */
	public static abstract class ValueBase {
		protected abstract void reset();
	}

	/**
	 * A parser with the index of the attribute that is read.
	 */
	public static class ParserHolder<P extends XmlPullParser> {
		public ParserHolder(P parser) {
			this.parser = parser;
		}

		public final void setIndex(int index) {
			this.index = index;
		}

		public final P getParser() {
			return parser;
		}

		/**
		 * text of the attribute, "" if none is selected
		 */
		public final String getText() {
			final String text = index >= 0 && index < parser.getAttributeCount() ? parser.getAttributeValue(index) : null;
			return text == null ? "" : text;
		}

		private final P parser;
		private int index = -1;
	}

	/**
	 * Attribute value that is read through a {@link ParserHolder}.
	 */
	public static class ParserState<H extends ParserHolder<?>> extends ValueBase {
		public ParserState(H holder) {
			this.holder = holder;
		}

		public final H getHolder() {
			return holder;
		}

		@Override
		protected void reset() {
			holder.setIndex(-1);
		}

		@Override
		public String toString() {
			return holder.getText();
		}

		public final int toInt() {
			return app.util.StringUtils.parseIntOr(holder.getText().trim(), 0);
		}

		public final boolean toBoolean() {
			return app.util.StringUtils.parseBoolean(holder.getText().trim(), false);
		}

		public final float toFloat() {
			return (float) toDouble();
		}

		public final double toDouble() {
			try {
				return Double.parseDouble(holder.getText().trim());
			} catch (NumberFormatException error) {
				return 0;
			}
		}

		private final H holder;
	}
}
