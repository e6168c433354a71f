/*
 * Builds ColorPalettes 500 times, requiring opaque colours that match one listed pair, and more
 * than one distinct pair overall.
 */
package tech.welnezo.scoreboard

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ColorPalettesTest {
    @Test
    fun bothColoursComeOpaqueFromOneRandomPair() {
        val picked = (1..500).map {
            val palettes = ColorPalettes()
            assertEquals(1f, palettes.color1.alpha)
            assertEquals(1f, palettes.color2.alpha)
            // Index of the matching pair, or -1 when no pair matches in that order.
            palettes.palettesPairs
                .indexOfFirst { Color(it.first) == palettes.color1 && Color(it.second) == palettes.color2 }
        }
        assertTrue(-1 !in picked)
        assertTrue(picked.toSet().size > 1)
    }
}
