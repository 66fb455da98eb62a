/*
 * Decides from app state whether to show a terms-of-use or data prompt at startup, and opens
 * SplashPromptActivity for it once the screen is visible. start combines the target from
 * noticeTarget with a map of feature values, drops repeated pairs and handles only the latest one.
 * A terms prompt is skipped when the stored flag for that version is already true. After any
 * prompt, the pending deep-link action is moved into passedSecurity. The injected fields must be
 * set before start is called.
 */
package com.weather.Weather.startup

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.weather.Weather.BuildConfig
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.TouNoticeFeatureKey
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TouNoticePrompt {
    @Inject
    internal lateinit var appStateRepository: AppStateRepository
    @Inject
    internal lateinit var featureProvider: FeatureProvider
    @Inject
    internal lateinit var context: Context

    /**
     * The prompt to show. Tos carries the version used in the stored-flag key, and None opens no
     * activity and leaves app state unchanged.
     */
    sealed interface NoticeTarget {
        data object None : NoticeTarget
        data class Tos(val version: String) : NoticeTarget
        data object DataAfa : NoticeTarget
    }

    /**
     * Suspends until the caller is cancelled. screenShown is read again for each new target, so it
     * must emit true before any prompt can open.
     */
    suspend fun start(screenShown: Flow<Boolean>) {
        coroutineScope {
            val target = appStateRepository.flow { state: AppState -> noticeTarget(state) }
            val features = featureProvider.feature(TouNoticeFeatureKey)

            // Feature entries become an id-to-string map, so a URL flag that is absent falls back
            // to its default below. When ids repeat, the last entry wins.
            combine(
                target,
                features.map { feature ->
                    feature.associateBy(
                        { f -> f.id },
                        { f -> f.value.asString("") },
                    )
                },
            ) { t, f ->
                Log.d(TAG, "appState:$t features:$f")

                // Pairs that are equal by value are dropped, and collectLatest cancels a block
                // still waiting on screenShown when a new pair arrives.
                t to f
            }.distinctUntilChanged()
                .collectLatest { (target, tAndCJson) ->
                    Log.d(TAG, "notice target:$target")
                    // wait until the screen is shown before prompting
                    screenShown.first { it }
                    // This scope returns only after the launched DataAfa start has finished, so
                    // each pair is handled as one step.
                    coroutineScope {
                        when (target) {
                            is NoticeTarget.Tos -> {
                                // For example, version 3 on SDK 34 with build type release gives
                                // twc_tos_version_3_34_release, so a new version, OS level or
                                // build type prompts again.
                                val versionString = "twc_tos_version_${target.version}_${Build.VERSION.SDK_INT}_${BuildConfig.BUILD_TYPE}"
                                // When the flag is already true, this branch yields false and app
                                // state is left as it is.
                                if (!SharedPreferenceUtil.getStoredBoolean(versionString, false)) {
                                    val tAndCUrl = tAndCJson[TAndCAfaFeatureFlagHelper.TANDC_URL_FEATURE_FLAG]
                                        ?: TAndCAfaFeatureFlagHelper.TANDC_URL_FEATURE_FLAG_DEFAULT
                                    context.startActivity(
                                        Intent(context.applicationContext, SplashPromptActivity::class.java).apply {
                                            action = SplashPromptActivity.ACTION_PROMPT_TERMS_AND_CONDITIONS
                                            putExtra(SplashPromptActivity.EXTRA_TERMS_AND_CONDITIONS_URL, tAndCUrl)
                                            Log.d(
                                                TAG,
                                                "\nprompting Url: ${TAndCAfaFeatureFlagHelper.TANDC_URL_FEATURE_FLAG} : $tAndCUrl \ndefault: ${TAndCAfaFeatureFlagHelper.TANDC_URL_FEATURE_FLAG_DEFAULT}\n"
                                            )
                                        }
                                    )

                                    true
                                } else false
                            }

                            // The URL comes from the same feature map and falls back to its
                            // default when absent.
                            NoticeTarget.DataAfa -> {
                                val dataAfaUrl = tAndCJson[DataAFAHelper.DATA_AFA_URL_FEATURE_FLAG]
                                    ?: DataAFAHelper.DATA_AFA_URL_FLAG_DEFAULT

                                launch {
                                    Log.d(TAG, "\nPrompt Data AFA URL: $dataAfaUrl")

                                    context.startActivity(
                                        Intent(context.applicationContext, SplashPromptActivity::class.java).apply {
                                            action = SplashPromptActivity.ACTION_PROMPT_DATA_AFA
                                            putExtra(SplashPromptActivity.EXTRA_DATA_AFA_URL, dataAfaUrl)
                                        }
                                    )
                                }
                                // Reports a start without waiting for the launched child to call
                                // startActivity.
                                true
                            }

                            else -> false
                        }.also { activityStarted ->
                            if (activityStarted) {
                                //if we are here either we are showing tos or data afa
                                appStateRepository.update {
                                    //clear out [DeeplinkResolver.processIntent] action,
                                    //passedSecurity lets the deeplink resolver pass it through its filter
                                    copy(
                                        actionPipeline = actionPipeline.copy(
                                            passedSecurity = actionPipeline.action,
                                            action = null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Only a non-blank termsOfUseVersion yields a target. A null, empty or blank version gives
     * None.
     */
    fun noticeTarget(appState: AppState): NoticeTarget = with(appState) {
        when {
            !termsOfUseVersion.isNullOrBlank() -> {
                NoticeTarget.Tos(termsOfUseVersion)
            }

            else -> NoticeTarget.None
        }
    }

    companion object {
        private const val TAG = "TouNoticePrompt"
    }
}
