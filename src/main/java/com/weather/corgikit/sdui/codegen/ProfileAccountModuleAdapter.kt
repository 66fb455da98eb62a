/*
 * Describes one server-driven UI node, the profile account module, as an immutable data class:
 * Moshi fills it from JSON, and the underscore metadata properties overriding SduiNodeDefinition
 * fall back to their defaults when absent, while the module's labels, page keys, toast texts and
 * tap actions come from the payload.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates a JsonAdapter for this class, so non-null parameters without defaults, such as
 * zIndex, loginLabel or the three page keys, must appear in the JSON or parsing throws a
 * JsonDataException.
 */
@JsonClass(generateAdapter = true)
public data class ProfileAccountModuleAdapter(
  override val _type: String = "Module:Profile Account Module",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  val zIndex: Int,
  val loginLabel: String,
  val loginPageKey: String,
  val signupPageKey: String,
  val accountPageKey: String,
  val onCreateAnAccountTapped: ImmutableList<Action>?,
  val onAccountDetailsTapped: ImmutableList<Action>?,
  val loginToastText: String,
  val logoutToastText: String,
  val signupToastText: String,
  val createAccountLabel: String,
  val toastConfiguration: ToastConfiguration?,
  val alreadyHaveAccountLabel: String,
  val isV2Style: Boolean = false,
) : SduiNodeDefinition
