/*
 * Carries the splash screen's repository, resource provider, both loggers, one more service object
 * and two int tags into a Composer-and-int content lambda. On invoke it hands all seven captured
 * values, then the Composer and the unboxed int, to one of two splash screen content functions.
 * Both targets take the same argument list in the same order, so the branch index alone decides
 * which runs.
 */
package com.weather.corgikit.sdui.designlib.launcscreen;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.staticassets.SplashScreenRepository;
import com.weather.performance.NewRelicInstance;
import com.weather.util.logging.Logger;
import com.weather.util.logging.NonFatalLogger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

/**
 * Function2 over a {@link Composer} and an int that passes the captured splash screen
 * dependencies to the composable body selected by {@code branch}.
 */
public final class SplashScreenComposable implements Function2 {

    public final SplashScreenRepository repository;
    public final ResourceProvider resourceProvider;
    public final NonFatalLogger nonFatalLogger;
    public final Logger logger;
    public final NewRelicInstance newRelic;
    /**
     * Both tags are forwarded as given; this class neither reads nor checks them.
     */
    public final int splashLogTag;
    public final int lambdaLogTag;
    public final int branch;

    public SplashScreenComposable(
            final SplashScreenRepository repository,
            final ResourceProvider resourceProvider,
            final NonFatalLogger nonFatalLogger,
            final Logger logger,
            final NewRelicInstance newRelic,
            final int splashLogTag,
            final int lambdaLogTag, final int branch
    ) {

        this.branch = branch;
        this.repository = repository;
        this.resourceProvider = resourceProvider;
        this.nonFatalLogger = nonFatalLogger;
        this.logger = logger;
        this.newRelic = newRelic;
        this.splashLogTag = splashLogTag;
        this.lambdaLogTag = lambdaLogTag;


    }

    /**
     * p2 must be a non-null Integer, since it is unboxed before either call and a null would throw
     * NullPointerException.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        // Index 0 runs the first content function; every other value runs the second.
        switch (branch) {
            case 0:
                return SplashScreenKt.firstSplashScreenContent
                        (this.repository,
                                this.resourceProvider,
                                this.nonFatalLogger,
                                this.logger,
                                this.newRelic,
                                this.splashLogTag,
                                this.lambdaLogTag,
                                (Composer) p1, ((Integer) p2).intValue());

            default:
                return SplashScreenKt.secondSplashScreenContent
                        (this.repository,
                                this.resourceProvider,
                                this.nonFatalLogger,
                                this.logger,
                                this.newRelic,
                                this.splashLogTag,
                                this.lambdaLogTag,
                                (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
