package com.weather.pangea.renderer

import org.junit.Assert.assertThrows
import org.junit.Test

/** J09 radar: the native bridge's instance is handed out only once its library has loaded, and a failed load is tried again. */
class RendererInitializerTest {

    @Test
    fun `a failed library load publishes no instance and is tried again`() {
        assertThrows(UnsatisfiedLinkError::class.java) { RendererInitializer.getInstance() }
        assertThrows(UnsatisfiedLinkError::class.java) { RendererInitializer.getInstance() }
    }
}
