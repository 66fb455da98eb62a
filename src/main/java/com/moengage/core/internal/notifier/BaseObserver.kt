package com.moengage.core.internal.notifier

/**
 * All observers that a [BaseNotifier] notifies implement [BaseObserver].
 */
interface BaseObserver
