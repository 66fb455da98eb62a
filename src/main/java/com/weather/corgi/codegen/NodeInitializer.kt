/*
 * Marker interface with no members, used as SduiNode's initializer type.
 */
package com.weather.corgi.codegen

interface NodeInitializer
