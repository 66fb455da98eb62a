/*
 * Serializable action, tagged "app_review" for polymorphic decoding, that holds an optional Play
 * Store package name; that name alone decides equality.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app_review")
public class AppReviewAction(
    public val playStorePackageName: String? = null,
) : Action() {
    override fun toString(): String = "AppReviewAction(playStorePackageName=$playStorePackageName)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppReviewAction) return false

        if (playStorePackageName != other.playStorePackageName) return false

        return true
    }

    override fun hashCode(): Int {
        // A null package name hashes to 0, so equal objects with null names share a hash.
        return playStorePackageName?.hashCode() ?: 0
    }
}
