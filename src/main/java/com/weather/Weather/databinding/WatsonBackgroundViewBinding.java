/*
 * Binds the watson_background_view layout, a CardView root holding two PlayerView video surfaces
 * and a plain view. bind looks up the three children in a fixed order and stops at the first one
 * that is absent. inflate only builds the tree and delegates to bind. The id variable is shared by
 * the lookups and the error path, so at the throw it holds the id that failed.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.weather.Weather.R;

public final class WatsonBackgroundViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PlayerView backgroundWatsonIntroVideoView;

  @NonNull
  public final PlayerView backgroundWatsonVideoView;

  /**
   * Typed as a plain View because only its presence by id is checked, not any subclass.
   */
  @NonNull
  public final View hideRoundCorners;

  private WatsonBackgroundViewBinding(@NonNull CardView rootView,
      @NonNull PlayerView backgroundWatsonIntroVideoView,
      @NonNull PlayerView backgroundWatsonVideoView, @NonNull View hideRoundCorners) {
    this.rootView = rootView;
    this.backgroundWatsonIntroVideoView = backgroundWatsonIntroVideoView;
    this.backgroundWatsonVideoView = backgroundWatsonVideoView;
    this.hideRoundCorners = hideRoundCorners;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonBackgroundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonBackgroundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching waits for the flag below, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.watson_background_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonBackgroundViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each lookup overwrites id before searching. For example, if the intro player is found but
    // background_watson_video_view is not, the break leaves id set to that second id, the message
    // names it, and hide_round_corners is never searched.
    missingId: {
      id = R.id.background_watson_intro_video_view;
      PlayerView backgroundWatsonIntroVideoView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWatsonIntroVideoView == null) {
        break missingId;
      }

      id = R.id.background_watson_video_view;
      PlayerView backgroundWatsonVideoView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWatsonVideoView == null) {
        break missingId;
      }

      id = R.id.hide_round_corners;
      View hideRoundCorners = ViewBindings.findChildViewById(rootView, id);
      if (hideRoundCorners == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a CardView
      // fails here with ClassCastException.
      return new WatsonBackgroundViewBinding((CardView) rootView,
          backgroundWatsonIntroVideoView, backgroundWatsonVideoView, hideRoundCorners);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
