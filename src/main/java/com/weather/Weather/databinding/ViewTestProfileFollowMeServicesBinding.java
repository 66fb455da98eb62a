/*
 * Binds the view_test_profile_follow_me_services layout: a root LinearLayout with TextViews for a
 * product, a service id and a status. inflate creates the tree and calls bind. bind resolves the
 * three TextViews by id in that order. It builds the object only if all are found; otherwise it
 * throws with the resource name of the first missing one.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * A view binding class for the view_test_profile_follow_me_services.xml layout file.
 */
public final class ViewTestProfileFollowMeServicesBinding implements ViewBinding {
    /**
     * Outermost view, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView testProfileFollowMeProduct;

    @NonNull
    public final TextView testProfileFollowMeServiceId;

    @NonNull
    public final TextView testProfileFollowMeStatus;

    /**
     * Private, so instances come only from bind with all three TextViews present.
     */
    private ViewTestProfileFollowMeServicesBinding(@NonNull LinearLayout rootView,
                                                   @NonNull TextView testProfileFollowMeProduct,
                                                   @NonNull TextView testProfileFollowMeServiceId,
                                                   @NonNull TextView testProfileFollowMeStatus) {
        this.rootView = rootView;
        this.testProfileFollowMeProduct = testProfileFollowMeProduct;
        this.testProfileFollowMeServiceId = testProfileFollowMeServiceId;
        this.testProfileFollowMeStatus = testProfileFollowMeStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTestProfileFollowMeServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTestProfileFollowMeServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False leaves the tree unattached while a non-null parent supplies layout parameters;
        // addView attaches it when requested, so a null parent there throws.
        View root = inflater.inflate(R.layout.view_test_profile_follow_me_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTestProfileFollowMeServicesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break carries the failing id to the throw below the
        // block.
        missingId: {
            id = R.id.test_profile_follow_me_product;
            // Null means no view below rootView has this id; a non-TextView under it throws
            // ClassCastException here.
            TextView testProfileFollowMeProduct = ViewBindings.findChildViewById(rootView, id);
            if (testProfileFollowMeProduct == null) {
                break missingId;
            }

            id = R.id.test_profile_follow_me_service_id;
            TextView testProfileFollowMeServiceId = ViewBindings.findChildViewById(rootView, id);
            if (testProfileFollowMeServiceId == null) {
                break missingId;
            }

            id = R.id.test_profile_follow_me_status;
            TextView testProfileFollowMeStatus = ViewBindings.findChildViewById(rootView, id);
            if (testProfileFollowMeStatus == null) {
                break missingId;
            }

            return new ViewTestProfileFollowMeServicesBinding((LinearLayout) rootView,
                    testProfileFollowMeProduct, testProfileFollowMeServiceId,
                    testProfileFollowMeStatus);
        }
        // If both the product and status views were missing, only the product id is named, because
        // the lookups stop at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
