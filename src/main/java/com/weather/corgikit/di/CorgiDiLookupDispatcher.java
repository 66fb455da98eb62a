/*
 * Backs thirty Koin definitions whose bodies are the lookup-named functions in CorgiDiModuleKt.
 * When Koin resolves one, it calls invoke with the current Scope and the request's
 * ParametersHolder, and the branch named by kind builds and returns the result. Nothing but kind
 * is stored, so invoke depends only on kind and its two inputs, which pass straight through.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// One class standing in for several Koin definition lambdas; kind selects the body that runs.
public final class CorgiDiLookupDispatcher implements Function2 {
    /**
     * Counts from zero against ordinal method names: kind 0 is firstLookupDefinition and kind 21
     * is twentySecondLookupDefinition.
     */
    public final int kind;

    public CorgiDiLookupDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The parameters are declared as Object because Function2 is raw here; the real types arrive
     * as Koin supplies them and are recovered by the casts below.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // A wrong first argument throws ClassCastException at this cast, before kind is even
        // examined.
        Scope scope = (Scope) arg1;
        // Forwarded untouched to the selected definition; nothing here reads from it.
        ParametersHolder parameterHolder = (ParametersHolder) arg2;
        switch (kind) {
            case 0: return CorgiDiModuleKt.firstLookupDefinition(scope, parameterHolder);
            case 1: return CorgiDiModuleKt.secondLookupDefinition(scope, parameterHolder);
            case 2: return CorgiDiModuleKt.thirdLookupDefinition(scope, parameterHolder);
            case 3: return CorgiDiModuleKt.fourthLookupDefinition(scope, parameterHolder);
            case 4: return CorgiDiModuleKt.fifthLookupDefinition(scope, parameterHolder);
            case 5: return CorgiDiModuleKt.sixthLookupDefinition(scope, parameterHolder);
            case 6: return CorgiDiModuleKt.seventhLookupDefinition(scope, parameterHolder);
            case 7: return CorgiDiModuleKt.eighthLookupDefinition(scope, parameterHolder);
            case 8: return CorgiDiModuleKt.ninthLookupDefinition(scope, parameterHolder);
            case 9: return CorgiDiModuleKt.tenthLookupDefinition(scope, parameterHolder);
            case 10: return CorgiDiModuleKt.eleventhLookupDefinition(scope, parameterHolder);
            case 11: return CorgiDiModuleKt.twelfthLookupDefinition(scope, parameterHolder);
            case 12: return CorgiDiModuleKt.thirteenthLookupDefinition(scope, parameterHolder);
            case 13: return CorgiDiModuleKt.fourteenthLookupDefinition(scope, parameterHolder);
            case 14: return CorgiDiModuleKt.fifteenthLookupDefinition(scope, parameterHolder);
            case 15: return CorgiDiModuleKt.sixteenthLookupDefinition(scope, parameterHolder);
            case 16: return CorgiDiModuleKt.seventeenthLookupDefinition(scope, parameterHolder);
            case 17: return CorgiDiModuleKt.eighteenthLookupDefinition(scope, parameterHolder);
            case 18: return CorgiDiModuleKt.nineteenthLookupDefinition(scope, parameterHolder);
            case 19: return CorgiDiModuleKt.twentiethLookupDefinition(scope, parameterHolder);
            case 20: return CorgiDiModuleKt.twentyFirstLookupDefinition(scope, parameterHolder);
            case 21: return CorgiDiModuleKt.twentySecondLookupDefinition(scope, parameterHolder);
            case 22: return CorgiDiModuleKt.twentyThirdLookupDefinition(scope, parameterHolder);
            case 23: return CorgiDiModuleKt.twentyFourthLookupDefinition(scope, parameterHolder);
            case 24: return CorgiDiModuleKt.twentyFifthLookupDefinition(scope, parameterHolder);
            case 25: return CorgiDiModuleKt.twentySixthLookupDefinition(scope, parameterHolder);
            case 26: return CorgiDiModuleKt.twentySeventhLookupDefinition(scope, parameterHolder);
            case 27: return CorgiDiModuleKt.twentyEighthLookupDefinition(scope, parameterHolder);
            case 28: return CorgiDiModuleKt.twentyNinthLookupDefinition(scope, parameterHolder);
            // Reached for kind 29 and for every other value not matched above, such as 30 or -5,
            // so an out-of-range kind quietly resolves to the thirtieth lookup definition.
            default: return CorgiDiModuleKt.thirtiethLookupDefinition(scope, parameterHolder);
        }
    }
}
