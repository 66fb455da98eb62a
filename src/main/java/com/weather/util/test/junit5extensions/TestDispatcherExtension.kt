package com.weather.util.test.junit5extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.jupiter.api.extension.ExtensionContext

/**
 * One dispatcher instance is installed as Main for every test that runs with this extension
 * instance.
 */
class TestDispatcherExtension {

    // Using UnconfinedTestDispatcher to ensure that coroutines are executed conveniently
    // in the order they are submitted to the dispatcher unless delay is explicitly called
    private val testDispatcher: TestDispatcher = UnconfinedTestDispatcher()

    fun beforeEach(context: ExtensionContext?) {
        // Configuring the Dispatchers.Main dispatcher to mock Android's main thread
        Dispatchers.setMain(testDispatcher)
    }

    fun afterEach(context: ExtensionContext?) {
        // Restores the real Main dispatcher so later tests do not inherit the test dispatcher.
        Dispatchers.resetMain()
    }
}
