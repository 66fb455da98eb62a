/*
 * Wraps the storm_cell_info layout, a RelativeLayout root holding text and image views for one
 * storm cell, so callers reach each child through a typed field instead of repeated findViewById
 * calls. Either inflate overload loads the layout and hands the root to bind. Bind looks up twelve
 * child views by id in a fixed order and stops at the first one that is missing. The private
 * constructor only stores references, so every instance comes from bind and every field is
 * non-null once built. The binding holds no state beyond these view references; callers fill the
 * views themselves.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Binding class for storm_cell_info.xml.
 */
public final class StormCellInfoBinding implements ViewBinding {
    /**
     * Kept private and returned only through getRoot; typed as RelativeLayout because bind casts
     * the root to that class before storing it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView radarIndicated;

    @NonNull
    public final TextView stormCellSegmentDescription;

    @NonNull
    public final ImageView stormDetailsIcon;

    @NonNull
    public final ImageView stormDetailsInfoIcon;

    @NonNull
    public final TextView stormDirection;

    @NonNull
    public final ImageView stormThreatCircle;

    @NonNull
    public final TextView stormThreatLabel;

    @NonNull
    public final TextView stormThreatNumber;

    @NonNull
    public final TextView stormTime;

    @NonNull
    public final TextView stormType;

    @NonNull
    public final TextView threatAnalysis;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each argument is a non-null
     * view from the same inflated tree.
     */
    private StormCellInfoBinding(@NonNull final RelativeLayout rootView, @NonNull final View divider, @NonNull final TextView radarIndicated,
            @NonNull final TextView stormCellSegmentDescription, @NonNull final ImageView stormDetailsIcon, @NonNull final ImageView stormDetailsInfoIcon,
            @NonNull final TextView stormDirection, @NonNull final ImageView stormThreatCircle, @NonNull final TextView stormThreatLabel,
            @NonNull final TextView stormThreatNumber, @NonNull final TextView stormTime, @NonNull final TextView stormType,
            @NonNull final TextView threatAnalysis) {
        this.rootView = rootView;
        this.divider = divider;
        this.radarIndicated = radarIndicated;
        this.stormCellSegmentDescription = stormCellSegmentDescription;
        this.stormDetailsIcon = stormDetailsIcon;
        this.stormDetailsInfoIcon = stormDetailsInfoIcon;
        this.stormDirection = stormDirection;
        this.stormThreatCircle = stormThreatCircle;
        this.stormThreatLabel = stormThreatLabel;
        this.stormThreatNumber = stormThreatNumber;
        this.stormTime = stormTime;
        this.stormType = stormType;
        this.threatAnalysis = threatAnalysis;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes produce no layout params
     * and the view is not attached; the caller must add it to a container to show it.
     */
    @NonNull
    public static StormCellInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StormCellInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Parent is passed only so the inflater can build layout params for the root, with attach
        // fixed to false. Attaching is done below instead, which keeps root as the layout's own
        // root rather than parent. When attachToParent is true, parent must not be null or addView
        // throws NullPointerException.
        final View root = inflater.inflate(com.weather.Weather.R.layout.storm_cell_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the resource if a required child is absent, and
     * ClassCastException if rootView is not a RelativeLayout or a child has a different view class
     * than its field.
     */
    @NonNull
    public static StormCellInfoBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before searching, so a break leaves id holding the lookup that
        // failed, and falling out of the block is the only way to reach the throw. For example, if
        // storm_time is absent, the earlier lookups succeed, id equals R.id.storm_time, and
        // storm_type and threat_analysis are never searched.
        missingId: {
            // The divider id comes from the airlock SDK resources; all others from the app's own.
            id = R.id.divider;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself.
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.radar_indicated;
            final TextView radarIndicated = ViewBindings.findChildViewById(rootView, id);
            if (radarIndicated == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.storm_cell_segment_description;
            final TextView stormCellSegmentDescription = ViewBindings.findChildViewById(rootView, id);
            if (stormCellSegmentDescription == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.storm_details_icon;
            final ImageView stormDetailsIcon = ViewBindings.findChildViewById(rootView, id);
            if (stormDetailsIcon == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.storm_details_info_icon;
            final ImageView stormDetailsInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (stormDetailsInfoIcon == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.storm_direction;
            final TextView stormDirection = ViewBindings.findChildViewById(rootView, id);
            if (stormDirection == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.storm_threat_circle;
            final ImageView stormThreatCircle = ViewBindings.findChildViewById(rootView, id);
            if (stormThreatCircle == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.storm_threat_label;
            final TextView stormThreatLabel = ViewBindings.findChildViewById(rootView, id);
            if (stormThreatLabel == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.storm_threat_number;
            final TextView stormThreatNumber = ViewBindings.findChildViewById(rootView, id);
            if (stormThreatNumber == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.storm_time;
            final TextView stormTime = ViewBindings.findChildViewById(rootView, id);
            if (stormTime == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.storm_type;
            final TextView stormType = ViewBindings.findChildViewById(rootView, id);
            if (stormType == null) {
                break missingId;
            }

            id = com.weather.Weather.R.id.threat_analysis;
            final TextView threatAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (threatAnalysis == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views; the cast assumes the layout's
            // root element is a RelativeLayout.
            return new StormCellInfoBinding((RelativeLayout) rootView, divider, radarIndicated, stormCellSegmentDescription, stormDetailsIcon,
                    stormDetailsInfoIcon, stormDirection, stormThreatCircle, stormThreatLabel, stormThreatNumber, stormTime, stormType, threatAnalysis);
        }
        // Turns the numeric id into its package:type/name form so the exception message is
        // readable.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
