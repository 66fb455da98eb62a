/*
 * Empty marker interface; implementers share a type but no members.
 */
package com.weather.corgikit.sdui.rendernodes.notification

interface PushMessagePayload
