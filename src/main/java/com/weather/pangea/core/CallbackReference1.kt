/*
 * Wraps a one-argument function with a name, delegating every invocation to it.
 */
package com.weather.pangea.core

internal class CallbackReference1<Parameter1T, ResultT>(
    val name: String,
    callback: (Parameter1T) -> ResultT,
) : (Parameter1T) -> ResultT by (callback)
