package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class CardCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView copyrightLogo;

  @NonNull
  public final TextView copyrightText;

  private CardCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView copyrightLogo, @NonNull TextView copyrightText) {
    this.rootView = rootView;
    this.copyrightLogo = copyrightLogo;
    this.copyrightText = copyrightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.card_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCopyrightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.copyright_logo;
      AppCompatImageView copyrightLogo = ViewBindings.findChildViewById(rootView, id);
      if (copyrightLogo == null) {
        break missingId;
      }

      id = R.id.copyright_text;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of another container type throws
      // ClassCastException even when both children exist.
      return new CardCopyrightBinding((LinearLayout) rootView, copyrightLogo, copyrightText);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
