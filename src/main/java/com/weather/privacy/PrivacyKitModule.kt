package com.weather.privacy

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.weather.privacy.api.PrivacyConfigApi
import com.weather.privacy.config.DefaultPrivacyConfigCacheClearer
import com.weather.privacy.config.DefaultPrivacyConfigRepository
import com.weather.privacy.config.PrivacyConfigCacheClearer
import com.weather.privacy.config.PrivacyConfigRepository
import com.weather.privacy.config.PurposeIdProvider
import com.weather.privacy.database.PrivacyConfigDao
import com.weather.privacy.database.PrivacyKitDb
import com.weather.privacy.database.PurposeDao
import com.weather.privacy.manager.DefaultPrivacyManager
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.manager.PrivacySnapshot
import com.weather.privacy.manager.PrivacySnapshotScheduler
import com.weather.privacy.util.DefaultSchedulers
import com.weather.privacy.util.SchedulerProvider
import com.weather.privacy.util.getLocaleString
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dagger module containing the interfaces' implementations, and other dependencies injectable
 * throughout PrivacyKit.
 *
 * @param application The application instance.
 * @param consentProvider Provides the states of and listens for changes in consent.
 * @param purposeIdProvider The purpose ID provider.
 * @param configProvider Feature configuration values.
 */
@Module(includes = [PrivacyKitModule.Bindings::class])
open class PrivacyKitModule(
        private val application: Application,
        private val consentProvider: ConsentProvider,
        private val purposeIdProvider: PurposeIdProvider,
        private val configProvider: Provider<PrivacyKitConfig>
) {

    /**
     * Dagger bindings for interfaces to implementations.
     */
    @Module
    interface Bindings {

        /**
         * Binds the [SchedulerProvider] interface to [DefaultSchedulers].
         */
        @Binds
        fun schedulerProvider(schedulers: DefaultSchedulers): SchedulerProvider

        /**
         * Binds the [PrivacyConfigRepository] interface to [DefaultPrivacyConfigRepository].
         */
        @Binds
        fun configRepo(configRepo: DefaultPrivacyConfigRepository): PrivacyConfigRepository

        /**
         * Binds the [PrivacyConfigCacheClearer] interface to [DefaultPrivacyConfigCacheClearer].
         */
        @Binds
        fun cacheClearer(cacheClearer: DefaultPrivacyConfigCacheClearer): PrivacyConfigCacheClearer

        /**
         * Binds the [PrivacyManager] interface to [DefaultPrivacyManager].
         */
        @Binds
        fun privacyManager(privacyManager: DefaultPrivacyManager): PrivacyManager
    }

    /**
     * Provides the most recent [PrivacySnapshot].
     *
     * @param snapshotScheduler Schedules reloads and provides the [PrivacySnapshot].
     * @return A [PrivacySnapshot].
     */
    @Provides
    internal fun privacySnapshot(snapshotScheduler: PrivacySnapshotScheduler): PrivacySnapshot =
            snapshotScheduler.latestSnapshot

    /**
     * Provides a [PrivacySnapshot] [Observable] that indicates a new snapshot is available.
     *
     * @param snapshotScheduler Schedules reloads and provides the [PrivacySnapshot].
     */
    @Provides
    internal fun privacySnapshotObservable(
            snapshotScheduler: PrivacySnapshotScheduler
    ): Observable<PrivacySnapshot> = snapshotScheduler.observeReloads()

    /**
     * Provides the application Context.
     *
     * @return The Context.
     */
    @Provides
    @Named("PrivacyKitModule.Context")
    @Singleton
    internal fun applicationContext(): Context = application.applicationContext

    /**
     * Singleton so every consumer shares one preferences wrapper over the application context.
     */
    @Provides
    @Singleton
    internal fun prefs(): Prefs = AndroidSharedPrefs(applicationContext())

    /**
     * Not scoped, so each injection calls the provider again and reads the current config.
     */
    @Provides
    internal fun privacyKitConfig(): PrivacyKitConfig = configProvider.get()

    /**
     * Hands out the instance passed to the constructor, so every consumer shares it.
     */
    @Provides
    @Singleton
    internal fun consentProvider(): ConsentProvider = consentProvider

    @Provides
    @Singleton
    internal fun purposeIdProvider(): PurposeIdProvider = purposeIdProvider

    /**
     * One database instance for the process. Only the 9 to 10 migration is registered, so other
     * schema upgrades have no migration path here.
     */
    @Provides
    @Singleton
    internal fun privacyKitDb(@Named("PrivacyKitModule.Context") context: Context): PrivacyKitDb =
            Room.databaseBuilder(context, PrivacyKitDb::class.java, "privacy-config-db")
                    .addMigrations(PrivacyKitDb.MIGRATION_9_TO_10)
                    .build()

    @Provides
    @Singleton
    internal fun privacyConfigDao(privacyKitDb: PrivacyKitDb): PrivacyConfigDao =
            privacyKitDb.privacyConfigDao()

    @Provides
    @Singleton
    internal fun purposeDao(privacyKitDb: PrivacyKitDb): PurposeDao =
            privacyKitDb.purposeDao()

    /**
     * Logs full request and response bodies. Connect and read each time out after 15 seconds.
     */
    @Provides
    @Singleton
    internal fun okHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(loggingInterceptor)
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * Shared builder with RxJava2 call adapters and Gson conversion. Each API sets its own base
     * URL before building.
     */
    @Provides
    @Singleton
    internal fun retrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder  = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)

    @Provides
    @Singleton
    internal fun privacyConfigApi(
        retrofitBuilder: Retrofit.Builder,
        privacyKitConfig: PrivacyKitConfig
    ) : PrivacyConfigApi {
        // The base URL comes from the feature config at injection time. Being a singleton, later
        // config changes do not reach this instance.
        val apiUrlSansVersion = dsxCmsApiUrlSansVersion(privacyKitConfig)
        return retrofitBuilder.baseUrl(apiUrlSansVersion)
            .build().create(PrivacyConfigApi::class.java)
    }

    /**
     * Provides a String representation of the locale, used to describe which locale a config
     * applies to.
     */
    @Provides
    @Named("PrivacyKitModule.LocaleString")
    internal fun localeString(): String = Locale.getDefault().getLocaleString()

    /**
     * Unscoped, so each injection gets the time at that moment.
     */
    @Provides
    internal fun date(): Date = Date()
}
