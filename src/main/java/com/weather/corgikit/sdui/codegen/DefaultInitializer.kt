/*
 * Declares DefaultInitializer as a singleton NodeInitializer with no members of its own.
 */
package com.weather.corgikit.sdui.codegen

object DefaultInitializer:NodeInitializer
