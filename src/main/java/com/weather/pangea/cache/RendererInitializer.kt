package com.weather.pangea.cache

class RendererInitializer private constructor() {
    companion object {
        @Volatile
        private var instance: RendererInitializer? = null

        /**
         * Double-checked locking on the volatile field attempts the library load at most once.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: RendererInitializer().also {
                instance = it
                System.loadLibrary("pangea_cache")
            }
        }
    }
}
