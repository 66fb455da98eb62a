/*
 * Byte order: most significant byte first (BIG) or last (LITTLE).
 */
package com.weather.pangea.core

enum class Endian { BIG, LITTLE }
