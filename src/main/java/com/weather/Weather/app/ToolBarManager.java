/*
 * Static helpers that install a Toolbar as an activity's support action bar and style it. The
 * title is written into a TextView inside the toolbar, not the action bar's own title. Other
 * helpers swap the background and up-arrow drawable, and fade a menu item's icon to an alpha read
 * from resources. setToolbarBackArrowToWhite acts only once the activity has a support action bar,
 * such as the one initialize installs.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weather.Weather.R;

/**
 * Manages the toolbar.
 */
public final class ToolBarManager {

    private ToolBarManager() {
    }

    /**
     * Initialize the toolbar with a title
     * matching the activity title.
     */
    public static void initialize(AppCompatActivity activity, Toolbar toolBar, boolean showTitle, boolean showHomeAsUpEnabled) {
        // Reads the activity title now; since the other overload clears it to "", a second call
        // through this overload would show an empty title.
        initialize(activity, toolBar, showTitle, showHomeAsUpEnabled, activity.getTitle());
    }

    /**
     * Initialize the toolbar with a specified title.
     */
    public static void initialize(AppCompatActivity activity, Toolbar toolBar, boolean showTitle, boolean showHomeAsUpEnabled, CharSequence title) {
        // A null toolbar leaves the activity untouched and no title is set.
        if (toolBar != null){
            activity.setSupportActionBar(toolBar);
            ActionBar actionBar = activity.getSupportActionBar();

            if(actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(showTitle);
                actionBar.setDisplayHomeAsUpEnabled(showHomeAsUpEnabled);
                // Empties the activity title so any built-in title shown when showTitle is true is
                // blank; the visible text goes into the custom view instead.
                activity.setTitle("");
                setToolbarTitle(toolBar, title);
            }
        }
    }

    public static void setToolbarTitle(Toolbar toolBar, CharSequence title) {
        // If the toolbar layout has no toolbar_title view, the title is silently dropped.
        final TextView tv = (TextView) toolBar.findViewById(R.id.toolbar_title);
        if(tv != null){
            tv.setText(title);
        }
    }

    public static void setToolbarBackground(Toolbar toolBar, Drawable background) {
        toolBar.setBackground(background);
    }

    public static void setToolbarBackArrowToWhite(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.twc_ic_ab_back_material);
        }
    }

    public static void setMenuIconAlpha(Context context, @IdRes int menuItemResId, Menu menu) {
        final MenuItem item = menu.findItem(menuItemResId);
        if (item != null) {
            setDrawableAlpha(context, item.getIcon());
        }
    }

    /**
     * Reads the alpha resource even for a null drawable, then returns the same drawable.
     */
    private static Drawable setDrawableAlpha(Context context, Drawable drawable) {
        final int alpha = context.getResources().getInteger(R.integer.toolbar_menu_alpha);
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        return drawable;
    }

}
