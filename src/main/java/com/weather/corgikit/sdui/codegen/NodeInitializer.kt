package com.weather.corgikit.sdui.codegen

/**
 * Marker interface for node initializers.
 */
interface NodeInitializer
