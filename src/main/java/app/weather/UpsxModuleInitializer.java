/*
 * Captures everything needed to fill a Koin Module and hands it over in one call. invoke takes the
 * module and passes it, together with the stored logger, scope, qualifier, name and three
 * functions, to UpsxDiModuleKt.f. All fields are final, so every invocation uses the same inputs.
 */
package app.weather;

import com.weather.upsx.UpsxDiModuleKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.module.Module;

public final class UpsxModuleInitializer implements Function1 {

    public final Logger logger;
    public final Function1 definition;
    public final CoroutineScope scope;
    public final Function1 dependencyFactory;
    public final Function1 eventFactory;
    public final String name;
    public final String qualifier;

    /**
     * The constructor takes qualifier before name, and f receives them in that same order while
     * the other arguments are reordered. Keep both lists in step when editing either one.
     */
    public UpsxModuleInitializer(String qualifier,
                          String name,
                          CoroutineScope scope,
                          Function1 definition,
                          Function1 dependencyFactory,
                          Function1 eventFactory,
                          Logger logger) {
        this.logger = logger;
        this.definition = definition;
        this.scope = scope;
        this.dependencyFactory = dependencyFactory;
        this.eventFactory = eventFactory;
        this.name = name;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a Koin Module; anything else fails the cast with ClassCastException
        // before f runs.
        return UpsxDiModuleKt.f(logger,
                                definition,
                                scope,
                                dependencyFactory,
                                eventFactory,
                                qualifier,
                                name,
                                (Module) p0);
    }
}
