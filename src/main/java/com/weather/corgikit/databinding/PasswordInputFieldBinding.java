/*
 * Binds the password_input_field layout, whose root is itself the EditText, so getRoot and
 * passwordEditText return the same view.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.corgikit.R;

public final class PasswordInputFieldBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText passwordEditText;

  private PasswordInputFieldBinding(@NonNull EditText rootView,
      @NonNull EditText passwordEditText) {
    this.rootView = rootView;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params. Attaching is done by addView, so bind still receives the
   * EditText itself.
   */
  @NonNull
  public static PasswordInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordInputFieldBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks are this null test and the cast below. The cast
    // throws ClassCastException if the root is not an EditText.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EditText passwordEditText = (EditText) rootView;

    return new PasswordInputFieldBinding((EditText) rootView, passwordEditText);
  }
}
