/*
 * Binds the widget_refresh_4x1 layout, a RelativeLayout root holding eleven required child views
 * of text, image, clock, progress and layout types. Either inflate builds the root detached from
 * any parent, adds it only if asked, and passes it to bind. bind casts the root, which becomes
 * both getRoot and mainLayout, then looks up the eleven children in a fixed order. It builds the
 * binding only when all are present; otherwise it throws, naming the first id it could not find.
 * Nine of the ids are the same R.id names that the 3x2 body binding looks up.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh4x1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; both come from the one cast in bind.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView widgetAmPm;

  /**
   * widget_background and widget_item_background are separate ids that are looked up separately,
   * and both must exist.
   */
  @NonNull
  public final ImageView widgetBackground;

  @NonNull
  public final ImageView widgetItemBackground;

  @NonNull
  public final TextView widgetItemCondition;

  @NonNull
  public final ImageView widgetItemImageImage;

  @NonNull
  public final TextView widgetItemPlace;

  @NonNull
  public final ImageView widgetItemRefresh;

  @NonNull
  public final TextView widgetItemTempTemp;

  @NonNull
  public final LinearLayout widgetLeftContainer;

  @NonNull
  public final ProgressBar widgetRefreshIndicator;

  /**
   * A TextClock keeps its own displayed time current; the binding only holds the reference.
   */
  @NonNull
  public final TextClock widgetTime;

  /**
   * Private: only bind calls this, after every lookup has returned a non-null view.
   */
  private WidgetRefresh4x1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull TextView widgetAmPm,
      @NonNull ImageView widgetBackground, @NonNull ImageView widgetItemBackground,
      @NonNull TextView widgetItemCondition, @NonNull ImageView widgetItemImageImage,
      @NonNull TextView widgetItemPlace, @NonNull ImageView widgetItemRefresh,
      @NonNull TextView widgetItemTempTemp, @NonNull LinearLayout widgetLeftContainer,
      @NonNull ProgressBar widgetRefreshIndicator, @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.widgetAmPm = widgetAmPm;
    this.widgetBackground = widgetBackground;
    this.widgetItemBackground = widgetItemBackground;
    this.widgetItemCondition = widgetItemCondition;
    this.widgetItemImageImage = widgetItemImageImage;
    this.widgetItemPlace = widgetItemPlace;
    this.widgetItemRefresh = widgetItemRefresh;
    this.widgetItemTempTemp = widgetItemTempTemp;
    this.widgetLeftContainer = widgetLeftContainer;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh4x1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh4x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, because the view is inflated
    // detached and added only here.
    View root = inflater.inflate(R.layout.widget_refresh_4x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh4x1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    // A failed cast surfaces as ClassCastException before any child lookup runs.
    int id;
    // id must be set before each lookup, because the error path below reads whatever value it
    // holds at the break. For example, if widget_item_condition is the first absent view, three
    // lookups have passed and id names that condition view.
    missingId: {
      id = R.id.widget_am_pm;
      TextView widgetAmPm = ViewBindings.findChildViewById(rootView, id);
      if (widgetAmPm == null) {
        break missingId;
      }

      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      id = R.id.widget_item_background;
      ImageView widgetItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemBackground == null) {
        break missingId;
      }

      id = R.id.widget_item_condition;
      TextView widgetItemCondition = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemCondition == null) {
        break missingId;
      }

      id = R.id.widget_item_image_image;
      ImageView widgetItemImageImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemImageImage == null) {
        break missingId;
      }

      id = R.id.widget_item_place;
      TextView widgetItemPlace = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemPlace == null) {
        break missingId;
      }

      id = R.id.widget_item_refresh;
      ImageView widgetItemRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemRefresh == null) {
        break missingId;
      }

      id = R.id.widget_item_temp_temp;
      TextView widgetItemTempTemp = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemTempTemp == null) {
        break missingId;
      }

      id = R.id.widget_left_container;
      LinearLayout widgetLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetLeftContainer == null) {
        break missingId;
      }

      id = R.id.widget_refresh_indicator;
      ProgressBar widgetRefreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIndicator == null) {
        break missingId;
      }

      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      // All eleven lookups succeeded, so every constructor argument is non-null.
      return new WidgetRefresh4x1Binding((RelativeLayout) rootView, mainLayout, widgetAmPm,
          widgetBackground, widgetItemBackground, widgetItemCondition, widgetItemImageImage,
          widgetItemPlace, widgetItemRefresh, widgetItemTempTemp, widgetLeftContainer,
          widgetRefreshIndicator, widgetTime);
    }
    // Only reached through a break; getResourceName converts the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
