/*
 * Inflates a busy-indicator layout directly into a caller-supplied parent and binds its progress
 * bar, with the parent itself as the binding root. There is no detached inflate overload: a parent
 * is required and receives the inflated children.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class PlayerBusyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar playerBusy;

  private PlayerBusyBinding(@NonNull View rootView, @NonNull ProgressBar playerBusy) {
    this.rootView = rootView;
    this.playerBusy = playerBusy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBusyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, because the inflate call below attaches its
    // content to parent and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated content to parent when parent is non-null, so
    // the progress bar ends up under parent and is found there.
    inflater.inflate(R.layout.player_busy, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerBusyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_busy;
      ProgressBar playerBusy = ViewBindings.findChildViewById(rootView, id);
      if (playerBusy == null) {
        break missingId;
      }

      // rootView is the parent here, so getRoot returns the caller's container rather than a view
      // created by this layout.
      return new PlayerBusyBinding(rootView, playerBusy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
