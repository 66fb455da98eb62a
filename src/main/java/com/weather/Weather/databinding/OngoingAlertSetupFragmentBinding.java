/*
 * Binds the ongoing-alert setup layout, whose only required child is a list view, to a typed
 * field. The inflate methods create the layout and pass its root to bind. bind either finds the
 * list or throws, then casts the root to LinearLayout.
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

public final class OngoingAlertSetupFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ListView lvOngoingAlertList;

    private OngoingAlertSetupFragmentBinding(@NonNull LinearLayout rootView, @NonNull ListView lvOngoingAlertList) {
        this.rootView = rootView;
        this.lvOngoingAlertList = lvOngoingAlertList;
    }

    @NonNull
    public static OngoingAlertSetupFragmentBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below rootView, so the list must be a descendant and
        // cannot be the root itself.
        ListView lvOngoingAlertList = (ListView) ViewBindings.findChildViewById(rootView, R.id.lv_ongoing_alert_list);
        if (lvOngoingAlertList == null) {
            // This message names the one required id, since there is no other lookup that could
            // have failed.
            String resourceName = rootView.getResources().getResourceName(R.id.lv_ongoing_alert_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires a LinearLayout root. It runs only after the list was found.
        return new OngoingAlertSetupFragmentBinding((LinearLayout) rootView, lvOngoingAlertList);
    }

    @NonNull
    public static OngoingAlertSetupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OngoingAlertSetupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false to the inflater so a parent only provides layout params. Attaching is done
        // by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ongoing_alert_setup_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same LinearLayout that bind received and cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
