package com.weather.pangea.network

/**
 * A work item priority.
 */
enum class Priority {
    /**
     * Declared lowest to highest. Enum comparison follows this order.
     */
    LOW,

    NORMAL,

    HIGH
}
