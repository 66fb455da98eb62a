/*
 * Wraps the precipitation chance bottom sheet: a ConstraintLayout root with cancel and save
 * controls, a SeekBar, and three text labels. Either inflate overload creates the tree from its
 * layout resource and then calls bind. bind resolves each child by ID, in a fixed order, and fails
 * on the first one it cannot find. The holder keeps final references, so values read from the
 * slider and written to the labels always act on the tree that bind received.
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

public final class BottomSheetPrecipitationChanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final SeekBar precipitationChanceSlider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * This is a separate view from the slider. Nothing in this holder keeps it in step with the
   * slider's progress, so a listener set elsewhere must update it.
   */
  @NonNull
  public final TextView tvCurrentChance;

  /**
   * This constructor is reachable only through bind, which has already checked that all six
   * children are non-null.
   */
  private BottomSheetPrecipitationChanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnSave,
      @NonNull SeekBar precipitationChanceSlider, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView tvCurrentChance) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.precipitationChanceSlider = precipitationChanceSlider;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvCurrentChance = tvCurrentChance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPrecipitationChanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPrecipitationChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout parameters for it. The tree is
    // attached afterward, and only when attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.bottom_sheet_precipitation_chance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPrecipitationChanceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. For example, if
    // the slider is absent, id still holds R.id.precipitation_chance_slider when the break runs.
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

      id = R.id.precipitation_chance_slider;
      SeekBar precipitationChanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (precipitationChanceSlider == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_current_chance;
      TextView tvCurrentChance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new BottomSheetPrecipitationChanceBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, precipitationChanceSlider, subtitleText, titleText, tvCurrentChance);
    }
    // The reported name is that of the first missing view in lookup order, even when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
