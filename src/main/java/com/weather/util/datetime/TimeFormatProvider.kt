package com.weather.util.datetime

/**
 * An abstraction of a class to provide the format for times when displaying them to the users. The
 * mode/framework in which the application is being used will determine which kind of implementation
 * to use.
 */
interface TimeFormatProvider {
    /**
     * Returns true if times should be displayed in 24 hour format (15:43) or false if the times
     * should be displayed in 12 hour format with "AM" or "PM" (3:43 PM)
     *
     * @return Whether 24 hour should be used
     */
    fun is24HourDisplay(): Boolean
}
