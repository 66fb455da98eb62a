// Stand-in for the WSI weather map SDK's MapAppFragment (com.wsi.android.*, served by no registry): the
// base of the older app's interactive map fragment. It draws no map; it holds the content view (v) and
// the content's layout parameters that generateContentLayoutParams() makes (full size, no margins).
package com.wsi.android.weather.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class MapAppFragment extends Fragment {

    /** The fragment's content view, once it has one. */
    protected View v;

    /** The content's layout parameters, made by {@link #generateContentLayoutParams()}. */
    protected ViewGroup.MarginLayoutParams layoutParams =
            new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    protected void generateContentLayoutParams() {
        layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
