/*
 * Exception subclass carrying only a message string; no underlying cause is attached.
 */
package com.weather.corgikit.sdui.composer.sdui

class ViewDataException(msg: String): Exception(msg)
