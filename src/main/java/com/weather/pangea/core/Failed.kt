package com.weather.pangea.core

/**
 * Failed
 *
 * Indicates that a task has failed
 *
 * For example, an API call failing
 *
 */
public interface Failed {

    /**
     * The [Throwable] that describes the error
     */
    public val failure: Throwable
}
