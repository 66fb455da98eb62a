/*
 * Exception with a fixed message for viewport resizes, which yield no rrweb events.
 */
package com.amplitude

class ViewportResizeException : Exception("Viewport resize events do not produce any rrweb events")
