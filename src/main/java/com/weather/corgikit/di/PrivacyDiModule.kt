/*
 * Registers the privacy JavaScript-bridge bindings in a Koin module: two factories build a fresh
 * DefaultJSBridge or JSContext on every request, and one single builds JSMessageAdapters once.
 * Each definition times its own construction, including the dependencies it pulls in with get().
 * It then passes the elapsed time to the logcat adapters under the KoinDependency tag and returns
 * the built object.
 */
package com.weather.corgikit.di

import com.weather.corgikit.privacy.jsbridge.DefaultJSBridge
import com.weather.corgikit.privacy.jsbridge.JSBridge
import com.weather.corgikit.privacy.jsbridge.JSContext
import com.weather.corgikit.privacy.jsbridge.moshi.JSMessageAdapters
import com.weather.util.logging.Logger
import org.koin.core.module.Module
import org.koin.dsl.module

fun getPrivacyDiModule(): Module =
    module {
        // JSBridge
        factory<JSBridge> {
            // Start is read before the get() calls below, so the elapsed time covers resolving
            // every nested dependency as well as the constructor; for a factory the timing is
            // taken again on each injection.
            val start = System.currentTimeMillis()
            val bridge = DefaultJSBridge(
                safeActivityProvider = get(),
                jsContext = get(),
                appStateRepository = get(),
                staticAssetsActionsRepo = get(),
                localeProvider = get(),
                upsxLib = get(),
                analyticsRepository = get(),
                contextRepository = get(),
                logger = get(),
                scope = get(),
                jsMessageAdapters = get(),
            )
            // Log how long the dependency took to create, if any adapter accepts it
            val logcat = Logger.logcat
            val dependencies = com.weather.util.koin.dependencies
            // The any check runs first so that the message string, with its thread name and
            // timing, is built only when at least one adapter's filter passes for this tag and
            // dependency list.
            if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
                val message = "[${Thread.currentThread().name}] - Dependency ${DefaultJSBridge::class.simpleName} " +
                    " took ${System.currentTimeMillis() - start}ms"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.d("KoinDependency", dependencies)) {
                        // The per-adapter filter check is repeated so that adapters whose filter
                        // rejects the tag receive nothing; duplicate entries are removed from the
                        // dependency list before it is passed along.
                        adapter.d("KoinDependency", dependencies.distinct(), message)
                    }
                }
            }
            bridge
        }

        factory<JSContext> {
            val start = System.currentTimeMillis()
            // The second argument is resolved through the location qualifier, which selects that
            // specific PermissionLevelReader binding instead of an unqualified one of the same
            // type.
            val jsContext = JSContext(get(), get(KoinNamed.PermissionLevelReader.location), get(), get())
            val logcat = Logger.logcat
            val dependencies = com.weather.util.koin.dependencies
            if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
                val message = "[${Thread.currentThread().name}] - Dependency ${JSContext::class.simpleName} " +
                    " took ${System.currentTimeMillis() - start}ms"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.d("KoinDependency", dependencies)) {
                        adapter.d("KoinDependency", dependencies.distinct(), message)
                    }
                }
            }
            jsContext
        }

        // Declared with single, so this block and its timing log run only on the first resolution;
        // later requests reuse the same JSMessageAdapters instance.
        single {
            val start = System.currentTimeMillis()
            val adapters = JSMessageAdapters(get())
            val logcat = Logger.logcat
            val dependencies = com.weather.util.koin.dependencies
            if (logcat.adapters.any { it.filter.d("KoinDependency", dependencies) }) {
                val message = "[${Thread.currentThread().name}] - Dependency ${JSMessageAdapters::class.simpleName} " +
                    " took ${System.currentTimeMillis() - start}ms"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.d("KoinDependency", dependencies)) {
                        adapter.d("KoinDependency", dependencies.distinct(), message)
                    }
                }
            }
            adapters
        }
    }
