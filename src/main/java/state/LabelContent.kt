package state

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.assistant.ui.SheetOption
import app.expense.ui.compose

/** The headline of an option sheet row (kind 7): the option's title, as a composable lambda of the list item. */
internal class LabelContent(@Suppress("unused") private val kind: Int, private val option: SheetOption) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { Text(option.title) }
    }
}
