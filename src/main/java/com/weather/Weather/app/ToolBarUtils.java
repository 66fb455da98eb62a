package com.weather.Weather.app;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Sets up the older screens' toolbars as their activity's action bar.
 */
public final class ToolBarUtils {

    private ToolBarUtils() {
    }

    /**
     * Makes [toolbar] the action bar of [activity] with [title]; [displayHomeAsUp] shows the up
     * arrow and [homeButtonEnabled] makes the home button clickable. A null toolbar leaves the
     * activity as it is.
     */
    public static void initializeToolbar(AppCompatActivity activity, @Nullable Toolbar toolbar, boolean displayHomeAsUp,
                                         boolean homeButtonEnabled, @Nullable CharSequence title) {
        if (toolbar == null) {
            return;
        }
        activity.setSupportActionBar(toolbar);
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUp);
            actionBar.setHomeButtonEnabled(homeButtonEnabled);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        setToolbarTitle(toolbar, title);
    }

    public static void setToolbarTitle(Toolbar toolbar, @Nullable CharSequence title) {
        toolbar.setTitle(title);
    }

    /** Shows the action bar's up arrow in white. */
    public static void setToolbarBackArrowToWhite(AppCompatActivity activity) {
        final ActionBar actionBar = activity.getSupportActionBar();
        final ActionBarDrawerToggle.Delegate delegate = activity.getDrawerToggleDelegate();
        final Drawable arrow = delegate != null ? delegate.getThemeUpIndicator() : null;
        if (actionBar == null || arrow == null) {
            return;
        }
        final Drawable white = DrawableCompat.wrap(arrow.mutate());
        DrawableCompat.setTint(white, Color.WHITE);
        actionBar.setHomeAsUpIndicator(white);
    }
}
