/*
 * Turns a list of transport view records into a serializable model of personalized content assets,
 * wrapped in a DataState. `from` walks the records in order and passes each one to
 * `Asset.fromEntry`. `fromEntry` requires seven fields to be non-null and copies every other field
 * unchanged. The first entry that fails stops the whole conversion, and its failure becomes the
 * result.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PersonalizedAssetsViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Serialized with kotlinx.serialization; `assets` keeps the order of the input list.
 */
@Serializable
public data class PersonalizedAssets(
  public val assets: List<Asset>
) : WeatherClientData {
  /**
   * The constructor's non-null types mark the seven fields that `fromEntry` rejects when absent:
   * author, interests, queryStrings, provider, category, tags and webVideoData. All other fields
   * may stay null.
   */
  @Serializable
  public data class Asset(
    public val id: String?,
    public val type: String?,
    public val author: List<String?>,
    public val interests: JsonElement,
    public val lastmodifieddate: String?,
    public val duration: String?,
    public val queryStrings: JsonElement,
    public val headline: String?,
    public val url: String?,
    public val caption: String?,
    public val teaserTitle: String?,
    public val src: String?,
    public val srcSet: List<JsonElement?>?,
    public val adsmetrics: JsonElement?,
    public val lqip: String?,
    public val provider: JsonElement,
    public val providername: String?,
    public val providerid: String?,
    public val publishdate: String?,
    public val createddate: String?,
    public val pcollid: String?,
    public val icon: String?,
    public val category: JsonElement,
    public val tags: JsonElement,
    public val webVideoData: JsonElement,
    public val assetId: String?,
    public val aspectRatio: String?,
    public val captionTrackURL: String?,
    public val jwpmediaid: String?,
    public val customColorSet: JsonElement?,
    @SerialName("is_live_stream") public val isLiveStream: Boolean?
  ) {
    public companion object {
      /**
       * Checks the required fields in a fixed order and reports only the first one that is null.
       * For example, if both provider and tags are null, the result is
       * ValidationFailed("provider", ...) and tags is never checked.
       */
      internal fun fromEntry(transport: PersonalizedAssetsViewData): DataState<Asset> {
        val author = transport.author ?: return DataState.ValidationFailed("author",
            "required field is null")
        val interests = transport.interests ?: return DataState.ValidationFailed("interests",
            "required field is null")
        val queryStrings = transport.queryStrings ?: return DataState.ValidationFailed("queryStrings",
            "required field is null")
        val provider = transport.provider ?: return DataState.ValidationFailed("provider",
            "required field is null")
        val category = transport.category ?: return DataState.ValidationFailed("category",
            "required field is null")
        val tags = transport.tags ?: return DataState.ValidationFailed("tags", "required field is null")
        val webVideoData = transport.webVideoData ?: return DataState.ValidationFailed("webVideoData",
            "required field is null")
        // Reached only when all seven checks pass; the non-null locals take the place of the
        // nullable transport values, and optional fields such as srcSet or isLiveStream pass
        // through even when null.
        return DataState.Available(value=
            Asset(id=transport.id, type=transport.type, author=author, interests=interests,
            lastmodifieddate=transport.lastmodifieddate, duration=transport.duration,
            queryStrings=queryStrings, headline=transport.headline, url=transport.url,
            caption=transport.caption, teaserTitle=transport.teaserTitle, src=transport.src,
            srcSet=transport.srcSet, adsmetrics=transport.adsmetrics, lqip=transport.lqip,
            provider=provider, providername=transport.providername, providerid=transport.providerid,
            publishdate=transport.publishdate, createddate=transport.createddate,
            pcollid=transport.pcollid, icon=transport.icon, category=category, tags=tags,
            webVideoData=webVideoData, assetId=transport.assetId, aspectRatio=transport.aspectRatio,
            captionTrackURL=transport.captionTrackURL, jwpmediaid=transport.jwpmediaid,
            customColorSet=transport.customColorSet, isLiveStream=transport.isLiveStream))
      }
    }
  }

  public companion object {
    /**
     * An empty list yields Available with an empty assets list. Entries after the first failing
     * one are never examined.
     */
    internal fun from(transport: List<PersonalizedAssetsViewData>): DataState<PersonalizedAssets> {
      val assets = run {
        // Pre-sized to the input length, since on success every entry adds exactly one Asset.
        val mapped = ArrayList<Asset>(transport.size)
        for (entry in transport) {
          // Any DataState other than the two handled variants becomes a validation failure on
          // "assets".
          when (val result = Asset.fromEntry(entry)) {
            is DataState.Available -> mapped.add(result.value)
            // An entry's validation failure is passed on unchanged
            is DataState.ValidationFailed -> return result
            else -> return DataState.ValidationFailed("assets", "unexpected state")
          }
        }
        // The `return` statements inside `run` leave `from` itself, so this line is reached only
        // after every entry has mapped successfully.
        mapped
      }
      return DataState.Available(value= PersonalizedAssets(assets=assets))
    }
  }
}
