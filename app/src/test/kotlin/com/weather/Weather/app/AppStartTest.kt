package com.weather.Weather.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.weather.corgikit.navigation.MainNavigation
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command's host (README, "Start the app"): Robolectric creates the application that the
 * manifest names, launches the activity of the launcher intent, or of the deep link in the system
 * property start.link, runs it until idle, prints the activity, the page (title and page key) and
 * the visible text, and saves a screenshot to the file in start.png. The app's own classes do the
 * rest.
 */
@RunWith(AppTestRunner::class)
@Config(application = FlagshipApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        /** Android's runtime gives every process a default uncaught-exception handler before the app starts. */
        @JvmStatic
        @BeforeClass
        fun installRuntimeDefaultHandler() {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Uncaught exception in ${thread.name}")
                error.printStackTrace()
            }
        }
    }

    @Test
    fun startsToItsFirstScreen() {
        val app = RuntimeEnvironment.getApplication()
        val link = System.getProperty("start.link").orEmpty()
        val intent = if (link.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        }
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        val root = activity.window.decorView
        val texts = mutableListOf<String>().also { collectTexts(root, it) }
        println("Activity: $target")
        val pageKey = GlobalContext.get().get<MainNavigation>().currentPageKey()
        println("Page: ${activity.title}, page key: $pageKey")
        println("Text: ${texts.joinToString(" | ")}")
        System.getProperty("start.png")?.let { File(it).outputStream().use { out -> screenshot(root).compress(Bitmap.CompressFormat.PNG, 100, out) } }

        assertTrue(app.javaClass.name, app is FlagshipApplication)
        assertTrue("nothing on screen", texts.isNotEmpty() || root.width > 0)
        assertTrue("no first screen pushed", pageKey != null)
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        when (view) {
            is RootForTest -> collectTexts(view.semanticsOwner.rootSemanticsNode, into)
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(into::add)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }

    private fun collectTexts(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { into += it.text }
        node.children.forEach { collectTexts(it, into) }
    }

    private fun screenshot(root: View): Bitmap =
        Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            .also { root.draw(Canvas(it)) }
}
