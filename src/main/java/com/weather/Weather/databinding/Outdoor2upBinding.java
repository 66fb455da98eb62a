/*
 * Binds the two-panel outdoor layout to typed fields: a run module with a dial, texts and images,
 * plus an included boat-and-beach module that has its own binding class. The inflate methods build
 * the layout from its RelativeLayout root and call bind. bind first resolves the included module
 * and binds it through its own class, then looks up the remaining views in order. It throws if any
 * required view is missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.DialView;

/**
 * All fields are final and set once by the private constructor, so instances come only from bind.
 */
public final class Outdoor2upBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Holds a nested binding rather than a view, so the module's children are reached through
     * boatBeachModule's own fields.
     */
    @NonNull
    public final BoatBeachOutdoorModuleBinding boatBeachModule;
    @NonNull
    public final TextView goRunLabel;
    @NonNull
    public final ImageView ground;
    @NonNull
    public final ImageView leftCloud;
    @NonNull
    public final TextView outdoorTitle;
    @NonNull
    public final ImageView rightCloud;
    @NonNull
    public final DialView runDial;
    @NonNull
    public final RelativeLayout runDialBox;
    @NonNull
    public final TextView runIndexDesc;
    @NonNull
    public final TextView runIndexText;
    @NonNull
    public final LinearLayout runModule;
    @NonNull
    public final ImageView runModuleCta;
    @NonNull
    public final ImageView runnerImage;

    private Outdoor2upBinding(@NonNull RelativeLayout rootView, @NonNull BoatBeachOutdoorModuleBinding boatBeachModule,
            @NonNull TextView goRunLabel, @NonNull ImageView ground, @NonNull ImageView leftCloud,
            @NonNull TextView outdoorTitle, @NonNull ImageView rightCloud, @NonNull DialView runDial,
            @NonNull RelativeLayout runDialBox, @NonNull TextView runIndexDesc, @NonNull TextView runIndexText,
            @NonNull LinearLayout runModule, @NonNull ImageView runModuleCta, @NonNull ImageView runnerImage) {
        this.rootView = rootView;
        this.boatBeachModule = boatBeachModule;
        this.goRunLabel = goRunLabel;
        this.ground = ground;
        this.leftCloud = leftCloud;
        this.outdoorTitle = outdoorTitle;
        this.rightCloud = rightCloud;
        this.runDial = runDial;
        this.runDialBox = runDialBox;
        this.runIndexDesc = runIndexDesc;
        this.runIndexText = runIndexText;
        this.runModule = runModule;
        this.runModuleCta = runModuleCta;
        this.runnerImage = runnerImage;
    }

    /**
     * Each lookup is nested inside the previous success, and id is updated before every lookup. A
     * failure therefore leaves id naming the first missing view. For example, if every view
     * through run_dial_box exists but run_index_desc does not, the chain stops there, id is
     * R.id.run_index_desc, and the exception names that resource.
     */
    @NonNull
    public static Outdoor2upBinding bind(@NonNull View rootView) {
        int id = R.id.boat_beach_module;
        // The included layout's root is found by its id in this layout, as a plain View, before
        // any typed cast.
        View boatBeachModuleView = ViewBindings.findChildViewById(rootView, R.id.boat_beach_module);
        if (boatBeachModuleView != null) {
            // Included layout gets its own binding
            BoatBeachOutdoorModuleBinding boatBeachModule = BoatBeachOutdoorModuleBinding.bind(boatBeachModuleView);
            // id moves on only after the nested bind has returned, so a missing outer view is
            // never reported under the included module's id.
            id = R.id.go_run_label;
            TextView goRunLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.go_run_label);
            if (goRunLabel != null) {
                id = R.id.ground;
                ImageView ground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ground);
                if (ground != null) {
                    id = R.id.leftCloud;
                    ImageView leftCloud = (ImageView) ViewBindings.findChildViewById(rootView, R.id.leftCloud);
                    if (leftCloud != null) {
                        id = R.id.outdoor_title;
                        TextView outdoorTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.outdoor_title);
                        if (outdoorTitle != null) {
                            id = R.id.rightCloud;
                            ImageView rightCloud = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rightCloud);
                            if (rightCloud != null) {
                                id = R.id.run_dial;
                                // The found view is cast to the custom DialView type. A view of
                                // another class under this id would throw ClassCastException
                                // instead of reaching the missing-view exception.
                                DialView runDial = (DialView) ViewBindings.findChildViewById(rootView, R.id.run_dial);
                                if (runDial != null) {
                                    id = R.id.run_dial_box;
                                    RelativeLayout runDialBox = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                                            R.id.run_dial_box);
                                    if (runDialBox != null) {
                                        id = R.id.run_index_desc;
                                        TextView runIndexDesc = (TextView) ViewBindings.findChildViewById(rootView,
                                                R.id.run_index_desc);
                                        if (runIndexDesc != null) {
                                            id = R.id.run_index_text;
                                            TextView runIndexText = (TextView) ViewBindings.findChildViewById(rootView,
                                                    R.id.run_index_text);
                                            if (runIndexText != null) {
                                                id = R.id.run_module;
                                                LinearLayout runModule = (LinearLayout) ViewBindings
                                                        .findChildViewById(rootView, R.id.run_module);
                                                if (runModule != null) {
                                                    id = R.id.run_module_cta;
                                                    ImageView runModuleCta = (ImageView) ViewBindings
                                                            .findChildViewById(rootView, R.id.run_module_cta);
                                                    if (runModuleCta != null) {
                                                        id = R.id.runnerImage;
                                                        ImageView runnerImage = (ImageView) ViewBindings
                                                                .findChildViewById(rootView, R.id.runnerImage);
                                                        if (runnerImage != null) {
                                                            // The root is cast to RelativeLayout only here,
                                                            // after all thirteen lookups have succeeded.
                                                            return new Outdoor2upBinding((RelativeLayout) rootView,
                                                                    boatBeachModule, goRunLabel, ground, leftCloud,
                                                                    outdoorTitle, rightCloud, runDial, runDialBox,
                                                                    runIndexDesc, runIndexText, runModule,
                                                                    runModuleCta, runnerImage);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. id still holds the id of the view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        // The resulting message ends with the full resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static Outdoor2upBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Outdoor2upBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view. Attaching is done by addView afterwards, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.outdoor_2up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root even after attaching, so lookups stay within this
        // layout's tree.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
