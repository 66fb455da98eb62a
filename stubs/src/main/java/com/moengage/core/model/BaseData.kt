/*
 * Stand-in for the MoEngage SDK's BaseData (not served): the base of the data the SDK hands to
 * app callbacks, naming the workspace it belongs to.
 */
package com.moengage.core.model

open class BaseData(val accountMeta: AccountMeta) {
    override fun toString(): String = "BaseData(accountMeta=$accountMeta)"
}
