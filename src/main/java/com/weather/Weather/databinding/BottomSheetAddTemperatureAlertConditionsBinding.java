/*
 * Holds direct references to the seven named views of the temperature alert conditions bottom
 * sheet, so callers can reach the cancel and save controls, the tab strip, the pager and the
 * labels without looking them up again. Both inflate methods build the view tree from the layout
 * resource and pass it to bind. bind finds each child by ID and builds the holder, and it can also
 * wrap a tree that was inflated somewhere else. Every reference is final and set once, so a holder
 * always describes the one tree it was built from.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weather.Weather.R;

public final class BottomSheetAddTemperatureAlertConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Guideline midGuide;

  /**
   * The tab strip and the pager below are separate references. Any link between them, such as
   * setupWithViewPager, has to be made by the caller.
   */
  @NonNull
  public final TabLayout tabRange;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ViewPager vpRange;

  /**
   * The constructor is private, so a holder can only come from inflate or bind, and those check
   * that every argument was found first.
   */
  private BottomSheetAddTemperatureAlertConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnSave, @NonNull Guideline midGuide,
      @NonNull TabLayout tabRange, @NonNull TextView titleText, @NonNull TextView tvUnit,
      @NonNull ViewPager vpRange) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.midGuide = midGuide;
    this.tabRange = tabRange;
    this.titleText = titleText;
    this.tvUnit = tvUnit;
    this.vpRange = vpRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent, so its root gets no layout parameters from a container.
   */
  @NonNull
  public static BottomSheetAddTemperatureAlertConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddTemperatureAlertConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching, so the parent only supplies layout parameters.
    // Attaching is done separately by addView, which means passing true with a null parent fails
    // at that call.
    View root = inflater.inflate(R.layout.bottom_sheet_add_temperature_alert_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddTemperatureAlertConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. The first null result breaks out of the
    // block and skips the remaining lookups, so id holds exactly the view that was absent.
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

      id = R.id.mid_guide;
      Guideline midGuide = ViewBindings.findChildViewById(rootView, id);
      if (midGuide == null) {
        break missingId;
      }

      id = R.id.tab_range;
      TabLayout tabRange = ViewBindings.findChildViewById(rootView, id);
      if (tabRange == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.vp_range;
      ViewPager vpRange = ViewBindings.findChildViewById(rootView, id);
      if (vpRange == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BottomSheetAddTemperatureAlertConditionsBinding((ConstraintLayout) rootView,
          btnCancel, btnSave, midGuide, tabRange, titleText, tvUnit, vpRange);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
