/*
 * Builds a diagnostics list showing which environment and URL each backend service host resolves
 * to, plus the environments used by two analytics SDKs. On creation, a coroutine awaits each host
 * from the injected Host. It then reads the first non-null data emitted by LokiDataRepository and
 * publishes the combined list once through uiState.
 */
package com.weather.corgikit.diagnostics.ui.environments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.services.Host
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DiagnosticsHostInfoViewModel : ViewModel(), KoinComponent {

    private val hosts: Host by inject()
    private val lokiDataRepository: LokiDataRepository by inject()
    private val _uiState = MutableStateFlow(UIState())

    val uiState = _uiState

    data class HostItem(val name: String, val env: String, val url: String)
    /**
     * Starts empty, so observers render no rows until the init coroutine has finished every await.
     */
    class UIState(val hosts: List<HostItem> = emptyList())

    private var deleteSessionJob: Job by cancelingJob()

    init {
        /**
         * Runs in viewModelScope, so clearing the view model cancels any await still pending; the
         * awaits run one after another, so one slow host delays every row.
         */
        viewModelScope.launch {

            val list = mutableListOf<HostItem>()

            list += HostItem("Sdui", hosts.sdui.await().env.name, hosts.sdui.await().url)

            list += HostItem("Static Assets", hosts.staticAssets.await().env.name, hosts.staticAssets.await().url)

            list += HostItem("UPSX", hosts.upsx.await().env.name, hosts.upsx.await().url)
            list += HostItem("DSR", hosts.dsr.await().env.name, hosts.dsr.await().url)
            list += HostItem("Mew", hosts.mew.await().env.name, hosts.mew.await().url)
            list += HostItem("Article", hosts.article.await().env.name, hosts.article.await().url)
            list += HostItem("Trust", hosts.trust.await().env.name, hosts.trust.await().url)

            list += HostItem("Sun", hosts.sun.await().env.name, hosts.sun.await().url)
            list += HostItem("Sun", hosts.sun.await().env.name, hosts.sun.await().url)

            list += HostItem("cms", hosts.cms.await().env.name, hosts.cms.await().url)

            // These SDK entries have no host URL, so they carry an empty string.
            mParticleEnv().also { env ->
                list += HostItem("MParticle", env, "")
            }

            appsflyerEnv().also { env ->
                list += HostItem("appsflyer", env, "")
            }

            // Assigned once after every await, so collectors never see a partial list.
            _uiState.value = UIState(hosts = list.toList())
        }
    }

    /**
     * Suspends until the repository emits non-null data; a missing appsflyer section or env falls
     * back to "prod".
     */
    private suspend fun appsflyerEnv(): String =
        lokiDataRepository.data.filterNotNull().first().appsflyer?.env ?: "prod"

    private suspend fun mParticleEnv(): String =
        lokiDataRepository.data.filterNotNull().first().mParticle?.env ?: "prod"
}
