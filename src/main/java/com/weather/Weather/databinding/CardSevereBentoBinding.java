/*
 * Binds the card_severe_bento layout, rooted in a BaseCardView, to a RecyclerView list, the
 * LinearLayout container around it, and a more-details text view. inflate builds the tree and
 * calls bind. bind casts the root first, then looks up the three children in order and throws
 * naming the first id not found. mainCardView and the private root are the same object, so both
 * getRoot() and the field reach the card.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

public final class CardSevereBentoBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final BaseCardView mainCardView;

  /**
   * The list is only located here. Its adapter and layout manager are not set by this binding, so
   * whoever uses the binding has to supply them before items appear.
   */
  @NonNull
  public final RecyclerView severeBentoBoxList;

  @NonNull
  public final LinearLayout severeBentoContainer;

  @NonNull
  public final TextView severeBentoMoreDetailsText;

  private CardSevereBentoBinding(@NonNull BaseCardView rootView, @NonNull BaseCardView mainCardView,
      @NonNull RecyclerView severeBentoBoxList, @NonNull LinearLayout severeBentoContainer,
      @NonNull TextView severeBentoMoreDetailsText) {
    this.rootView = rootView;
    this.mainCardView = mainCardView;
    this.severeBentoBoxList = severeBentoBoxList;
    this.severeBentoContainer = severeBentoContainer;
    this.severeBentoMoreDetailsText = severeBentoMoreDetailsText;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSevereBentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSevereBentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and attaching happens below if asked.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_severe_bento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSevereBentoBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // without reaching the named-id path.
      BaseCardView mainCardView = (BaseCardView) rootView;

      id = R.id.severe_bento_box_list;
      RecyclerView severeBentoBoxList = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoBoxList == null) {
        break missingId;
      }

      id = R.id.severe_bento_container;
      LinearLayout severeBentoContainer = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoContainer == null) {
        break missingId;
      }

      id = R.id.severe_bento_more_details_text;
      TextView severeBentoMoreDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (severeBentoMoreDetailsText == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as mainCardView, so the two
      // fields are always identical.
      return new CardSevereBentoBinding((BaseCardView) rootView, mainCardView, severeBentoBoxList,
          severeBentoContainer, severeBentoMoreDetailsText);
    }
    // id is the first of severe_bento_box_list, severe_bento_container and
    // severe_bento_more_details_text whose lookup returned null. For example, if only the text is
    // absent, its id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
