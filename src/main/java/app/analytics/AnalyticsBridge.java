/*
 * Lets a single AnalyticsDeferredProxy act as three separate callback types: deferred-provider
 * handler, analytics event logger and breadcrumb source. Each interface method forwards its
 * arguments, with the stored proxy placed first, to a distinct static method on the proxy class.
 * All three roles therefore act on the same proxy instance. The handle call is where the deferred
 * analytics provider arrives, while logEvent and registerBreadcrumbHandler can be called
 * independently of it.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class AnalyticsBridge implements BreadcrumbSource, AnalyticsEventLogger, Deferred.DeferredHandler {
    public final AnalyticsDeferredProxy proxy;

    public AnalyticsBridge(AnalyticsDeferredProxy proxy) {
        this.proxy = proxy;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider analyticsProvider) {
        AnalyticsDeferredProxy.a(this.proxy, analyticsProvider);
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public void logEvent(String eventName, Bundle eventParams) {
        AnalyticsDeferredProxy.b(this.proxy, eventName, eventParams);
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.c(this.proxy, breadcrumbHandler);
    }
}
