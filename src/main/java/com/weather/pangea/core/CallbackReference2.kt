/*
 * Wraps a two-argument function with a name; calls pass straight through to it.
 */
package com.weather.pangea.core

internal class CallbackReference2<Parameter1T, Parameter2T, ResultT>(
    val name: String,
    callback: (Parameter1T, Parameter2T) -> ResultT,
) : (Parameter1T, Parameter2T) -> ResultT by (callback)
