/*
 * Turns a name plus either a HeliosHook or a PageDefinition into a one-argument callable that
 * takes a Map. The constructor overload used decides which helper invoke calls.
 */
package com.weather.corgikit.sdui.hooks;

import com.weather.corgikit.sdui.composer.sdui.PageDefinition;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HeliosMapHandler implements Function1 {
   // selects which lambda body invoke() runs
   public final int kind;
   public final Object target;
   public final String name;

   /**
    * This overload fixes kind at 0, so invoke casts target back to HeliosHook.
    */
   public HeliosMapHandler(HeliosHook hook, String name) {
      this.kind = 0;
      this.target = hook;
      this.name = name;
   }

   /**
    * Sets kind 1; target then holds the page, and the default branch casts it to PageDefinition.
    */
   public HeliosMapHandler(String name, PageDefinition page) {
      this.kind = 1;
      this.name = name;
      this.target = page;
   }

   @Override
   public final Object invoke(Object p1) {
      // Only the two constructors set kind, so only the values 0 and 1 ever occur here.
      switch(this.kind) {
      case 0:
         return HeliosHook$onBeforeRender$1.beforeRenderAttributes((HeliosHook)this.target, this.name, (Map)p1);
      default:
         return HeliosHook$trace$2.traceAttributes(this.name, (PageDefinition)this.target, (Map)p1);
      }
   }
}
