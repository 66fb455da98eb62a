/*
 * Declares the shared set of Moshi JSON adapters. Each property exposes a ready adapter for one
 * payload type, and getViewDataAdapter returns an adapter chosen at runtime by class for any
 * ViewData subtype. Implementations are passed in to the code that needs them; KeysDecoder, for
 * one, takes an Adapters and reads decoded key JSON through keyAdapter.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.weather.corgikit.context.AppState
import com.weather.corgikit.diagnostics.LokiData
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.navigation.MoEngageCampaignAttributes
import com.weather.corgikit.sdui.composer.sdui.SduiPageDecoder
import com.weather.corgikit.sdui.composer.sdui.ViewDataParamsBody
import com.weather.corgikit.sdui.rendernodes.notification.AlertAppsPayload
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.LicenseItem
import com.weather.corgikit.sdui.viewdata.IabData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.security.ApiKeys
import com.weather.corgikit.staticassets.AssetFetchRequest
import com.weather.corgikit.staticassets.SourceFetchRequest
import com.weather.corgikit.staticassets.TranslationsFetchRequest
import kotlin.reflect.KClass

interface Adapters {
    val contextParams: JsonAdapter<Map<String, Any>>
    val diagnostics: JsonAdapter<Diagnostics>
    val alertAppsPayload: JsonAdapter<AlertAppsPayload>
    val moEngageCampaignAttributes: JsonAdapter<MoEngageCampaignAttributes>
    val stringAdapter: JsonAdapter<String>
    /**
     * KeysDecoder.decode replaces whatever this adapter produces for experimentBucketing, so
     * changing how this adapter reads that field has no effect on decoded keys.
     */
    val keyAdapter: JsonAdapter<ApiKeys>
    val sduiPage: JsonAdapter<SduiPageDecoder>
    val viewDataParams: JsonAdapter<ViewDataParamsBody>
    val licenses: JsonAdapter<List<LicenseItem>>
    val jsonDictionary: JsonAdapter<Map<String, Any>>
    val startupLaunchType: JsonAdapter<AppState.StartupLaunchType>
    val lokiData: JsonAdapter<LokiData>
    val iabData: JsonAdapter<IabData>
    val translationsFetchRequest: JsonAdapter<TranslationsFetchRequest>
    val assetFetchRequest: JsonAdapter<AssetFetchRequest>
    val sourceFetchRequest: JsonAdapter<SourceFetchRequest>
    /**
     * The type parameter ties the returned adapter to the KClass passed in, so callers get a typed
     * adapter without casting.
     */
    fun <ViewDataType : ViewData> getViewDataAdapter(viewDataClass: KClass<ViewDataType>): JsonAdapter<ViewDataType>
}
