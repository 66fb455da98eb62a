package com.weather.pangea.core

/**
 * Main Object for pangea related meta data and utilities.
 */
public object Pangea {

    /**
     * Returns the version of Pangea.
     */
    public const val VERSION: String = "5.11.3"
}
