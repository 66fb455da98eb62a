package com.weather.corgikit.context.usecases.notification

interface NotificationUseCaseInterface {
    /**
     * Unlike askOnce(), this result is nullable, so callers must handle null.
     */
    suspend operator fun invoke(): NotificationUseCase.PermissionResult?

    /**
     * Asks the notification permission once, without opening the settings sheet. The default
     * throws [NotImplementedError]; implementations that support it override it.
     */
    suspend fun askOnce(): NotificationUseCase.PermissionResult = throw NotImplementedError(
        "askOnce() is not invoke(): implement it to ask once without the settings sheet",
    )

    /**
     * Whether requesting the permission prompts the user directly. Defaults to `true`.
     */
    fun promptsOnRequest(): Boolean = true
}
