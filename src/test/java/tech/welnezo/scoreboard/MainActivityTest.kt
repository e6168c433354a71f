/*
 * Runs MainActivity under Robolectric with native graphics and checks its Compose scoreboard. Each
 * test starts the app and taps text nodes found in the semantics tree with real touch events. It
 * then compares the shown texts, pixel colours sampled from a drawn bitmap, or sounds started by
 * media players recorded through a create listener.
 */
package tech.welnezo.scoreboard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/** Starts MainActivity as the app runs and taps its Compose UI with real touch events. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * Filled by the create listener; JUnit makes a new test instance per test, so the lists of two
     * tests never mix.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    /** The host's media set-up: Robolectric's MediaPlayer.create needs media info. */
    @Before
    fun media() {
        // Each source reports a 60 000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    /**
     * setup() drives the activity to resumed; idling the main looper then runs pending work so the
     * first composition is ready.
     */
    private fun startApp(): Activity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The casts expect the Compose root as the first child of the content view's first child.
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> =
            listOf(node) + node.children.flatMap(::all)
        // Walks depth-first, parent before children, keeping nodes with text; every expected list
        // follows this order.
        return all(root.semanticsOwner.rootSemanticsNode).filter { it.text() != null }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

    private fun texts(activity: Activity) = nodes(activity).map { it.text() }

    /** Taps the first node, in layout order, that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        // first throws if nothing matches; with duplicates, such as the two "0" scores at launch,
        // the earlier node is hit.
        val center = nodes(activity).first { it.text() == text }.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
        }
        // Advancing 100 ms lets recomposition and posted work, such as starting a sound, finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun screen(activity: Activity): Bitmap {
        val view = activity.window.decorView
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)) }
    }

    /** The colours of the left and the right half. */
    private fun halves(activity: Activity) = screen(activity).let {
        // Samples one eighth and seven eighths across at mid height, e.g. x 40 and 280 on a 320 px
        // wide screen.
        listOf(it.getPixel(it.width / 8, it.height / 2), it.getPixel(it.width * 7 / 8, it.height / 2))
    }

    /**
     * A sound counts as played if any recorded player made from that raw resource is started.
     */
    private fun started(sound: Int) =
        players.any { it.sourceResId == sound && it.state == ShadowMediaPlayer.State.STARTED }

    private val start = listOf("0", "- 1", "0", "- 1", "0 : 0")

    /** Also the start: writes what the screen shows to target/screen.png. */
    @Test
    fun launch() {
        val activity = startApp()
        File("target/screen.png").outputStream()
            .use { screen(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(start, texts(activity))
        // At launch the halves are fixed blue and red.
        assertEquals(listOf(Color.Blue.toArgb(), Color.Red.toArgb()), halves(activity))
    }

    @Test
    fun tappingAScoreAddsAPoint() {
        val activity = startApp()
        tap(activity, "0")
        assertEquals(listOf("1", "- 1", "0", "- 1", "0 : 0"), texts(activity))
        assertTrue(started(R.raw.ascend))
    }

    @Test
    fun minusOneTakesAPointBelowZero() {
        val activity = startApp()
        tap(activity, "- 1")
        assertEquals(listOf("-1", "- 1", "0", "- 1", "0 : 0"), texts(activity))
        assertTrue(started(R.raw.descend))
    }

    @Test
    fun resetZeroesBothScoresAndTakesOnePairOfColours() {
        val activity = startApp()
        tap(activity, "0")
        tap(activity, "0")
        // The first tap makes the first score "1", so the second tap hits the other "0"; reset
        // then clears both.
        tap(activity, "0 : 0")
        assertEquals(start, texts(activity))
        val (left, right) = halves(activity)
        assertTrue(ColorPalettes().palettesPairs
            .any { Color(it.first).toArgb() == left && Color(it.second).toArgb() == right })
        assertTrue(started(R.raw.air_horn))
    }

    @Test
    fun resetButtonIsWhiteInLightAndGrayInDarkMode() {
        // An empty string keeps the default light configuration; "+night" adds night mode.
        for ((qualifiers, color) in listOf("" to Color.White, "+night" to Color.Gray)) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            val activity = startApp()
            val bounds = nodes(activity).first { it.text() == "0 : 0" }.boundsInWindow
            val pixel = screen(activity)
                .getPixel(bounds.center.x.toInt(), (bounds.top + bounds.height / 4).toInt())
            // The qualifiers serve as the failure message, naming the failing mode.
            assertEquals(qualifiers, color.toArgb(), pixel)
        }
    }
}
