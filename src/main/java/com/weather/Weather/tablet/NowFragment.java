package com.weather.Weather.tablet;

import android.graphics.Bitmap;
import android.view.View;

import com.weather.Weather.R;
import com.weather.Weather.tablet.app.BaseWeatherFragment;
import com.weather.commons.ui.BackgroundSetter;
import com.weather.util.bitmaps.BlurUtil;

import javax.annotation.CheckForNull;

/**
 * The tablet's Now page: its view sits over the screen's background picture, frosted with a blurred
 * copy of the part of the picture under it, and takes the clicks on a branded background.
 */
public class NowFragment extends BaseWeatherFragment {

    private final CircleBlurUpdater circleBlurUpdater = new CircleBlurUpdater();

    public CircleBlurUpdater getCircleBlurUpdater() {
        return circleBlurUpdater;
    }

    /**
     * The view that takes the clicks on a branded background: the page's view; null before it has one.
     */
    @CheckForNull
    public View getBackgroundAdClickableView() {
        return getView();
    }

    /**
     * Frosts the page's view with the blurred part of the background picture under it.
     */
    public class CircleBlurUpdater {

        /**
         * @param background the picture drawn in {@code backgroundView}, anchored at its bottom and
         *                   centred across (as TabletBackgroundManager draws it)
         */
        public void updateBlur(Bitmap background, View backgroundView) {
            View view = getView();
            if (view == null || view.getWidth() == 0 || view.getHeight() == 0 || !isAdded()) {
                return;
            }
            int[] viewLocation = new int[2];
            int[] backgroundLocation = new int[2];
            view.getLocationInWindow(viewLocation);
            backgroundView.getLocationInWindow(backgroundLocation);
            int x = viewLocation[0] - backgroundLocation[0] + (background.getWidth() - backgroundView.getWidth()) / 2;
            int y = viewLocation[1] - backgroundLocation[1] + background.getHeight() - backgroundView.getHeight();
            BackgroundSetter.backgroundInterface.setBackground(view, BlurUtil.getBlurAsBitmapDrawable(getResources(),
                    background, view.getWidth(), view.getHeight(), x, y,
                    getResources().getInteger(R.integer.blur_scale_factor),
                    getResources().getInteger(R.integer.blur_radius), null));
        }
    }
}
