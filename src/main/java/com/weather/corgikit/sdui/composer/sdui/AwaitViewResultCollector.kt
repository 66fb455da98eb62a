package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.sdui.composer.SduiView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the flow in [MainSduiRepository.awaitView] that emits the
 * composer's view result.
 *
 * @param repository Owning [MainSduiRepository]; provides
 *   [MainSduiRepository.composer].
 * @param calculatedPageName Resolved screen name forwarded to the
 *   composer.
 * @param navigationParam Resolved navigation params forwarded to the
 *   composer.
 */
internal class AwaitViewResultCollector(
    private val repository: MainSduiRepository,
    private val calculatedPageName: String,
    private val navigationParam: Map<NavigationParam, String>,
) {
    /**
     * Emits the [Result] produced by the composer into [collector].
     */
    suspend operator fun invoke(collector: FlowCollector<Result<SduiView>>) {
        // Emits exactly one value per collection. The composer's Result is passed on unchanged,
        // failure included, and each new collection calls getView again.
        collector.emit(repository.composer.getView(calculatedPageName, navigationParam))
    }
}
