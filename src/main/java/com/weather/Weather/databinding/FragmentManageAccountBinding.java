/*
 * Builds a typed holder for the account-management screen. inflate turns the
 * fragment_manage_account layout into views, then bind looks up thirty required children by id and
 * passes them to the private constructor, which stores them in public final fields. The root must
 * be a ConstraintLayout, and the view found under loading_layout is wrapped by
 * LayoutLoadingBinding.bind into a nested binding instead of being kept as a plain view. Lookups
 * run in a fixed order inside a labeled block, so the first absent id stops the search and is
 * reported by resource name in a NullPointerException. The constructor is reached only after every
 * lookup succeeded, so no field is null once a binding exists.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.weather.Weather.R;
import com.weather.Weather.app.AvatarView;
import com.weather.Weather.ui.KeyValueDropDownView;
import com.weather.Weather.ui.WeatherEditText;

/**
 * Instances come only from inflate or bind, because the constructor is private; callers read the
 * views straight from the public fields instead of calling findViewById themselves.
 */
public final class FragmentManageAccountBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
     * than as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView cancelManageAccount;

    @NonNull
    public final TextView deleteAccountCta;

    @NonNull
    public final TextView deleteAccountHeader;

    @NonNull
    public final TextView deleteAccountWarning;

    @NonNull
    public final WeatherEditText firstNameEditText;

    @NonNull
    public final CardView firstNameTextContainer;

    @NonNull
    public final ImageView genderInfoIcon;

    @NonNull
    public final KeyValueDropDownView genderSpinner;

    @NonNull
    public final CardView genderSpinnerContainer;

    @NonNull
    public final TextInputLayout genderSpinnerLayout;

    /**
     * Holds a nested binding, not a view: bind finds the loading_layout view and passes it to
     * LayoutLoadingBinding.bind, so the loading views are reached through this object's own
     * fields.
     */
    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final TextView manageAccountChangePasswordCta;

    @NonNull
    public final TextView manageAccountEmailLabel;

    @NonNull
    public final TextView manageAccountEmailSummary;

    @NonNull
    public final TextView manageAccountFirstNameLabel;

    @NonNull
    public final TextView manageAccountGenderLabel;

    @NonNull
    public final TextView manageAccountPasswordLabel;

    @NonNull
    public final TextView manageAccountPasswordSummary;

    @NonNull
    public final TextView nameErrorTextView;

    @NonNull
    public final TextView orTextView;

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final TextView requestACopy;

    @NonNull
    public final Button saveChangesButton;

    /**
     * A ConstraintLayout Group is a helper that applies visibility and elevation to the views it
     * references, so changing its visibility affects those views together rather than drawing
     * anything itself.
     */
    @NonNull
    public final Group saveChangesGroup;

    @NonNull
    public final TextView subscriptionDate;

    @NonNull
    public final TextView subscriptionHeader;

    @NonNull
    public final TextView subscriptionStatus;

    @NonNull
    public final ImageView validGenderCheckIcon;

    /**
     * Typed as a plain View, so bind accepts any view class under view_manage_subscription;
     * callers needing a specific subtype must cast it themselves.
     */
    @NonNull
    public final View viewManageSubscription;

    /**
     * Called only from bind after every lookup has returned non-null. The argument order must
     * match the order bind passes them in, because many parameters share the TextView type and a
     * swap would still compile while wiring the wrong views.
     */
    private FragmentManageAccountBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull TextView cancelManageAccount, @NonNull TextView deleteAccountCta,
            @NonNull TextView deleteAccountHeader, @NonNull TextView deleteAccountWarning,
            @NonNull WeatherEditText firstNameEditText, @NonNull CardView firstNameTextContainer,
            @NonNull ImageView genderInfoIcon, @NonNull KeyValueDropDownView genderSpinner,
            @NonNull CardView genderSpinnerContainer, @NonNull TextInputLayout genderSpinnerLayout,
            @NonNull LayoutLoadingBinding loadingLayout, @NonNull TextView manageAccountChangePasswordCta,
            @NonNull TextView manageAccountEmailLabel, @NonNull TextView manageAccountEmailSummary,
            @NonNull TextView manageAccountFirstNameLabel, @NonNull TextView manageAccountGenderLabel,
            @NonNull TextView manageAccountPasswordLabel, @NonNull TextView manageAccountPasswordSummary,
            @NonNull TextView nameErrorTextView, @NonNull TextView orTextView,
            @NonNull ConstraintLayout profileLayout, @NonNull TextView requestACopy,
            @NonNull Button saveChangesButton, @NonNull Group saveChangesGroup,
            @NonNull TextView subscriptionDate, @NonNull TextView subscriptionHeader,
            @NonNull TextView subscriptionStatus, @NonNull ImageView validGenderCheckIcon,
            @NonNull View viewManageSubscription) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cancelManageAccount = cancelManageAccount;
        this.deleteAccountCta = deleteAccountCta;
        this.deleteAccountHeader = deleteAccountHeader;
        this.deleteAccountWarning = deleteAccountWarning;
        this.firstNameEditText = firstNameEditText;
        this.firstNameTextContainer = firstNameTextContainer;
        this.genderInfoIcon = genderInfoIcon;
        this.genderSpinner = genderSpinner;
        this.genderSpinnerContainer = genderSpinnerContainer;
        this.genderSpinnerLayout = genderSpinnerLayout;
        this.loadingLayout = loadingLayout;
        this.manageAccountChangePasswordCta = manageAccountChangePasswordCta;
        this.manageAccountEmailLabel = manageAccountEmailLabel;
        this.manageAccountEmailSummary = manageAccountEmailSummary;
        this.manageAccountFirstNameLabel = manageAccountFirstNameLabel;
        this.manageAccountGenderLabel = manageAccountGenderLabel;
        this.manageAccountPasswordLabel = manageAccountPasswordLabel;
        this.manageAccountPasswordSummary = manageAccountPasswordSummary;
        this.nameErrorTextView = nameErrorTextView;
        this.orTextView = orTextView;
        this.profileLayout = profileLayout;
        this.requestACopy = requestACopy;
        this.saveChangesButton = saveChangesButton;
        this.saveChangesGroup = saveChangesGroup;
        this.subscriptionDate = subscriptionDate;
        this.subscriptionHeader = subscriptionHeader;
        this.subscriptionStatus = subscriptionStatus;
        this.validGenderCheckIcon = validGenderCheckIcon;
        this.viewManageSubscription = viewManageSubscription;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, which is safe because bind has
     * already cast the root to that class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container
     * and must be added to a view hierarchy by the caller.
     */
    @NonNull
    public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly in
     * addView.
     */
    @NonNull
    public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent's type without adding the view yet; attaching is done separately below so that
        // bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_manage_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required view missing from the inflated layout makes this throw, so a layout edit
        // that drops or renames an id fails here at creation time.
        return bind(root);
    }

    /**
     * Works on any view already holding this layout, not only one produced by inflate. The root
     * must be a ConstraintLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static FragmentManageAccountBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one leaves the block with its id.
        int id;
        // The successful path returns from inside the block, so the code after it runs only when a
        // lookup broke out; id then still holds the value assigned just before the failed lookup.
        missingId: {
            id = R.id.avatar;
            // ViewBindings.findChildViewById returns null when no child view carries the id, and
            // each such null is turned into a break rather than a stored field.
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cancel_manage_account;
            TextView cancelManageAccount = ViewBindings.findChildViewById(rootView, id);
            if (cancelManageAccount == null) {
                break missingId;
            }

            id = R.id.delete_account_cta;
            TextView deleteAccountCta = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountCta == null) {
                break missingId;
            }

            id = R.id.delete_account_header;
            TextView deleteAccountHeader = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountHeader == null) {
                break missingId;
            }

            id = R.id.delete_account_warning;
            TextView deleteAccountWarning = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountWarning == null) {
                break missingId;
            }

            id = R.id.first_name_edit_text;
            WeatherEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameEditText == null) {
                break missingId;
            }

            id = R.id.first_name_text_container;
            CardView firstNameTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstNameTextContainer == null) {
                break missingId;
            }

            id = R.id.gender_info_icon;
            ImageView genderInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (genderInfoIcon == null) {
                break missingId;
            }

            id = R.id.gender_spinner;
            KeyValueDropDownView genderSpinner = ViewBindings.findChildViewById(rootView, id);
            if (genderSpinner == null) {
                break missingId;
            }

            id = R.id.gender_spinner_container;
            CardView genderSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
            if (genderSpinnerContainer == null) {
                break missingId;
            }

            id = R.id.gender_spinner_layout;
            TextInputLayout genderSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderSpinnerLayout == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            // Looked up as a plain View because the loading layout's content is handled by its own
            // binding class on the next step.
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            // Runs after the null check, so LayoutLoadingBinding.bind always gets a real view; any
            // of its own missing views raise its exception, which propagates out of this method
            // unchanged.
            LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

            id = R.id.manage_account_change_password_cta;
            TextView manageAccountChangePasswordCta = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountChangePasswordCta == null) {
                break missingId;
            }

            id = R.id.manage_account_email_label;
            TextView manageAccountEmailLabel = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountEmailLabel == null) {
                break missingId;
            }

            id = R.id.manage_account_email_summary;
            TextView manageAccountEmailSummary = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountEmailSummary == null) {
                break missingId;
            }

            id = R.id.manage_account_first_name_label;
            TextView manageAccountFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountFirstNameLabel == null) {
                break missingId;
            }

            id = R.id.manage_account_gender_label;
            TextView manageAccountGenderLabel = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountGenderLabel == null) {
                break missingId;
            }

            id = R.id.manage_account_password_label;
            TextView manageAccountPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountPasswordLabel == null) {
                break missingId;
            }

            id = R.id.manage_account_password_summary;
            TextView manageAccountPasswordSummary = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountPasswordSummary == null) {
                break missingId;
            }

            id = R.id.name_error_textView;
            TextView nameErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameErrorTextView == null) {
                break missingId;
            }

            id = R.id.or_text_view;
            TextView orTextView = ViewBindings.findChildViewById(rootView, id);
            if (orTextView == null) {
                break missingId;
            }

            id = R.id.profile_layout;
            ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileLayout == null) {
                break missingId;
            }

            id = R.id.request_a_copy;
            TextView requestACopy = ViewBindings.findChildViewById(rootView, id);
            if (requestACopy == null) {
                break missingId;
            }

            id = R.id.save_changes_button;
            Button saveChangesButton = ViewBindings.findChildViewById(rootView, id);
            if (saveChangesButton == null) {
                break missingId;
            }

            id = R.id.save_changes_group;
            Group saveChangesGroup = ViewBindings.findChildViewById(rootView, id);
            if (saveChangesGroup == null) {
                break missingId;
            }

            id = R.id.subscription_date;
            TextView subscriptionDate = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionDate == null) {
                break missingId;
            }

            id = R.id.subscription_header;
            TextView subscriptionHeader = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionHeader == null) {
                break missingId;
            }

            id = R.id.subscription_status;
            TextView subscriptionStatus = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionStatus == null) {
                break missingId;
            }

            id = R.id.valid_gender_check_icon;
            ImageView validGenderCheckIcon = ViewBindings.findChildViewById(rootView, id);
            if (validGenderCheckIcon == null) {
                break missingId;
            }

            id = R.id.view_manage_subscription;
            View viewManageSubscription = ViewBindings.findChildViewById(rootView, id);
            if (viewManageSubscription == null) {
                break missingId;
            }

            // The cast relies on the layout's root element being a ConstraintLayout; the nested
            // loading binding is passed instead of the raw loading view.
            return new FragmentManageAccountBinding((ConstraintLayout) rootView, avatar,
                    cancelManageAccount, deleteAccountCta, deleteAccountHeader, deleteAccountWarning,
                    firstNameEditText, firstNameTextContainer, genderInfoIcon, genderSpinner,
                    genderSpinnerContainer, genderSpinnerLayout, binding_loadingLayout,
                    manageAccountChangePasswordCta, manageAccountEmailLabel, manageAccountEmailSummary,
                    manageAccountFirstNameLabel, manageAccountGenderLabel, manageAccountPasswordLabel,
                    manageAccountPasswordSummary, nameErrorTextView, orTextView, profileLayout,
                    requestACopy, saveChangesButton, saveChangesGroup, subscriptionDate,
                    subscriptionHeader, subscriptionStatus, validGenderCheckIcon,
                    viewManageSubscription);
        }
        // getResourceName turns the numeric id into its full resource name. For example, if
        // first_name_edit_text were absent, id would be R.id.first_name_edit_text when the block
        // exited, and the message would name that entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is raised even though nothing was dereferenced, so callers see a
        // missing view as the same error type whichever id it was.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
