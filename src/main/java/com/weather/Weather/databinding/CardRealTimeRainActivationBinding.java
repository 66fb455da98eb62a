/*
 * Binds the card_real_time_rain_activation layout, whose root is a CardView. Its fields cover an
 * icon, call-to-action and description text, a switch, a background view behind the toggle, the
 * inner ConstraintLayout, and three guidelines. The inflate overloads build the tree and hand it
 * to bind. bind looks up all nine children in a fixed order, casts the root only at the end, and
 * throws naming the first id it could not find. Unlike the BaseCardView cards, the root is not
 * exposed as a separate public field; getRoot() is the only way to reach it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class CardRealTimeRainActivationBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot(). None of the public fields below refer to
   * it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icRealTimeRain;

  @NonNull
  public final TextView realTimeRainCardCta;

  @NonNull
  public final TextView realTimeRainCardDescription;

  /**
   * Guidelines are bound like any other child. Removing a guideline's id from the layout makes
   * bind throw, even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline realTimeRainCardEndLine;

  /**
   * The ConstraintLayout inside the card, found as a child by id. It is not the root itself.
   */
  @NonNull
  public final ConstraintLayout realTimeRainCardRoot;

  @NonNull
  public final Guideline realTimeRainCardStartLine;

  @NonNull
  public final SwitchCompat realTimeRainCardSwitch;

  @NonNull
  public final Guideline realTimeRainCardTopLine;

  /**
   * Declared as a plain View, so a view of any type carrying toggle_bg_view satisfies the lookup.
   */
  @NonNull
  public final View toggleBgView;

  private CardRealTimeRainActivationBinding(@NonNull CardView rootView,
      @NonNull ImageView icRealTimeRain, @NonNull TextView realTimeRainCardCta,
      @NonNull TextView realTimeRainCardDescription, @NonNull Guideline realTimeRainCardEndLine,
      @NonNull ConstraintLayout realTimeRainCardRoot, @NonNull Guideline realTimeRainCardStartLine,
      @NonNull SwitchCompat realTimeRainCardSwitch, @NonNull Guideline realTimeRainCardTopLine,
      @NonNull View toggleBgView) {
    this.rootView = rootView;
    this.icRealTimeRain = icRealTimeRain;
    this.realTimeRainCardCta = realTimeRainCardCta;
    this.realTimeRainCardDescription = realTimeRainCardDescription;
    this.realTimeRainCardEndLine = realTimeRainCardEndLine;
    this.realTimeRainCardRoot = realTimeRainCardRoot;
    this.realTimeRainCardStartLine = realTimeRainCardStartLine;
    this.realTimeRainCardSwitch = realTimeRainCardSwitch;
    this.realTimeRainCardTopLine = realTimeRainCardTopLine;
    this.toggleBgView = toggleBgView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRealTimeRainActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The returned root still has to be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRealTimeRainActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout params match parent, then attaches manually when asked.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_real_time_rain_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRealTimeRainActivationBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    // Nine lookups run in declaration order, and each null result breaks out with id left on that
    // child. For example, a layout without real_time_rain_card_root gets through the first four
    // lookups and then reports real_time_rain_card_root.
    missingId: {
      id = R.id.ic_real_time_rain;
      ImageView icRealTimeRain = ViewBindings.findChildViewById(rootView, id);
      if (icRealTimeRain == null) {
        break missingId;
      }

      id = R.id.real_time_rain_card_cta;
      TextView realTimeRainCardCta = ViewBindings.findChildViewById(rootView, id);
      if (realTimeRainCardCta == null) {
        break missingId;
      }

      id = R.id.real_time_rain_card_description;
      TextView realTimeRainCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (realTimeRainCardDescription == null) {
        break missingId;
      }

      id = R.id.real_time_rain_card_end_line;
      Guideline realTimeRainCardEndLine = ViewBindings.findChildViewById(rootView, id);
      if (realTimeRainCardEndLine == null) {
        break missingId;
      }

      id = R.id.real_time_rain_card_root;
      ConstraintLayout realTimeRainCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (realTimeRainCardRoot == null) {
        break missingId;
      }

      id = R.id.real_time_rain_card_start_line;
      Guideline realTimeRainCardStartLine = ViewBindings.findChildViewById(rootView, id);
      if (realTimeRainCardStartLine == null) {
        break missingId;
      }

      id = R.id.real_time_rain_card_switch;
      SwitchCompat realTimeRainCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (realTimeRainCardSwitch == null) {
        break missingId;
      }

      id = R.id.real_time_rain_card_top_line;
      Guideline realTimeRainCardTopLine = ViewBindings.findChildViewById(rootView, id);
      if (realTimeRainCardTopLine == null) {
        break missingId;
      }

      id = R.id.toggle_bg_view;
      View toggleBgView = ViewBindings.findChildViewById(rootView, id);
      if (toggleBgView == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child has been found. A root of the wrong
      // type therefore surfaces as ClassCastException here, and only once all the id checks have
      // passed.
      return new CardRealTimeRainActivationBinding((CardView) rootView, icRealTimeRain,
          realTimeRainCardCta, realTimeRainCardDescription, realTimeRainCardEndLine,
          realTimeRainCardRoot, realTimeRainCardStartLine, realTimeRainCardSwitch,
          realTimeRainCardTopLine, toggleBgView);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // layout's id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
