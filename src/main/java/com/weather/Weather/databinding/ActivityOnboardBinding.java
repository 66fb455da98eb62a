/*
 * Inflates or wraps the onboarding screen layout and exposes its root CoordinatorLayout and eight
 * named views as final fields, so callers reach them without repeated lookups. The inflate
 * overloads build the view tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves each view by ID in field order and returns a fully populated
 * binding, or throws naming the first ID it could not find, so no field of an existing instance is
 * null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.ViewPagerImmuneToTouchIAEs;

public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final TextView checkboxLabelTextView;

  @NonNull public final LinearLayout indicatorContainer;

  /**
   * This is the same object as rootView, because bind fills it by casting the root itself rather
   * than by an ID lookup, so it and getRoot() return one CoordinatorLayout.
   */
  @NonNull public final CoordinatorLayout mainContent;

  @NonNull public final Button okButton;

  @NonNull public final TextView onboardingTitle;

  @NonNull public final ImageView paginator;

  @NonNull public final CheckBox signUpCheckbox;

  @NonNull public final ViewPagerImmuneToTouchIAEs viewPager;

  /**
   * This is private, so instances come only from bind, which constructs one only after every
   * lookup has succeeded.
   */
  private ActivityOnboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView checkboxLabelTextView, @NonNull LinearLayout indicatorContainer,
      @NonNull CoordinatorLayout mainContent, @NonNull Button okButton,
      @NonNull TextView onboardingTitle, @NonNull ImageView paginator,
      @NonNull CheckBox signUpCheckbox, @NonNull ViewPagerImmuneToTouchIAEs viewPager) {
    this.rootView = rootView;
    this.checkboxLabelTextView = checkboxLabelTextView;
    this.indicatorContainer = indicatorContainer;
    this.mainContent = mainContent;
    this.okButton = okButton;
    this.onboardingTitle = onboardingTitle;
    this.paginator = paginator;
    this.signUpCheckbox = signUpCheckbox;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs; a non-null parent still supplies layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID being looked
    // up, so the code after the block can name the missing view; lookups run in field order and
    // the first absent one is reported.
    missingId: {
      id = R.id.checkbox_label_textView;
      TextView checkboxLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLabelTextView == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a CoordinatorLayout fails here with
      // a ClassCastException unless an earlier lookup already failed.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.paginator;
      ImageView paginator = ViewBindings.findChildViewById(rootView, id);
      if (paginator == null) {
        break missingId;
      }

      id = R.id.sign_up_checkbox;
      CheckBox signUpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signUpCheckbox == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerImmuneToTouchIAEs viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOnboardBinding((CoordinatorLayout) rootView, checkboxLabelTextView,
          indicatorContainer, mainContent, okButton, onboardingTitle, paginator, signUpCheckbox,
          viewPager);
    }
    // getResourceName gives the full package:type/entry name, so a missing ok_button produces a
    // message ending in ":id/ok_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
