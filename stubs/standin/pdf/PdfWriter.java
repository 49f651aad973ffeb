/*
 * Stand-in for the platform's PDF writer under Robolectric (not Android's): android.graphics.pdf.PdfDocument
 * draws its pages through native code that only a device has. Here each page's canvas keeps what is drawn
 * on it (text, filled rectangles, lines, bitmaps) and writeTo writes a plain PDF 1.4 file of those pages:
 * text in the standard Helvetica fonts with uncompressed content streams, bitmaps as deflated RGB images.
 * Use it with @Config(shadows = PdfWriter.class).
 */
package standin.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

@Implements(PdfDocument.class)
public class PdfWriter {

    @RealObject
    private PdfDocument real;

    private final List<PageCanvas> pages = new ArrayList<>();
    private PageCanvas current;

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        ReflectionHelpers.callInstanceMethod(real, "throwIfClosed");
        ReflectionHelpers.callInstanceMethod(real, "throwIfCurrentPageNotFinished");
        current = new PageCanvas(info.getPageWidth(), info.getPageHeight());
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, current), ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(real, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages.add(current);
        current = null;
    }

    @Implementation
    protected void nativeClose(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<byte[]> objects = new ArrayList<>();
        objects.add(null); // 1: catalog
        objects.add(null); // 2: page tree
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>"));
        StringBuilder kids = new StringBuilder();
        for (PageCanvas p : pages) {
            StringBuilder images = new StringBuilder();
            for (int i = 0; i < p.images.size(); i++) {
                objects.add(p.images.get(i));
                images.append(" /Im").append(i).append(' ').append(objects.size()).append(" 0 R");
            }
            byte[] content = p.content.toString().getBytes(StandardCharsets.ISO_8859_1);
            objects.add(concat(ascii("<< /Length " + content.length + " >>\nstream\n"), content, ascii("\nendstream")));
            int contentId = objects.size();
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + p.width + " " + p.height + "] /Contents " + contentId
                    + " 0 R /Resources << /Font << /F1 3 0 R /F2 4 0 R >> /XObject <<" + images + " >> >> >>"));
            kids.append(objects.size()).append(" 0 R ");
        }
        objects.set(0, ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.set(1, ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>"));

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write(ascii("%PDF-1.4\n"));
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = pdf.size();
            pdf.write(ascii((i + 1) + " 0 obj\n"));
            pdf.write(objects.get(i));
            pdf.write(ascii("\nendobj\n"));
        }
        int xref = pdf.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (long o : offsets) tail.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(ascii(tail.toString()));
        out.write(pdf.toByteArray());
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.write(p, 0, p.length);
        return b.toByteArray();
    }

    /** A page's canvas: keeps what is drawn as PDF page operators (y turned to grow upwards). */
    private static final class PageCanvas extends Canvas {
        final int width, height;
        final StringBuilder content = new StringBuilder();
        final List<byte[]> images = new ArrayList<>();

        PageCanvas(int width, int height) {
            this.width = width;
            this.height = height;
        }

        private static String n(float v) {
            return String.format(Locale.ROOT, "%.2f", v);
        }

        private static String rgb(int c) {
            return n(((c >> 16) & 0xff) / 255f) + " " + n(((c >> 8) & 0xff) / 255f) + " " + n((c & 0xff) / 255f);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            float w = paint.measureText(text);
            if (paint.getTextAlign() == Paint.Align.CENTER) x -= w / 2;
            else if (paint.getTextAlign() == Paint.Align.RIGHT) x -= w;
            Typeface t = paint.getTypeface();
            StringBuilder s = new StringBuilder();
            for (char c : text.toCharArray()) {
                if (c == '(' || c == ')' || c == '\\') s.append('\\');
                s.append(c < 256 ? c : '?');
            }
            content.append("BT /").append(t != null && t.isBold() ? "F2 " : "F1 ").append(n(paint.getTextSize())).append(" Tf ")
                    .append(rgb(paint.getColor())).append(" rg ").append(n(x)).append(' ').append(n(height - y))
                    .append(" Td (").append(s).append(") Tj ET\n");
        }

        @Override
        public void drawRect(RectF r, Paint paint) {
            content.append(rgb(paint.getColor())).append(" rg ").append(n(r.left)).append(' ').append(n(height - r.bottom)).append(' ')
                    .append(n(r.width())).append(' ').append(n(r.height())).append(" re f\n");
        }

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
            content.append(n(paint.getStrokeWidth())).append(" w ").append(rgb(paint.getColor())).append(" RG ").append(n(x1)).append(' ')
                    .append(n(height - y1)).append(" m ").append(n(x2)).append(' ').append(n(height - y2)).append(" l S\n");
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(data)) {
                for (int p : px) {
                    z.write(p >> 16);
                    z.write(p >> 8);
                    z.write(p);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            images.add(PdfWriter.concat(ascii("<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + data.size() + " >>\nstream\n"),
                    data.toByteArray(), ascii("\nendstream")));
            content.append("q ").append(n(dst.width())).append(" 0 0 ").append(n(dst.height())).append(' ').append(n(dst.left)).append(' ')
                    .append(n(height - dst.bottom)).append(" cm /Im").append(images.size() - 1).append(" Do Q\n");
        }
    }
}
