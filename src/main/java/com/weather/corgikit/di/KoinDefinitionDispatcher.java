/*
 * Works like a plain definition body but with one captured dependency. invoke passes the stored
 * value, together with the Scope and ParametersHolder, to the provider chosen by id. This lets an
 * already built object, such as a Monitor, Profiler or HttpClient, feed a binding. Id 6 departs
 * from this pattern.
 */
package com.weather.corgikit.di;

import android.content.Intent;

import com.weather.corgikit.model.AppStartup;
import com.weather.pangea.network.HttpClient;
import com.weather.performance.utils.Monitor;
import com.weather.util.logging.Logger;
import com.weather.util.profiling.Profiler;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinDefinitionDispatcher implements Function2 {
    public final int id;
    /**
     * Typed as Object because its class varies with id. Ids 0 to 5 and 7 and above pass it as the
     * provider input, while id 6 casts it to Scope.
     */
    public final Object dependency;

    public KoinDefinitionDispatcher(Object obj, int i) {
        this.id = i;
        this.dependency = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return ComposePreviewKt.getResourceProvider((ResourceProvider) this.dependency, (Scope) obj, (ParametersHolder) obj2);
            case 1:
                return CorgiDiModuleKt.configureMonitor((Monitor) this.dependency, (Scope) obj, (ParametersHolder) obj2);
            case 2:
                return CorgiDiModuleKt.provideAppStartup((AppStartup) this.dependency, (Scope) obj, (ParametersHolder) obj2);
            case 3:
                return CorgiDiModuleKt.provideProfiler((Profiler) this.dependency, (Scope) obj, (ParametersHolder) obj2);
            case 4:
                return CorgiDiModuleKt.provideSduiCollator((List) this.dependency, (Scope) obj, (ParametersHolder) obj2);
            case 5:
                return CorgiDiModuleKt.provideHttpClient((HttpClient) this.dependency, (Scope) obj, (ParametersHolder) obj2);
            case 6:
                // For this id the two invoke arguments are a String and an Intent, not a Scope and
                // a ParametersHolder, so only a caller that supplies those types may use it.
                return CorgiDiModuleKt.handleLaunchIntent((Scope) this.dependency, (String) obj, (Intent) obj2);
            default:
                return CorgiDiModuleKt.provideStaticAssetsRepository((Logger) this.dependency, (Scope) obj, (ParametersHolder) obj2);
        }
    }
}
