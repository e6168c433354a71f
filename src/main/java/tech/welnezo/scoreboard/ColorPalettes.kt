/*
 * Picks one random pair of colors from a fixed table when an instance is built. Callers read
 * color1 and color2, which then stay fixed for that instance because their setters are private.
 */
package tech.welnezo.scoreboard

import androidx.compose.ui.graphics.Color

class ColorPalettes {
    /**
     * init always overwrites this before construction finishes, so callers never see Black.
     */
    var color1: Color = Color.Black
        private set
    var color2: Color = Color.Black
        private set


    /**
     * In each pair, first becomes color1 and second becomes color2.
     */
    val palettesPairs = arrayOf(
        0xFF721121 to 0xFFA5402D,
        0xFF31393C to 0xFF2176FF,
        0xFF628B48 to 0xFF6AB547,
        0xFFB38CB4 to 0xFFB7918C,
        0xFF0B132B to 0xFF1C2541,
        0xFF454545 to 0xFF6D5959,
        0xFF546A76 to 0xFF88A0A8,
        0xFFF85A3E to 0xFFFF7733,
        0xFF0A122A to 0xFF698F3F,
        0xFF221D23 to 0xFF4F3824,
        0xFF5E0B15 to 0xFF90323D,
        0xFFB80C09 to 0xFF6B2B06,
        0xFF5B3000 to 0xFF66462C,
        0xFF119DA4 to 0xFF0C7489,
        0xFF805D93 to 0xFF849324,
        0xFF52414C to 0xFF417B5A,
        0xFF05668D to 0xFF493548,
        0xFF3B0D11 to 0xFF465362,
        0xFFC84630 to 0xFF001524,
        0xFFC97B84 to 0xFF0F7173,
        0xFF33658A to 0xFF0A090C,
        0xFFC96480 to 0xFF779FA1,
        0xFF638475 to 0xFF30011E,
        0xFF2A2D34 to 0xFF009DDC,
        0xFFEF6F6C to 0xFF465775,
        0xFFEF6F6C to 0xFF27187E,
        0xFF7B7554 to 0xFF17183B,
        0xFF0892A5 to 0xFFE4572E,
        0xFF2274A5 to 0xFF07004D,
        0xFFD00000 to 0xFF07004D,
        0xFF6C596E to 0xFF07004D,
        0xFF16BAC5 to 0xFF40476D,
        0xFF14080E to 0xFF49475B,
        0xFF002400 to 0xFF273B09,
        0xFF4E0250 to 0xFF9B7EDE,
        0xFF8AA399 to 0xFF7D84B2,
        0xFF2F97C1 to 0xFF243E36,
        0xFFB39C4D to 0xFF243E36,
        0xFFB39C4D to 0xFF3D3B30,
        0xFF558B6E to 0xFFAF4319,
        0xFF333333 to 0xFF666A86,
    )


    /**
     * Must stay below palettesPairs because Kotlin runs initializers in declaration order. It is
     * chosen once per instance, and an empty table would make random() throw.
     */
    private val colorPalettesIndex = palettesPairs.indices.random()

    /**
     * Example: index 1 yields Color(0xFF31393C) for color1 and Color(0xFF2176FF) for color2.
     */
    init {
        palettesPairs[colorPalettesIndex].first.let { color1 = Color(it) }
        palettesPairs[colorPalettesIndex].second.let { color2 = Color(it) }
    }
}
