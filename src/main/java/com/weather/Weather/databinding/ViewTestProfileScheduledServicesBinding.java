/*
 * Binds the view_test_profile_scheduled_services layout: a root LinearLayout with TextViews for a
 * follow-me value, local hour, product, service id and status. Both inflate methods build the view
 * tree and hand it to bind. bind resolves the five TextViews by id in that order and throws on the
 * first that is absent. A binding object therefore exists only when every field holds a view.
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
 * A view binding class for the view_test_profile_scheduled_services.xml layout file.
 */
public final class ViewTestProfileScheduledServicesBinding implements ViewBinding {
    /**
     * Outermost view of the layout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView testProfileScheduledFollowMe;

    @NonNull
    public final TextView testProfileScheduledLocalHour;

    @NonNull
    public final TextView testProfileScheduledProduct;

    @NonNull
    public final TextView testProfileScheduledServiceId;

    @NonNull
    public final TextView testProfileScheduledStatus;

    /**
     * Private; reached only from bind once all five TextViews are resolved.
     */
    private ViewTestProfileScheduledServicesBinding(@NonNull LinearLayout rootView,
                                                    @NonNull TextView testProfileScheduledFollowMe,
                                                    @NonNull TextView testProfileScheduledLocalHour,
                                                    @NonNull TextView testProfileScheduledProduct,
                                                    @NonNull TextView testProfileScheduledServiceId,
                                                    @NonNull TextView testProfileScheduledStatus) {
        this.rootView = rootView;
        this.testProfileScheduledFollowMe = testProfileScheduledFollowMe;
        this.testProfileScheduledLocalHour = testProfileScheduledLocalHour;
        this.testProfileScheduledProduct = testProfileScheduledProduct;
        this.testProfileScheduledServiceId = testProfileScheduledServiceId;
        this.testProfileScheduledStatus = testProfileScheduledStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTestProfileScheduledServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTestProfileScheduledServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout parameters; addView attaches the result when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.view_test_profile_scheduled_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTestProfileScheduledServicesBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out past the constructor, and id, set just before
        // that lookup, names the view that was not found.
        missingId: {
            id = R.id.test_profile_scheduled_follow_me;
            // Returns null when rootView holds no descendant with this id; a view of a type other
            // than TextView under the id throws ClassCastException on assignment.
            TextView testProfileScheduledFollowMe = ViewBindings.findChildViewById(rootView, id);
            if (testProfileScheduledFollowMe == null) {
                break missingId;
            }

            id = R.id.test_profile_scheduled_local_hour;
            TextView testProfileScheduledLocalHour = ViewBindings.findChildViewById(rootView, id);
            if (testProfileScheduledLocalHour == null) {
                break missingId;
            }

            id = R.id.test_profile_scheduled_product;
            TextView testProfileScheduledProduct = ViewBindings.findChildViewById(rootView, id);
            if (testProfileScheduledProduct == null) {
                break missingId;
            }

            id = R.id.test_profile_scheduled_service_id;
            TextView testProfileScheduledServiceId = ViewBindings.findChildViewById(rootView, id);
            if (testProfileScheduledServiceId == null) {
                break missingId;
            }

            id = R.id.test_profile_scheduled_status;
            TextView testProfileScheduledStatus = ViewBindings.findChildViewById(rootView, id);
            if (testProfileScheduledStatus == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after every
            // child lookup has succeeded.
            return new ViewTestProfileScheduledServicesBinding((LinearLayout) rootView,
                    testProfileScheduledFollowMe, testProfileScheduledLocalHour,
                    testProfileScheduledProduct, testProfileScheduledServiceId,
                    testProfileScheduledStatus);
        }
        // Turns the failing id into its resource name; with only local_hour and status absent, the
        // message names test_profile_scheduled_local_hour, the earlier lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
