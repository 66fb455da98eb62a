/*
 * Gives typed access to the views of the card_pmt_homescreen layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the tree and hand its root to bind. bind first
 * casts the root, then looks up six children by ID and throws a NullPointerException naming the
 * first one it cannot find. The root is kept both as the value getRoot returns and as
 * pmtCardContainer.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class CardPmtHomescreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout pmtCardContainer;

  @NonNull
  public final ImageView pmtGreenClock;

  @NonNull
  public final TextView pmtHeader;

  @NonNull
  public final RelativeLayout pmtHeaderContainer;

  @NonNull
  public final LinearLayout pmtItemListContainer;

  @NonNull
  public final TextView pmtSubheader;

  @NonNull
  public final Button pmtUpgradeBtn;

  /**
   * The constructor is private, so instances come only from bind once every lookup has returned
   * non-null.
   */
  private CardPmtHomescreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pmtCardContainer, @NonNull ImageView pmtGreenClock,
      @NonNull TextView pmtHeader, @NonNull RelativeLayout pmtHeaderContainer,
      @NonNull LinearLayout pmtItemListContainer, @NonNull TextView pmtSubheader,
      @NonNull Button pmtUpgradeBtn) {
    this.rootView = rootView;
    this.pmtCardContainer = pmtCardContainer;
    this.pmtGreenClock = pmtGreenClock;
    this.pmtHeader = pmtHeader;
    this.pmtHeaderContainer = pmtHeaderContainer;
    this.pmtItemListContainer = pmtItemListContainer;
    this.pmtSubheader = pmtSubheader;
    this.pmtUpgradeBtn = pmtUpgradeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPmtHomescreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches. When attachToParent is
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static CardPmtHomescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_pmt_homescreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPmtHomescreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout pmtCardContainer = (ConstraintLayout) rootView;

      // Children are searched in this order, and the first null breaks out with id on its ID. For
      // example, a missing pmt_header leaves the three later IDs unsearched.
      id = R.id.pmt_green_clock;
      ImageView pmtGreenClock = ViewBindings.findChildViewById(rootView, id);
      if (pmtGreenClock == null) {
        break missingId;
      }

      id = R.id.pmt_header;
      TextView pmtHeader = ViewBindings.findChildViewById(rootView, id);
      if (pmtHeader == null) {
        break missingId;
      }

      id = R.id.pmt_header_container;
      RelativeLayout pmtHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (pmtHeaderContainer == null) {
        break missingId;
      }

      id = R.id.pmt_item_list_container;
      LinearLayout pmtItemListContainer = ViewBindings.findChildViewById(rootView, id);
      if (pmtItemListContainer == null) {
        break missingId;
      }

      id = R.id.pmt_subheader;
      TextView pmtSubheader = ViewBindings.findChildViewById(rootView, id);
      if (pmtSubheader == null) {
        break missingId;
      }

      id = R.id.pmt_upgrade_btn;
      Button pmtUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (pmtUpgradeBtn == null) {
        break missingId;
      }

      return new CardPmtHomescreenBinding((ConstraintLayout) rootView, pmtCardContainer,
          pmtGreenClock, pmtHeader, pmtHeaderContainer, pmtItemListContainer, pmtSubheader,
          pmtUpgradeBtn);
    }
    // The message names the missing view through its full resource name, which getResourceName
    // derives from the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
