/*
 * Holds one object and calls one of three CorgiDiModuleKt functions with it when invoke runs, so
 * the work waits until Kotlin code calls the Function0. The index picks both the function and the
 * type the held object is cast to: 0 expects a MainExperiments, 1 an AirlineRepository, and any
 * other value a TimeProvider.
 */
package com.weather.corgikit.di;

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.AirlineRepository;
import com.weather.experiments.MainExperiments;
import com.weather.util.datetime.TimeProvider;

import kotlin.jvm.functions.Function0;

public final class DependencyProvider implements Function0 {
   // Selects which provider this instance invokes.
   public final int providerIndex;
   /**
    * Nothing checks its type when it is stored, so an object that does not match the index fails
    * with ClassCastException only when invoke runs.
    */
   public final Object dependency;

   public DependencyProvider(Object dependency, int providerIndex) {
      this.providerIndex = providerIndex;
      this.dependency = dependency;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.providerIndex) {
         case 0:
            result = CorgiDiModuleKt.x5((MainExperiments)this.dependency);
            break;
         case 1:
            result = CorgiDiModuleKt.O2((AirlineRepository)this.dependency);
            break;
         // Every index other than 0 and 1 lands here, so 2, 7 or -1 all call e2.
         default:
            result = CorgiDiModuleKt.e2((TimeProvider)this.dependency);
      }

      return result;
   }
}
