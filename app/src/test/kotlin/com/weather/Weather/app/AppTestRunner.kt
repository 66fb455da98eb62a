package com.weather.Weather.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner for hosts that start the app: as Android does when it starts the app's
 * process, the manifest's content providers are created (attached, their onCreate run, their
 * authorities registered) after the application is attached and before its onCreate. So
 * androidx.startup's InitializationProvider starts WorkManager and the process lifecycle, and the
 * file providers answer. Robolectric does this when its environment is told to; it is told for this
 * runner's tests only (the environment is shared with other tests, which run on a plain application).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        val install = environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
        install.invoke(environment, true)
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod)
        } finally {
            install.invoke(environment, false)
        }
    }
}
