/*
 * Holds the page setup shared by report outputs (page size in tenths of a millimetre, margins and
 * default font) plus the report Table, and leaves drawing and page counting to subclasses. create
 * chooses the output by API level. finish wraps the table in a root Table carrying the defaults
 * and lays it out once. addPage draws the repeated content bands for a page, and setLastPage moves
 * on through startPage. runBand is the execution callback that draws an element's label and then
 * renders the element.
 */
package app.report.band;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

import app.report.model.BandSection;
import app.report.model.BorderType;
import app.report.model.ExecutionCallback;
import app.report.model.FontStyle;
import app.report.model.PictureStretch;
import app.report.model.TextAlign;
import app.report.model.WebService;
import app.util.MathUtils;
import app.util2.Tracer;

import java.util.EnumSet;

public abstract class ReportBuilder implements ExecutionCallback {
	private static final String TAG = "g";
	public static final Point DEFAULT_PAGE_SIZE = new Point(2100, 2970);//A4: 210mm x 297mm, Unit: 10ths of a mm.
	public static final RectF DEFAULT_MARGINS = new RectF(100, 100, 100, 100);//1cm
	protected static final TextAlign DEFAULT_ALIGN = TextAlign.taLeftJustify;
	private final Table table = new Table();
	private RectF margins = DEFAULT_MARGINS;
	private final Context context;
	/**
	 * Guards finish so the root layout runs at most once.
	 */
	private boolean rendered = false;
	private String fontFamily = "Arial";
	/**
	 * Default font size, which LegacyReportBuilder compares against to decide whether a text run
	 * needs its own size.
	 */
	private float fontSize = 35;
	private Point pageSize = DEFAULT_PAGE_SIZE;
	private MultiLineText content = null;
	private int bandCount = 0;
	private WebService webService = WebService.wsDefault;

	/**
	 * API level 19 and above get PdfRenderer. Older levels get the XML builder, the only one
	 * that uses reportName.
	 */
	public static final ReportBuilder create(Context context, String reportName) {
		if (Build.VERSION.SDK_INT >= 19) {
			return new PdfRenderer(context);
		} else {
			return new LegacyReportBuilder(context, reportName);
		}
	}

	protected ReportBuilder(Context context) {
		super();
		this.context = context;
	}

	protected abstract int getPageIndex();

	protected final void drawBands(Context context, Table table, Thread thread) {
		// Bands are drawn only when there is content and either a positive band count or a
		// non-default web service.
		if ((content != null) && content.hasContent() && ((bandCount > 0) || (webService != WebService.wsDefault))) {
			// The layout area is the page inset by 10 units on each side, 2080 by 2950 for the
			// default page.
			RectF rc = new RectF(10, 10, (pageSize.x - 10.0f), (pageSize.y - 10.0f));
			switch (webService) {
			case wsZvplan :
				{
					final PointF position = new PointF(0, 0);
					// Divides the area into 15 slots of about 196.67 each for height 2950. A
					// measuring layout (first flag true) finds the content height, and the origin
					// starts at slot height minus half of it, so each copy is centred on a slot
					// boundary.
					final float height = MathUtils.safeDivide(rc.height(), 15.0f);
					//Get the required height:
					MultiLineText element = content.copy();
					final PointF containerPosition = new PointF(position.x, position.y);
					element.layout(rc.width(), rc.height(), containerPosition, table, true, true, pageSize, "", thread, getPageIndex(), false);
					float bottomOffs = element.getRect().height();
					//Shift origin:
					position.y += (height - (bottomOffs / 2.00d));
					//Real render, only the last of 14 bands is drawn:
					for (int i = 0; i < 14; i++) {
						element = content.copy();
						containerPosition.set(position.x, position.y);
						// Only the fourteenth pass is laid out and rendered. With a measured
						// height of 100 it lands at 146.67 + 13 × 196.67 ≈ 2703.3.
						if (i == 13) {
							element.layout(rc.width(), rc.height(), containerPosition, table, false, true, pageSize, "", thread, getPageIndex(), false);
							element.render(context, this, table, thread);
						}
						position.y += height;
					}
				}
				break;
			default :
				{
					final PointF position = new PointF(0, 0);
					// Splits the area into bandCount + 1 slots. With 2 bands each slot is about
					// 983.33, so content of height 100 starts at 933.33 and then 1916.67, one copy
					// per slot boundary.
					final float height = MathUtils.safeDivide(rc.height(), (float) (bandCount + 1));
					//Get the required height:
					MultiLineText element = content.copy();
					final PointF containerPosition = new PointF(position.x, position.y);
					element.layout(rc.width(), rc.height(), containerPosition, table, true, true, pageSize, "", thread, getPageIndex(), false);
					float bottomOffs = element.getRect().height();
					//Shift origin:
					position.y += (height - (bottomOffs / 2.00d));
					//Real render:
					for (int i = 0; i < bandCount; i++) {
						// content.copy() is called for each band, so every render is laid out at
						// its own position.
						element = content.copy();
						containerPosition.set(position.x, position.y);
						element.layout(rc.width(), rc.height(), containerPosition, table, false, true, pageSize, "", thread, getPageIndex(), false);
						element.render(context, this, table, thread);
						position.y += height;
					}
				}
				break;
			}
		}
	}

	protected abstract void drawImageFile(String path, PointF location, PointF size, BandSection section, PictureStretch stretch, boolean encrypt);

	protected abstract void drawBitmap(Bitmap bitmap, PointF location, PointF size, BandSection section, PictureStretch stretch, boolean encrypt);

	protected abstract void drawLine(PointF startingPoint, PointF endPoint, int color, int width, BandSection section);

	protected abstract void drawText(String text, float textSize, RectF constraints, EnumSet<FontStyle> style, BandSection section,
			TextAlign textAlign, int foreColor, int backColor, String fontFamily);

	protected void finish(Thread thread) {
		// The root Table supplies the inherited defaults: font settings, default alignment, white
		// colour, padding of 5, no borders, and the margins as second padding. The report table is
		// applied into it and laid out over the whole page from the origin.
		if (!rendered) {
			rendered = true;
			Point page = getPageSize();
			int layoutWidth = page.x;
			int layoutHeight = page.y;
			EnumSet<FontStyle> style = EnumSet.noneOf(FontStyle.class);
			TextStyle defaultStyle = new TextStyle();
			defaultStyle.setTextSize(fontSize);
			defaultStyle.setFontFamily(fontFamily);
			defaultStyle.setStyles(style);
			//Create a new top level element and adjust all inherited attributes in its context,
			//which will be their default values:
			Table root = new Table();
			root.setStyle(defaultStyle);
			root.setAlignment(DEFAULT_ALIGN);
			root.setColor(Color.WHITE);
			root.setPadding(5f, 5f, 5f, 5f);
			BorderType[] borders = {BorderType.btNone};
			root.setBorders(borders);
			root.setPadding2(margins.left, margins.top, margins.right, margins.bottom);
			root.setLabelStyle(this);
			root.applyElement(table);
			Tracer.assertEqual(TAG, "measure table...");
			// The layout gets no parent table and the current page index.
			root.layout(layoutWidth, layoutHeight, new PointF(0, 0), null, false, true, pageSize, null, thread, getPageIndex(), false);
		}
	}

	protected abstract void startPage(boolean secondPass);

	/**
	 * Ends the drawn page: draws its bands. setLastPage follows and opens the next page.
	 */
	final void addPage(Context context, Table table, Thread thread) {
		drawBands(context, table, thread);
	}

	/**
	 * Opens the next page, or, after the last page, only closes the drawn one.
	 */
	final void setLastPage(boolean lastPage) {
		startPage(lastPage);
	}

	final int getPageCount() {
		// With LegacyReportBuilder this equals pageNumber, so it is 1 before any startPage.
		return getPageIndex() + 1;
	}

	@Override
	public final void runBand(BaseElement element, Thread thread) {
		// A null element is ignored; otherwise its label is drawn before the element renders, both
		// with no table.
		if (element != null) {
			element.drawLabel(this, null, thread);
			element.render(context, this, null, thread);
		}
	}

	protected final String getFontFamily() {
		return fontFamily;
	}

	protected final float getFontSize() {
		return fontSize;
	}

	public final Point getPageSize() {
		return pageSize;
	}

	public final Table getTable() {
		return table;
	}
}
