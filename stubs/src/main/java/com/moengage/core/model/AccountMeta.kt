/*
 * Stand-in for the MoEngage SDK's AccountMeta (not served): the workspace (app id) a piece of
 * data belongs to.
 */
package com.moengage.core.model

data class AccountMeta(val appId: String)
