/*
 * Runs a two-team scoreboard: the activity installs a themed Compose tree whose root,
 * TwoContainer, owns four remembered states, two scores and two colors. It passes them down
 * through TeamBtns to one Team per side, where taps add or subtract a point and play a sound.
 * ResetBtn's callback zeroes both scores, draws a new color pair from ColorPalettes and plays a
 * horn. Because the states are shared MutableState objects, any write recomposes the readers that
 * show them.
 */
package tech.welnezo.scoreboard

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tech.welnezo.scoreboard.ui.theme.ScoreBoardTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScoreBoardTheme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    // Surface's content has no receiver, so `this` is the activity.
                    TwoContainer(this)
                }
            }
        }
    }
}

/**
 * One ScoreBoard for two Teams.
 */
@Composable
fun TwoContainer(context: Context) {
    // By default, the score of both Teams is 0, and their colors blue/red.
    val score1 = remember { mutableStateOf(0) }
    // remember keeps each state across recompositions; without it, every redraw triggered by a tap
    // would recreate the scores at 0.
    val score2 = remember { mutableStateOf(0) }
    // Blue and red last only until the first reset; afterwards the pair comes from ColorPalettes.
    val color1 = remember { mutableStateOf(Color.Blue) }
    val color2 = remember { mutableStateOf(Color.Red) }
    // Set up an additional audio for the ResetButton.
    val resetAudio = MediaPlayer.create(context, R.raw.air_horn)

    // TeamBtns is emitted first and ResetBtn second, so the button draws on top of the team
    // halves, centered at the bottom edge.
    Box(
        modifier = Modifier.fillMaxHeight().fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter, // ResetBtn at the bottom.
    ) {
        // Teams separated by equal width and colored background.
        TeamBtns(
            context = context,
            mModifier = Modifier.fillMaxHeight().fillMaxWidth(),
            teamScore1 = score1,
            teamScore2 = score2,
            teamColor1 = color1,
            teamColor2 = color2,
        )

        // A fresh ColorPalettes per click means a new random pair on each reset, which can repeat
        // the current colors. The state writes recompose TeamBtns so both backgrounds change.
        ResetBtn(resetOnClick = {
            score1.value = 0
            score2.value = 0
            val palettes = ColorPalettes()
            color1.value = palettes.color1
            color2.value = palettes.color2
            resetAudio.start() // Start Reset sound.
        })
    }
}

/**
 * Row for two Teams.
 */
@Composable
fun TeamBtns(
    context: Context,
    mModifier: Modifier,
    teamScore1: MutableState<Int>,
    teamScore2: MutableState<Int>,
    teamColor1: MutableState<Color>,
    teamColor2: MutableState<Color>,
) {
    Row(
        modifier = mModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each weight(1f) gives the two halves equal width, for example 1080 px splits into 540
        // and 540. Reading teamColor1.value here makes a reset redraw this background.
        Team(
            context = context,
            modifier = mModifier.weight(1f).background(color = teamColor1.value),
            scoreSource = teamScore1
        )
        Team(
            context = context,
            modifier = mModifier.weight(1f).background(color = teamColor2.value),
            scoreSource = teamScore2
        )
    }
}

/**
 * Round reset-Button at the bottom.
 */
@Composable
fun ResetBtn(resetOnClick: () -> Unit) {
    val fabPadding = 16.dp
    val fabSize = 150.dp
    val fabTextSize = 30.sp
    FloatingActionButton(
        onClick = resetOnClick,
        modifier = Modifier.padding(fabPadding).size(fabSize),
        backgroundColor = MaterialTheme.colors.onPrimary,
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = 8.dp,
            pressedElevation = 2.dp,
        )
    ) {
        // The label is fixed and does not show the current scores.
        Text(text = "0 : 0", fontSize = fabTextSize)
    }
}

/**
 * Column for one Team.
 */
@Composable
fun Team(context: Context, modifier: Modifier, scoreSource: MutableState<Int>) {
    val scoreTextSize = 220.sp
    val btnTextSize = 35.sp
    val padding = 16.dp
    // Set up additional audio for the score buttons.
    val ascendAudio = MediaPlayer.create(context, R.raw.ascend)
    // Each Team builds its own pair of players, so the two sides play their sounds separately.
    val descendAudio = MediaPlayer.create(context, R.raw.descend)

    // Weights 3 and 1 split the height between the score button and the minus button, for example
    // 1600 px becomes 1200 and 400.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // scoreSource is the MutableState owned by TwoContainer, so this increment changes the
        // same value the reset callback zeroes.
        TextButton(onClick = {
            // Score increases by 1, and start ascend sound.
            scoreSource.value++
            ascendAudio.start()
        }, modifier = Modifier.weight(3f).fillMaxWidth()) {
            // Reading scoreSource.value here ties this Text to the state, so it recomposes after
            // each change.
            Text(
                text = "${scoreSource.value}", color = Color.White, fontSize = scoreTextSize,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )
        }
        // There is no lower bound, so tapping at 0 shows -1 and keeps going down.
        TextButton(onClick = {
            // Score decreases by 1, and start descend sound.
            scoreSource.value--
            descendAudio.start()
        }, modifier = Modifier.weight(1f).fillMaxHeight().fillMaxWidth()
            .padding(padding),
            colors = ButtonDefaults.textButtonColors(contentColor = Color.White)
        ) {
            Text(text = "- 1", fontSize = btnTextSize)
        }
    }
}
