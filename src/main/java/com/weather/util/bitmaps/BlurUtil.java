package com.weather.util.bitmaps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import javax.annotation.Nullable;

/**
 * Blurred copies of bitmaps (the frosted backgrounds of the tablet screens).
 */
public final class BlurUtil {

    private BlurUtil() {
    }

    /**
     * A blurred copy of the part of {@code bitmap} at ({@code x}, {@code y}) of {@code width} by
     * {@code height} pixels (clipped to the bitmap): the part is scaled down by {@code scaleFactor},
     * box-blurred with {@code radius} (in pixels of the scaled copy) and drawn through
     * {@code colorFilter} (none for null).
     */
    public static BitmapDrawable getBlurAsBitmapDrawable(Resources resources, Bitmap bitmap, int width, int height,
                                                         int x, int y, int scaleFactor, int radius,
                                                         @Nullable ColorFilter colorFilter) {
        int left = Math.max(0, Math.min(x, bitmap.getWidth() - 1));
        int top = Math.max(0, Math.min(y, bitmap.getHeight() - 1));
        int partWidth = Math.max(1, Math.min(width, bitmap.getWidth() - left));
        int partHeight = Math.max(1, Math.min(height, bitmap.getHeight() - top));
        int scale = Math.max(1, scaleFactor);

        Bitmap part = Bitmap.createBitmap(bitmap, left, top, partWidth, partHeight);
        Bitmap small = Bitmap.createScaledBitmap(part, Math.max(1, partWidth / scale), Math.max(1, partHeight / scale), true);
        Bitmap blurred = boxBlur(small, radius);

        Bitmap result = Bitmap.createBitmap(blurred.getWidth(), blurred.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(colorFilter);
        new Canvas(result).drawBitmap(blurred, 0, 0, paint);
        return new BitmapDrawable(resources, result);
    }

    /**
     * Two passes (rows, then columns) of a box blur of {@code radius}; the bitmap itself for a radius
     * below 1.
     */
    private static Bitmap boxBlur(Bitmap source, int radius) {
        if (radius < 1) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        blurLines(pixels, buffer, w, h, 1, w, radius);
        blurLines(buffer, pixels, h, w, w, 1, radius);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel of {@code lines} lines of {@code length} pixels with its {@code radius}
     * neighbours on either side ({@code step} apart in the array; lines start {@code lineStep} apart).
     */
    private static void blurLines(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
