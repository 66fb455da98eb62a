/*
 * Binds the loading layout, whose root ConstraintLayout must contain one ProgressBar. The inflate
 * overloads build the tree from R.layout.layout_loading and pass its root to bind. bind looks up
 * the progress bar and returns a binding that never changes after construction.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class LayoutLoadingBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind casts the root for both fields; the container has no
     * ID lookup of its own.
     */
    @NonNull public final ConstraintLayout loadingContainer;

    @NonNull public final ProgressBar progressBar;

    private LayoutLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout loadingContainer, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflation from attaching the view. The root is added afterwards, and
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a ConstraintLayout throws ClassCastException
        // before the progress bar is looked up.
        ConstraintLayout loadingContainer = (ConstraintLayout) rootView;

        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        // A missing progress bar ends binding with a NullPointerException carrying the ID's
        // resource name, so no binding is ever built without it.
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutLoadingBinding((ConstraintLayout) rootView, loadingContainer, progressBar);
    }
}
