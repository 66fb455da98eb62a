/*
 * Builds the text for a user data inventory request, but only when the method is POST and the body
 * is non-empty; any other call yields null. It collects app state, the user type, a user or
 * endpoint id, the app partners and a stored installation id into a DSR. It then treats the body
 * as a template filled from that DSR. Before parsing, the body goes through removeBackSlashes, and
 * the rendered text goes through removeQuotesFromBooleans.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.utils.template.MainStringTemplate
import com.weather.corgikit.utils.template.Template
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.CurrentUserType
import com.weather.util.persistance.preferences.Prefs
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DataInventoryPayload : KoinComponent {

  private val appStateRepository: AppStateRepository by inject()
  private val mainStringTemplate: MainStringTemplate by inject()
  private val upsLib: UpsxLib by inject()
  private val prefs: Prefs by inject()


  /**
   * Keeps partner order and maps each partner to a ServiceProvider; a null or empty input gives an
   * empty list. For example, three partners get the flags false, false, true.
   */
  private fun convertToList(appPartners: List<AppPartner>?): PersistentList<ServiceProvider> =
    appPartners?.let { appPartnersList ->
      val partnersLastIndex = appPartnersList.lastIndex
      when (partnersLastIndex) {
        -1 -> persistentListOf()
        // the last partner in the list is flagged as such
        else -> appPartnersList
          .mapIndexed { index, appPartner ->
            ServiceProvider(
              appPartner.name,
              appPartner.userId,
              partnersLastIndex == index
            )
          }
          .toPersistentList()
      }
    } ?: persistentListOf()

  /**
   * A Registered user is identified by the userId from the first demographics emission. Any other
   * type, including null, uses the endpoint id. A missing value or a failed lookup becomes "".
   */
  private suspend fun getUserIdOrIfAnonymousEndpointId(userType: CurrentUserType?) =
    when (userType) {
      CurrentUserType.Registered -> {
        upsLib.userDemographicsFlow.firstOrNull()?.userId
      }

      else -> {
        upsLib.getEndpointId().getOrNull()
      }
    } ?: ""

  /**
   * The method check ignores case, so "post" qualifies, and a null method never matches.
   */
  suspend fun get(method: String? = null, body: String? = null): String? =
    if (method.equals("POST", true) && !body.isNullOrEmpty()) {
      val appState = appStateRepository.snapshot()
      // The user type must be read first because it decides which id source the next call uses.
      val currentUserType = upsLib.userTypeFlow.firstOrNull()

      val userId = getUserIdOrIfAnonymousEndpointId(currentUserType)
      // If the partner lookup fails, the result is null, which becomes an empty serviceProviders
      // list.
      val appPartners = upsLib.getAppPartners().getOrNull()

      // A missing advertising id or analytics id is sent as "" rather than null.
      // enabledUserDataInventory is always true.
      val data = DSR(
        adId = appState.advertisingId ?: "",
        appId = appState.appId,
        serviceProviders = convertToList(appPartners),
        userId = userId,
        appVersion = appState.appVersion,
        regime = appState.privacyRegime,
        language = appState.deviceLanguage,
        countryCode = appState.geoIPCountry,
        enabledUserDataInventory = true,
        installationId = prefs.getStringOrNull(MainAnalyticsIdentifierProvider.Key.AirlyticsId)
          ?: "",

        )

      val mustache: Template =
        mainStringTemplate.create(removeBackSlashes(body))
      // The placeholders in the body are filled from the fields of data.
      val executed: String = mainStringTemplate.execute(mustache, data)

      removeQuotesFromBooleans(executed)

    } else {
      null
    }
}
