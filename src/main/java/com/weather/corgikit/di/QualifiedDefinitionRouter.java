/*
 * Acts like a Koin definition lambda that also carries a fixed string. invoke passes that
 * qualifier, then the Scope and ParametersHolder, to U5 when the index is 0 and to X1 for every
 * other index, so 1, 5 or -1 all call X1.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class QualifiedDefinitionRouter implements Function2 {
   // Selects which module definition this instance creates.
   public final int definitionIndex;
   /**
    * Passed as the first argument to whichever function is chosen, and stored exactly as given,
    * null included.
    */
   public final String qualifier;

   public QualifiedDefinitionRouter(String qualifier, int definitionIndex) {
      this.definitionIndex = definitionIndex;
      this.qualifier = qualifier;
   }

   @Override
   public final Object invoke(Object scope, Object parameters) {
      Object result;
      switch (this.definitionIndex) {
         case 0:
            result = CorgiDiModuleKt.U5(this.qualifier, (Scope)scope, (ParametersHolder)parameters);
            break;
         default:
            result = CorgiDiModuleKt.X1(this.qualifier, (Scope)scope, (ParametersHolder)parameters);
      }

      return result;
   }
}
