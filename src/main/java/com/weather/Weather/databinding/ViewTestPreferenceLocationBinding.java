/*
 * Binds the view_test_preference_location layout: a root LinearLayout holding TextViews for a
 * location's coordinate, name, place id and position. inflate creates the tree and calls bind.
 * bind resolves the four TextViews by id in that order. It builds the object only when all of them
 * are found; otherwise it throws with the name of the first absent id.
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
 * A view binding class for the view_test_preference_location.xml layout file.
 */
public final class ViewTestPreferenceLocationBinding implements ViewBinding {
    /**
     * Outermost view of the layout; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView testProfileLocationCoordinate;

    @NonNull
    public final TextView testProfileLocationName;

    @NonNull
    public final TextView testProfileLocationPlaceId;

    @NonNull
    public final TextView testProfileLocationPosition;

    /**
     * Private, so each instance comes from bind with all four TextViews resolved and non-null.
     */
    private ViewTestPreferenceLocationBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView testProfileLocationCoordinate, @NonNull TextView testProfileLocationName,
                                              @NonNull TextView testProfileLocationPlaceId,
                                              @NonNull TextView testProfileLocationPosition) {
        this.rootView = rootView;
        this.testProfileLocationCoordinate = testProfileLocationCoordinate;
        this.testProfileLocationName = testProfileLocationName;
        this.testProfileLocationPlaceId = testProfileLocationPlaceId;
        this.testProfileLocationPosition = testProfileLocationPosition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTestPreferenceLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTestPreferenceLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters, with attaching left to addView; when
        // attachToParent is true the parent must not be null.
        View root = inflater.inflate(R.layout.view_test_preference_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTestPreferenceLocationBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it holds the id that failed; the
        // lookups run in order and stop at the first miss.
        missingId: {
            id = R.id.test_profile_location_coordinate;
            // Yields null if no descendant of rootView carries this id; a view of another type
            // under the id fails with ClassCastException at this assignment.
            TextView testProfileLocationCoordinate = ViewBindings.findChildViewById(rootView, id);
            if (testProfileLocationCoordinate == null) {
                break missingId;
            }

            id = R.id.test_profile_location_name;
            TextView testProfileLocationName = ViewBindings.findChildViewById(rootView, id);
            if (testProfileLocationName == null) {
                break missingId;
            }

            id = R.id.test_profile_location_place_id;
            TextView testProfileLocationPlaceId = ViewBindings.findChildViewById(rootView, id);
            if (testProfileLocationPlaceId == null) {
                break missingId;
            }

            id = R.id.test_profile_location_position;
            TextView testProfileLocationPosition = ViewBindings.findChildViewById(rootView, id);
            if (testProfileLocationPosition == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // all children were found.
            return new ViewTestPreferenceLocationBinding((LinearLayout) rootView,
                    testProfileLocationCoordinate, testProfileLocationName, testProfileLocationPlaceId,
                    testProfileLocationPosition);
        }
        // Converts the failing id to its resource name, so the message reads like the layout's own
        // id, for example test_profile_location_place_id when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
