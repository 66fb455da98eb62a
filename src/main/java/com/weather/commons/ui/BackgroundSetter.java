package com.weather.commons.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import javax.annotation.Nullable;

/**
 * Sets a view's background drawable.
 */
public final class BackgroundSetter {

    /**
     * Sets {@code view}'s background to {@code drawable} (none for null).
     */
    public interface BackgroundInterface {
        void setBackground(View view, @Nullable Drawable drawable);
    }

    public static final BackgroundInterface backgroundInterface = new BackgroundInterface() {
        @Override
        public void setBackground(View view, @Nullable Drawable drawable) {
            view.setBackground(drawable);
        }
    };

    private BackgroundSetter() {
    }
}
