/*
 * Singleton NodeInitializer that adds no members beyond those of the interface.
 */
package com.weather.corgi.codegen

object DefaultInitializer : NodeInitializer
