package com.weather.pangea.core

/**
 * Exception to throw when an operation cannot be performed on an instance that has been disposed of.
 */
class DisposedException(message : String) : Exception(message)
