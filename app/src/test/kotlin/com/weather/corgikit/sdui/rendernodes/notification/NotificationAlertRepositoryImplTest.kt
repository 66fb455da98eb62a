package com.weather.corgikit.sdui.rendernodes.notification

import androidx.room.Room
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDB
import com.weather.corgikit.sdui.rendernodes.notification.usecase.AlertSubscriptionUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetAllAlertSubscriptionsUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.UnsubscribeNotificationForLocationUseCase
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertTarget
import java.io.IOException
import java.lang.reflect.Proxy
import com.weather.util.datetime.DateISO8601
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J17 notifications: received alerts are stored, marked seen and triggered, and dropped once expired by instant; the user's alert subscriptions are fetched once, a failed fetch is retried and counts as none; a place's unsubscribe drops the fetched list. */
@RunWith(RobolectricTestRunner::class)
class NotificationAlertRepositoryImplTest {

    private val noon = ZonedDateTime.of(2026, 12, 16, 12, 0, 0, 0, ZoneOffset.UTC)

    private fun alert(id: String, expires: ZonedDateTime) = NotificationAlert(
        id = id, subscriptionId = "sub-$id", title = "Heavy Rain", description = "Rain from 3 pm", created = 1L,
        imageUrl = null, isSeen = false, isNotificationReceivedEventTrigger = false, expirationDate = DateISO8601(expires),
        productType = AlertType.HEAVYRAIN, articleId = null, richContentUrl = null, routineId = "r1",
    )

    @Test
    fun alertsAreMarkedAndDroppedOnceExpired() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NotificationAlertDB::class.java)
            .allowMainThreadQueries().build()
        val repository = NotificationAlertRepositoryImpl(db.notificationAlertDao())
        val live = alert("live", noon.plusHours(2))
        repository.saveNotification(live)
        repository.saveNotification(alert("old", noon.minusMinutes(1)))

        repository.markNotificationAlertAsSeen(live)
        assertEquals(listOf("live", "old"), repository.getUnTriggeredNotificationReceivedEventsAlerts().first().map { it.id }.sorted())
        repository.markAllNotificationReceivedEventsAsTrigger()
        assertEquals(emptyList<NotificationAlert>(), repository.getUnTriggeredNotificationReceivedEventsAlerts().first())

        repository.deleteExpired(DateISO8601(noon.withZoneSameInstant(ZoneOffset.ofHours(-5))))
        val kept = repository.getAllNotificationAlerts().single()
        assertEquals(listOf("live", "", "r1", AlertType.HEAVYRAIN), listOf(kept.id, kept.articleId, kept.routineId, kept.productType))
        assertEquals(listOf(true, true), listOf(kept.isSeen, kept.isNotificationReceivedEventTrigger))
        assertEquals(noon.plusHours(2).toInstant(), kept.expirationDate.date.toInstant())
        assertEquals(kept, repository.getNotificationById("live").first())
        db.close()
    }

    @Test
    fun subscriptionsAreFetchedOnceAndFailuresRetried() = runBlocking {
        val answers = ArrayDeque(listOf(
            Result.failure(IOException("offline")),
            Result.success(listOf(AlertSubscription(com.weather.upsx.model.AlertType.LIGHTNING, null))),
            Result.success(emptyList<AlertSubscription>()),
        ))
        var fetches = 0
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpsxLib::class.java)) { _, m, _ -> error(m.name) } as UpsxLib
        val upsx = object : UpsxLib by unused {
            override suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>> { fetches++; return answers.removeFirst() }
        }
        val subscriptions = AlertSubscriptionUseCase(GetAllAlertSubscriptionsUseCase(upsx))

        assertFalse(subscriptions.hasAlertSubscriptions())
        assertTrue(subscriptions.hasAlertSubscriptions())
        assertTrue(subscriptions.hasAlertSubscriptions())
        assertEquals(2, fetches)
        subscriptions.clear()
        assertFalse(subscriptions.hasAlertSubscriptions())
        assertEquals(3, fetches)
    }

    @Test
    fun unsubscribingAPlaceDropsTheFetchedSubscriptions() = runBlocking {
        var held = listOf(AlertSubscription(com.weather.upsx.model.AlertType.LIGHTNING, AlertTarget(false, "48.86,2.35"), id = "a"))
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpsxLib::class.java)) { _, m, _ -> error(m.name) } as UpsxLib
        val upsx = object : UpsxLib by unused {
            override suspend fun getAllAlertSubscriptions() = Result.success(held)
            override suspend fun unsubscribeAlerts(alertIds: List<String>) = Result.success(Unit).also { held = held.filterNot { it.id in alertIds } }
        }
        val all = GetAllAlertSubscriptionsUseCase(upsx)

        assertTrue(UnsubscribeNotificationForLocationUseCase(upsx, all)("48.86,2.35").isSuccess)
        assertEquals(emptyList<AlertSubscription>(), all.getAllAlertSubscriptions().getOrThrow())
    }
}
