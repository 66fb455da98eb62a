/*
 * Holds a receiver and an id, and routes one argument to a setup step. Id 0 passes a
 * KoinApplication to configureKoinModules and id 1 passes a Module to registerPreviewModule. Any
 * other id passes a String key to hasStoredAppStateFlag with an AppStateRepository receiver.
 */
package com.weather.corgikit.di;

import com.weather.corgikit.context.AppStateRepository;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function1;

import org.koin.core.KoinApplication;

public final class KoinSetupAction implements Function1 {
    public final int id;
    public final Object receiver;

    public KoinSetupAction(Object obj, int i) {
        this.id = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return ComposePreviewKt.configureKoinModules((ResourceProvider) this.receiver, (KoinApplication) obj);
            case 1:
                // Module is written fully qualified, so it needs no import.
                return ComposePreviewKt.registerPreviewModule((ResourceProvider) this.receiver, (org.koin.core.module.Module) obj);
            default:
                return CorgiDiModuleKt.hasStoredAppStateFlag((AppStateRepository) this.receiver, (String) obj);
        }
    }
}
