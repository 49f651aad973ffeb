/*
 * Writes report output as an XML document instead of drawing pixels. Each drawing call appends an
 * element under the header, footer or content container chosen by the band section, with sizes
 * converted from tenths of a millimetre to "mm" strings. buildDocument creates the document and
 * those three containers, and finish runs it before the base-class layout, so drawing calls depend
 * on it having run. Content y positions move down by one printable page height for each page
 * started, while header and footer keep page-relative positions. Horizontal and vertical lines
 * become filled, empty text boxes, and getXml serializes the result.
 */
package app.report.band;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import app.crypto.AesEncryptor;
import app.report.model.BandSection;
import app.report.model.PictureStretch;
import app.report.model.TextAlign;
import app.report.model.FontStyle;
import app.util.EnumUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util.UnsignedUtils;
import app.util2.Base64Utils;
import app.util2.XmlHelper;

import java.util.EnumSet;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class LegacyReportBuilder extends ReportBuilder {
	/**
	 * The document and its section containers all stay null until buildDocument runs.
	 */
	private Document document = null;
	private Node rootNode = null;
	private Node headerNode = null;
	private Node contentNode = null;
	private Node footerNode = null;
	/**
	 * Both heights start at 0, in which case each page shift in adjustY is the full page height.
	 */
	private int headerHeight = 0;
	private int footerHeight = 0;
	/**
	 * Starts at 1 and grows by one per startPage, and getPageIndex reports it as a zero-based
	 * index.
	 */
	private int pageNumber = 1;
	private String reportName = null;

	public LegacyReportBuilder(Context context, String reportName) {
		super(context);
		this.reportName = reportName;
	}

	@Override
	protected final void startPage(boolean secondPass) {
		pageNumber ++;
	}

	@Override
	protected final int getPageIndex() {
		return (pageNumber - 1);
	}

	/**
	 * Turns a page-relative y into a document-wide one for content only. With page height 2970 and
	 * zero header and footer heights, y = 50 on the second page (pageNumber 2) becomes 50 + 2970 =
	 * 3020, while header and footer items keep y unchanged.
	 */
	private final float adjustY(float y, BandSection section) {
		switch (BandSection.parse(section)) {
		case rsecHeader :
		case rsecFooter : break;
		default : y += ((pageNumber - 1) * (getPageSize().y - headerHeight - footerHeight));
		}
		return y;
	}

	@Override
	protected final void drawImageFile(String imagePath, PointF position, PointF size, BandSection section, PictureStretch stretch, boolean encrypt) {
		// The image element goes into the container of the given section, and the string that ends
		// up in imagePath is stored as its x attribute.
		Node imageNode = XmlHelper.appendElement(document, sectionNode(section), "k");
		// When encrypt is set, the image string is replaced by AES-256 CBC ciphertext with PKCS7
		// padding, Base64 output and the IV included.
		if (encrypt) {
			AesEncryptor cryptor = new AesEncryptor();
			cryptor.setKeySize(AesEncryptor.KeySize.ks256);
			cryptor.setCipherMode(AesEncryptor.CipherMode.cmCBC);
			cryptor.setPaddingMode(AesEncryptor.PaddingMode.pmPKCS7);
			cryptor.setBase64Output(true);
			cryptor.setIncludeIv(true);
			imagePath = cryptor.encrypt(imagePath, "YOUR_AES_KEY", "YOUR_AES_IV");
		}
		XmlHelper.setAttribute(document, imageNode, "x", StringUtils.nullToEmpty(imagePath), true);
		// A null position or size counts as 0. Only y goes through adjustY, so x and both sizes
		// are written as page-relative values converted straight to mm.
		XmlHelper.setAttribute(document, imageNode, "h", toMm(position != null ? position.x : 0), true);
		XmlHelper.setAttribute(document, imageNode, "u", toMm(adjustY((position != null ? position.y : 0), section)), true);
		XmlHelper.setAttribute(document, imageNode, "z", toMm(size != null ? size.x : 0), true);
		XmlHelper.setAttribute(document, imageNode, "f", toMm(size != null ? size.y : 0), true);
		XmlHelper.setAttribute(document, imageNode, "k", "image/jpeg", true);
		XmlHelper.setAttribute(document, imageNode, "r", stretchToString(stretch), true);
		XmlHelper.setAttribute(document, imageNode, "a1", encrypt);
		Node parNode1 = XmlHelper.appendElement(document, imageNode, "p");
		XmlHelper.setAttribute(document, parNode1, "t", "Right", true);
		Node parNode2 = XmlHelper.appendElement(document, parNode1, "p");
		XmlHelper.setAttribute(document, parNode2, "o", "NoRepeat", true);
		XmlHelper.setAttribute(document, parNode2, "k", "image/jpeg", true);
	}

	/**
	 * Converts tenths of a millimetre to a one-decimal mm string, so 35 becomes 3.5mm.
	 */
	private static final String toMm(float px) {
		return formatMm(px, 1);
	}

	private static final String formatMm(float px, int decimals) {
		// Divides by 10 and rounds to the requested decimals. A nonzero input that rounds to 0,
		// such as 0.3 with one decimal (0.03), is raised to the smallest step 0.1 so a nonzero
		// size is not written as zero.
		double mm = MathUtils.roundTo((px / 10.00f), decimals);
		if ((px != 0) && (mm == 0))  mm = Math.pow(10.00d, -decimals);
		return (MathUtils.formatDecimal(mm, decimals) + "mm");
	}

	@Override
	protected final void drawBitmap(Bitmap bitmap, PointF position, PointF size, BandSection section, PictureStretch stretch, boolean encrypt) {
		// The bitmap is Base64-encoded and passed on as the image string, so the x attribute then
		// holds the encoded data rather than a path; placement and encryption follow
		// drawImageFile.
		drawImageFile(Base64Utils.encodeBitmap(bitmap, 50), position, size, section, stretch, encrypt);
	}

	private static final String colorToString(int colorValue){
		// Writes the red, green and blue channels as decimal text and drops alpha, so Color.RED
		// gives 255,0,0.
		return (UnsignedUtils.toUnsignedLong(Color.red(colorValue)) + "," + UnsignedUtils.toUnsignedLong(Color.green(colorValue)) + "," + UnsignedUtils.toUnsignedLong(Color.blue(colorValue)));
	}

	/**
	 * Header and footer map to their own containers, and every other section, the detail band
	 * included, lands in the content container.
	 */
	private final Node sectionNode(BandSection section){
		switch (BandSection.parse(section)) {
		case rsecHeader : return headerNode;
		case rsecFooter : return footerNode;
		}
		return contentNode;
	}

	/**
	 * Only right-justify and center get their own names, and every other parsed alignment maps to
	 * Left.
	 */
	private static final String alignToString(TextAlign align) {
		switch (TextAlign.parse(align)){
		case taRightJustify : return "Right";
		case taCenter : return"Center";
		}
		return "Left";
	}

	/**
	 * Stretch values not listed here fall back to Normal.
	 */
	private static final String stretchToString(PictureStretch stretch){
		switch (PictureStretch.parse(stretch)){
		case psScaleProportional : return "ScaleProportional";
		case psCenter : return "Center";
		case psStretch : return "Stretch";
		case psAutoSize : return "AutoSize";
		}
		return "Normal";
	}

	@Override
	protected final void drawLine(PointF position1, PointF position2, int lineColor, int lineWidth, BandSection section) {
		// Null endpoints become the origin, and both points are clamped into the page in place, so
		// the caller's PointF objects change as well.
		if (position1 == null) position1 = new PointF(0, 0);
		if (position2 == null) position2 = new PointF(0, 0);
		Point pageSize = getPageSize();
		position1.x = MathUtils.clamp(position1.x, 0, pageSize.x);
		position1.y = MathUtils.clamp(position1.y, 0, pageSize.y);
		position2.x = MathUtils.clamp(position2.x, 0, pageSize.x);
		position2.y = MathUtils.clamp(position2.y, 0, pageSize.y);

		float left;
		float top;
		float width;
		float height;
		boolean diagonalLine = false;
		String direction = "";
		// Equal y values are tested first, so two identical points count as a horizontal line of
		// zero width.
		if (position1.y == position2.y) {
			//Horizontal line:
			if (position1.x <= position2.x) {
				left = position1.x;
				width = position2.x - position1.x;
			} else {
				left = position2.x;
				width = position1.x - position2.x;
			}
			top = position1.y;
			// For a horizontal line the thickness becomes the box height; for a vertical one it
			// becomes the width.
			height = lineWidth;
			direction = "EW";
		} else if (position1.x == position2.x) {
			//Vertical line:
			if (position1.y <= position2.y) {
				top = position1.y;
				height = position2.y - position1.y;
			} else {
				top = position2.y;
				height = position1.y - position2.y;
			}
			left = position1.x;
			width = lineWidth;
			direction = "NS";
		} else {
			//Diagonal line:
			if (position1.x > position2.x) {
				// Diagonals are normalised so position1 is the leftmost point. For example,
				// (100,300) to (50,100) swaps to (50,100) to (100,300), which runs downward and is
				// written as NWSE with left 50, top 100, width 50 and height 200.
				PointF position = position1;
				position1 = position2;
				position2 = position;
			}
			left = position1.x;
			width = position2.x - position1.x;
			if (position1.y <= position2.y) {
				top = position1.y;
				height = position2.y - position1.y;
				direction = "NWSE";
			} else {
				// A rising line takes its top from the right-hand end and is marked NESW.
				direction = "NESW";
				top = position2.y;
				height = position1.y - position2.y;
			}
			diagonalLine = true;
		}
		Node parentNode = sectionNode(section);
		if (diagonalLine) {
			//Diagonal line:
			Node shapeNode = XmlHelper.appendElement(document, parentNode, "n");
			// A diagonal becomes a shape element holding its bounding box in mm. It gets a style
			// child with the line width and RGB colour, and an outline child carrying the
			// direction string.
			XmlHelper.setAttribute(document, shapeNode, "z", toMm(width), true);
			XmlHelper.setAttribute(document, shapeNode, "f", toMm(height), true);
			XmlHelper.setAttribute(document, shapeNode, "h", toMm(left), true);
			XmlHelper.setAttribute(document, shapeNode, "u", toMm(adjustY(top, section)), true);
			Node styleNode = XmlHelper.appendElement(document, shapeNode, "p");
			XmlHelper.setAttribute(document, styleNode, "j", toMm(lineWidth), true);
			XmlHelper.setAttribute(document, styleNode, "i", colorToString(lineColor), true);
			Node outlineNode = XmlHelper.appendElement(document, shapeNode, "o");
			Node directionNode = XmlHelper.appendElement(document, outlineNode, "d");
			XmlHelper.setAttribute(document, directionNode, "d", direction, true);
		} else {
			//Horizontal or vertical line:
			drawText("", height, new RectF(left, top, (left + width), (top + height)), null, section, TextAlign.taDefault,
					Color.BLACK, lineColor, getFontFamily());
		}
	}

	@Override
	protected void drawText(String value, float fontSize, RectF rect, EnumSet<FontStyle> style, BandSection section,
			TextAlign align, int foreColor, int backColor, String fontFamily) {
		// A null rect draws nothing.
		if (rect == null) return;
		align = TextAlign.parse(align);
		boolean assignStyle = false;
		if (StringUtils.isEmpty(fontFamily)) {
			fontFamily = getFontFamily();
		}
		// A null style becomes a set holding only fsNormal, so the bold, italic and underline
		// checks below all fail.
		if (style == null) style = EnumUtils.enumSetFrom(FontStyle.fsNormal);
		float width = rect.width();
		// Non-empty text widens the box by one tenth of a millimetre, while empty boxes, as used
		// for lines, keep their exact width.
		if (StringUtils.isNotEmpty(value)) {
			width += 1;
		}
		Node parentNode = sectionNode(section);
		Node textBoxNode = XmlHelper.appendElement(document, parentNode, "t");
		boolean assignSomething = false;
		// Curly braces are swapped for parentheses before anything is written, so the stored x
		// value never contains them.
		value = StringUtils.replaceLiteral(value, "{", "(");
		value = StringUtils.replaceLiteral(value, "}", ")");
		XmlHelper.setAttribute(document, textBoxNode, "z", toMm(width), true);
		// The box height takes fontSize through toMm, while the run further down writes the size
		// through formatPixels. Line boxes pass their thickness or length here as fontSize.
		XmlHelper.setAttribute(document, textBoxNode, "f", toMm(fontSize), true);
		XmlHelper.setAttribute(document, textBoxNode, "h", toMm(rect.left));
		XmlHelper.setAttribute(document, textBoxNode, "u", toMm(adjustY(rect.top, section)), true);
		XmlHelper.setAttribute(document, textBoxNode, "x", StringUtils.nullToEmpty(value), true);
		XmlHelper.setAttribute(document, textBoxNode, "l", false, true);
		XmlHelper.setAttribute(document, textBoxNode, "s", "t", true);
		Node textBoxParagraph = XmlHelper.appendElement(document, textBoxNode, "p");
		// The paragraph carries only values that differ from the defaults buildDocument declares
		// (default alignment, white back colour, black fore colour), and assignSomething records
		// whether any did.
		if (align != DEFAULT_ALIGN) {
			XmlHelper.setAttribute(document, textBoxParagraph, "t", alignToString(align), true);
			assignSomething = true;
		}
		if (backColor != Color.WHITE) {//Default BackColor is white.
			XmlHelper.setAttribute(document, textBoxParagraph, "a", colorToString(backColor), true);
			assignSomething = true;
		}
		if (foreColor != Color.BLACK) {//Default ForeColor is black.
			XmlHelper.setAttribute(document, textBoxParagraph, "a2", colorToString(foreColor), true);
			assignSomething = true;
		}
		Node textRunNode = XmlHelper.appendElement(document, textBoxParagraph, "b");
		// Font family is compared with the builder default case-insensitively, and size is
		// compared exactly, so only overrides land on the run.
		if (!StringUtils.equalsIgnoreCase(fontFamily, getFontFamily())) {
			XmlHelper.setAttribute(document, textRunNode, "m", fontFamily, true);
			assignStyle = true;
		}
		if (fontSize != getFontSize()) {
			XmlHelper.setAttribute(document, textRunNode, "q", formatPixels(Math.round(fontSize)), true);
			assignStyle = true;
		}
		// Each style flag present in the set is written as true, and absent flags are left off
		// rather than written false.
		boolean toggled;
		toggled = style.contains(FontStyle.fsBold);
		if (toggled) {
			XmlHelper.setAttribute(document, textRunNode, "b", toggled, true);
			assignStyle = true;
		}
		toggled = style.contains(FontStyle.fsItalic);
		if (toggled) {
			XmlHelper.setAttribute(document, textRunNode, "g", toggled, true);
			assignStyle = true;
		}
		toggled = style.contains(FontStyle.fsUnderline);
		if (toggled) {
			XmlHelper.setAttribute(document, textRunNode, "w", toggled, true);
			assignStyle = true;
		}
		//Drop the nodes that carry nothing:
		if (!assignStyle) {
			// Pruning runs from the innermost element outward. A run with no style is removed
			// first, then a paragraph with no settings, then the box itself when the text is also
			// empty, so a blank, default-styled call leaves nothing behind. Once the run is kept,
			// its paragraph and box stay even if they set nothing.
			XmlHelper.removeChild(textBoxParagraph, textRunNode);
			if (!assignSomething) {
				XmlHelper.removeChild(textBoxNode, textBoxParagraph);
				if (StringUtils.isEmpty(value)) {
					XmlHelper.removeChild(parentNode, textBoxNode);
				}
			}
		}
	}

	private static final String formatPixels(int pixels) {
		// Scales the value by 0.8457143 and formats it with two decimals in mm. The default size
		// 35 gives 29.6, written as 2.96mm.
		float pt = pixels * 0.8457143f;
		return formatMm(pt, 2);
	}

	private final void buildDocument() {
		//Create document:
		XmlHelper.DocumentNode docNode = XmlHelper.createDocument("l");
		// Builds a fresh document on each call: root attributes first, then a style block
		// declaring white back and black fore colours, then an items container holding header,
		// content and footer sections.
		document = docNode.getDocument();
		rootNode = docNode.getNode();
		XmlHelper.setAttribute(document, rootNode, "z", toMm(getPageSize().x), true);
		XmlHelper.setAttribute(document, rootNode, "e", StringUtils.nullToEmpty(reportName), true);
		XmlHelper.setAttribute(document, rootNode, "m", "Report", true);
		XmlHelper.setAttribute(document, rootNode, "a0", "http://schemas.telerik.com/reporting/2012/3", true);

		Node stylesNode = XmlHelper.appendElement(document, rootNode, "p");
		XmlHelper.setAttribute(document, stylesNode, "a", "White", true);
		XmlHelper.setAttribute(document, stylesNode, "a2", "Black", true);
		XmlHelper.setAttribute(document, stylesNode, "a0", "", true);
		Node itemsNode = XmlHelper.appendElement(document, rootNode, "c");
		XmlHelper.setAttribute(document, itemsNode, "a0", "", true);
		//SubNode "HeaderSection":
		{
			Node sectionNode = XmlHelper.appendElement(document, itemsNode, "h");
			// The header height comes from headerHeight. An empty p child precedes c, and c is
			// kept as the header container that sectionNode returns.
			XmlHelper.setAttribute(document, sectionNode, "f", toMm(headerHeight), true);
			XmlHelper.setAttribute(document, sectionNode, "m", "HeaderSection", true);
			XmlHelper.appendElement(document, sectionNode, "p");
			headerNode = XmlHelper.appendElement(document, sectionNode, "c");
		}
		//SubNode "ContentSection":
		{
			Node sectionNode = XmlHelper.appendElement(document, itemsNode, "a");
			// The content section gets a fixed 1mm height no matter what it later holds.
			XmlHelper.setAttribute(document, sectionNode, "f", "1mm", true);
			XmlHelper.setAttribute(document, sectionNode, "m", "ContentSection", true);
			XmlHelper.appendElement(document, sectionNode, "p");
			contentNode = XmlHelper.appendElement(document, sectionNode, "c");
		}
		//SubNode "FooterSection":
		{
			Node sectionNode = XmlHelper.appendElement(document, itemsNode, "i");
			XmlHelper.setAttribute(document, sectionNode, "f", toMm(footerHeight), true);
			XmlHelper.setAttribute(document, sectionNode, "m", "FooterSection", true);
			XmlHelper.appendElement(document, sectionNode, "p");
			footerNode = XmlHelper.appendElement(document, sectionNode, "c");
		}
		// Two data-source entries follow. The second repeats the builder's default alignment, font
		// family, size via formatPixels, and false bold, italic and underline, which are the same
		// defaults drawText compares against when deciding what to omit.
		Node dataSourcesNode = XmlHelper.appendElement(document, rootNode, "s");
		XmlHelper.setAttribute(document, dataSourcesNode, "a0", "", true);
		{
			Node sourceNode = XmlHelper.appendElement(document, dataSourcesNode, "q");
			Node paramNode = XmlHelper.appendElement(document, sourceNode, "p");
			Node ofsNode = XmlHelper.appendElement(document, paramNode, "g");
			XmlHelper.setAttribute(document, ofsNode, "h", toMm(0), true);
			XmlHelper.setAttribute(document, ofsNode, "p", toMm(0), true);
			Node metaNode = XmlHelper.appendElement(document, sourceNode, "m");
			Node typeNode = XmlHelper.appendElement(document, metaNode, "u");
			XmlHelper.setAttribute(document, typeNode, "v", "TextItemBase", true);
			typeNode = XmlHelper.appendElement(document, metaNode, "u");
			XmlHelper.setAttribute(document, typeNode, "v", "HtmlTextBox", true);
		}
		{
			Node sourceNode = XmlHelper.appendElement(document, dataSourcesNode, "q");
			Node paramNode = XmlHelper.appendElement(document, sourceNode, "p");
			XmlHelper.setAttribute(document, paramNode, "y", true, true);
			XmlHelper.setAttribute(document, paramNode, "t", alignToString(DEFAULT_ALIGN), true);
			Node fontNode = XmlHelper.appendElement(document, paramNode, "b");
			XmlHelper.setAttribute(document, fontNode, "m", getFontFamily(), true);
			String fontSize = formatPixels(Math.round(getFontSize()));
			XmlHelper.setAttribute(document, fontNode, "q", fontSize, true);
			XmlHelper.setAttribute(document, fontNode, "b", false, true);
			XmlHelper.setAttribute(document, fontNode, "g", false, true);
			XmlHelper.setAttribute(document, fontNode, "w", false, true);
			Node metaNode = XmlHelper.appendElement(document, sourceNode, "m");
			Node typeNode = XmlHelper.appendElement(document, metaNode, "r");
			XmlHelper.setAttribute(document, typeNode, "v", "ReportItemBase", true);
			XmlHelper.setAttribute(document, typeNode, "s", "t", true);
		}
		// Adds one page entry named A4 whose child has four attributes, each written from toMm(0).
		Node pagesNode = XmlHelper.appendElement(document, rootNode, "j");
		XmlHelper.setAttribute(document, pagesNode, "a0", "", true);
		{
			Node pageNode_1 = XmlHelper.appendElement(document, pagesNode, "j");
			XmlHelper.setAttribute(document, pageNode_1, "n", "A4", true);
			Node parentNode_1_1 = XmlHelper.appendElement(document, pageNode_1, "e");
			Node parentNode_1_11 = XmlHelper.appendElement(document, parentNode_1_1, "f");
			XmlHelper.setAttribute(document, parentNode_1_11, "h", toMm(0), true);
			XmlHelper.setAttribute(document, parentNode_1_11, "p", toMm(0), true);
			XmlHelper.setAttribute(document, parentNode_1_11, "u", toMm(0), true);
			XmlHelper.setAttribute(document, parentNode_1_11, "c", toMm(0), true);
		}

		// Each section gets one drawText call with empty text, a zero rectangle and black on
		// white. Because fontSize 0 differs from the default size, drawText keeps the run and so
		// the whole text box, leaving one zero-sized empty text box in each of the three sections.
		RectF tableRect = new RectF(0f, 0f, 0f, 0f);
		drawText("", 0f, tableRect, null, BandSection.rsecHeader, TextAlign.taDefault, Color.BLACK, Color.WHITE, getFontFamily());
		drawText("", 0f, tableRect, null, BandSection.rsecDetail, TextAlign.taDefault, Color.BLACK, Color.WHITE, getFontFamily());
		drawText("", 0f, tableRect, null, BandSection.rsecFooter, TextAlign.taDefault, Color.BLACK, Color.WHITE, getFontFamily());
	}

	/**
	 * Serializes the current document, which holds only elements added since the last
	 * buildDocument.
	 */
	public final String getXml() {
		return XmlHelper.toXmlString(document, false, true);
	}

	@Override
	public final void finish(Thread thread) {
		// The document and its section containers are rebuilt here, before the base class lays out
		// the table, so any drawing during that layout appends into the new containers.
		buildDocument();
		super.finish(thread);
	}

}
