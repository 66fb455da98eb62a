/*
 * Wraps the wind speed bottom sheet and gives typed access to its cancel and save controls, title,
 * value label and speed SeekBar. The two inflate methods build the layout and then call bind. bind
 * also accepts a tree built elsewhere, and it either returns a holder with all five children found
 * or throws. The references are final, so code that reads the slider and writes the value label
 * always works on the same tree.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class BottomsheetAddWindSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView titleText;

  /**
   * The value label and the slider below are independent views. Keeping the label's text in step
   * with the slider is left to the caller.
   */
  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final SeekBar windSpeedSlider;

  /**
   * This constructor is private and is called only after every lookup in bind has succeeded.
   */
  private BottomsheetAddWindSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnSave, @NonNull TextView titleText,
      @NonNull TextView tvSpeedValue, @NonNull SeekBar windSpeedSlider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.titleText = titleText;
    this.tvSpeedValue = tvSpeedValue;
    this.windSpeedSlider = windSpeedSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddWindSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is returned unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddWindSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself. When attachToParent is true, addView attaches it
    // afterward, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_add_wind_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddWindSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A break on the first null leaves id pointing at that view, so
    // the error names it precisely.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.wind_speed_slider;
      SeekBar windSpeedSlider = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedSlider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BottomsheetAddWindSpeedBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          titleText, tvSpeedValue, windSpeedSlider);
    }
    // Turns the stored numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
