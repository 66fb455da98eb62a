/*
 * Captures three values and, when invoked, passes them with the call argument to one of two
 * consent-related startup functions picked by index.
 */
package com.weather.Weather.startup;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.popups.PopupTurn;
import com.weather.upsx.model.CurrentUserType;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class ConsentStartupDispatcher implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;

    /**
     * The index is the second parameter, between first and the other two captured values, so
     * arguments must be passed in that order.
     */
    public ConsentStartupDispatcher(Object first, int index, Object second, Object third) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object argument) {
        // Index 0 applies consents using an ImmutableList, a List, a CurrentUserType and an
        // AppState argument. Any other index presents visibility for a ConsentConflictPrompt with
        // a Boolean argument.
        switch (this.index) {
            case 0:
                return ConsentSyncSubJob$onStart$5$2$1.applyConsents((ImmutableList) this.first, (List) this.second, (CurrentUserType) this.third, (AppState) argument);
            default:
                return ConsentConflictPrompt.presentVisibility((ConsentConflictPrompt) this.first, (AppState.PrivacyConsentConflict) this.second, (PopupTurn) this.third, (Boolean) argument);
        }
    }
}
