/*
 * Top-level Dagger module that pulls in the consent, networking and logging modules. It holds the
 * ProfileProvider passed at construction and hands it to both the profile manager and the consent
 * repository. Every binding here is a singleton. The consent repository and the change queue each
 * get a DAO from the same ConsentDatabase, along with the same ProfileManager, Logger and
 * NetworkManager instances, so both work against one shared store and one profile state.
 */
package com.weather.android.profilekit.consent.di

import com.weather.android.profilekit.aws.services.AmazonServices
import com.weather.android.profilekit.consent.ConsentDatabase
import com.weather.android.profilekit.consent.ConsentRepository
import com.weather.android.profilekit.consent.api.AccountApi
import com.weather.android.profilekit.consent.api.NetworkManager
import com.weather.android.profilekit.consent.queue.ChangeQueue
import com.weather.android.profilekit.consent.queue.DefaultChangeQueue
import com.weather.android.profilekit.logging.Logger
import com.weather.android.profilekit.profile.DefaultProfileManager
import com.weather.android.profilekit.profile.ProfileManager
import com.weather.android.profilekit.ups.ProfileProvider
import com.weather.android.profilekit.ups.Ups

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [ConsentModule::class, NetworkingModule::class, LogModule::class])
class ProfileModule(private val profileProvider: ProfileProvider) {

    @Provides
    @Singleton
    fun provideProfileManager(
        accountApi: AccountApi,
        logger: Logger,
        networkManager: NetworkManager
    ): ProfileManager =
        DefaultProfileManager(profileProvider, accountApi, logger, networkManager)

    @Provides
    @Singleton
    fun provideConsentRepository(
        consentDb: ConsentDatabase,
        accountApi: AccountApi,
        profileManager: ProfileManager,
        logger: Logger,
        networkManager: NetworkManager
    ): ConsentRepository =
        ConsentRepository(consentDb.consentDao(), profileManager, accountApi, profileProvider, logger, networkManager)

    @Provides
    @Singleton
    fun provideChangeQueue(
        consentDb: ConsentDatabase,
        profileManager: ProfileManager,
        logger: Logger,
        networkManager: NetworkManager
    ): ChangeQueue = DefaultChangeQueue(
            consentDb.consentDao(),
            profileManager,
        AmazonServices.newQueue(Ups.getInstance().awsConfig),
            logger,
            networkManager
        )

}
