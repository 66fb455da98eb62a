package com.weather.upsx.model

/** The type of consent. */
enum class ConsentType {
    /**
     * Read and written by constant name, so renaming a constant changes the JSON.
     */
    DEVICE, USER
}
