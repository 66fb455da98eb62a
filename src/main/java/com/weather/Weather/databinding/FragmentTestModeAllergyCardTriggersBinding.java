/*
 * Wraps the allergy-card trigger test layout, whose root is a RadioGroup holding six radio buttons
 * and a text view, and exposes each of these views as a non-null field. Callers either inflate the
 * layout through one of the two inflate methods or hand an already inflated view to bind. Both
 * paths end in bind, which looks up every child once, builds the object, and fails fast if any
 * child is absent. The fields are final, so a binding always refers to the views found when it was
 * constructed.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentTestModeAllergyCardTriggersBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton changeToHigh;

  @NonNull
  public final RadioButton changeToLow;

  @NonNull
  public final RadioButton elevatedHigh;

  @NonNull
  public final RadioButton elevatedVeryHigh;

  @NonNull
  public final RadioButton notTriggered;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RadioButton useRiskData;

  private FragmentTestModeAllergyCardTriggersBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton changeToHigh, @NonNull RadioButton changeToLow,
      @NonNull RadioButton elevatedHigh, @NonNull RadioButton elevatedVeryHigh,
      @NonNull RadioButton notTriggered, @NonNull RadioGroup radioGroup,
      @NonNull TextView textView2, @NonNull RadioButton useRiskData) {
    this.rootView = rootView;
    this.changeToHigh = changeToHigh;
    this.changeToLow = changeToLow;
    this.elevatedHigh = elevatedHigh;
    this.elevatedVeryHigh = elevatedVeryHigh;
    this.notTriggered = notTriggered;
    this.radioGroup = radioGroup;
    this.textView2 = textView2;
    this.useRiskData = useRiskData;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestModeAllergyCardTriggersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestModeAllergyCardTriggersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachToRoot is
    // always false. Attaching is done by hand below so that bind receives the layout's own root
    // rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_test_mode_allergy_card_triggers, parent, false);
    if (attachToParent) {
      // A null parent throws here, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestModeAllergyCardTriggersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.changeToHigh;
      RadioButton changeToHigh = ViewBindings.findChildViewById(rootView, id);
      if (changeToHigh == null) {
        break missingId;
      }

      id = R.id.changeToLow;
      RadioButton changeToLow = ViewBindings.findChildViewById(rootView, id);
      if (changeToLow == null) {
        break missingId;
      }

      id = R.id.elevatedHigh;
      RadioButton elevatedHigh = ViewBindings.findChildViewById(rootView, id);
      if (elevatedHigh == null) {
        break missingId;
      }

      id = R.id.elevatedVeryHigh;
      RadioButton elevatedVeryHigh = ViewBindings.findChildViewById(rootView, id);
      if (elevatedVeryHigh == null) {
        break missingId;
      }

      id = R.id.notTriggered;
      RadioButton notTriggered = ViewBindings.findChildViewById(rootView, id);
      if (notTriggered == null) {
        break missingId;
      }

      // Not looked up, because the root itself is the group. A root that is not a RadioGroup fails
      // this cast with ClassCastException instead of the missing-view error.
      RadioGroup radioGroup = (RadioGroup) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.useRiskData;
      RadioButton useRiskData = ViewBindings.findChildViewById(rootView, id);
      if (useRiskData == null) {
        break missingId;
      }

      return new FragmentTestModeAllergyCardTriggersBinding((RadioGroup) rootView, changeToHigh,
          changeToLow, elevatedHigh, elevatedVeryHigh, notTriggered, radioGroup, textView2,
          useRiskData);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view. For example, if changeToHigh and changeToLow are found but elevatedHigh is
    // not, the message reports the elevatedHigh resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
