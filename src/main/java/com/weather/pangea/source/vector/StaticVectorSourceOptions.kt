/*
 * Holds an optional id and a URL-rewriting function for a static vector source; each with-method
 * assigns one field and returns the same instance for chaining.
 */
package com.weather.pangea.source.vector

public class StaticVectorSourceOptions {
    public var id: String? = null
    /**
     * Defaults to identity, so URLs pass through unchanged until a filter is supplied.
     */
    public var filterSecretsFromUrl: ((String) -> String) = { it }

    public fun withId(id: String): StaticVectorSourceOptions {
        this.id = id
        return this
    }

    public fun withFilterSecretsFromUrl(filterSecretsFromUrl: ((String) -> String)): StaticVectorSourceOptions {
        this.filterSecretsFromUrl = filterSecretsFromUrl
        return this
    }
}
