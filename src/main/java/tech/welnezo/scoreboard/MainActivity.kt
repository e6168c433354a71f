package tech.welnezo.scoreboard

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import tech.welnezo.scoreboard.ui.theme.ScoreBoardTheme

class MainActivity : ComponentActivity() {
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything drawn inside the theme picks up its colors, typography and shapes.
        setContent {
            ScoreBoardTheme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    // The receiver passed here is the Surface's box scope, not the activity.
                    TwoContainer(this)
                }
            }
        }
    }
}
