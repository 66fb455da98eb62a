/*
 * Replaces the process-wide WebView provider by reflection. installInterceptor reads the static
 * provider held by android.webkit.WebViewFactory, passes it with the field's declared type to a
 * caller-supplied interceptor, and stores whatever comes back. wrapByProxy2 builds such a
 * replacement as a dynamic proxy: it forwards calls to the real provider and hands each
 * WebViewChromium produced by createWebView to a callback. Reflection failures are not caught here
 * and reach the caller.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

class WebViewInterceptionUtils(reflectionHelper: ReflectionHelper = ReflectionHelper()) {

    fun installInterceptor(
        classLoader: ClassLoader,
        interceptor: (Any?, Class<*>) -> Any?,
    ) {
        val clazz = classLoader.loadClass("android.webkit.WebViewFactory")

        val sProviderInstance = clazz.getDeclaredField("sProviderInstance")
        MediaFilterLogger.logVerbose("MediaFilterSdk", "Entry point found successfully")

        // Makes sure the factory has created its provider before it gets replaced
        val getProvider = clazz.getDeclaredMethod("getProvider")
        getProvider.isAccessible = true
        getProvider.invoke(null)

        // Accessibility is switched on only around each read and write, and switched back off
        // straight afterwards.
        sProviderInstance.isAccessible = true
        val providerInstance = sProviderInstance.get(null)
        sProviderInstance.isAccessible = false

        val providerInterfaceClass = sProviderInstance.type
        // Whatever the interceptor returns becomes the provider for every later WebView, so it
        // must implement the field's declared type.
        val overriddenInstance = interceptor(providerInstance, providerInterfaceClass)

        sProviderInstance.isAccessible = true
        sProviderInstance.set(null, overriddenInstance)
        sProviderInstance.isAccessible = false
    }

    fun wrapByProxy2(
        classLoader: ClassLoader,
        factoryInstance: Any?,
        clazz: Class<*>,
        chromiumCallback: (Any, WeakReference<WebView>) -> Any,
    ): Any {
        return Proxy.newProxyInstance(
            classLoader,
            arrayOf(clazz),
        ) {
            proxy, method, args ->
            MediaFilterLogger.logVerbose("MediaFilterSdk", "Intercepted entry point\'s method")
            if (method != null && method.name == "createWebView") {
                val chromiumInstance = method.invoke(
                    factoryInstance, *args,
                )
                // The real provider's result is returned unchanged unless its class is named
                // WebViewChromium. For createWebView, args[0] is taken to be the WebView under
                // construction.
                if (chromiumInstance != null && chromiumInstance::class.simpleName == "WebViewChromium") {
                    val webView = args[0] as WebView
                    MediaFilterLogger.logDebug("MediaFilterSdk", "Intercepted WebView: [$webView]")
                    return@newProxyInstance chromiumCallback(
                        chromiumInstance,
                        WeakReference(webView),
                    )
                }
            }
            // Calls without arguments arrive with null args, so they are forwarded without a
            // spread.
            return@newProxyInstance (args?.let {
                method?.invoke(
                    factoryInstance, *it,
                )
            } ?: kotlin.run { method?.invoke(factoryInstance) })
        }
    }
}
