package de.zentedor.briterex.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.util.StringUtils;

import de.zentedor.tools.ui.UiUtils;

/**
 * Shows an unlock code as a QR image with the code below it, between an optional title and body
 * text.
 */
public final class UiBriteRexUnlockCodeView extends LinearLayout
{
    private final TextView titleView;
    private final ImageView codeImage;
    private final TextView codeView;
    private final TextView bodyView;

    public UiBriteRexUnlockCodeView(Context context)
    {
        this(context, null);
    }

    public UiBriteRexUnlockCodeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        final int padding = UiUtils.dpToPx(context, 16f);
        setPadding(padding, padding, padding, padding);
        titleView = addText(context, 20f);
        codeImage = new ImageView(context);
        addView(codeImage, new LayoutParams(UiUtils.dpToPx(context, 240f), UiUtils.dpToPx(context, 240f)));
        codeView = addText(context, 18f);
        bodyView = addText(context, 16f);
        UiUtils.showViews(false, titleView, codeImage, codeView, bodyView);
    }

    private TextView addText(Context context, float sizeSp)
    {
        final TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * An empty code hides the image and the code line.
     */
    public final void setCode(String code)
    {
        final boolean hasCode = StringUtils.isNotEmpty(code);
        codeImage.setImageBitmap(hasCode ? encode(code, UiUtils.dpToPx(getContext(), 240f)) : null);
        UiUtils.setText(codeView, code);
        UiUtils.showView(codeView, hasCode);
        UiUtils.showView(codeImage, hasCode);
    }

    /**
     * A null or empty text hides its line.
     */
    public final void setTexts(String title, String body)
    {
        UiUtils.setText(titleView, title);
        UiUtils.showView(titleView, StringUtils.isNotEmpty(title));
        UiUtils.setText(bodyView, body);
        UiUtils.showView(bodyView, StringUtils.isNotEmpty(body));
    }

    private static Bitmap encode(String code, int size)
    {
        try
        {
            final BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size);
            final int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++)
            {
                for (int x = 0; x < matrix.getWidth(); x++)
                {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        }
        catch (WriterException e)
        {
            return null;
        }
    }
}
