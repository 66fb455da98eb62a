/*
 * Binds a list-row layout whose root is a LinearLayout to typed references for its one ImageView
 * and one TextView. Either inflate method builds the view tree from the layout resource and passes
 * it to bind. bind finds each child by id and throws if either is absent, so a binding it returns
 * always holds both views.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class RecyclerViewItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final TextView textView1;

    private RecyclerViewItemBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView imageView1,
                                    @NonNull TextView textView1) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.textView1 = textView1;
    }
    /**
     * The root view of the binding.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a missing view breaks out of this
        // labelled block, id still names that view for the error below; for example, a missing
        // textView1 is reported as textView1, not imageView1.
        missingId: {
            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            // The root is cast without a check, so binding a view whose root is not a LinearLayout
            // throws ClassCastException here.
            return new RecyclerViewItemBinding((LinearLayout) rootView, imageView1, textView1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false defers
        // attaching to the step below; with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
