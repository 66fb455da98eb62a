/*
 * Binds the view_text_leading_check layout, whose root is a single ImageView with no child
 * lookups. inflate creates it and calls bind, which only checks for null and casts the root.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

/**
 * A view binding class for the view_text_leading_check.xml layout file.
 */
public final class ViewTextLeadingCheckBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ViewTextLeadingCheckBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTextLeadingCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTextLeadingCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_text_leading_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Explicit null check despite the annotation, so a null root fails with a NullPointerException
     * whose message is rootView.
     */
    @NonNull
    public static ViewTextLeadingCheckBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an ImageView throws ClassCastException here.
        return new ViewTextLeadingCheckBinding((ImageView) rootView);
    }
}
