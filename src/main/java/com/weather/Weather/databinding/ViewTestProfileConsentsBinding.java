/*
 * Binds the view_test_profile_consents layout: a root LinearLayout with TextViews for a consent,
 * its endpoint id, purpose, set-by-user flag and timestamp. Both inflate methods build the tree
 * and delegate to bind. bind looks up the five TextViews by id, one after another. It returns a
 * binding only when every one exists and throws on the first that does not, so callers never see a
 * partly filled instance.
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
 * A view binding class for the view_test_profile_consents.xml layout file.
 */
public final class ViewTestProfileConsentsBinding implements ViewBinding {
    /**
     * Outermost view of the layout and the value of getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView testProfileConsent;

    @NonNull
    public final TextView testProfileConsentEndpointId;

    @NonNull
    public final TextView testProfileConsentPurpose;

    @NonNull
    public final TextView testProfileConsentSetByUser;

    @NonNull
    public final TextView testProfileConsentTimestamp;

    /**
     * Private; bind calls it only after all five lookups return non-null views.
     */
    private ViewTestProfileConsentsBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView testProfileConsent, @NonNull TextView testProfileConsentEndpointId,
                                           @NonNull TextView testProfileConsentPurpose, @NonNull TextView testProfileConsentSetByUser,
                                           @NonNull TextView testProfileConsentTimestamp) {
        this.rootView = rootView;
        this.testProfileConsent = testProfileConsent;
        this.testProfileConsentEndpointId = testProfileConsentEndpointId;
        this.testProfileConsentPurpose = testProfileConsentPurpose;
        this.testProfileConsentSetByUser = testProfileConsentSetByUser;
        this.testProfileConsentTimestamp = testProfileConsentTimestamp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTestProfileConsentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTestProfileConsentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater and done by addView, so a non-null parent only
        // lends layout parameters; attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.view_test_profile_consents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTestProfileConsentsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block that collects the views; any break skips the constructor and falls through
        // to the throw, with id set to the lookup that failed.
        missingId: {
            id = R.id.test_profile_consent;
            // Null when rootView has no descendant with this id; the generic result is cast to
            // TextView, so a different view type under the id throws ClassCastException.
            TextView testProfileConsent = ViewBindings.findChildViewById(rootView, id);
            if (testProfileConsent == null) {
                break missingId;
            }

            id = R.id.test_profile_consent_endpoint_id;
            TextView testProfileConsentEndpointId = ViewBindings.findChildViewById(rootView, id);
            if (testProfileConsentEndpointId == null) {
                break missingId;
            }

            id = R.id.test_profile_consent_purpose;
            TextView testProfileConsentPurpose = ViewBindings.findChildViewById(rootView, id);
            if (testProfileConsentPurpose == null) {
                break missingId;
            }

            id = R.id.test_profile_consent_set_by_user;
            TextView testProfileConsentSetByUser = ViewBindings.findChildViewById(rootView, id);
            if (testProfileConsentSetByUser == null) {
                break missingId;
            }

            id = R.id.test_profile_consent_timestamp;
            TextView testProfileConsentTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (testProfileConsentTimestamp == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when every child
            // was found.
            return new ViewTestProfileConsentsBinding((LinearLayout) rootView, testProfileConsent,
                    testProfileConsentEndpointId, testProfileConsentPurpose, testProfileConsentSetByUser,
                    testProfileConsentTimestamp);
        }
        // getResourceName maps the failing id back to its name, for example
        // test_profile_consent_timestamp when only that view is missing, since the earlier four
        // lookups passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
