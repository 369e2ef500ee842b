package app.expense.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState
import app.expense.sync.AppUiState

/** The state whose message a busy row shows. */
typealias ProcessingState = AppUiState

/** A row of the assistant's list with an optional status text. */
data class AssistantItem(val statusText: String?)

/** A choice shown by its name. */
data class ChoiceOption(val name: String)

/** Click actions on two states, chosen by kind: 2 launches the launcher with the state's value, 4 flips the flag. */
class StateActions(private val first: Any?, private val second: MutableState<Any?>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> (first as ActivityResultLauncher<Any?>).launch(second.value)
            else -> second.value = !(second.value as Boolean)
        }
    }
}

/** The lifecycle observer of the activity and the screens, under the name ActivityLambda gives it. */
typealias LifecycleEventHandler = LifecycleObserver

/** Icon-button contents: a camera icon and an add icon. */
object IconSingletons {
    private val camera: @Composable () -> Unit = { Icon(Icons.Outlined.PhotoCamera, contentDescription = "拍照") }
    private val add: @Composable () -> Unit = { Icon(Icons.Outlined.Add, contentDescription = "新建") }

    @JvmField
    val iconContent: ComposableLambda = composableLambdaInstance(-1019261442, false, camera)

    @JvmField
    val addContent: ComposableLambda = composableLambdaInstance(-1019261443, false, add)
}

/** Members waiting for approval come first. */
typealias StatusEntry = CloudMemberUi

val CloudMemberUi.status: String get() = approvalStatus
