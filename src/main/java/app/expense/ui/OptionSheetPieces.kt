package app.expense.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import app.assistant.ui.BrandTokens
import app.assistant.ui.SheetOption

/** An option's tone, which ContentBlocks reads as its colour. */
internal val SheetOption.color: BrandTokens get() = tone

/** A click on an option sheet row: DispatchAction's else kind runs the option's action. */
typealias ClickActions = DispatchAction

/** A row's supporting line (kind 8), as a composable lambda of the list item. */
class TextContent(private val text: String, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { Text(text) }
    }
}

/** A row's leading icon (kind 3) in the option's tone colour. */
internal class SwatchContent(private val color: Long, private val option: SheetOption, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { Icon(option.icon, contentDescription = null, tint = Color(color.toULong())) }
    }
}

/** Semantics blocks of the compiled-form rows: kind 10 marks an option sheet row as a button; kind 11 (an input bar's field) adds nothing. */
class PropertyBlocks(private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind == 10) receiver.role = Role.Button
    }
}

/** The brand's logo badge on the sign-in header, in compiled form. */
object BrandLogo {
    @JvmStatic
    fun content(@Suppress("UNUSED_PARAMETER") changed: Int, composer: Composer) = composer.compose { LoadingIndicator() }
}
