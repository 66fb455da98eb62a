/*
 * Binds one snow amount row. inflate builds the row layout, and bind collects its image and three
 * text views into final fields, returning a binding only when all four are present. The card
 * binding calls bind on each forecast row it finds, so these IDs are searched only under that
 * row's root.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * A view binding for the snow amount item layout
 */
public final class CardSnowAmountItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView snowAmountImage;

    @NonNull
    public final TextView snowAmountLabel;

    @NonNull
    public final TextView snowAmountUnit;

    @NonNull
    public final TextView snowAmountValue;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private CardSnowAmountItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView snowAmountImage, @NonNull TextView snowAmountLabel,
            @NonNull TextView snowAmountUnit, @NonNull TextView snowAmountValue) {
        this.rootView = rootView;
        this.snowAmountImage = snowAmountImage;
        this.snowAmountLabel = snowAmountLabel;
        this.snowAmountUnit = snowAmountUnit;
        this.snowAmountValue = snowAmountValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardSnowAmountItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params come from a parent and nothing attaches the
        // row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardSnowAmountItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the row's own root for bind. addView attaches it only when
        // attachToParent is set.
        View root = inflater.inflate(R.layout.card_snow_amount_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, but the cast runs only after all four lookups succeed,
     * so a missing child is reported before a wrong root type shows up.
     */
    @NonNull
    public static CardSnowAmountItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // A break leaves id holding the ID of the child that failed. The order is image, label,
        // unit, value, so if both label and value are missing, only label is reported.
        missingId: {
            id = R.id.snow_amount_image;
            ImageView snowAmountImage = ViewBindings.findChildViewById(rootView, id);
            if (snowAmountImage == null) {
                break missingId;
            }

            id = R.id.snow_amount_label;
            TextView snowAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (snowAmountLabel == null) {
                break missingId;
            }

            id = R.id.snow_amount_unit;
            TextView snowAmountUnit = ViewBindings.findChildViewById(rootView, id);
            if (snowAmountUnit == null) {
                break missingId;
            }

            id = R.id.snow_amount_value;
            TextView snowAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (snowAmountValue == null) {
                break missingId;
            }

            return new CardSnowAmountItemBinding((ConstraintLayout) rootView, snowAmountImage,
                    snowAmountLabel, snowAmountUnit, snowAmountValue);
        }
        // getResourceName gives the full name of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
