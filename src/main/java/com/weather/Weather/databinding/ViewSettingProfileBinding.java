/*
 * Wraps the view_setting_profile layout so callers reach its root LinearLayout and its sign-up
 * Button through fields rather than repeated lookups. Both inflate methods build the view tree and
 * pass it to bind. bind finds the Button by id and constructs the object only when it is present.
 * bind can also be called on a tree inflated elsewhere.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * A view binding class for the view_setting_profile.xml layout file.
 */
public final class ViewSettingProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSignUpSetting;

    /**
     * Private, so instances come only from bind, after the Button has been found.
     */
    private ViewSettingProfileBinding(@NonNull LinearLayout rootView,
                                      @NonNull Button btnSignUpSetting) {
        this.rootView = rootView;
        this.btnSignUpSetting = btnSignUpSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSettingProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSettingProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, though a non-null parent still supplies
        // layout parameters; attachment happens in addView below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_setting_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSettingProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_sign_up_setting;
            Button btnSignUpSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUpSetting == null) {
                break missingId;
            }

            return new ViewSettingProfileBinding((LinearLayout) rootView, btnSignUpSetting);
        }
        // Reached only through the break, so id still holds the id that was not found, and the
        // message gives its resource name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
