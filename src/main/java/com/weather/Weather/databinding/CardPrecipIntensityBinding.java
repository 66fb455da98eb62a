/*
 * Wraps the card_precip_intensity layout in an object that holds typed references to its chart,
 * title, subtitle and container, so callers do not have to look the views up again. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each required child by id and
 * either returns a fully populated binding or throws, naming the first id it could not find. The
 * root view is also exposed as mainCardView, so getRoot() and mainCardView return the same object.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;
import com.weather.Weather.graph.PrecipIntensityChart;

public final class CardPrecipIntensityBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final PrecipIntensityChart graph;

  @NonNull
  public final BaseCardView mainCardView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout viewContainer;

  private CardPrecipIntensityBinding(@NonNull BaseCardView rootView,
      @NonNull PrecipIntensityChart graph, @NonNull BaseCardView mainCardView,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.graph = graph;
    this.mainCardView = mainCardView;
    this.subtitle = subtitle;
    this.title = title;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    // Returns the inflated root, which bind has already cast to BaseCardView.
    return rootView;
  }

  @NonNull
  public static CardPrecipIntensityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPrecipIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params, and attaching happens
    // separately below. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_precip_intensity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPrecipIntensityBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.graph;
      PrecipIntensityChart graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      // The root doubles as the card view. A root of another type throws ClassCastException here
      // rather than the named-id exception, but only after graph has been found.
      BaseCardView mainCardView = (BaseCardView) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new CardPrecipIntensityBinding((BaseCardView) rootView, graph, mainCardView, subtitle,
          title, viewContainer);
    }
    // Reached only through a break. id still holds the id of the first child that came back null,
    // checked in the order graph, subtitle, title, view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
