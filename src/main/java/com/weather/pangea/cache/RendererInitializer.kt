package com.weather.pangea.cache

class RendererInitializer private constructor() {
    companion object {
        @Volatile
        private var instance: RendererInitializer? = null

        /**
         * Double-checked locking on the volatile field publishes the instance once the library has loaded.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: RendererInitializer().also {
                System.loadLibrary("pangea_cache")
                instance = it
            }
        }
    }
}
