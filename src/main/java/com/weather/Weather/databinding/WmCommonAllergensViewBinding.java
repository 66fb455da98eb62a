/*
 * Binds the common-allergens card, whose root is a WatsonBaseCardView holding three pollen rows:
 * grass, ragweed and tree. Each row has a label, an overall icon, and an icon and text pair for
 * each of today, tomorrow and a third day. inflate inflates the card layout and hands its root to
 * bind. bind finds all 24 child views in field-name order and returns an instance only when every
 * one exists. Otherwise it throws a NullPointerException naming the first absent ID, so callers
 * can use every field without null checks.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

/**
 * Binding for the layout showing "Common Allergens" data for the next three days
 */
public final class WmCommonAllergensViewBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  /**
   * This is the label for the grass row. The row's seven other fields follow the same naming
   * pattern as the ragweed and tree rows: an overall icon, plus icon and text views for today,
   * tomorrow and the third day.
   */
  @NonNull
  public final TextView grassPollen;

  @NonNull
  public final ImageView grassPollenIcon;

  @NonNull
  public final ImageView grassPollenThirdDayIcon;

  @NonNull
  public final TextView grassPollenThirdDayText;

  @NonNull
  public final ImageView grassPollenTodayIcon;

  @NonNull
  public final TextView grassPollenTodayText;

  @NonNull
  public final ImageView grassPollenTomorrowIcon;

  @NonNull
  public final TextView grassPollenTomorrowText;

  /**
   * This is the same object as rootView. bind obtains it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  @NonNull
  public final TextView ragweedPollen;

  @NonNull
  public final ImageView ragweedPollenIcon;

  @NonNull
  public final ImageView ragweedPollenThirdDayIcon;

  @NonNull
  public final TextView ragweedPollenThirdDayText;

  @NonNull
  public final ImageView ragweedPollenTodayIcon;

  @NonNull
  public final TextView ragweedPollenTodayText;

  @NonNull
  public final ImageView ragweedPollenTomorrowIcon;

  @NonNull
  public final TextView ragweedPollenTomorrowText;

  @NonNull
  public final TextView treePollen;

  @NonNull
  public final ImageView treePollenIcon;

  @NonNull
  public final ImageView treePollenThirdDayIcon;

  @NonNull
  public final TextView treePollenThirdDayText;

  @NonNull
  public final ImageView treePollenTodayIcon;

  @NonNull
  public final TextView treePollenTodayText;

  @NonNull
  public final ImageView treePollenTomorrowIcon;

  @NonNull
  public final TextView treePollenTomorrowText;

  /**
   * The constructor takes 26 views: the root plus 25 fields sorted by name. bind passes them in
   * the same order. Many neighbouring parameters share a type, so swapping two of them still
   * compiles but wires the wrong view to a field.
   */
  private WmCommonAllergensViewBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull TextView grassPollen, @NonNull ImageView grassPollenIcon,
      @NonNull ImageView grassPollenThirdDayIcon, @NonNull TextView grassPollenThirdDayText,
      @NonNull ImageView grassPollenTodayIcon, @NonNull TextView grassPollenTodayText,
      @NonNull ImageView grassPollenTomorrowIcon, @NonNull TextView grassPollenTomorrowText,
      @NonNull WatsonBaseCardView mainCardView, @NonNull TextView ragweedPollen,
      @NonNull ImageView ragweedPollenIcon, @NonNull ImageView ragweedPollenThirdDayIcon,
      @NonNull TextView ragweedPollenThirdDayText, @NonNull ImageView ragweedPollenTodayIcon,
      @NonNull TextView ragweedPollenTodayText, @NonNull ImageView ragweedPollenTomorrowIcon,
      @NonNull TextView ragweedPollenTomorrowText, @NonNull TextView treePollen,
      @NonNull ImageView treePollenIcon, @NonNull ImageView treePollenThirdDayIcon,
      @NonNull TextView treePollenThirdDayText, @NonNull ImageView treePollenTodayIcon,
      @NonNull TextView treePollenTodayText, @NonNull ImageView treePollenTomorrowIcon,
      @NonNull TextView treePollenTomorrowText) {
    this.rootView = rootView;
    this.grassPollen = grassPollen;
    this.grassPollenIcon = grassPollenIcon;
    this.grassPollenThirdDayIcon = grassPollenThirdDayIcon;
    this.grassPollenThirdDayText = grassPollenThirdDayText;
    this.grassPollenTodayIcon = grassPollenTodayIcon;
    this.grassPollenTodayText = grassPollenTodayText;
    this.grassPollenTomorrowIcon = grassPollenTomorrowIcon;
    this.grassPollenTomorrowText = grassPollenTomorrowText;
    this.mainCardView = mainCardView;
    this.ragweedPollen = ragweedPollen;
    this.ragweedPollenIcon = ragweedPollenIcon;
    this.ragweedPollenThirdDayIcon = ragweedPollenThirdDayIcon;
    this.ragweedPollenThirdDayText = ragweedPollenThirdDayText;
    this.ragweedPollenTodayIcon = ragweedPollenTodayIcon;
    this.ragweedPollenTodayText = ragweedPollenTodayText;
    this.ragweedPollenTomorrowIcon = ragweedPollenTomorrowIcon;
    this.ragweedPollenTomorrowText = ragweedPollenTomorrowText;
    this.treePollen = treePollen;
    this.treePollenIcon = treePollenIcon;
    this.treePollenThirdDayIcon = treePollenThirdDayIcon;
    this.treePollenThirdDayText = treePollenThirdDayText;
    this.treePollenTodayIcon = treePollenTodayIcon;
    this.treePollenTodayText = treePollenTodayText;
    this.treePollenTomorrowIcon = treePollenTomorrowIcon;
    this.treePollenTomorrowText = treePollenTomorrowText;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    // Returns the card this binding was built from, the same instance exposed as mainCardView.
    return rootView;
  }

  @NonNull
  public static WmCommonAllergensViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a break leaves the block, the
    // statements after it read id to name the view that could not be found.
    int id;
    missingId: {
      id = R.id.grass_pollen;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type, so a view of the wrong class under this ID throws
      // ClassCastException here.
      TextView grassPollen = ViewBindings.findChildViewById(rootView, id);
      if (grassPollen == null) {
        break missingId;
      }

      id = R.id.grass_pollen_icon;
      ImageView grassPollenIcon = ViewBindings.findChildViewById(rootView, id);
      if (grassPollenIcon == null) {
        break missingId;
      }

      id = R.id.grass_pollen_third_day_icon;
      ImageView grassPollenThirdDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (grassPollenThirdDayIcon == null) {
        break missingId;
      }

      id = R.id.grass_pollen_third_day_text;
      TextView grassPollenThirdDayText = ViewBindings.findChildViewById(rootView, id);
      if (grassPollenThirdDayText == null) {
        break missingId;
      }

      id = R.id.grass_pollen_today_icon;
      ImageView grassPollenTodayIcon = ViewBindings.findChildViewById(rootView, id);
      if (grassPollenTodayIcon == null) {
        break missingId;
      }

      id = R.id.grass_pollen_today_text;
      TextView grassPollenTodayText = ViewBindings.findChildViewById(rootView, id);
      if (grassPollenTodayText == null) {
        break missingId;
      }

      id = R.id.grass_pollen_tomorrow_icon;
      ImageView grassPollenTomorrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (grassPollenTomorrowIcon == null) {
        break missingId;
      }

      id = R.id.grass_pollen_tomorrow_text;
      TextView grassPollenTomorrowText = ViewBindings.findChildViewById(rootView, id);
      if (grassPollenTomorrowText == null) {
        break missingId;
      }

      // The cast sits in field-name order, after the eight grass lookups. So a root that is not a
      // WatsonBaseCardView but also lacks, say, grass_pollen_icon reports the missing view rather
      // than a ClassCastException.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      // The ragweed row repeats the eight-lookup pattern of the grass row. A missing view here
      // stops the search before any tree lookup runs.
      id = R.id.ragweed_pollen;
      TextView ragweedPollen = ViewBindings.findChildViewById(rootView, id);
      if (ragweedPollen == null) {
        break missingId;
      }

      id = R.id.ragweed_pollen_icon;
      ImageView ragweedPollenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ragweedPollenIcon == null) {
        break missingId;
      }

      id = R.id.ragweed_pollen_third_day_icon;
      ImageView ragweedPollenThirdDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ragweedPollenThirdDayIcon == null) {
        break missingId;
      }

      id = R.id.ragweed_pollen_third_day_text;
      TextView ragweedPollenThirdDayText = ViewBindings.findChildViewById(rootView, id);
      if (ragweedPollenThirdDayText == null) {
        break missingId;
      }

      id = R.id.ragweed_pollen_today_icon;
      ImageView ragweedPollenTodayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ragweedPollenTodayIcon == null) {
        break missingId;
      }

      id = R.id.ragweed_pollen_today_text;
      TextView ragweedPollenTodayText = ViewBindings.findChildViewById(rootView, id);
      if (ragweedPollenTodayText == null) {
        break missingId;
      }

      id = R.id.ragweed_pollen_tomorrow_icon;
      ImageView ragweedPollenTomorrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ragweedPollenTomorrowIcon == null) {
        break missingId;
      }

      id = R.id.ragweed_pollen_tomorrow_text;
      TextView ragweedPollenTomorrowText = ViewBindings.findChildViewById(rootView, id);
      if (ragweedPollenTomorrowText == null) {
        break missingId;
      }

      // The tree row is the last group. Its eight lookups run only when all grass and ragweed
      // views were found.
      id = R.id.tree_pollen;
      TextView treePollen = ViewBindings.findChildViewById(rootView, id);
      if (treePollen == null) {
        break missingId;
      }

      id = R.id.tree_pollen_icon;
      ImageView treePollenIcon = ViewBindings.findChildViewById(rootView, id);
      if (treePollenIcon == null) {
        break missingId;
      }

      id = R.id.tree_pollen_third_day_icon;
      ImageView treePollenThirdDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (treePollenThirdDayIcon == null) {
        break missingId;
      }

      id = R.id.tree_pollen_third_day_text;
      TextView treePollenThirdDayText = ViewBindings.findChildViewById(rootView, id);
      if (treePollenThirdDayText == null) {
        break missingId;
      }

      id = R.id.tree_pollen_today_icon;
      ImageView treePollenTodayIcon = ViewBindings.findChildViewById(rootView, id);
      if (treePollenTodayIcon == null) {
        break missingId;
      }

      id = R.id.tree_pollen_today_text;
      TextView treePollenTodayText = ViewBindings.findChildViewById(rootView, id);
      if (treePollenTodayText == null) {
        break missingId;
      }

      id = R.id.tree_pollen_tomorrow_icon;
      ImageView treePollenTomorrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (treePollenTomorrowIcon == null) {
        break missingId;
      }

      id = R.id.tree_pollen_tomorrow_text;
      TextView treePollenTomorrowText = ViewBindings.findChildViewById(rootView, id);
      if (treePollenTomorrowText == null) {
        break missingId;
      }

      // This point is reached only when all 24 lookups returned non-null. The root is cast again
      // here and passed as rootView, so rootView and mainCardView refer to the same card.
      return new WmCommonAllergensViewBinding((WatsonBaseCardView) rootView, grassPollen,
          grassPollenIcon, grassPollenThirdDayIcon, grassPollenThirdDayText, grassPollenTodayIcon,
          grassPollenTodayText, grassPollenTomorrowIcon, grassPollenTomorrowText, mainCardView,
          ragweedPollen, ragweedPollenIcon, ragweedPollenThirdDayIcon, ragweedPollenThirdDayText,
          ragweedPollenTodayIcon, ragweedPollenTodayText, ragweedPollenTomorrowIcon,
          ragweedPollenTomorrowText, treePollen, treePollenIcon, treePollenThirdDayIcon,
          treePollenThirdDayText, treePollenTodayIcon, treePollenTodayText, treePollenTomorrowIcon,
          treePollenTomorrowText);
    }
    // Only the first missing view is reported. For example, if both tree_pollen_icon and
    // ragweed_pollen are absent, the ragweed lookup runs earlier, so the message ends in
    // id/ragweed_pollen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WmCommonAllergensViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are not applied, and
    // nothing is attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmCommonAllergensViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card itself, which is what bind needs; with true
    // it would return the parent. Attaching is done by hand instead, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.wm_common_allergens_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
