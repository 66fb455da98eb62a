package com.weather.Weather.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.weather.Weather.R;
import com.weather.util.prefs.TwcPrefs;

/**
 * Shows the tutorial overlays of the Now, ten-day forecast and map tabs over the main layout. An
 * overlay is shown by itself once per tab (its preference key remembers that it was seen) and again
 * from the options menu's tutorial item; a tap removes it.
 */
public final class TutorialViewHelper {

    private static final int[] TUTORIAL_IDS = {
            R.id.tutorial_now, R.id.tutorial_forecast_ten_day, R.id.tutorial_map
    };

    private TutorialViewHelper() {
    }

    /**
     * Shows the overlay of the key's tab unless it was shown before.
     */
    public static void displayTutorialOnFirstUse(Activity activity, RelativeLayout mainLayout, TwcPrefs.Keys key) {
        if (!TwcPrefs.get().getBoolean(key, false)) {
            if (displayTutorial(activity, mainLayout, key)) {
                TwcPrefs.get().putBoolean(key, true);
            }
        }
    }

    /**
     * Shows the overlay of the key's tab over mainLayout, unless an overlay is already shown.
     *
     * @return whether the overlay was added
     */
    public static boolean displayTutorial(Activity activity, final RelativeLayout mainLayout, TwcPrefs.Keys key) {
        if (mainLayout == null || getCurrentTutorial(activity) != null) {
            return false;
        }
        final ImageView tutorial = new ImageView(activity);
        switch (key) {
            case TUTORIAL_NOW:
                tutorial.setId(R.id.tutorial_now);
                tutorial.setImageResource(R.drawable.tutorial_now);
                break;
            case TUTORIAL_FORECAST_TEN_DAY:
                tutorial.setId(R.id.tutorial_forecast_ten_day);
                tutorial.setImageResource(R.drawable.tutorial_forecast_ten_day);
                break;
            case TUTORIAL_STATIC_MAP:
                tutorial.setId(R.id.tutorial_map);
                tutorial.setImageResource(R.drawable.tutorial_map);
                break;
            default:
                return false;
        }
        tutorial.setScaleType(ImageView.ScaleType.FIT_XY);
        tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanUpBitmaps(tutorial);
                mainLayout.removeView(tutorial);
            }
        });
        mainLayout.addView(tutorial, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    /**
     * @return the overlay shown in the activity, or null
     */
    public static View getCurrentTutorial(Activity activity) {
        for (int id : TUTORIAL_IDS) {
            View tutorial = activity.findViewById(id);
            if (tutorial != null) {
                return tutorial;
            }
        }
        return null;
    }

    /**
     * Lets go of the overlay's images, so that they can be collected once the overlay is removed.
     */
    public static void cleanUpBitmaps(View tutorialView) {
        if (tutorialView instanceof ImageView) {
            ImageView imageView = (ImageView) tutorialView;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
        }
        Drawable background = tutorialView.getBackground();
        if (background != null) {
            background.setCallback(null);
            tutorialView.setBackground(null);
        }
    }

    /**
     * Shows the options menu's tutorial item (menu may be null before the menu is created).
     */
    public static void displayTutorialHintsInOptionsMenu(Menu menu) {
        setTutorialHintsVisible(menu, true);
    }

    /**
     * Hides the options menu's tutorial item, e.g. while the hourly forecast panel is open.
     */
    public static void hideTutorialHintsInOptionsMenu(Menu menu) {
        setTutorialHintsVisible(menu, false);
    }

    private static void setTutorialHintsVisible(Menu menu, boolean visible) {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_item_tutorial_hints);
            if (item != null) {
                item.setVisible(visible);
            }
        }
    }
}
