/*
 * Gives typed access to the views of the card_of_dials layout, so callers can reach each one
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up every required child by ID in a fixed order and throws at the first one it cannot
 * find. The root must be a BaseCardView and is stored twice, once as the value getRoot returns and
 * once as mainCardView. All fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;
import com.weather.Weather.ui.IconDialView;

/**
 * Holds five numbered sets of views, each with an IconDialView, an item RelativeLayout, heading
 * and subheading text, an arrow ImageView and a line view, plus one LinearLayout found under
 * list_view.
 */
public final class CardOfDialsBinding implements ViewBinding {
  /**
   * This is the same object as mainCardView, because bind casts the single view it receives for
   * both constructor arguments.
   */
  @NonNull
  private final BaseCardView rootView;

  /**
   * Dials 1 to 5 are found under the IDs card_dial_1 through card_dial_5 and must be IconDialView
   * instances.
   */
  @NonNull
  public final IconDialView cardDial1;

  @NonNull
  public final IconDialView cardDial2;

  @NonNull
  public final IconDialView cardDial3;

  @NonNull
  public final IconDialView cardDial4;

  @NonNull
  public final IconDialView cardDial5;

  /**
   * The heading, item and subheading fields with the same number n come from the IDs
   * card_dial_index_n_heading, card_dial_index_n_item and card_dial_index_n_subheading.
   */
  @NonNull
  public final TextView cardDialIndex1Heading;

  @NonNull
  public final RelativeLayout cardDialIndex1Item;

  @NonNull
  public final TextView cardDialIndex1Subheading;

  @NonNull
  public final TextView cardDialIndex2Heading;

  @NonNull
  public final RelativeLayout cardDialIndex2Item;

  @NonNull
  public final TextView cardDialIndex2Subheading;

  @NonNull
  public final TextView cardDialIndex3Heading;

  @NonNull
  public final RelativeLayout cardDialIndex3Item;

  @NonNull
  public final TextView cardDialIndex3Subheading;

  @NonNull
  public final TextView cardDialIndex4Heading;

  @NonNull
  public final RelativeLayout cardDialIndex4Item;

  @NonNull
  public final TextView cardDialIndex4Subheading;

  @NonNull
  public final TextView cardDialIndex5Heading;

  @NonNull
  public final RelativeLayout cardDialIndex5Item;

  @NonNull
  public final TextView cardDialIndex5Subheading;

  /**
   * Each arrow icon n comes from the ID index_n_arrow_icon.
   */
  @NonNull
  public final ImageView index1ArrowIcon;

  @NonNull
  public final ImageView index2ArrowIcon;

  @NonNull
  public final ImageView index3ArrowIcon;

  @NonNull
  public final ImageView index4ArrowIcon;

  @NonNull
  public final ImageView index5ArrowIcon;

  /**
   * The five line fields are typed as plain View, so any view class under the IDs line1 to line5
   * is accepted without a cast failure.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  /**
   * The view found under list_view is cast to LinearLayout on assignment in bind, so a different
   * view class there throws ClassCastException instead of binding.
   */
  @NonNull
  public final LinearLayout listView;

  /**
   * This field is not looked up by ID. bind casts the root itself, so this reference and getRoot
   * return the same view.
   */
  @NonNull
  public final BaseCardView mainCardView;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null lookup. It only stores the references.
   */
  private CardOfDialsBinding(@NonNull BaseCardView rootView, @NonNull IconDialView cardDial1,
      @NonNull IconDialView cardDial2, @NonNull IconDialView cardDial3,
      @NonNull IconDialView cardDial4, @NonNull IconDialView cardDial5,
      @NonNull TextView cardDialIndex1Heading, @NonNull RelativeLayout cardDialIndex1Item,
      @NonNull TextView cardDialIndex1Subheading, @NonNull TextView cardDialIndex2Heading,
      @NonNull RelativeLayout cardDialIndex2Item, @NonNull TextView cardDialIndex2Subheading,
      @NonNull TextView cardDialIndex3Heading, @NonNull RelativeLayout cardDialIndex3Item,
      @NonNull TextView cardDialIndex3Subheading, @NonNull TextView cardDialIndex4Heading,
      @NonNull RelativeLayout cardDialIndex4Item, @NonNull TextView cardDialIndex4Subheading,
      @NonNull TextView cardDialIndex5Heading, @NonNull RelativeLayout cardDialIndex5Item,
      @NonNull TextView cardDialIndex5Subheading, @NonNull ImageView index1ArrowIcon,
      @NonNull ImageView index2ArrowIcon, @NonNull ImageView index3ArrowIcon,
      @NonNull ImageView index4ArrowIcon, @NonNull ImageView index5ArrowIcon, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull LinearLayout listView, @NonNull BaseCardView mainCardView) {
    this.rootView = rootView;
    this.cardDial1 = cardDial1;
    this.cardDial2 = cardDial2;
    this.cardDial3 = cardDial3;
    this.cardDial4 = cardDial4;
    this.cardDial5 = cardDial5;
    this.cardDialIndex1Heading = cardDialIndex1Heading;
    this.cardDialIndex1Item = cardDialIndex1Item;
    this.cardDialIndex1Subheading = cardDialIndex1Subheading;
    this.cardDialIndex2Heading = cardDialIndex2Heading;
    this.cardDialIndex2Item = cardDialIndex2Item;
    this.cardDialIndex2Subheading = cardDialIndex2Subheading;
    this.cardDialIndex3Heading = cardDialIndex3Heading;
    this.cardDialIndex3Item = cardDialIndex3Item;
    this.cardDialIndex3Subheading = cardDialIndex3Subheading;
    this.cardDialIndex4Heading = cardDialIndex4Heading;
    this.cardDialIndex4Item = cardDialIndex4Item;
    this.cardDialIndex4Subheading = cardDialIndex4Subheading;
    this.cardDialIndex5Heading = cardDialIndex5Heading;
    this.cardDialIndex5Item = cardDialIndex5Item;
    this.cardDialIndex5Subheading = cardDialIndex5Subheading;
    this.index1ArrowIcon = index1ArrowIcon;
    this.index2ArrowIcon = index2ArrowIcon;
    this.index3ArrowIcon = index3ArrowIcon;
    this.index4ArrowIcon = index4ArrowIcon;
    this.index5ArrowIcon = index5ArrowIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.listView = listView;
    this.mainCardView = mainCardView;
  }

  /**
   * Returns the root typed as BaseCardView, so callers need no cast to use card-specific members.
   */
  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so the root's
   * layout_* attributes are dropped and the view is attached nowhere.
   */
  @NonNull
  public static CardOfDialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets the root take layout params from parent while deciding on attachment separately. If
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static CardOfDialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always passes false here, so the inflater returns the layout's own root rather than
    // parent. bind needs exactly that root.
    View root = inflater.inflate(R.layout.card_of_dials, parent, false);
    // The root is attached by hand only when asked, and it is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is looked up in the written order, and the first null breaks out with id
   * still set to that child's ID. For example, a tree missing card_dial_3 fails after card_dial_1
   * and card_dial_2 are found, before card_dial_4 is searched. A view found with the wrong class
   * throws ClassCastException when the generic result is assigned.
   */
  @NonNull
  public static CardOfDialsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // The labelled block has two exits. The normal end returns the finished binding, while any
    // break skips that return and falls through to the error path below.
    missingId: {
      id = R.id.card_dial_1;
      IconDialView cardDial1 = ViewBindings.findChildViewById(rootView, id);
      if (cardDial1 == null) {
        break missingId;
      }

      id = R.id.card_dial_2;
      IconDialView cardDial2 = ViewBindings.findChildViewById(rootView, id);
      if (cardDial2 == null) {
        break missingId;
      }

      id = R.id.card_dial_3;
      IconDialView cardDial3 = ViewBindings.findChildViewById(rootView, id);
      if (cardDial3 == null) {
        break missingId;
      }

      id = R.id.card_dial_4;
      IconDialView cardDial4 = ViewBindings.findChildViewById(rootView, id);
      if (cardDial4 == null) {
        break missingId;
      }

      id = R.id.card_dial_5;
      IconDialView cardDial5 = ViewBindings.findChildViewById(rootView, id);
      if (cardDial5 == null) {
        break missingId;
      }

      id = R.id.card_dial_index_1_heading;
      TextView cardDialIndex1Heading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex1Heading == null) {
        break missingId;
      }

      id = R.id.card_dial_index_1_item;
      RelativeLayout cardDialIndex1Item = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex1Item == null) {
        break missingId;
      }

      id = R.id.card_dial_index_1_subheading;
      TextView cardDialIndex1Subheading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex1Subheading == null) {
        break missingId;
      }

      id = R.id.card_dial_index_2_heading;
      TextView cardDialIndex2Heading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex2Heading == null) {
        break missingId;
      }

      id = R.id.card_dial_index_2_item;
      RelativeLayout cardDialIndex2Item = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex2Item == null) {
        break missingId;
      }

      id = R.id.card_dial_index_2_subheading;
      TextView cardDialIndex2Subheading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex2Subheading == null) {
        break missingId;
      }

      id = R.id.card_dial_index_3_heading;
      TextView cardDialIndex3Heading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex3Heading == null) {
        break missingId;
      }

      id = R.id.card_dial_index_3_item;
      RelativeLayout cardDialIndex3Item = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex3Item == null) {
        break missingId;
      }

      id = R.id.card_dial_index_3_subheading;
      TextView cardDialIndex3Subheading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex3Subheading == null) {
        break missingId;
      }

      id = R.id.card_dial_index_4_heading;
      TextView cardDialIndex4Heading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex4Heading == null) {
        break missingId;
      }

      id = R.id.card_dial_index_4_item;
      RelativeLayout cardDialIndex4Item = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex4Item == null) {
        break missingId;
      }

      id = R.id.card_dial_index_4_subheading;
      TextView cardDialIndex4Subheading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex4Subheading == null) {
        break missingId;
      }

      id = R.id.card_dial_index_5_heading;
      TextView cardDialIndex5Heading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex5Heading == null) {
        break missingId;
      }

      id = R.id.card_dial_index_5_item;
      RelativeLayout cardDialIndex5Item = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex5Item == null) {
        break missingId;
      }

      id = R.id.card_dial_index_5_subheading;
      TextView cardDialIndex5Subheading = ViewBindings.findChildViewById(rootView, id);
      if (cardDialIndex5Subheading == null) {
        break missingId;
      }

      id = R.id.index_1_arrow_icon;
      ImageView index1ArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (index1ArrowIcon == null) {
        break missingId;
      }

      id = R.id.index_2_arrow_icon;
      ImageView index2ArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (index2ArrowIcon == null) {
        break missingId;
      }

      id = R.id.index_3_arrow_icon;
      ImageView index3ArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (index3ArrowIcon == null) {
        break missingId;
      }

      id = R.id.index_4_arrow_icon;
      ImageView index4ArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (index4ArrowIcon == null) {
        break missingId;
      }

      id = R.id.index_5_arrow_icon;
      ImageView index5ArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (index5ArrowIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.list_view;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast runs only after all 31 child lookups have succeeded. A root that is not a
      // BaseCardView throws ClassCastException here rather than the missing-view error.
      BaseCardView mainCardView = (BaseCardView) rootView;

      // rootView is cast again for the first argument, so getRoot and mainCardView refer to one
      // object.
      return new CardOfDialsBinding((BaseCardView) rootView, cardDial1, cardDial2, cardDial3,
          cardDial4, cardDial5, cardDialIndex1Heading, cardDialIndex1Item, cardDialIndex1Subheading,
          cardDialIndex2Heading, cardDialIndex2Item, cardDialIndex2Subheading,
          cardDialIndex3Heading, cardDialIndex3Item, cardDialIndex3Subheading,
          cardDialIndex4Heading, cardDialIndex4Item, cardDialIndex4Subheading,
          cardDialIndex5Heading, cardDialIndex5Item, cardDialIndex5Subheading, index1ArrowIcon,
          index2ArrowIcon, index3ArrowIcon, index4ArrowIcon, index5ArrowIcon, line1, line2, line3,
          line4, line5, listView, mainCardView);
    }
    // getResourceName turns the integer ID into its full resource name, which ends in id/line3
    // when line3 was the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught, so a tree lacking any required ID cannot be bound at all. The caller
    // receives this NullPointerException with the ID's name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
