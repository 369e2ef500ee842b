package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.expense.ExpenseEntity
import app.expense.sync.AppUiState
import app.expense2.ExpenseType
import app.expense3.resolveLabel
import app.invoice.InvoiceQrLink
import app.invoice.InvoiceQrResult
import app.invoice.CameraSession
import java.net.URI
import org.json.JSONArray
import org.json.JSONObject

// The pieces that the merged section classes (EditorSectionLambda, FormSectionLambda) call by these names.

/** The editors' text setter of field [index] ([TextValueSetter]). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun StateUpdater(state: MutableState<String>, index: Int): (String) -> Unit = TextValueSetter(state as MutableState<Any?>, index)

/** As [StateUpdater], the name the note and invoice fields use. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun FieldStateUpdater(state: MutableState<String>, index: Int): (String) -> Unit = TextValueSetter(state as MutableState<Any?>, index)

/** The titled card section in compiled form ([ReimbursementUi.Panel]). */
object PanelComponents {
    fun Panel(title: String?, content: Any, composer: Composer, changed: Int, defaults: Int) = ReimbursementUi.Panel(title, content, composer, changed, defaults)
}

/** The names an expense row reads: its type, title, date, amount and purpose. */
val ExpenseEntity.typeId: String get() = category
val ExpenseEntity.title: String get() = merchant
val ExpenseEntity.occurredOn: Long get() = occurredAt
val ExpenseEntity.amount: Long get() = amountCents
val ExpenseEntity.purpose: String get() = note

/** The details of the application [applicationId] ([ItemsPanel]'s rows). */
@Composable
fun ApplicationDetailsSection(state: AppUiState, applicationId: String) {
    val application = state.applications.firstOrNull { it.applicationId == applicationId } ?: return
    ItemsPanel(runCatching { JSONArray(application.detailsJson) }.getOrDefault(JSONArray()), state, 0)(Unit)
}

/** The fields of an expense [type], their values kept in the JSON object text of [values]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun TypeFieldsSection(type: ExpenseType, values: MutableState<*>) = InvoiceScreenLambda(3, type, values).invoke(null, androidx.compose.runtime.currentComposer, 0)

/** A picked row's click: hands [item] on to [onSelect]. */
@Suppress("FunctionName")
fun ItemSelectAction(onSelect: (Any?) -> Unit, item: Any?, @Suppress("UNUSED_PARAMETER") mode: Int): () -> Unit = { onSelect(item) }

/** The category selector's choice: the type whose name was chosen becomes [category]'s id. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun CategorySelectAction(state: AppUiState, category: MutableState<String>, mode: Int): (String) -> Unit = SelectLabelAction(state, category as MutableState<String?>, mode)

/** A QR link's choice on the scan page: the link opens and the camera scanner closes ([ResultEffectHandler] mode 1). */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ChoiceClickAction(session: CameraSession, link: InvoiceQrLink, scannerOpen: MutableState<*>, @Suppress("UNUSED_PARAMETER") mode: Int): () -> Unit =
    { ResultEffectHandler(session, scannerOpen as MutableState<Boolean>, 1)(InvoiceQrResult(null, listOf(link))) }

/** The label of the QR link [index] (from 0): its number and host. */
@Composable
fun ChoiceLabel(index: Int, link: InvoiceQrLink) {
    Text("二维码 ${index + 1} · ${runCatching { URI(link.url).host }.getOrNull() ?: link.url}")
}

/** A toggle chip's click: hands [id] on to [onToggle]. */
@Suppress("FunctionName")
fun ToggleOptionAction(@Suppress("UNUSED_PARAMETER") mode: Int, id: String, onToggle: (Any?) -> Unit): () -> Unit = { onToggle(id) }

/** The keep-or-discard row's buttons: 放弃更改, 继续编辑, 保留并离开. */
object ActionRowLabels {
    @JvmField val leadingLabel: Any = MaterialTypography.hintBold
    @JvmField val middleLabel: Any = MaterialTypography.errorBold
    @JvmField val trailingLabel: Any = MaterialTypography.successBold
}
