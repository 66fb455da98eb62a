/*
 * Bridges a Kotlin Function1 to java.util.function.Predicate. test hands the stored function and
 * the item to one of four job helpers chosen by index and returns their boolean result.
 */
package com.weather.Weather.startup;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class StartupPredicate implements Predicate {
    /**
     * Declared as Function1 but cast to StartupJobDispatcher in test, so any other Function1
     * implementation throws ClassCastException when tested.
     */
    public final Function1 function;
    public final int index;

    public StartupPredicate(Function1 function1, int index) {
        this.index = index;
        this.function = function1;
    }

    @Override
    public final boolean test(Object item) {
        // Indexes 0 to 2 are listed, and any other value reaches invokeFilter. The item is passed
        // uncast, so the chosen helper checks its type.
        switch (this.index) {
            case 0:
                return MainProfileSyncInitJob$updateSavedLocationAfterRegistration$1$2.testPredicate((StartupJobDispatcher) this.function, item);
            case 1:
                return UpdateUPSxLibInitJob$updateCurrentLocationPreferences$2$2.matchesPredicate((StartupJobDispatcher) this.function, item);
            case 2:
                return UpdateUPSxLibInitJob$updateSavedLocations$1$2.invokePredicate((StartupJobDispatcher) this.function, item);
            default:
                return UpsxMigrationV2InitJob$updateSavedLocations$1$2.invokeFilter((StartupJobDispatcher) this.function, item);
        }
    }
}
