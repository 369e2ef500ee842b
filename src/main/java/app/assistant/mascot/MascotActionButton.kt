package app.assistant.mascot

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.assistant.ui.MascotComposables
import app.assistant.ui.ProcessFlow
import app.expense.ui.compose

// the mascot card of the settings menu in compiled form
typealias MascotMood = ProcessFlow

/** The mascot's "model not configured" card with its [text] button: MascotComposables.EmptyState. */
fun MascotActionButton(text: String, onClick: () -> Unit, modifier: Modifier?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composer.compose { MascotComposables.EmptyState(text, onClick, modifier ?: Modifier) }
