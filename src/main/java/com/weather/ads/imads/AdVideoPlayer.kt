/*
 * An empty interface with no members, implemented by the ad video view.
 */
package com.weather.ads.imads

interface AdVideoPlayer
