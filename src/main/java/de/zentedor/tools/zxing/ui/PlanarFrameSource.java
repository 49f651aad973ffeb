/*
 * ZXing LuminanceSource exposing a cropped window of a frame's leading luminance plane, one byte
 * per pixel, with rows dataWidth bytes apart. The constructor checks the crop fits, keeps the
 * frame array without copying, and can mirror the window in place. getRow and getMatrix copy bytes
 * out of that window for the decoder, while renderBitmap turns it into an opaque greyscale image.
 */
package de.zentedor.tools.zxing.ui;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class PlanarFrameSource extends LuminanceSource
{
    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public PlanarFrameSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
                             int width, int height, boolean reverseHorizontal)
    {
        super(width, height);

        if (left + width > dataWidth || top + height > dataHeight)
        {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.data = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;

        if (reverseHorizontal)
            mirror(width, height);
    }

    /**
     * Swaps bytes from both ends of each cropped row toward its centre, changing the caller's
     * array; for width 5 it swaps columns 0/4 and 1/3 and leaves column 2.
     */
    private void mirror(int width, int height)
    {
        byte[] yuvData = data;
        int inputOffset = top * dataWidth + left;

        for (int y = 0; y < height; y++)
        {
            int outputOffset = inputOffset;

            int middle = inputOffset + width / 2;
            for (int x1 = inputOffset, x2 = outputOffset + width - 1; x1 < middle; x1++, x2--)
            {
                byte temp = yuvData[x1];
                yuvData[x1] = yuvData[x2];
                yuvData[x2] = temp;
            }

            inputOffset += dataWidth;
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row)
    {
        if (y < 0 || y >= getHeight())
            throw new IllegalArgumentException("Requested row is outside the image: " + y);

        int width = getWidth();

        // A missing or too-short buffer is replaced; otherwise the caller's buffer is reused.
        if (row == null || row.length < width)
            row = new byte[width];

        // Row y starts top+y rows down and left bytes in; top 10, left 4, dataWidth 640, y 2 gives
        // offset 7684.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);

        return row;
    }

    @Override
    public byte[] getMatrix()
    {
        int width = getWidth();
        int height = getHeight();

        // If the caller asks for the entire underlying image, save the copy and give them the
        // original data.
        if (width == dataWidth && height == dataHeight)
            return data;

        int area = width * height;
        byte[] matrix = new byte[area];

        int inputOffset = top * dataWidth + left;

        // Equal widths force left to 0 under the constructor check, so the crop rows lie back to
        // back in data.
        if (width == dataWidth)
        {
            // If the width matches the full width of the underlying data, perform a
            // single copy.
            System.arraycopy(data, inputOffset, matrix, 0, area);
        }
        else
        {
            byte[] yuv = data;

            // Copy one line at a time
            for (int y = 0; y < height; y++)
            {
                int i = y * width;
                System.arraycopy(yuv, inputOffset, matrix, i, width);
                inputOffset += dataWidth;
            }
        }
        return matrix;
    }

    public Bitmap renderBitmap()
    {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];

        byte[] yuv = data;
        int inputOffset = top * dataWidth + left;

        for (int y = 0; y < height; y++)
        {
            int offset = y * width;
            for (int x = 0; x < width; x++)
            {
                int grey = yuv[inputOffset + x] & 0xff;
                // Multiplying by 0x010101 copies the grey value into red, green and blue; grey
                // 0x80 gives 0xFF808080.
                pixels[offset + x] = 0xFF000000 | (grey * 0x00010101);
            }
            inputOffset += dataWidth;
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
