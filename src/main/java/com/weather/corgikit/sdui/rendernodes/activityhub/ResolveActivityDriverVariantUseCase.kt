package com.weather.corgikit.sdui.rendernodes.activityhub

/**
 * Resolves which activity variant should render for a user on an Activities Hub page.
 */
interface ResolveActivityDriverVariantUseCase {
    /**
     * Declared as an operator, so callers call an instance directly like a function.
     */
    suspend operator fun invoke(): ActivityVariant?
}
