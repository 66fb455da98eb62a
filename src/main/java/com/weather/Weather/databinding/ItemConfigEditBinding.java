/*
 * Binds the item_config_edit layout, a TableRow holding an EditText and two TextViews, to typed
 * fields. inflate creates the row and passes it to bind, which looks up edit, name and typeInfo in
 * that order. bind throws, naming the first id it cannot find, and only when all three exist does
 * the private constructor store them.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ItemConfigEditBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView typeInfo;

  private ItemConfigEditBinding(@NonNull TableRow rootView, @NonNull EditText edit,
      @NonNull TextView name, @NonNull TextView typeInfo) {
    this.rootView = rootView;
    this.edit = edit;
    this.name = name;
    this.typeInfo = typeInfo;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_config_edit, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id left at the view
    // that was missing; for example, if edit and name exist but typeInfo does not, the message
    // names typeInfo.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.typeInfo;
      TextView typeInfo = ViewBindings.findChildViewById(rootView, id);
      if (typeInfo == null) {
        break missingId;
      }

      // Casts the root to TableRow only after all three children are found; any other root type
      // throws ClassCastException.
      return new ItemConfigEditBinding((TableRow) rootView, edit, name, typeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
