package com.weather.Weather.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A dial with an icon in its middle, drawn underneath whatever DialView draws.
 */
public class IconDialView extends DialView {

    private int iconId;
    private int iconSize;

    public IconDialView(Context context) {
        super(context);
    }

    public IconDialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout previews draw nothing, not even the base dial.
        if (isInEditMode()) {
            return;
        }
        drawIcon(canvas);
        super.onDraw(canvas);
    }

    private void drawIcon(Canvas canvas) {
        if (iconId == 0) {
            return;
        }
        Drawable icon = ContextCompat.getDrawable(getContext(), iconId);
        if (icon != null) {
            // The icon is fitted to an iconSize square in the view's middle.
            int left = getWidth() / 2 - iconSize / 2;
            int top = getHeight() / 2 - iconSize / 2;
            icon.setBounds(left, top, left + iconSize, top + iconSize);
            icon.draw(canvas);
        }
    }

    /** Sets the icon (a drawable resource) and its size in pixels. */
    public void updateData(int iconId, int iconSize) {
        this.iconId = iconId;
        this.iconSize = iconSize;
        requestLayout();
        invalidate();
    }
}
