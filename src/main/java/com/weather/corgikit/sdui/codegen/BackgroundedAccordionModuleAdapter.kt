package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.SectionData
import com.weather.corgikit.sdui.rendernodes.allergies.BackgroundedAccordionItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Module:Backgrounded Accordion
 *
 * @property section Section container configuration
 * @property dataSource The list of items to display.
 * @property backgroundColor Background color for the accordion container.
 * @property darkBackgroundColor Dark background color for the accordion container.
 * @property accentColor Accent color for the accordion.
 * @property darkAccentColor Dark accent color for the accordion.
 * @property accentForegroundColor Foreground color used with the accent color.
 * @property slotName Optional slot name.
 */
@JsonClass(generateAdapter = true)
public data class BackgroundedAccordionModuleAdapter(
  override val _type: String = "Module:Backgrounded Accordion",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public val section: SectionData?,
  public val dataSource: ImmutableList<BackgroundedAccordionItem> = persistentListOf(),
  public val backgroundColor: String? = null,
  public val darkBackgroundColor: String? = null,
  public val accentColor: String? = null,
  public val darkAccentColor: String? = null,
  public val accentForegroundColor: String? = null,
  public val slotName: String? = null,
) : SduiNodeDefinition
