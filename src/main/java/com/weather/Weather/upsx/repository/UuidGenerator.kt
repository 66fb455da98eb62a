package com.weather.Weather.upsx.repository

import java.util.UUID

/**
 * To enable results for unit tests, the [UpsxStore] uses [UuidGenerator] to generate a uuid value
 */
open class UuidGenerator {
    /**
     * Returns a new random UUID on every read, never a cached value.
     */
    open val uuid: String
        get() = UUID.randomUUID().toString()
}
