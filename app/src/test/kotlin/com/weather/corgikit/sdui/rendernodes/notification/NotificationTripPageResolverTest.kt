package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.logging.Logger
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** J16 push: a trip alert opens its trip page only for one of the user's trips, else the alert's own page; a slow or failed lookup keeps the trip page. */
class NotificationTripPageResolverTest {

    private val definition = NotificationDefinition(
        listOf("US"), null, requiresGps = false, availableForSavedLocation = true, pageKey = "Notification Page", tripPage = "Trip Details Page",
    )

    private fun trips(answer: suspend () -> Result<List<Trip>>): TripRepository {
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TripRepository::class.java)) { _, m, _ -> error(m.name) } as TripRepository
        return object : TripRepository by unused {
            override suspend fun getTrips() = answer()
        }
    }

    @Test
    fun tripPageOnlyForTheUsersTrips() = runBlocking {
        val resolver = NotificationTripPageResolver(trips { Result.success(listOf(Trip(id = "t1", journeys = emptyList()))) }, Logger())

        assertEquals("Trip Details Page", resolver.resolve(definition, "Trip Details Page", "t1"))
        assertEquals("Notification Page", resolver.resolve(definition, "Trip Details Page", "t9"))
        assertEquals("Article Page", resolver.resolve(definition, "Article Page", "t9"))
        assertEquals("Trip Details Page", resolver.resolve(definition, "Trip Details Page", " "))
    }

    @Test
    fun slowOrFailedLookupKeepsTheTripPage() = runBlocking {
        val failed = NotificationTripPageResolver(trips { Result.failure(IOException("offline")) }, Logger())
        val slow = NotificationTripPageResolver(trips { delay(10_000); Result.success(emptyList()) }, Logger(), timeoutMs = 50)

        assertEquals("Trip Details Page", failed.resolve(definition, "Trip Details Page", "t9"))
        assertEquals("Trip Details Page", slow.resolve(definition, "Trip Details Page", "t9"))
    }
}
