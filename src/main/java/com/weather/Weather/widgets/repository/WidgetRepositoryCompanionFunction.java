/*
 * Stateless Function0 that returns whatever WidgetRepository.Companion's create() produces each
 * time it is invoked.
 */
package com.weather.Weather.widgets.repository;

import kotlin.jvm.functions.Function0;

public final class WidgetRepositoryCompanionFunction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ((WidgetRepository.Companion) null).create();
    }
}
