/*
 * A dial view that paints a vector icon, scaled to a square, at the centre of the canvas, with the
 * parent DialView drawing over it. updateData sets which icon and what size, and onDraw reads both
 * on every pass, converting the drawable to a bitmap each time.
 */
package com.weather.Weather.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.weather.Weather.R;
import com.weather.baselib.util.icons.WxIconBitmap;

public class AllergyDialView extends DialView {

    private int iconId;
    private int iconSize;

    public AllergyDialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = getResources();
        // Default icon size, used until updateData replaces it.
        iconSize = res.getDimensionPixelSize(R.dimen.pollen_right_now_icon_size);
        int textSize = res.getDimensionPixelSize(R.dimen.run_right_now_dial_hours_text_size);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        // In the layout editor preview nothing is drawn, not even the parent dial.
        if (isInEditMode()) {
            return;
        }

        // Drawn before super.onDraw, so the parent's dial content is painted on top of the icon.
        drawBitmapAndText(canvas);

        super.onDraw(canvas);
    }

    private void drawBitmapAndText(Canvas canvas) {
        Bitmap bitmap = WxIconBitmap.getBitmapFromVectorDrawable(getContext(), iconId);
        // A null bitmap skips the icon but the dial is still drawn.
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
            // Integer centring: on a 200 by 200 canvas with a 48 pixel icon, the left edge is 100
            // - 24 = 76.
            canvas.drawBitmap(bitmap, canvas.getWidth() / 2 - bitmap.getWidth() / 2, canvas.getHeight() / 2 - bitmap.getHeight() / 2, null);
        }
    }

    public void updateData(int iconId, int iconSize) {
        this.iconId = iconId;
        this.iconSize = iconSize;
        // The new icon and size take effect at the next onDraw.
        requestLayout();
    }
}
