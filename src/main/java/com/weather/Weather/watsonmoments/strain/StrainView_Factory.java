/*
 * Constructs StrainView objects for injection from an Android Context, a StrainPresenter and a
 * resource-lookup helper. Each of these comes from its own Provider at the time get() is called,
 * not when the factory is built.
 */
package com.weather.Weather.watsonmoments.strain;

import android.content.Context;

import com.weather.Weather.daybreak.util.AndroidResourceLookupUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class StrainView_Factory implements Factory<StrainView> {
    private final Provider<Context> contextProvider;

    private final Provider<StrainPresenter> presenterProvider;

    private final Provider<AndroidResourceLookupUtil> resourceProvider;

    public StrainView_Factory(Provider<Context> contextProvider, Provider<StrainPresenter> presenterProvider, Provider<AndroidResourceLookupUtil> resourceProvider) {  
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public StrainView get() {  
        // The presenter provider is queried on every call, so each view receives whatever
        // presenter that provider returns. The argument order must match StrainView's constructor.
        return new StrainView(contextProvider.get(), presenterProvider.get(), resourceProvider.get());
      }

    public static Factory<StrainView> create(Provider<Context> contextProvider, Provider<StrainPresenter> presenterProvider, Provider<AndroidResourceLookupUtil> resourceProvider) {  
        // Wraps the three providers without calling any of them.
        return new StrainView_Factory(contextProvider, presenterProvider, resourceProvider);
    }
}
