/*
 * Reads attribute values from a compiled XML resource and turns each raw attribute into a boolean,
 * integer, color, background, text or string. readResource fills a ResourceBuilder with a resource
 * id and passes a worker to its parse. The builder opens the parser on demand and wraps it in a
 * ResourceReader, whose ResourceAttributes item reads from that same parser. ResourceAttributes
 * resolves its current attribute lazily: setIndex only records the index, and the first accessor
 * call reads the id, type code and literal text, which later accessors reuse.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.res.XmlResourceParser;

import app.ui.style.TextValue;
import app.ui.style.ViewBackground;
import app.util.ColorParser;
import app.util.MathUtils;
import app.util.StringUtils;
import de.zentedor.tools.ui.UiUtils;

public final class ResourceReader extends ParserBase<ResourceReader, XmlResourceParser, ResourceReader.ResourceAttributes> {
	private ResourceReader(XmlResourceParser parser, int nestedLevel, ResourceAttributes item) {
		super(parser, nestedLevel, item);
	}
	
	/**
	 * A resId of 0 leaves openParser nothing to open, so it returns null instead of a parser.
	 */
	public static final boolean readResource(ContextHelper resources, int resId, ResourceAction worker) {
		final ResourceBuilder builder = new ResourceBuilder(resources);
		builder.setResourceId(resId);
		return builder.parse(worker);
	}
	
	public static final class ResourceBuilder extends ParserBase.BuilderBase<ResourceBuilder, XmlResourceParser, ResourceReader> {
		public ResourceBuilder(ContextHelper res) {
			this.resources = res;
		}

		public final ResourceBuilder setResourceId(int value) {
			this.resourceId = value;
			return this;
		}

		@Override
		protected final ResourceReader createReader(XmlResourceParser parser, int nestedLevel) {
			// Each reader gets a fresh ResourceAttributes bound to the parser it walks, so indices
			// set on the item refer to that parser's current element.
			return new ResourceReader(parser, nestedLevel, new ResourceAttributes(resources, parser));
		}

		@Override
		protected final void reset() {
			// Clearing both sources means a reused builder opens nothing until setResourceId is
			// called again.
			parser = null;
			resourceId = 0;
		}

		@Override
		protected final XmlResourceParser openParser() {
			if (parser != null) {
				return parser;
			}
			// Zero counts as no resource, so null is returned without asking AppInfoUtil.
			if (resourceId != 0) {
				return AppInfoUtil.getXmlResource(resources.getContext(), resourceId);
			}
			return null;
		}

		private XmlResourceParser parser = null;
		private int resourceId = 0;
		private final ContextHelper resources;
	}

	public interface ResourceMember<E> extends ParserBase.MemberHolder<ResourceReader, E> {}
	
	public interface ResourceHandler extends ResourceAction, ParserBase.ParserOptions {}

	public interface ResourceOptions extends ResourceFilter, ParserBase.ParserOptions {}

	public interface ResourceFilter extends ResourceAction, ParserBase.ParserFilter {}

	public interface ResourceAction extends ParserBase.ParserAction<ResourceReader> {}
	
	
	public static final class ResourceAttributes extends ParserBase.ValueBase implements ParserBase.ParserCallback {
		ResourceAttributes(ContextHelper resources, XmlResourceParser parser) {
			this.resources = resources;
			this.parser = parser;
		}

		@Override
		protected final void reset() {
			attrIndex = -1;
		}

		@Override
		public final void setIndex(int index) {
			this.attrIndex = index;
		}

		/**
		 * getAttributeResourceValue with default 0 tells a reference from a literal. A literal
		 * gets type code 1 and keeps its text. A reference gets its type code from AppInfoUtil and
		 * leaves text unchanged. Setting attrIndex to -1 turns repeat calls into no-ops until
		 * setIndex runs again.
		 */
		private final void resolveAttribute() {
			if (attrIndex >= 0) {
				this.resourceId = parser.getAttributeResourceValue(attrIndex, 0);
				if (resourceId == 0) {
					this.resourceType = 1;
					this.text = parser.getAttributeValue(attrIndex);
				} else {
					this.resourceType = AppInfoUtil.getResourceTypeCodeOf(resources.getContext(), resourceId);
				}
				attrIndex = -1;
			}
		}

		/**
		 * safely get resource id of specified resource type or 0
		 */
		public final int asResource(int resType) {
			resolveAttribute();
			// Gives 0 for literals and for a reference of another type; for example, asking for
			// type 3 when the attribute resolved to type 5 returns 0.
			return resourceType == resType && resourceId != 0? resourceId: 0;
		}

		@SuppressLint("SwitchIntDef")
		public final boolean toBoolean() {
			resolveAttribute();
			// Literals are parsed from text with false as the fallback; references are read by
			// their type code.
			if (resourceId == 0) {
				return StringUtils.parseBoolean(text, false);
			}
			switch (resourceType) {
			case 10: return StringUtils.toBoolean(resources.getString(resourceId));
			case 2: return resources.isSupported(resourceId);
			// Type 7 is true only when the dimension is exactly 1, so 0 or 2 give false.
			case 7: return resources.getDimension(resourceId, 0) == 1;
			}
			// Any other type code falls through to a debug-only trace and false.
			if (Tracer.debugEnabled) {
				Tracer.assertNotNull(this, "invalid resource type for toBoolean: " + resourceType);
			}
			return false;
		}

		@SuppressLint("SwitchIntDef")
		public final int toInt() {
			resolveAttribute();
			if (resourceId == 0) {
				return StringUtils.parseIntOr(text, 0);
			}
			switch (resourceType) {
			case 10: return StringUtils.parseIntOr(resources.getString(resourceId), 0);
			case 2: return resources.isSupported(resourceId)? 1: 0;
			case 7: return resources.getDimension(resourceId, 0);
			case 4: return UiUtils.getDimensionPixelSize(resources.getContext(), resourceId);
			case 3: return UiUtils.getColor(resources.getContext(), resourceId);
			}
			if (Tracer.debugEnabled) {
				Tracer.assertNotNull(this, "invalid resource type for toInt: " + resourceType);
			}
			return 0;
		}

		public final int toColorInt() {
			resolveAttribute();
			if (resourceId == 0) {
				// A literal counts as a color only in "#"-prefixed form, and the "#" is stripped
				// before ColorParser sees the rest; any other literal gives 0.
				if (text.startsWith("#")) {
					return ColorParser.parseColor(text.substring(1));
				}
				if (Tracer.debugEnabled) {
					Tracer.assertNotNull(this, "invalid value for toColorInt: " + text);
				}
				return 0;
			}
			if (resourceType == 3) {
				return UiUtils.getColor(resources.getContext(), resourceId);
			}
			if (Tracer.debugEnabled) {
				Tracer.assertNotNull(this, "invalid resource type for toColorInt: " + resourceType);
			}
			return 0;
		}
		
		@SuppressLint("SwitchIntDef")
		public final ViewBackground asBackground() {
			resolveAttribute();
			if (resourceId == 0) {
				if (text.startsWith("#")) {
					return ViewBackground.ofColor(ColorParser.parseColor(text.substring(1)));
				}
				// Literals without "#" have no background, and only type codes 3 and 5 map to one;
				// everything else is null, which callers must handle.
				return null;
			}
			switch (resourceType) {
			case 3: return ViewBackground.ofColorResource(resourceId);
			case 5: return ViewBackground.ofDrawableResource(resourceId);
			}
			return null;
		}

		@SuppressLint("SwitchIntDef")
		public final TextValue asText() {
			resolveAttribute();
			if (resourceId == 0) {
				// Literal text is wrapped as is, even when empty; only a type 10 reference becomes
				// resource text, and other types give null.
				return TextValue.ofText(text);
			}
			switch (resourceType) {
			case 10: return TextValue.ofResId(resourceId);
			}
			return null;
		}

		@Override
		@SuppressLint("SwitchIntDef")
		public final String toString() {
			resolveAttribute();
			if (resourceId == 0) {
				return text;
			}
			switch (resourceType) {
			case 7: return MathUtils.toDecimalString(resources.getDimension(resourceId, 0));
			case 10: return resources.getString(resourceId);
			case 2: return MathUtils.boolToString(resources.isSupported(resourceId), false);
			}
			// Unhandled types print the id in decimal after "@", so id 42 gives "@42".
			return "@" + MathUtils.toDecimalString(resourceId);
		}		

		private final XmlResourceParser parser;
		private final ContextHelper resources;
		/**
		 * Starts empty so literal accessors see "" rather than null before any text was read.
		 */
		private String text = "";
		private int attrIndex = -1;
		private int resourceId = 0;
		private int resourceType = 0;
	}
}
