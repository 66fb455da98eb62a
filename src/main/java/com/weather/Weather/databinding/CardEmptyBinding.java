/*
 * Binds the empty card layout, a LinearLayout root holding one text view, to fields. The inflate
 * methods create the layout and call bind. bind uses the root as both the root and the emptyCard
 * field and then finds the text child by id, throwing with its resource name if it is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class CardEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyCard;

  @NonNull
  public final TextView emptyCardText;

  private CardEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyCard,
      @NonNull TextView emptyCardText) {
    this.rootView = rootView;
    this.emptyCard = emptyCard;
    this.emptyCardText = emptyCardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEmptyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A cast, not a lookup, so it never breaks out of the block. A root that is not a
      // LinearLayout throws a ClassCastException here.
      LinearLayout emptyCard = (LinearLayout) rootView;

      id = R.id.empty_card_text;
      TextView emptyCardText = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardText == null) {
        break missingId;
      }

      // The same view is passed as both the private root and the public emptyCard field.
      return new CardEmptyBinding(emptyCard, emptyCard, emptyCardText);
    }
    // empty_card_text is the only id that can reach this line, since it is the block's one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
