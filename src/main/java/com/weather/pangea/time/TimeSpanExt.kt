/*
 * Gives the non-negative span between two dates' epoch milliseconds.
 */
package com.weather.pangea.time

import java.util.Date

fun timeSpanFrom(first: Date, second: Date) : TimeSpan { return timeSpanFrom(first.time, second.time) }
