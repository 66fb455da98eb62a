/*
 * Lets one class serve two unrelated two-argument callbacks, with the constructor choosing both
 * kind and the meaning of the five untyped slots. Kind 0 receives a Composer and an integer and
 * calls collapsibleHeaderContent with a float state, a density, two states and a scroll
 * connection. Kind 1 receives a String and an integer and passes them to onSubTabSelected, along
 * with a logger, the subtab state, a view model, an analytics logger and an int state.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class SubtabComposableLambda implements Function2 {
   // selects which lambda body invoke() runs
   public final int kind;
   /**
    * first through fifth change type with kind, and the casts in invoke must mirror the
    * constructor that filled them. For example, second is a Density for kind 0 but a SubTabsState
    * for kind 1.
    */
   public final Object first;
   public final SduiNodeDefinition definition;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   public SubtabComposableLambda(MutableFloatState floatState, SduiNodeDefinition definition, Density density, State firstState, State secondState, CollapsibleHeaderScrollConnection connection) {
      this.kind = 0;
      this.first = floatState;
      this.definition = definition;
      this.second = density;
      this.third = firstState;
      this.fourth = secondState;
      this.fifth = connection;
   }

   /**
    * Only two constructors exist and each hardcodes its kind, so invoke only ever sees 0 or 1.
    */
   public SubtabComposableLambda(Logger logger, SubTabsState subTabsState, NewSharedContentSubtabViewModel viewModel, AnalyticsNodesLogger analyticsLogger, SduiNodeDefinition definition, MutableIntState intState) {
      this.kind = 1;
      this.first = logger;
      this.second = subTabsState;
      this.third = viewModel;
      this.fourth = analyticsLogger;
      this.definition = definition;
      this.fifth = intState;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.kind) {
      case 0:
         return NewSharedContentSubtabModuleKt.collapsibleHeaderContent((MutableFloatState)this.first, this.definition, (Density)this.second, (State)this.third, (State)this.fourth, (CollapsibleHeaderScrollConnection)this.fifth, (Composer)p1, ((Integer)p2).intValue());
      default:
         // In this branch p1 is a String rather than a Composer, so this callable takes different
         // argument types per kind. A caller passing a Composer here gets ClassCastException.
         return NewSharedContentSubtabModuleKt.onSubTabSelected((Logger)this.first, (SubTabsState)this.second, (NewSharedContentSubtabViewModel)this.third, (AnalyticsNodesLogger)this.fourth, this.definition, (MutableIntState)this.fifth, (String)p1, ((Integer)p2).intValue());
      }
   }
}
