package com.weather.Weather.map.interactive.fragments;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.wsi.android.weather.ui.MapAppFragment;

/**
 * MapAppFragment that keeps the bottom margin of the content's parent in sync
 * with the generated layout params on configuration changes.
 */
public abstract class TWCMapAppFragment extends MapAppFragment {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        generateContentLayoutParams();
        setLayoutParamsBottomMargin(layoutParams.bottomMargin);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the bottom margin of the Layout Params
     * @param bottomMargin the margin to the bottom of the params
     */
    private void setLayoutParamsBottomMargin(int bottomMargin) {
        if (v != null) {
            ViewGroup viewGroup = (ViewGroup) v.getParent();
            if (viewGroup != null) {
                ViewGroup.MarginLayoutParams viewLayoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
                viewLayoutParams.bottomMargin = bottomMargin;
                viewGroup.setLayoutParams(viewLayoutParams);
            }
        }
    }
}
