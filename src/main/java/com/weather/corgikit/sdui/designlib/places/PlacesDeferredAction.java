/*
 * Holds up to four objects and a long so that one no-argument callback can later run a places node
 * action, a subscription details action or a LinkComposer call. The two constructors fill the same
 * fields with different types. The first takes kind from its caller and expects a ViewModel owner
 * and a Modal target, while the second always sets kind 2. Every field is typed Object and is cast
 * back in invoke, so each kind depends on its constructor having stored the matching types.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.LinkComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.composer.linkbuffer.SlotTableReader;
import androidx.compose.runtime.composer.linkbuffer.changelist.ChangeList;
import androidx.lifecycle.ViewModel;

import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsModuleKt;

import kotlin.jvm.functions.Function0;

// Shared lambda class; kind selects which captured action runs.
public final class PlacesDeferredAction implements Function0 {
   public final int kind;
   /**
    * The type stored here depends on kind: an SduiNodeDefinition for 0, a Boolean for 1, and a
    * LinkComposer for 2.
    */
   public final Object subject;
   public final Object owner;
   public final Object extra;
   public final long value;
   public final Object target;

   /**
    * Used for kinds 0 and 1. For kind 0, owner must be a PlacesViewModel and extra an AppSnackbar.
    * For kind 1, they must be a NavProfileViewModel and a String. A mismatch only shows up as a
    * ClassCastException when invoke runs.
    */
   public PlacesDeferredAction(Object subject, ViewModel owner, Object extra, Modal target, long value, int kind) {
      this.kind = kind;
      this.subject = subject;
      this.owner = owner;
      this.extra = extra;
      this.target = target;
      this.value = value;
   }

   /**
    * Always builds kind 2 and stores the composer, change list, reader and reference in the
    * subject, owner, extra and target fields, which the default branch reads back in that order.
    */
   public PlacesDeferredAction(LinkComposer subject, ChangeList owner, SlotTableReader extra, long value, MovableContentStateReference target) {
      this.kind = 2;
      this.subject = subject;
      this.owner = owner;
      this.extra = extra;
      this.value = value;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return PlacesModuleKt.handlePlacesNodeAction((SduiNodeDefinition)this.subject, (PlacesViewModel)this.owner, (AppSnackbar)this.extra, (Modal)this.target, this.value);
      case 1:
         return SubscriptionDetailsModuleKt.handleSubscriptionDetailsAction((Boolean)this.subject, (NavProfileViewModel)this.owner, (String)this.extra, (Modal)this.target, this.value);
      // Any kind other than 0 or 1 reaches this branch, so it assumes the second constructor's
      // field layout.
      default:
         LinkComposer composer = (LinkComposer)this.subject;
         ChangeList changeList = (ChangeList)this.owner;
         SlotTableReader reader = (SlotTableReader)this.extra;
         MovableContentStateReference reference = (MovableContentStateReference)this.target;
         return LinkComposer.a(composer, changeList, reader, this.value, reference);
      }
   }
}
