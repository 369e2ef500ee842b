package app.expense.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.ui.draw.shadow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SmartToy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.update.UpdateState
import app.update.UpdateViewModel

// The workspace's pieces that WorkspacePageContent builds under the names it calls them by.

/** The theme mode and colour source as the compiled-form files of this package name them. */
typealias ActionResult = ThemeMode
typealias AuthState = ColorMode

/** The page transition of the workspace: ContentTransitions' kind 0, without motion when [compact]. */
typealias MotionSpec = ContentTransitions

/** A page of the bottom navigation. */
fun isMainPage(route: Any?, mainRoutes: List<String>): Boolean = route in mainRoutes

/** The route table for the current route (WorkspacePageContent hands it the route first, then the back stack). */
@Suppress("UNCHECKED_CAST")
internal fun PageSwitcherContent(
    current: MutableState<String>, stack: MutableState<Any?>, documentType: MutableState<Any?>, viewModel: AssistantViewModel,
    themeMode: ThemeMode, colorMode: ColorMode, updates: UpdateViewModel, onThemeMode: (Any?) -> Any?, onColorMode: (Any?) -> Any?,
    state: State<AppUiState>, documentFilter: MutableState<Any?>, updatesState: State<UpdateState>,
) = AppRouteContent(current as MutableState<Any?>, stack, documentType, viewModel, themeMode, colorMode, updates, { onThemeMode(it) }, { onColorMode(it) }, state, documentFilter, updatesState)

/** The overlay of a page under the main ones: a button that opens the assistant over it. */
class OverlayContent(private val current: MutableState<String>, private val stack: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = composer.compose {
        SmallFloatingActionButton({ go(current, stack, "assistant") }, Modifier.padding(end = 16.dp, bottom = 16.dp)) {
            Icon(Icons.Outlined.SmartToy, contentDescription = "问助手")
        }
    }
}

/** The message strip: the view model's message or the reason a job was refused; touches go through to the page under it. */
class MessageContent(private val message: MutableState<String?>, @Suppress("UNUSED_PARAMETER") kind: Int) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = composer.compose {
        Text(
            message.value.orEmpty(),
            Modifier.shadow(6.dp, RoundedCornerShape(14.dp)).background(MaterialTheme.colorScheme.inverseSurface, RoundedCornerShape(14.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** What ClearAfterDelay takes away after a while: the message strip's text, or the mascot's tapped sticker. */
typealias TransientNotice = Any

/** Kinds 8 and 9 of ContentTransitions' slide: the page enters from an eighth of its height below and leaves a tenth upwards. */
class SlideOffset(private val kind: Int) : (Int) -> Int {
    override fun invoke(height: Int): Int = if (kind == 8) height / 8 else -height / 10
}
