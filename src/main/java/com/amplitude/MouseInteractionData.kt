/*
 * Gson payload for one touch interaction holding an id, a type and coordinates, with source fixed
 * to mouse interaction and pointer type fixed to touch.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

class MouseInteractionData(
    @SerializedName("id") private val id: Int,
    @SerializedName("type") private val type: Int,
    @SerializedName("x") private val x: Int,
    @SerializedName("y") private val y: Int,
) {
    @SerializedName("source")
    private val source: Int = InteractionTypes.MouseInteraction.value

    @SerializedName("pointerType")
    private val pointerType: Int = PointerTypes.Touch.value

    companion object
}
