/*
 * Lazily creates a singleton whose creation loads the native bridge library under a double-checked
 * lock.
 */
package com.weather.pangea.renderer

class RendererInitializer private constructor() {
    companion object {
        @Volatile
        private var instance: RendererInitializer? = null

        // Loads the native bridge library on first access
        fun getInstance(): RendererInitializer = instance ?: synchronized(this) {
            instance ?: RendererInitializer().also {
                System.loadLibrary("pangea_renderer_bridge")
                // Set only after loadLibrary returns, so a failed load leaves it null and a later
                // call retries.
                instance = it
            }
        }
    }
}
