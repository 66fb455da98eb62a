package com.weather.Weather.upsx.net

import android.annotation.SuppressLint
import retrofit2.Response

class NoNetworkService : UpsxEndpoints {
    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun addConsent(payload: ConsentPayload): Response<Unit> {
        // The call throws before any Response exists, so a caller's isSuccessful or code check is
        // never reached and the error leaves the suspend call.
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun changePassword(payload: ChangePasswordData) {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun createMultipleNotifications(payload: List<CreateNotificationPayload>): Response<List<MultipleNotificationSubscriptionResult>> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun createNotificationListener(payload: CreateNotificationPayload): Response<CreateNotificationResult> {
        // The error message here is "NYI", not the text the other members use, so code that
        // matches on the message sees a different string.
        TODO("NYI")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun createPreferences(payload: PreferencePayload): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun createPurchase(payload: CreatePurchaseData): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun deleteAllConsents(endpointID: String): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun deleteNotification(notificationId: String): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun deleteNotifications(notificationId: String): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun deletePreferences(userID: String): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun getAccount(): Response<AccountResult> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun getConsents(endpointId: String): Response<List<ConsentResult>> {
        TODO("Not yet implemented")
    }

    /**
     * This overload takes no endpoint id, unlike the one above. It throws the same way.
     */
    override suspend fun getConsents(): Response<List<ConsentResult>> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun getPreferences(): Response<PreferenceResult> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun getUserPremiumStatus(): Response<PremiumStatus> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun listNotifications(userId: String): Response<List<ServerSubscription>> {
        TODO("Not yet implemented")
    }

    /**
     * This is the only member that returns normally. It has no effect, and the caller gets no sign
     * that nothing was sent.
     */
    override suspend fun login(payload: LoginPayload) {
        // TODO : Update when required
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun loginUser(payload: LoginUserPayload): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun logout(payload: LogoutPayload) {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun migrate(migrationPayload: MigrationPayload): Response<MigrationResult> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun refreshToken(): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun resetPassword(payload: ForgotPasswordData) {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun signUp(payload: SignUpPayload): Response<Unit> {
        TODO("Not yet implemented")
    }

    /**
     * None of the three arguments is read, because the call throws first.
     */
    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun submitPartnersData(
        appId: String,
        endpointId: String,
        payload: SubmitPartnersPayload
    ) {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun updateAccount(payload: AccountPayload) {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun updateConsent(payload: ConsentUpdatePayload): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun updateCustomNotification(payload: UpdateCustomNotificationPayloadWithSchedule): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun updateNotification(payload: UpdateNotificationPayload): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun updateNotificationEvent(payload: UpdateCustomNotificationPayload): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun updatePreferences(payload: PreferenceUpdatePayload): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun updateSubscriptionCurrentLocation(
        payload: SubscriptionCurrentLocationPayload
    ): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun updateSubscriptionsPreferences(payload: SubscriptionPreferenceUpdatePayload): Response<Unit> {
        TODO("Not yet implemented")
    }

    override suspend fun updateUserConsent(payload: ConsentUpdatePayload): Response<Unit> {
        TODO("Not yet implemented")
    }

    @SuppressLint("StopShip") // TODO - Implement service, remove after
    override suspend fun validateReceipt(body: ReceiptValidationBody): Response<SubscriptionReceipt> {
        TODO("Not yet implemented")
    }
}
