/*
 * Drives an XmlPullParser over an input stream through the ParserBase framework. XmlPullBuilder
 * collects the stream, the relaxed-mode switch and the trace flags; it opens the parser on demand
 * and copies the flags into every reader it creates. StreamParser adapts the builder to the
 * ParserBase.Parser interface and picks either the member path or the action path for a target.
 * XmlPullSource keeps the parser in a holder and forwards attribute indices to it.
 */
package app.util2;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlPullReader extends ParserBase<XmlPullReader, XmlPullParser, XmlPullReader.XmlPullSource> {
	private XmlPullReader(XmlPullParser parser, int nestedLevel) {
		super(parser, nestedLevel, new XmlPullSource(parser));
	}

	private int flags = 0;

	@Override
	protected final void onStartTag(String name, int depth) {
		// Tracing needs both nonzero flags and debug mode; flags come only from the builder, in
		// createReader.
		if (flags != 0 && Tracer.debugEnabled) {
			Tracer.assertEqual(this, "<" + name + "> at depth " + depth);
		}
	}

	public static final class XmlPullBuilder extends ParserBase.BuilderBase<XmlPullBuilder, XmlPullParser, XmlPullReader> {
		public final XmlPullBuilder setInput(InputStream value) {
			this.input = value;
			return this;
		}

		/**
		 * a template is read relaxed: loose markup such as unquoted attributes or unknown entities is accepted
		 */
		public final XmlPullBuilder setTemplateEnabled(boolean value) {
			this.templateEnabled = value;
			return this;
		}

		/**
		 * trace flags: when not 0, each element that is read is traced
		 */
		public final XmlPullBuilder setFlags(int value) {
			this.flags = value;
			return this;
		}

		@Override
		protected final XmlPullReader createReader(XmlPullParser parser, int nestedLevel) {
			final XmlPullReader reader = new XmlPullReader(parser, nestedLevel);
			// The copy is made for every created reader, so readers at each nested level trace in
			// the same way.
			reader.flags = flags;
			return reader;
		}

		@Override
		protected final void reset() {
			parser = null;
			// Once set, the stream belongs to the builder: reset closes it, although the input
			// field still holds the reference.
			IoUtils.closeQuietly(input);
		}

		@Override
		protected final XmlPullParser openParser() {
			if (parser != null) {
				return parser;
			}
			final XmlPullParser result = XmlHelper.newPullParser(input);
			// Relaxed mode is requested only on a freshly made parser. If the feature is refused,
			// the error is traced and the strict parser is still returned; a null stream gives a
			// null parser.
			if (result != null && templateEnabled) {
				try {
					result.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
				} catch (XmlPullParserException error) {
					Tracer.assertNotEqual(this, error);
				}
			}
			return result;
		}

		private boolean templateEnabled = false;
		private int flags = 0;
		private InputStream input = null;
		private XmlPullParser parser = null;
	}

	/**
	 * Reads one input stream; with {@link ParserBase.Parser#OPTION_INPUT_MEMBER} a member reader gets the stream as its member.
	 */
	public static final class StreamParser implements ParserBase.Parser {
		public final StreamParser setInput(InputStream value) {
			builder.setInput(value);
			this.input = value;
			return this;
		}

		@Override
		public final void setOptions(int value) {
			this.options = value;
		}

		@Override
		@SuppressWarnings("unchecked")
		public final boolean parse(InputStream stream, Object target) {
			// Without an earlier setInput, the stream passed in becomes the builder's input.
			// Clearing input afterwards makes the next call pick up its own stream again.
			if (input == null) {
				setInput(stream);
			}
			input = null;
			// The member path is checked first, so when the option bit is set, a target that is
			// both a PullMember and a PullAction is parsed as a member.
			if ((options & OPTION_INPUT_MEMBER) != 0 && target instanceof PullMember) {
				return builder.parseInto(stream, (PullMember<InputStream>) target);
			}
			if (target instanceof PullAction) {
				return builder.parse((PullAction) target);
			}
			// A target of neither kind still closes the stream through reset and reports false.
			builder.reset();
			return false;
		}

		private final XmlPullBuilder builder = new XmlPullBuilder();
		private InputStream input = null;
		private int options = 0;
	}

	public interface PullMember<E> extends ParserBase.MemberHolder<XmlPullReader, E> {}

	public interface PullAccessor<E> extends PullMember<E>, ParserBase.ValueAccessor<E> {}

	public interface PullSpec<E extends PullAction> extends ParserBase.BuilderSpec<XmlPullReader, E> {}

	public interface PullHandler extends PullAction, ParserBase.ParserOptions {}

	public interface PullOptions extends PullFilter, ParserBase.ParserOptions {}

	public interface PullFilter extends PullAction, ParserBase.ParserFilter {}

	public interface PullAction extends ParserBase.ParserAction<XmlPullReader> {}

	public static final class XmlPullSource extends ParserBase.ParserState<ParserBase.ParserHolder<XmlPullParser>> implements ParserBase.ParserCallback {
		XmlPullSource(XmlPullParser parser) {
			super(new ParserBase.ParserHolder<>(parser));
		}

		@Override
		public final void setIndex(int index) {
			// Only forwards the index; reading the attribute is left to the holder.
			getHolder().setIndex(index);
		}
	}
}
