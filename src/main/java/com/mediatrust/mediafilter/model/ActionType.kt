package com.mediatrust.mediafilter.model

/**
 * What the filter does about a violating ad: block it, or only report it.
 */
enum class ActionType {
    BLOCK,
    NOTIFY,
}
