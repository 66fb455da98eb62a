package com.weather.Weather.app

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.media3.ui.PlayerView
import com.revenuecat.purchases.Purchases
import com.weather.Weather.BuildConfig
import com.weather.corgikit.R
import com.weather.corgikit.notifications.ChannelInfo
import com.weather.corgikit.navigation.MainNavigation
import com.weather.standin.DiagnosticsProvider
import com.weather.standin.StandIn
import com.weather.util.ui.ResourceProvider
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.TestLifecycleApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.lang.reflect.Method
import java.net.InetAddress
import java.time.Duration

/**
 * The app under the stand-in of its servers, as the start command runs it: [StandInApplication]
 * starts the stand-in (com.weather.standin.StandIn), registers the diagnostics app's provider
 * stand-in that points every host at it and gives the network the capabilities of a device online,
 * all before the app's own onCreate; [start] launches the launcher activity (or a deep link), waits
 * for the page (real threads answer), taps the given texts one after another and returns what is
 * on screen.
 */
object StandInApp {

    class Shown(val activity: Activity, val pageKey: String?, val texts: List<String>) {
        val root: View get() = activity.window.decorView
        fun print() {
            println("Activity: ${activity.javaClass.name}")
            println("Page: ${activity.title}, page key: $pageKey")
            println("Text: ${texts.joinToString(" | ")}")
            webViews(root).forEach { println("WebView: $it") }
            players(root).forEach { println("Player: $it") }
            shadowOf(activity.application).peekNextStartedActivity()?.let { println("Started: ${it.action} ${it.data}") }
        }
        fun screenshot(file: File) = file.outputStream().use { out ->
            Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                .also { root.draw(Canvas(it)) }
                .compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    }

    /** What the host does before the app starts: the stand-in, the provider, the network. */
    fun prepare(app: Application) {
        // -Dstart.log=FILE: the app's log (Robolectric's logcat) to that file.
        System.getProperty("start.log")?.takeIf { it.isNotEmpty() }?.let { ShadowLog.stream = PrintStream(FileOutputStream(it), true) }
        // The process's name as Android's package manager sets it where the manifest names none (the
        // package's); Robolectric leaves it unset on API 28+, so WorkManager took the app's process
        // for a secondary one and ran no work.
        app.applicationInfo.processName = app.packageName
        val baseUrl = StandIn.start()
        println("Stand-in: $baseUrl")
        Robolectric.buildContentProvider(DiagnosticsProvider::class.java).create(BuildConfig.LOKI_AUTHORITY)
        // The purchases SDK's backend is the stand-in's (its base URL setting, before the app configures it).
        Purchases.proxyURL = java.net.URL(baseUrl)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).setLinkProperties(network, LinkProperties().apply { addDnsServer(InetAddress.getByName("127.0.0.1")) })
        // The device: it grants the manifest's INTERNET at install (the purchases SDK checks it), its user allows
        // location and notifications when asked, and it is at the place
        // of -Dstart.location ("lat,lng"; New York by default).
        shadowOf(app).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
        )
        val (lat, lng) = System.getProperty("start.location").orEmpty().ifEmpty { "40.71,-74.01" }.split(',').map { it.trim().toDouble() }
        val locations = app.getSystemService(LocationManager::class.java)!!
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)) {
            val location = Location(provider).apply {
                latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
            shadowOf(locations).setProviderEnabled(provider, true)
            shadowOf(locations).simulateLocation(location)
        }
    }

    /** Launches the app (the launcher, or [link]), waits for its page, taps [taps] in turn. */
    fun start(link: String = "", taps: List<String> = emptyList(), timeout: Duration = Duration.ofSeconds(90)): Shown {
        val app = RuntimeEnvironment.getApplication()
        val intent = if (link.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        }
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        return tapThrough(Shown(activity, pageKey(), waitForPage(activity, emptyList(), timeout)), taps, timeout)
    }

    /** Taps [taps] in turn on what [shown] shows, waiting for the page after each, as [start] does. */
    fun tapThrough(shown: Shown, taps: List<String>, timeout: Duration = Duration.ofSeconds(90)): Shown {
        val activity = shown.activity
        var texts = shown.texts
        for (tap in taps) {
            if (!answerPermission(activity, tap) && roots(activity).reversed().none { tap(it, tap) }) println("Tap: nothing on screen reads '$tap' (on screen: ${texts.joinToString(" | ")})")
            texts = waitForPage(activity, texts, timeout)
        }
        return Shown(activity, pageKey(), texts)
    }

    /**
     * The system's permission dialog, answered as a user does: "Allow" grants the permissions the app
     * asked for last, "Don't allow" refuses them; either hands the answer to the activity.
     */
    private fun answerPermission(activity: Activity, text: String): Boolean {
        if (text != "Allow" && text != "Don't allow") return false
        val request = shadowOf(activity).lastRequestedPermission ?: return false
        val granted = text == "Allow"
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        idle()
        return true
    }

    private fun pageKey(): String? = runCatching { GlobalContext.get().get<MainNavigation>().currentPageKey() }.getOrNull()

    /** Idles the main looper while real threads answer, until the text differs from [before] and holds still for 6 s of the looper's clock, or the time-out. */
    fun waitForPage(activity: Activity, before: List<String>, timeout: Duration): List<String> {
        val end = System.nanoTime() + timeout.toNanos()
        var last = emptyList<String>()
        var still = 0
        while (System.nanoTime() < end) {
            idle(Duration.ofMillis(500), end)
            Thread.sleep(100)
            val now = roots(activity).flatMap(::texts)
            still = if (now == last) still + 1 else 0
            last = now
            if (now.isNotEmpty() && now != before && still >= 12) break
        }
        idle()
        return roots(activity).flatMap(::texts)
    }

    /**
     * Runs the main looper's tasks that fall due within [time] of its clock, one at a time, the clock
     * moving on to each, and leaves the clock at the end; by [wallEnd] (System.nanoTime) at the latest.
     * Robolectric's idle()/idleFor() run until nothing is due, which never comes while an endless
     * animation runs (the splash error screen's refresh icon): each frame asks for the next, and
     * Robolectric posts it due at once, 15 ms on. Here each such frame brings the end nearer.
     */
    fun idle(time: Duration = Duration.ZERO, wallEnd: Long = System.nanoTime() + Duration.ofSeconds(10).toNanos()) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + time.toMillis()
        while (System.nanoTime() < wallEnd) {
            val next = if (!looper.isIdle) SystemClock.uptimeMillis() else looper.nextScheduledTaskTime.toMillis().takeIf { it != 0L } ?: break
            if (next > end) break
            looper.runOneTask()
        }
        if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    /** The posted ongoing notification's lines (place, "temperature condition", details), or none. */
    fun ongoingNotification(): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .firstOrNull { it.channelId == ChannelInfo.ONGOING_TEMP.channelId } ?: return emptyList()
        val shown = posted.contentView.apply(app, FrameLayout(app))
        return listOf(R.id.custom_notification_location, R.id.custom_notification_location_plus_weather, R.id.custom_notification_forecast_details)
            .map { shown.findViewById<TextView>(it).text.toString().trim() }
    }

    /** The activity's window and, drawn over it, the dialogs it shows (a Compose AlertDialog is a window of its own). */
    fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    fun texts(root: View): List<String> = mutableListOf<String>().also { collectTexts(root, it) }

    /** Each shown WebView's page as the browser would have it: its URL, then the page it loads (or the page the app loaded into it, e.g. a POST's answer). */
    fun webViews(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is WebView -> listOfNotNull(shadowOf(view).lastLoadedUrl?.let { "$it: " + runCatching { java.net.URL(it).readText() }.getOrElse { e -> "$e" } }
            ?: shadowOf(view).lastLoadDataWithBaseURL?.let { "${it.baseUrl}: ${it.data}" })
        view is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Each shown media player view's item: the URI its player has loaded. */
    fun players(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is PlayerView -> listOf(view.player?.currentMediaItem?.localConfiguration?.uri?.toString() ?: "no item")
        view is ViewGroup -> (0 until view.childCount).flatMap { players(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        when (view) {
            // Laid out first, as a device's next frame does before it draws: Robolectric draws no frame,
            // and Compose lays out a change that asks only for a redraw (the places list after a pick) there.
            is RootForTest -> collectTexts(view.apply { measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode, into)
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(into::add)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }

    private fun collectTexts(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { into += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { into += it }
        node.children.forEach { collectTexts(it, into) }
    }

    /**
     * Taps the first item reading [text] as a finger would: down and up at the centre of its clickable node.
     * "label=value" types value instead into the text field that reads label (its placeholder or label).
     */
    private fun tap(root: View, text: String): Boolean {
        if ('=' in text) {
            // The field whose label or placeholder reads so (not a title of the same words elsewhere);
            // of two, the one drawn last (a modal's over its page's), as a finger reaches it.
            val fields = mutableListOf<SemanticsNode>()
            val label = text.substringBefore('=')
            // A translation key ("Namespace:key") also finds the label it reads as, as a tap does.
            for (l in listOfNotNull(label, if (':' in label) GlobalContext.get().get<ResourceProvider>().string(label) else null)) {
                if (fields.isEmpty()) findNode(root, l) { n -> if (generateSequence(n) { it.parent }.any { SemanticsActions.SetText in it.config }) fields += n; false }
                // Else the field drawn over a text that reads so (a placeholder under its field): a finger on that text lands in the field.
                if (fields.isEmpty()) findNode(root, l) { n ->
                    findNode(root, "") { SemanticsActions.SetText in it.config && it.boundsInWindow.contains(n.boundsInWindow.center) }?.let(fields::add) != null
                }
            }
            // Else the field tagged so (its test tag, as UI automation a resource id; e.g. `placeNameInput`), or the field in it.
            if (fields.isEmpty()) findTagged(root, text.substringBefore('='))?.let { n ->
                fields += generateSequence(listOf(n)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().firstOrNull { SemanticsActions.SetText in it.config } ?: n
            }
            var field = fields.lastOrNull()
            while (field != null && field.config.getOrNull(SemanticsActions.SetText) == null) field = field.parent
            field ?: return false
            field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text.substringAfter('=')))
            idle()
            return true
        }
        // A translation key ("Namespace:key") taps the text it reads as once the app's translations have come.
        val node = findNode(root, text) ?: if (':' in text) findNode(root, GlobalContext.get().get<ResourceProvider>().string(text)) else null
            // Else the item tagged so: a switch has no text of its own (e.g. `retroModeToggle`).
            ?: findTagged(root, text)
        if (node != null) {
            // A link in the text (its clickable range) before what holds the text.
            var target: SemanticsNode? = node.children.firstOrNull { SemanticsActions.OnClick in it.config && SemanticsActions.OnClick !in node.config } ?: node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            val bounds = (target ?: node).boundsInWindow
            val location = IntArray(2).also(root::getLocationInWindow)
            val x = bounds.center.x - location[0]
            val y = bounds.center.y - location[1]
            val onClick = target?.config?.getOrNull(SemanticsActions.OnClick)?.action
            println("Tap: '$text' at ${x.toInt()},${y.toInt()} (${bounds.width.toInt()}x${bounds.height.toInt()}, clickable: ${onClick != null})")
            if (onClick != null && (bounds.isEmpty || y < 0 || y >= root.height || x < 0 || x >= root.width)) {
                // Below the fold of the small test screen: as after scrolling it into view.
                onClick()
            } else {
                val t = SystemClock.uptimeMillis()
                root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
                idle(Duration.ofMillis(50))
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            }
            idle()
            return true
        }
        val view = findView(root, text) ?: return false
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: view).performClick()
        idle()
        return true
    }

    private fun findNode(view: View, text: String, accept: (SemanticsNode) -> Boolean = { true }): SemanticsNode? {
        if (!view.isShown) return null
        // A test tag (a button's icon, exposed as resource id) stays on its own node: the unmerged tree's.
        if (view is RootForTest) (findNode(view.semanticsOwner.rootSemanticsNode, text, accept) ?: findNode(view.semanticsOwner.unmergedRootSemanticsNode, text, accept))?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) findNode(view.getChildAt(i), text, accept)?.let { return it }
        return null
    }

    private fun findTagged(root: View, tag: String) = findNode(root, "") { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun findNode(node: SemanticsNode, text: String, accept: (SemanticsNode) -> Boolean): SemanticsNode? {
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if ((text.isEmpty() || own.any { it.trim().equals(text.trim(), ignoreCase = true) }) && accept(node)) return node
        node.children.forEach { child -> findNode(child, text, accept)?.let { return it } }
        return null
    }

    private fun findView(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text?.toString()?.trim().equals(text.trim(), ignoreCase = true)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), text)?.let { return it }
        return null
    }
}

/**
 * The app's application class under the stand-in: the host's part runs before the app's onCreate.
 * As Android's runtime, the process has a default uncaught-exception handler before the app starts
 * (the app's start-up requires one), and the process, with Koin's global context, ends with the test.
 */
class StandInApplication : FlagshipApplication(), TestLifecycleApplication {
    override fun attachBaseContext(base: Context) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught exception in ${thread.name}")
            error.printStackTrace()
        }
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        StandInApp.prepare(this)
        super.onCreate()
        StandInFlights.use(StandIn.start())
    }

    override fun beforeTest(method: Method) = Unit
    override fun prepareTest(test: Any) = Unit
    override fun afterTest(method: Method) {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}
