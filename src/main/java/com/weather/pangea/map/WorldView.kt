package com.weather.pangea.map

/**
 * Configurable world views that select which borders are shown.
 */
enum class WorldView {
    /** default world view */
    ALL,
    /** world view with borders of United States */
    UNITED_STATES,
    /** world view with borders of China */
    CHINA,
    /** world view with borders of Japan */
    JAPAN,
    /** world view with borders of India */
    INDIA,
    /** world view with borders of Argentina */
    ARGENTINA,
    /** world view with borders of Chile */
    CHILE,
    /** world view with borders of Morocco */
    MOROCCO,
    /** world view with borders of Serbia */
    SERBIA,
    /** world view with borders of Russia */
    RUSSIA,
    /** world view with borders of Turkey */
    TURKEY,
    /** world view with borders of Vietnam */
    VIETNAM
}
