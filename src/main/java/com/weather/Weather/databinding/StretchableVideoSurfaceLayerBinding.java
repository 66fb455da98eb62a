/*
 * Wraps the stretchable_video_surface_layer layout, a FrameLayout root holding one SurfaceView, so
 * callers get the surface as a typed field. The inflate overloads load the layout and pass its
 * root to bind, which finds the surface by id and either builds the binding or throws.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Binding class for stretchable_video_surface_layer.xml.
 */
public final class StretchableVideoSurfaceLayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Never null in a built binding, because bind throws instead of constructing one without it.
     */
    @NonNull
    public final SurfaceView surfaceView;

    private StretchableVideoSurfaceLayerBinding(@NonNull final FrameLayout rootView, @NonNull final SurfaceView surfaceView) {
        this.rootView = rootView;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StretchableVideoSurfaceLayerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StretchableVideoSurfaceLayerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Parent is used only for layout params and attach is always false here; attaching happens
        // below, and attachToParent true with a null parent throws NullPointerException.
        final View root = inflater.inflate(R.layout.stretchable_video_surface_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StretchableVideoSurfaceLayerBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        final int id;
        // With a single lookup, id is assigned before the only possible break, so the message
        // below always names surface_view.
        missingId: {
            id = R.id.surface_view;
            final SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
            return new StretchableVideoSurfaceLayerBinding((FrameLayout) rootView, surfaceView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
