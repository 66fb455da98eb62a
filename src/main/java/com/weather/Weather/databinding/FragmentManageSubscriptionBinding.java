/*
 * Wraps the fragment_manage_subscription layout in a typed holder: inflate creates the views, and
 * bind finds six required children (two guidelines and four text views) by id in a fixed order and
 * hands them to the private constructor. The root is cast to ConstraintLayout, and the first id
 * not found is reported by resource name in a NullPointerException, so a built binding never holds
 * a null field.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Like the other bindings here, instances exist only through inflate or bind, and all views are
 * fixed once construction finishes.
 */
public final class FragmentManageSubscriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final TextView inappReportProblemLabel;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private FragmentManageSubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull TextView inappReportProblemLabel, @NonNull TextView tvLink,
            @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.inappReportProblemLabel = inappReportProblemLabel;
        this.tvLink = tvLink;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false; attaching happens
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_manage_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already holding this layout; the root must be a ConstraintLayout for the
     * final cast to succeed.
     */
    @NonNull
    public static FragmentManageSubscriptionBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The two Guideline views are looked up like any other child, so removing either from
            // the layout makes bind throw even though they have no visible content.
            id = R.id.guide_end;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guide_start;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.inapp_report_problem_label;
            TextView inappReportProblemLabel = ViewBindings.findChildViewById(rootView, id);
            if (inappReportProblemLabel == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached after all six lookups returned non-null; the argument order must match
            // the constructor, because four parameters share the TextView type and a swap would
            // still compile.
            return new FragmentManageSubscriptionBinding((ConstraintLayout) rootView, guideEnd,
                    guideStart, inappReportProblemLabel, tvLink, tvMessage, tvTitle);
        }
        // Runs only after a break, when id still holds the lookup that failed; for example, a
        // missing tv_link leaves id set to R.id.tv_link and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
