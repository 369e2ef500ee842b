/*
 * A one-argument callback that stores a chosen theme or colour mode both in a Compose state and in
 * shared preferences, under the enum constant's name.
 */
package app.expense.sync

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.expense.ui.ColorMode
import app.expense.ui.ThemeMode

class ModePreferenceSaver(
    private val preferences: SharedPreferences,
    private val state: MutableState<Any?>,
    private val __fieldIndex: Int
) : Function1<Any, Unit> {
    override fun invoke(next: Any): Unit {
        // Index 0 expects a ThemeMode; any other index expects a ColorMode. A value of the wrong
        // type throws ClassCastException before anything is written.
        when (__fieldIndex) {
            0 -> {
                val mode = next as ThemeMode
                state.value = mode
                // apply() writes to disk asynchronously, while the state change is visible at
                // once.
                preferences.edit().putString("theme_mode", mode.name).apply()
            }
            else -> {
                val mode = next as ColorMode
                state.value = mode
                preferences.edit().putString("color_mode", mode.name).apply()
            }
        }
    }
}
