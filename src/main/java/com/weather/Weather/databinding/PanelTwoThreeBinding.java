/*
 * Binds the edge panel layout, a LinearLayout whose one required child is a list view, to a typed
 * field. The inflate methods build the layout and pass the root to bind. bind finds the list or
 * throws with its resource name, then casts the root.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class PanelTwoThreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ListView edgePanelListView;

    private PanelTwoThreeBinding(@NonNull LinearLayout rootView, @NonNull ListView edgePanelListView) {
        this.rootView = rootView;
        this.edgePanelListView = edgePanelListView;
    }

    @NonNull
    public static PanelTwoThreeBinding bind(@NonNull View rootView) {
        // The search covers only descendants of rootView, so the root itself can never match this
        // id.
        ListView edgePanelListView = (ListView) ViewBindings.findChildViewById(rootView, R.id.edge_panel_list_view);
        if (edgePanelListView == null) {
            // With a single lookup, the missing id is known without a tracking variable.
            String resourceName = rootView.getResources().getResourceName(R.id.edge_panel_list_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The LinearLayout cast is applied to the root only after the list has been found.
        return new PanelTwoThreeBinding((LinearLayout) rootView, edgePanelListView);
    }

    @NonNull
    public static PanelTwoThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelTwoThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so a parent only shapes layout params. A true attachToParent then relies on
        // parent being non-null for addView.
        View root = inflater.inflate(R.layout.panel_two_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
