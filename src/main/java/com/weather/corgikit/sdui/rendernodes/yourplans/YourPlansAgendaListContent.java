/*
 * Stores the five arguments of an agenda composable call and replays them when invoked with a
 * Composer and an Int; the selector picks the target, 0 for the flight card restart function and
 * any other value for the agenda list one.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Dispatches {@code (Composer, Int)} lambdas that capture agenda content arguments, by selector tag.
 */
public final class YourPlansAgendaListContent implements Function2 {
    /**
     * agenda, action, modifier, changed and defaults go to both targets in this same order, so
     * both targets take the same parameter list.
     */
    public final TripAgendaData agenda;
    public final Function0 action;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;

    public final int selector;

    public YourPlansAgendaListContent(final TripAgendaData agenda, final Function0 action, final Modifier modifier, final int changed, final int defaults, final int selector) {
        this.selector = selector;
        this.agenda = agenda;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Casts obj to Composer and unboxes obj2, so a null second argument throws
     * NullPointerException before either target runs.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.selector) {
            case 0:
                return YourPlansFlightCardKt.restartFlightCard(this.agenda, this.action, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return YouHubAgendaListKt.restartAgendaList(this.agenda, this.action, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
