package com.weather.pangea.core

/**
 * Identifiable
 *
 * Represents an object that can be identified/compared to other [Identifiable]s
 */
public interface Identifiable {

    /**
     * The unique id for this identifiable object
     */
    public val id: String
}
