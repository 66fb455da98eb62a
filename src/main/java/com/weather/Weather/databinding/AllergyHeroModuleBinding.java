/*
 * Binds the allergy_hero_module layout, rooted at a LinearLayout, to twenty-six public final
 * fields: four IconDialViews, eleven TextViews, six LinearLayouts and five Buttons. Callers get an
 * instance by inflating the layout, optionally attached to a parent, or by binding an already
 * inflated root; both paths end in bind. bind looks up each ID under the root in a fixed order and
 * throws as soon as one is absent, so a returned binding never holds a null field. The binding
 * only holds references and sets no text, listeners or visibility itself.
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
import com.weather.Weather.ui.IconDialView;

public final class AllergyHeroModuleBinding implements ViewBinding {
  /**
   * Filled by a cast in bind that runs only after all twenty-six lookups succeed. A root of
   * another class therefore fails with ClassCastException, unless it also lacks a view, in which
   * case the missing view is reported first.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four IconDialView fields are found by ID like the rest; this class never reads or
   * configures them.
   */
  @NonNull
  public final IconDialView allergyBreathingDial;

  @NonNull
  public final TextView allergyGrass;

  @NonNull
  public final TextView allergyGrassDesc;

  @NonNull
  public final IconDialView allergyGrassDial;

  @NonNull
  public final TextView allergyPrimaryDesc;

  @NonNull
  public final TextView allergyRagweed;

  @NonNull
  public final TextView allergySecondaryDesc;

  @NonNull
  public final TextView allergyTree;

  @NonNull
  public final TextView allergyTreeDesc;

  @NonNull
  public final IconDialView allergyTreeDial;

  @NonNull
  public final TextView allergyWeedDesc;

  @NonNull
  public final IconDialView allergyWeedDial;

  /**
   * The six LinearLayout fields are each looked up from the root by their own ID, not through one
   * another, so how they nest in the layout does not change what bind finds.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * The five Button fields are plain references; no click handling is attached in this class.
   */
  @NonNull
  public final Button grassButton;

  @NonNull
  public final LinearLayout oneDialContainer;

  @NonNull
  public final Button personalizedBackButton;

  @NonNull
  public final LinearLayout personalizedButtonContainer;

  @NonNull
  public final LinearLayout personalizedContainer;

  @NonNull
  public final TextView personalizedText;

  @NonNull
  public final Button personalizedThanksButton;

  @NonNull
  public final LinearLayout threeDialContainer;

  @NonNull
  public final TextView totalPollenCount;

  @NonNull
  public final LinearLayout totalPollenCountStrings;

  @NonNull
  public final TextView totalPollenHeader;

  @NonNull
  public final Button treeButton;

  @NonNull
  public final Button weedButton;

  /**
   * Private, and its only caller is bind after every lookup has succeeded, so each argument is
   * non-null.
   */
  private AllergyHeroModuleBinding(@NonNull LinearLayout rootView,
      @NonNull IconDialView allergyBreathingDial, @NonNull TextView allergyGrass,
      @NonNull TextView allergyGrassDesc, @NonNull IconDialView allergyGrassDial,
      @NonNull TextView allergyPrimaryDesc, @NonNull TextView allergyRagweed,
      @NonNull TextView allergySecondaryDesc, @NonNull TextView allergyTree,
      @NonNull TextView allergyTreeDesc, @NonNull IconDialView allergyTreeDial,
      @NonNull TextView allergyWeedDesc, @NonNull IconDialView allergyWeedDial,
      @NonNull LinearLayout buttonContainer, @NonNull Button grassButton,
      @NonNull LinearLayout oneDialContainer, @NonNull Button personalizedBackButton,
      @NonNull LinearLayout personalizedButtonContainer,
      @NonNull LinearLayout personalizedContainer, @NonNull TextView personalizedText,
      @NonNull Button personalizedThanksButton, @NonNull LinearLayout threeDialContainer,
      @NonNull TextView totalPollenCount, @NonNull LinearLayout totalPollenCountStrings,
      @NonNull TextView totalPollenHeader, @NonNull Button treeButton,
      @NonNull Button weedButton) {
    this.rootView = rootView;
    this.allergyBreathingDial = allergyBreathingDial;
    this.allergyGrass = allergyGrass;
    this.allergyGrassDesc = allergyGrassDesc;
    this.allergyGrassDial = allergyGrassDial;
    this.allergyPrimaryDesc = allergyPrimaryDesc;
    this.allergyRagweed = allergyRagweed;
    this.allergySecondaryDesc = allergySecondaryDesc;
    this.allergyTree = allergyTree;
    this.allergyTreeDesc = allergyTreeDesc;
    this.allergyTreeDial = allergyTreeDial;
    this.allergyWeedDesc = allergyWeedDesc;
    this.allergyWeedDial = allergyWeedDial;
    this.buttonContainer = buttonContainer;
    this.grassButton = grassButton;
    this.oneDialContainer = oneDialContainer;
    this.personalizedBackButton = personalizedBackButton;
    this.personalizedButtonContainer = personalizedButtonContainer;
    this.personalizedContainer = personalizedContainer;
    this.personalizedText = personalizedText;
    this.personalizedThanksButton = personalizedThanksButton;
    this.threeDialContainer = threeDialContainer;
    this.totalPollenCount = totalPollenCount;
    this.totalPollenCountStrings = totalPollenCountStrings;
    this.totalPollenHeader = totalPollenHeader;
    this.treeButton = treeButton;
    this.weedButton = weedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, whether it came from inflate or from
    // a caller.
    return rootView;
  }

  @NonNull
  public static AllergyHeroModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, the same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllergyHeroModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root;
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.allergy_hero_module, parent, false);
    // parent must be non-null when attachToParent is true. With a null parent and true, inflation
    // has already happened when addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the views are already inside the parent when the fields
    // are filled.
    return bind(root);
  }

  @NonNull
  public static AllergyHeroModuleBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // reaching the throw with id set to that lookup's ID. Lookups run in alphabetical order of the
    // IDs, which decides which one is reported when several are absent.
    missingId: {
      id = R.id.allergy_breathing_dial;
      // The generic lookup is cast at this assignment, so a view found under this ID but of
      // another class throws ClassCastException instead of the missing-view exception. The same
      // holds for every lookup below.
      IconDialView allergyBreathingDial = ViewBindings.findChildViewById(rootView, id);
      if (allergyBreathingDial == null) {
        break missingId;
      }

      id = R.id.allergy_grass;
      TextView allergyGrass = ViewBindings.findChildViewById(rootView, id);
      if (allergyGrass == null) {
        break missingId;
      }

      id = R.id.allergy_grass_desc;
      TextView allergyGrassDesc = ViewBindings.findChildViewById(rootView, id);
      if (allergyGrassDesc == null) {
        break missingId;
      }

      id = R.id.allergy_grass_dial;
      IconDialView allergyGrassDial = ViewBindings.findChildViewById(rootView, id);
      if (allergyGrassDial == null) {
        break missingId;
      }

      id = R.id.allergy_primary_desc;
      TextView allergyPrimaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (allergyPrimaryDesc == null) {
        break missingId;
      }

      id = R.id.allergy_ragweed;
      TextView allergyRagweed = ViewBindings.findChildViewById(rootView, id);
      if (allergyRagweed == null) {
        break missingId;
      }

      id = R.id.allergy_secondary_desc;
      TextView allergySecondaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (allergySecondaryDesc == null) {
        break missingId;
      }

      id = R.id.allergy_tree;
      TextView allergyTree = ViewBindings.findChildViewById(rootView, id);
      if (allergyTree == null) {
        break missingId;
      }

      id = R.id.allergy_tree_desc;
      TextView allergyTreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (allergyTreeDesc == null) {
        break missingId;
      }

      id = R.id.allergy_tree_dial;
      IconDialView allergyTreeDial = ViewBindings.findChildViewById(rootView, id);
      if (allergyTreeDial == null) {
        break missingId;
      }

      id = R.id.allergy_weed_desc;
      TextView allergyWeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (allergyWeedDesc == null) {
        break missingId;
      }

      id = R.id.allergy_weed_dial;
      IconDialView allergyWeedDial = ViewBindings.findChildViewById(rootView, id);
      if (allergyWeedDial == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.grass_button;
      Button grassButton = ViewBindings.findChildViewById(rootView, id);
      if (grassButton == null) {
        break missingId;
      }

      id = R.id.one_dial_container;
      LinearLayout oneDialContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneDialContainer == null) {
        break missingId;
      }

      id = R.id.personalized_back_button;
      Button personalizedBackButton = ViewBindings.findChildViewById(rootView, id);
      if (personalizedBackButton == null) {
        break missingId;
      }

      id = R.id.personalized_button_container;
      LinearLayout personalizedButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalizedButtonContainer == null) {
        break missingId;
      }

      id = R.id.personalized_container;
      LinearLayout personalizedContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalizedContainer == null) {
        break missingId;
      }

      id = R.id.personalized_text;
      TextView personalizedText = ViewBindings.findChildViewById(rootView, id);
      if (personalizedText == null) {
        break missingId;
      }

      id = R.id.personalized_thanks_button;
      Button personalizedThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (personalizedThanksButton == null) {
        break missingId;
      }

      id = R.id.three_dial_container;
      LinearLayout threeDialContainer = ViewBindings.findChildViewById(rootView, id);
      if (threeDialContainer == null) {
        break missingId;
      }

      id = R.id.total_pollen_count;
      TextView totalPollenCount = ViewBindings.findChildViewById(rootView, id);
      if (totalPollenCount == null) {
        break missingId;
      }

      id = R.id.total_pollen_count_strings;
      LinearLayout totalPollenCountStrings = ViewBindings.findChildViewById(rootView, id);
      if (totalPollenCountStrings == null) {
        break missingId;
      }

      id = R.id.total_pollen_header;
      TextView totalPollenHeader = ViewBindings.findChildViewById(rootView, id);
      if (totalPollenHeader == null) {
        break missingId;
      }

      id = R.id.tree_button;
      Button treeButton = ViewBindings.findChildViewById(rootView, id);
      if (treeButton == null) {
        break missingId;
      }

      id = R.id.weed_button;
      Button weedButton = ViewBindings.findChildViewById(rootView, id);
      if (weedButton == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed; the root cast happens here, last.
      return new AllergyHeroModuleBinding((LinearLayout) rootView, allergyBreathingDial,
          allergyGrass, allergyGrassDesc, allergyGrassDial, allergyPrimaryDesc, allergyRagweed,
          allergySecondaryDesc, allergyTree, allergyTreeDesc, allergyTreeDial, allergyWeedDesc,
          allergyWeedDial, buttonContainer, grassButton, oneDialContainer, personalizedBackButton,
          personalizedButtonContainer, personalizedContainer, personalizedText,
          personalizedThanksButton, threeDialContainer, totalPollenCount, totalPollenCountStrings,
          totalPollenHeader, treeButton, weedButton);
    }
    // Example: if the layout lacked tree_button but held every ID looked up before it, id would be
    // R.id.tree_button here and weed_button would never be looked up. getResourceName would turn
    // the ID into its package:id/tree_button name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
