/*
 * Binds an opacity control layout, made of a label, a seek bar and a value text, whose root is a
 * merge tag. Its views therefore live directly inside a caller's parent. inflate expands the
 * layout into that parent and calls bind on the parent. bind looks up the three views in order and
 * throws on the first one that is missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Unlike the other bindings, the root is typed as a plain View, because it is whatever container
 * was passed in.
 */
public final class OpacityLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView opacityLabel;
    @NonNull
    public final SeekBar opacitySeekbar;
    @NonNull
    public final TextView opacityValue;

    private OpacityLayoutBinding(@NonNull View rootView, @NonNull TextView opacityLabel,
            @NonNull SeekBar opacitySeekbar, @NonNull TextView opacityValue) {
        this.rootView = rootView;
        this.opacityLabel = opacityLabel;
        this.opacitySeekbar = opacitySeekbar;
        this.opacityValue = opacityValue;
    }

    @NonNull
    public static OpacityLayoutBinding bind(@NonNull View rootView) {
        // The id variable is kept in step with each lookup so the error below names the first view
        // that is missing.
        int id = R.id.opacity_label;
        TextView opacityLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.opacity_label);
        if (opacityLabel != null) {
            // This lookup uses a literal resource id rather than an R.id constant. The same
            // literal is stored in id first, so a failure is still reported by resource name.
            id = 2131363713;
            SeekBar opacitySeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, 2131363713);
            if (opacitySeekbar != null) {
                id = R.id.opacity_value;
                TextView opacityValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.opacity_value);
                if (opacityValue != null) {
                    // rootView is stored without a cast, so any container type is accepted here.
                    return new OpacityLayoutBinding(rootView, opacityLabel, opacitySeekbar, opacityValue);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The layout has a <merge> root, so it is always inflated straight into the parent
    @NonNull
    public static OpacityLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at runtime, so a null parent is rejected
        // explicitly with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.opacity_layout, parent);
        // Binding the parent, not an inflated root, means the lookups search everything under
        // parent. If parent already holds a view with one of these ids, that view could be
        // returned instead.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
