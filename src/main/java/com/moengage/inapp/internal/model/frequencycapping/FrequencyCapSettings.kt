/*
 * Stand-in for the MoEngage in-app SDK's FrequencyCapSettings (not in the tree, not served): the
 * workspace's frequency-capping rules from the in-app meta response, one rule per counter of
 * FrequencyData; a null rule means that counter is not capped.
 */
package com.moengage.inapp.internal.model.frequencycapping

internal data class FrequencyCapSettings(
    val allCampaigns: TriggerFrequencyCapRule? = null,
    val sessionStart: TriggerFrequencyCapRule? = null,
    val screenLoad: TriggerFrequencyCapRule? = null,
    val customEvent: TriggerFrequencyCapRule? = null,
    val allTags: TagsFrequencyCapRule? = null,
    val anyTags: TagsFrequencyCapRule? = null
)
