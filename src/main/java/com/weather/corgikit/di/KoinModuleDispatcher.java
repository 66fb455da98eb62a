package com.weather.corgikit.di;

import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function1;

import org.koin.core.KoinApplication;

// One class standing in for the preview Koin setup lambdas; kind selects the body that runs.
public final class KoinModuleDispatcher implements Function1 {
    public final int kind;
    public final ResourceProvider provider;

    /**
     * Unlike the other dispatchers here, kind comes first in this constructor, so call sites must
     * pass it before the provider.
     */
    public KoinModuleDispatcher(int kind, ResourceProvider provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object arg1) {
        // arg1 is a KoinApplication for kind 0 and a Module for every other kind.
        switch (kind) {
            case 0: return ComposePreviewKt.configurePreviewKoin(provider, (KoinApplication) arg1);
            default: return ComposePreviewKt.declarePreviewModule(provider, (org.koin.core.module.Module) arg1);
        }
    }
}
