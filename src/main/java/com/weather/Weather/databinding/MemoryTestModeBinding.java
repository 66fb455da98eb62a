/*
 * Gives typed access to the views of the memory_test_mode layout: a LinearLayout root holding
 * three TextViews, a LinearLayout and six Buttons. inflate creates the layout and hands its root
 * to bind, which looks up all ten children by id in a fixed order and passes them to the private
 * constructor. The first lookup that returns null ends the search and bind throws a
 * NullPointerException carrying that id's resource name, so a returned binding has every field
 * set.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MemoryTestModeBinding implements ViewBinding {
  /**
   * Must be a LinearLayout: bind casts the root it is given to that type once the lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutMem;

  @NonNull
  public final TextView installId;

  @NonNull
  public final LinearLayout installIdClickable;

  @NonNull
  public final TextView installIdLabel;

  @NonNull
  public final Button testCrash;

  @NonNull
  public final Button testGmsCrash;

  @NonNull
  public final Button testLogNonFatal;

  @NonNull
  public final Button testMemoryLeak;

  @NonNull
  public final Button testNonFatal;

  @NonNull
  public final Button testRxCrash;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private MemoryTestModeBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutMem,
      @NonNull TextView installId, @NonNull LinearLayout installIdClickable,
      @NonNull TextView installIdLabel, @NonNull Button testCrash, @NonNull Button testGmsCrash,
      @NonNull Button testLogNonFatal, @NonNull Button testMemoryLeak, @NonNull Button testNonFatal,
      @NonNull Button testRxCrash) {
    this.rootView = rootView;
    this.aboutMem = aboutMem;
    this.installId = installId;
    this.installIdClickable = installIdClickable;
    this.installIdLabel = installIdLabel;
    this.testCrash = testCrash;
    this.testGmsCrash = testGmsCrash;
    this.testLogNonFatal = testLogNonFatal;
    this.testMemoryLeak = testMemoryLeak;
    this.testNonFatal = testNonFatal;
    this.testRxCrash = testRxCrash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoryTestModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryTestModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that inflate returns the new root rather than parent;
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.memory_test_mode, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryTestModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Each break leaves this block with id still set to the lookup that failed, which the code
    // after the block turns into the message.
    missingId: {
      id = R.id.about_mem;
      TextView aboutMem = ViewBindings.findChildViewById(rootView, id);
      if (aboutMem == null) {
        break missingId;
      }

      id = R.id.install_id;
      TextView installId = ViewBindings.findChildViewById(rootView, id);
      if (installId == null) {
        break missingId;
      }

      id = R.id.install_id_clickable;
      LinearLayout installIdClickable = ViewBindings.findChildViewById(rootView, id);
      if (installIdClickable == null) {
        break missingId;
      }

      id = R.id.install_id_label;
      TextView installIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (installIdLabel == null) {
        break missingId;
      }

      id = R.id.test_crash;
      Button testCrash = ViewBindings.findChildViewById(rootView, id);
      if (testCrash == null) {
        break missingId;
      }

      id = R.id.test_gms_crash;
      Button testGmsCrash = ViewBindings.findChildViewById(rootView, id);
      if (testGmsCrash == null) {
        break missingId;
      }

      id = R.id.test_log_non_fatal;
      Button testLogNonFatal = ViewBindings.findChildViewById(rootView, id);
      if (testLogNonFatal == null) {
        break missingId;
      }

      id = R.id.test_memory_leak;
      Button testMemoryLeak = ViewBindings.findChildViewById(rootView, id);
      if (testMemoryLeak == null) {
        break missingId;
      }

      id = R.id.test_non_fatal;
      Button testNonFatal = ViewBindings.findChildViewById(rootView, id);
      if (testNonFatal == null) {
        break missingId;
      }

      id = R.id.test_rx_crash;
      Button testRxCrash = ViewBindings.findChildViewById(rootView, id);
      if (testRxCrash == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed, so a root of the wrong type shows up
      // as ClassCastException only when its children are all present.
      return new MemoryTestModeBinding((LinearLayout) rootView, aboutMem, installId,
          installIdClickable, installIdLabel, testCrash, testGmsCrash, testLogNonFatal,
          testMemoryLeak, testNonFatal, testRxCrash);
    }
    // If both test_crash and test_rx_crash are absent, only the name for test_crash is reported,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
