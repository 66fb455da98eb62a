/*
 * Declares SduiClientData, an empty interface with no members that other types can implement as a
 * shared marker.
 */
package com.weather.sdui.kit.data.client

interface SduiClientData
