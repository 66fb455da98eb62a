/*
 * Stand-in for the Hightouch SDK's Options (not served): per-call options of a track or identify
 * call; the app passes none.
 */
package com.hightouch.analytics

class Options
