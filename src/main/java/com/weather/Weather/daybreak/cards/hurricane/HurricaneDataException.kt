/*
 * An Exception subclass that carries only a message, with no cause.
 */
package com.weather.Weather.daybreak.cards.hurricane

class HurricaneDataException(message: String) : Exception(message)
