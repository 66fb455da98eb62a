package com.weather.permissions

import kotlinx.coroutines.flow.StateFlow

/**
 * Reads the level a permission is granted at. [read] checks the system and publishes its result
 * on [stream]. Callers ask the level both as properties and as calls, so each question is offered
 * in both forms (the calls under their own JVM names).
 */
interface PermissionLevelReader {

    /** The last level read; Unknown until the first [read]. */
    val stream: StateFlow<PermissionLevel>

    /** Checks the permission now, publishes the level on [stream] and returns it. */
    fun read(): PermissionLevel

    fun currentPermissionLevel(): PermissionLevel = read()

    fun getPermissionLevelState(): StateFlow<PermissionLevel> = stream

    val isAllowAllTheTime: Boolean
        get() = read().isAllowAllTheTime()

    val isOnlyWhileInUse: Boolean
        get() = read().isOnlyWhileInUse()

    val isAnyLevelAllowed: Boolean
        get() = read().isAnyLevelAllowed()

    val isDenied: Boolean
        get() = read().isDenied()

    val isUnknown: Boolean
        get() = read() == PermissionLevel.Unknown

    /** Denied with the system no longer asking the user. */
    val doNotAskAgain: Boolean
        get() = read() == PermissionLevel.DoNotAskAgain

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("allowAllTheTime")
    fun isAllowAllTheTime(): Boolean = isAllowAllTheTime

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("onlyWhileInUse")
    fun isOnlyWhileInUse(): Boolean = isOnlyWhileInUse

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("anyLevelAllowed")
    fun isAnyLevelAllowed(): Boolean = isAnyLevelAllowed

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("denied")
    fun isDenied(): Boolean = isDenied

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("unknown")
    fun isUnknown(): Boolean = isUnknown
}
