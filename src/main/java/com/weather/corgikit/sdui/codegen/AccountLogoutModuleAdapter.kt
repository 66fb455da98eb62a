/*
 * Holds the settings for the profile account logout module in server-driven UI, as an immutable
 * value that Moshi builds from JSON and that fills the SduiNodeDefinition contract.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter uses the defaults when a key is missing, so only the five text fields
 * are required in the JSON.
 */
@JsonClass(generateAdapter = true)
public data class AccountLogoutModuleAdapter(
  override val _type: String = "Module:Profile Account Logout Module",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = null,
  public val logoutButtonText: String,
  public val wrongInfoText: String,
  public val switchAccountsText: String,
  public val switchAccountsPageKey: String,
  public val switchAccountsTextFormatter: String,
  public val onSwitchAccountsTextFormatter: ImmutableList<Action>?,
) : SduiNodeDefinition
