/*
 * Serves two unrelated callbacks, chosen by constructor. The first constructor sets kind 0 and
 * builds the lazy list items for one expense. The second sets kind 1 and reacts to a capture uri
 * by starting the camera or asking for permission. Both constructors fill the same generic fields,
 * and invoke casts them back to the types its kind expects, so reading a field under the other
 * kind's meaning throws ClassCastException.
 */
package app.expense.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.expense.common.CameraCapture
import app.expense3.PermissionUtils
import app.expense.launcher.ResultLauncher
import app.expense.lazy.LazyListContent
import app.expense.model.ExpenseEntity
import app.expense.runtime.LambdaContent
import app.expense.sync.AssistantViewModel

/** Kind 0 builds an expense's lazy column items; kind 1 starts the camera once its permission is granted. */
class CameraPermissionHandler : Function1<Any?, Any?> {
    @JvmField
    val kind: Int

    /**
     * Holds the ExpenseEntity for kind 0 and the Context for kind 1; the next two fields likewise
     * switch between the view model, the callback and the two launchers.
     */
    @JvmField
    val dataOrContext: Any?

    @JvmField
    val viewModelOrLauncher: Any?

    @JvmField
    val callbackOrLauncher: Any?

    @JvmField
    val primaryState: MutableState<String>

    @JvmField
    val secondaryState: MutableState<String>

    constructor(
        data: ExpenseEntity,
        viewModel: AssistantViewModel,
        onAction: Function1<Any?, Any?>,
        dataState: MutableState<String>,
        otherState: MutableState<String>,
    ) {
        kind = 0
        dataOrContext = data
        viewModelOrLauncher = viewModel
        callbackOrLauncher = onAction
        primaryState = dataState
        secondaryState = otherState
    }

    constructor(
        context: Context,
        permissionLauncher: ResultLauncher,
        dataState: MutableState<String>,
        cameraLauncher: ResultLauncher,
        otherState: MutableState<String>,
    ) {
        kind = 1
        dataOrContext = context
        viewModelOrLauncher = permissionLauncher
        primaryState = dataState
        callbackOrLauncher = cameraLauncher
        secondaryState = otherState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg1 as androidx.compose.foundation.lazy.LazyListScope
                val data = dataOrContext as ExpenseEntity
                LazyListContent.item(scope, null, LambdaContent(-363370695, ExpenseHeader(data, 7), true), 3)
                // The notes item is added only for non-blank notes, so an expense with empty or
                // whitespace-only notes shows the header and then the actions.
                if (!data.notes.isBlank()) {
                    LazyListContent.item(scope, null, LambdaContent(1787870484, ExpenseNotesItem(viewModelOrLauncher as AssistantViewModel, data, 2), true), 3)
                }
                LazyListContent.item(
                    scope,
                    null,
                    LambdaContent(-877593360, ExpenseActionsItem(data, callbackOrLauncher as Function1<Any?, Any?>, primaryState, secondaryState, 1), true),
                    3,
                )
                return Unit
            }

            else -> {
                val uri = arg1 as Uri
                // The uri is stored before the permission check, so primaryState holds it on both
                // branches, including the one that launches a permission request instead of the
                // camera.
                primaryState.value = uri.toString()
                // 0 means the camera permission is already granted.
                if (PermissionUtils.hasPermission(dataOrContext as Context, "android.permission.CAMERA") == 0) {
                    CameraCapture.launchCamera(primaryState, callbackOrLauncher as ResultLauncher, secondaryState)
                } else {
                    (viewModelOrLauncher as ResultLauncher).launch("android.permission.CAMERA")
                }
                return Unit
            }
        }
    }
}
