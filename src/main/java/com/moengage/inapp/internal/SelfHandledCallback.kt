/*
 * Declares an empty abstract class with no members, so only its subclasses can be instantiated.
 */
package com.moengage.inapp.internal

abstract class SelfHandledCallback
