/*
 * Serializable base for frequency-cap rules, each declaring a max count and a TimeUnit.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.Serializable

@Serializable
internal abstract class BaseFrequencyCapRule {

    abstract val max: Int

    abstract val unit: TimeUnit
}
