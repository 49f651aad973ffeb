package app.util2;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public final class XmlPullReader extends ParserBase<XmlPullReader, XmlPullParser, XmlPullReader.XmlPullSource> {
	private XmlPullReader(XmlPullParser parser, int nestedLevel) {
		super(parser, nestedLevel, new XmlPullSource(parser));
	}

	public static final class XmlPullBuilder extends ParserBase.BuilderBase<XmlPullBuilder, XmlPullParser, XmlPullReader> {
		public final XmlPullBuilder setInput(InputStream value) {
			this.input = value;
			return this;
		}

		@Override
		protected final XmlPullReader createReader(XmlPullParser parser, int nestedLevel) {
			return new XmlPullReader(parser, nestedLevel);
		}

		@Override
		protected final void reset() {
			parser = null;
			IoUtils.closeQuietly(input);
		}

		@Override
		protected final XmlPullParser openParser() {
			if (parser != null) {
				return parser;
			}
			return XmlHelper.newPullParser(input);
		}

		private InputStream input = null;
		private XmlPullParser parser = null;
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
			getHolder().setIndex(index);
		}
	}
}
