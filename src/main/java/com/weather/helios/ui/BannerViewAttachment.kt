package com.weather.helios.ui

/**
 * Attaches and detaches a banner view.
 */
interface BannerViewAttachment {
    /**
     * Reports current attachment state so callers can choose attach or detach.
     */
    fun isAttached(): Boolean
    fun attach()
    fun detach()
}
