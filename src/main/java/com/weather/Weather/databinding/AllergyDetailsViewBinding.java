/*
 * Binds twelve views of the allergy_details_view layout to public final fields: three LinearLayout
 * rows, three IconDialViews and six TextViews. inflate adds the layout's content directly into a
 * parent the caller supplies and then binds that parent, so the parent becomes the binding's root.
 * bind also works on any view that already contains these children. Lookup stops at the first
 * absent ID, which is reported by resource name.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.IconDialView;

public final class AllergyDetailsViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because after inflate it is whatever parent the caller passed in, and
   * after a direct bind it is the view given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout pollenTypeRow1;

  @NonNull
  public final LinearLayout pollenTypeRow2;

  @NonNull
  public final LinearLayout pollenTypeRow3;

  /**
   * Each row's icon and texts are looked up by ID from the root, not from inside the matching
   * pollenTypeRow container, so nothing here checks which row a view actually sits in.
   */
  @NonNull
  public final IconDialView row1Icon;

  @NonNull
  public final TextView row1IndexDesc;

  @NonNull
  public final TextView row1TypeText;

  @NonNull
  public final IconDialView row2Icon;

  @NonNull
  public final TextView row2IndexDesc;

  @NonNull
  public final TextView row2TypeText;

  @NonNull
  public final IconDialView row3Icon;

  @NonNull
  public final TextView row3IndexDesc;

  @NonNull
  public final TextView row3TypeText;

  /**
   * Private, so instances come only from bind, which passes each argument only after that view was
   * found.
   */
  private AllergyDetailsViewBinding(@NonNull View rootView, @NonNull LinearLayout pollenTypeRow1,
      @NonNull LinearLayout pollenTypeRow2, @NonNull LinearLayout pollenTypeRow3,
      @NonNull IconDialView row1Icon, @NonNull TextView row1IndexDesc,
      @NonNull TextView row1TypeText, @NonNull IconDialView row2Icon,
      @NonNull TextView row2IndexDesc, @NonNull TextView row2TypeText,
      @NonNull IconDialView row3Icon, @NonNull TextView row3IndexDesc,
      @NonNull TextView row3TypeText) {
    this.rootView = rootView;
    this.pollenTypeRow1 = pollenTypeRow1;
    this.pollenTypeRow2 = pollenTypeRow2;
    this.pollenTypeRow3 = pollenTypeRow3;
    this.row1Icon = row1Icon;
    this.row1IndexDesc = row1IndexDesc;
    this.row1TypeText = row1TypeText;
    this.row2Icon = row2Icon;
    this.row2IndexDesc = row2IndexDesc;
    this.row2TypeText = row2TypeText;
    this.row3Icon = row3Icon;
    this.row3IndexDesc = row3IndexDesc;
    this.row3TypeText = row3TypeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When built through inflate this is the caller's parent, so operations on the root affect
    // that container and any other children it holds.
    return rootView;
  }

  @NonNull
  public static AllergyDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, before the inflater
    // is used, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to a non-null parent. Its return value is
    // ignored because bind then runs on parent itself, which now holds the added views.
    inflater.inflate(R.layout.allergy_details_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AllergyDetailsViewBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below with id still holding the failing ID.
    missingId: {
      id = R.id.pollen_type_row1;
      // The generic result is cast to the declared type at this assignment, so a view with this ID
      // but another class raises ClassCastException instead of taking the missing-view path.
      LinearLayout pollenTypeRow1 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTypeRow1 == null) {
        break missingId;
      }

      id = R.id.pollen_type_row2;
      LinearLayout pollenTypeRow2 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTypeRow2 == null) {
        break missingId;
      }

      id = R.id.pollen_type_row3;
      LinearLayout pollenTypeRow3 = ViewBindings.findChildViewById(rootView, id);
      if (pollenTypeRow3 == null) {
        break missingId;
      }

      // The fixed lookup order (three rows, then each row's icon, index text and type text)
      // decides which ID is reported when several views are absent.
      id = R.id.row1_icon;
      IconDialView row1Icon = ViewBindings.findChildViewById(rootView, id);
      if (row1Icon == null) {
        break missingId;
      }

      id = R.id.row1_index_desc;
      TextView row1IndexDesc = ViewBindings.findChildViewById(rootView, id);
      if (row1IndexDesc == null) {
        break missingId;
      }

      id = R.id.row1_type_text;
      TextView row1TypeText = ViewBindings.findChildViewById(rootView, id);
      if (row1TypeText == null) {
        break missingId;
      }

      id = R.id.row2_icon;
      IconDialView row2Icon = ViewBindings.findChildViewById(rootView, id);
      if (row2Icon == null) {
        break missingId;
      }

      id = R.id.row2_index_desc;
      TextView row2IndexDesc = ViewBindings.findChildViewById(rootView, id);
      if (row2IndexDesc == null) {
        break missingId;
      }

      id = R.id.row2_type_text;
      TextView row2TypeText = ViewBindings.findChildViewById(rootView, id);
      if (row2TypeText == null) {
        break missingId;
      }

      id = R.id.row3_icon;
      IconDialView row3Icon = ViewBindings.findChildViewById(rootView, id);
      if (row3Icon == null) {
        break missingId;
      }

      id = R.id.row3_index_desc;
      TextView row3IndexDesc = ViewBindings.findChildViewById(rootView, id);
      if (row3IndexDesc == null) {
        break missingId;
      }

      id = R.id.row3_type_text;
      TextView row3TypeText = ViewBindings.findChildViewById(rootView, id);
      if (row3TypeText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new AllergyDetailsViewBinding(rootView, pollenTypeRow1, pollenTypeRow2, pollenTypeRow3,
          row1Icon, row1IndexDesc, row1TypeText, row2Icon, row2IndexDesc, row2TypeText, row3Icon,
          row3IndexDesc, row3TypeText);
    }
    // Example: if pollen_type_row1 and pollen_type_row2 are found but pollen_type_row3 is not, id
    // is R.id.pollen_type_row3 here. getResourceName turns it into a package:id/pollen_type_row3
    // string for the message, and the lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
