/*
 * Renders one of several Compose form fragments, picked by the integer variant, for editors that
 * read the shared AppUiState and read and write a single MutableState<String>. invoke casts its
 * second argument to Composer and runs invokeContent inside composer.compose, always with a
 * changed value of 0. Variants 5 and 8 nest new instances of this class inside
 * ReimbursementUi.Panel through rememberComposableLambda. Those instances use variants 4 and 7,
 * and the outer and inner content share the same form and the same state object. User choices in
 * every branch are written straight into uiState.value.
 */
package app.expense.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.model.InvoiceType
import app.expense.sync.AppUiState
import app.expense3.ApprovalComposables
import app.expense3.ExpenseScreens2
import app.expense3.PermissionUtils

// Item and panel contents of the application, claim and invoice editors; [variant] picks the content.
class FormSectionContent(
    private val form: AppUiState,
    private val uiState: MutableState<String>,
    private val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The argument order differs from the primary constructor, with the state first and the form
     * second. It always builds variant 4, the approved-application picker that variant 5 places in
     * its panel.
     */
    constructor(
        uiState: MutableState<String>,
        key: AppUiState,
    ) : this(key, uiState, 4)

    /**
     * The incoming changed argument is ignored and 0 is passed instead. With 0 the masked value is
     * 0, not 16, so every branch renders its content rather than skipping.
     */
    override fun invoke(scope: Any?, composerParam: Any?, changed: Any?) = (composerParam as Composer).compose { invokeContent(scope, composerParam, 0) }

    /**
     * Every branch casts composerParam to Composer and changed to Int, so a caller passing other
     * types gets a ClassCastException. Any variant outside 0 to 9 falls through to the else
     * branch.
     */
    @Composable
    fun invokeContent(
        scope: Any?,
        composerParam: Any?,
        changed: Any?,
    ) {
        when (variant) {
            0 -> {
                val localInvoke0Composer = composerParam as Composer

                val localInvoke0IntValue = changed as Int

                // Content is skipped only when changed masked with 17 equals 16 and the composer
                // reports skipping; any other combination renders it.
                if ((localInvoke0IntValue and 17) != 16 || !localInvoke0Composer.skipping) {
                    // Reading uiState.value during composition subscribes this content to the
                    // state. An edit stored by the callback below therefore recomposes the field
                    // with the new text.
                    val selectedNumber = uiState.value
                    // The application remarks field receives the current text, and each edit
                    // replaces uiState.value as a whole.
                    ApprovalComposables.RemarksField(
                        form,
                        "APPLICATION",
                        selectedNumber,
                        { uiState.value = it },
                    )
                } else {
                    localInvoke0Composer.skipToGroupEnd()
                }
                return
            }
            1 -> {
                val localInvoke1Composer = composerParam as Composer

                val localInvoke1IntValue = changed as Int

                if ((localInvoke1IntValue and 17) != 16 || !localInvoke1Composer.skipping) {
                    Row(
                        modifier = Modifier,
                    ) {
                        // This is the header label for the application's detailsJson field, with a
                        // fixed fallback label and an empty string passed to
                        // PermissionUtils.fieldLabel.
                        val configEntityName = PermissionUtils.fieldLabel(
                            form,
                            "APPLICATION",
                            "detailsJson",
                            "\u7533\u8bf7\u660e\u7ec6",
                            "",
                        )
                        // weight(1f) gives the title the row's leftover width, which pushes the
                        // button to the end of the row.
                        Text(
                            text = configEntityName,
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // The button clears uiState to an empty string. The click lambda is
                        // remembered, so the same instance is reused across recompositions.
                        TextButton(
                            onClick = remember<() -> Unit> { { uiState.value = "" } },
                            content = ApplicationEditorSlots.detailsButtonContent,
                        )
                    }
                } else {
                    localInvoke1Composer.skipToGroupEnd()
                }
                return
            }
            2 -> {
                val localInvoke2Composer = composerParam as Composer

                val localInvoke2IntValue = changed as Int

                if ((localInvoke2IntValue and 17) != 16 || !localInvoke2Composer.skipping) {
                    Row(
                        modifier = Modifier,
                    ) {
                        // The layout is the same as variant 1, but for tripsJson and with
                        // tripsButtonContent; the button here also sets uiState to an empty
                        // string.
                        val configEntityName = PermissionUtils.fieldLabel(
                            form,
                            "APPLICATION",
                            "tripsJson",
                            "\u884c\u7a0b\u4fe1\u606f",
                            "",
                        )
                        Text(
                            text = configEntityName,
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.titleLarge,
                        )
                        TextButton(
                            onClick = remember<() -> Unit> { { uiState.value = "" } },
                            content = ApplicationEditorSlots.tripsButtonContent,
                        )
                    }
                } else {
                    localInvoke2Composer.skipToGroupEnd()
                }
                return
            }
            3 -> {
                val localInvoke3Composer = composerParam as Composer

                val localInvoke3IntValue = changed as Int

                if ((localInvoke3IntValue and 17) != 16 || !localInvoke3Composer.skipping) {
                    // This is the same remarks field as variant 0, but keyed to CLAIM.
                    val selectedNumber = uiState.value
                    ApprovalComposables.RemarksField(
                        form,
                        "CLAIM",
                        selectedNumber,
                        { uiState.value = it },
                    )
                } else {
                    localInvoke3Composer.skipToGroupEnd()
                }
                return
            }
            4 -> {
                val localInvoke4Composer = composerParam as Composer

                val localInvoke4IntValue = changed as Int

                if ((localInvoke4IntValue and 17) != 16 || !localInvoke4Composer.skipping) {
                    val selectedNumber = uiState.value
                    // A blank value, empty or whitespace only, counts as no linked application and
                    // selects the none chip. Clicking that chip stores an empty string.
                    val reimbursementState = selectedNumber.isBlank()
                    FilterChip(
                        selected = reimbursementState,
                        onClick = { uiState.value = "" },
                        label = ApplicationEditorSlots.noneChipLabel,
                    )
                    // Only applications whose status is exactly APPROVED are offered. Each one
                    // becomes a full-width clickable row, and both the row click and its radio
                    // button store the ticket id.
                    val listState = form.applications.filter { ticket ->
                        ticket.status == "APPROVED"
                    }
                    listState.forEach { ticket ->
                        val headTitle = Modifier
                            .fillMaxWidth()
                            .clickable { uiState.value = ticket.id }
                        Row(
                            modifier = headTitle,
                        ) {
                            // A row is marked when the stored id equals its ticket id. For
                            // example, if "A2" is stored and the rows are A1 and A2, only the
                            // second row is marked. An id outside the approved list marks no row,
                            // and the chip stays unselected unless the value is blank.
                            RadioButton(
                                selected = uiState.value == ticket.id,
                                onClick = { uiState.value = ticket.id },
                            )
                            Column(
                                modifier = Modifier.padding(top = 8.dp),
                            ) {
                                Text(
                                    text = ticket.title,
                                )
                                Text(
                                    text = "\u5df2\u6279\u51c6 ${ReimbursementUi.formatAmount(ticket.amount)}",
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                    // The same APPROVED test runs again. When no application passes, including
                    // when applications is empty, a fixed hint is shown below the chip.
                    val listState_2 = form.applications.none { ticket ->
                        ticket.status == "APPROVED"
                    }

                    if (listState_2) {
                        Text(
                            text = "\u6682\u65e0\u5df2\u6279\u51c6\u7533\u8bf7\uff1b\u4f01\u4e1a\u89c4\u5219\u53ef\u8981\u6c42\u5fc5\u987b\u5173\u8054\u3002",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                } else {
                    localInvoke4Composer.skipToGroupEnd()
                }
                return
            }
            5 -> {
                val localInvoke5Composer = composerParam as Composer

                val localInvoke5IntValue = changed as Int

                // The test is written in inverse form but skips under the same condition as the
                // branches above.
                if ((localInvoke5IntValue and 17) == 16 && localInvoke5Composer.skipping) {
                    localInvoke5Composer.skipToGroupEnd()
                } else {
                    // This is the panel title for the claim's applicationId field. The body is a
                    // nested instance built by the secondary constructor, so it renders variant 4
                    // with the same form and state.
                    val configEntityName = PermissionUtils.fieldLabel(
                        form,
                        "CLAIM",
                        "applicationId",
                        "\u5173\u8054\u4e8b\u524d\u7533\u8bf7",
                        "",
                    )
                    ReimbursementUi.Panel(
                        configEntityName,
                        rememberComposableLambda(
                            449963418,
                            true,
                            FormSectionContent(uiState, form),
                        ),
                    )
                }
                return
            }
            6 -> {
                val localInvoke6Composer = composerParam as Composer

                val localInvoke6IntValue = changed as Int

                if ((localInvoke6IntValue and 17) == 16 && localInvoke6Composer.skipping) {
                    localInvoke6Composer.skipToGroupEnd()
                } else {
                    // The three built-in form types come first, then each custom form's code and
                    // name. Because find returns the first match, a custom form whose code repeats
                    // one of these, such as CLAIM, resolves to the built-in entry.
                    val childOptionsNode = listOf(
                        Pair("INVOICE", "\u53d1\u7968"),
                        Pair("CLAIM", "\u62a5\u9500\u5355"),
                        Pair("APPLICATION", "\u7533\u8bf7\u5355"),
                    )
                    val customAction = form.formConfig.customForms.map { relation ->
                        Pair(relation.code, relation.name)
                    }
                    val objectName = childOptionsNode + customAction
                    // The dropdown shows the name paired with the stored code. When no code
                    // matches, for example an empty value, it falls back to the same label paired
                    // with INVOICE.
                    val editorFeature = (objectName.find { option ->
                        option.first == uiState.value
                    })?.second ?: "\u53d1\u7968"
                    val expandedIndex = objectName.map { option ->
                        option.second
                    }
                    ExpenseScreens2.DropdownField(
                        "\u8868\u5355",
                        editorFeature,
                        expandedIndex,
                        { label: String ->
                            objectName.find { option -> option.second == label }?.let { option ->
                                uiState.value = option.first
                            }
                        },
                    )
                    // The heading repeats the form's name. The three built-in codes map to fixed
                    // labels, and any other code, including an empty one, is passed to
                    // PermissionUtils.formName.
                    val forceRefresh = when (uiState.value) {
                        "INVOICE" -> "\u53d1\u7968"
                        "APPLICATION" -> "\u7533\u8bf7\u5355"
                        "CLAIM" -> "\u62a5\u9500\u5355"
                        else -> PermissionUtils.formName(
                            form,
                            uiState.value,
                        )
                    }
                    Text(
                        text = forceRefresh,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                return
            }
            7 -> {
                val localInvoke7Composer = composerParam as Composer

                val localInvoke7IntValue = changed as Int

                if ((localInvoke7IntValue and 17) != 16 || !localInvoke7Composer.skipping) {
                    val hookOwner = setOf(
                        "INVOICE",
                        "CLAIM",
                        "APPLICATION",
                    )
                    // Codes outside the three built-in types are treated as custom forms and
                    // looked up under EXPENSE, with the stored code as the second key. For
                    // example, INVOICE requests INVOICE/INVOICE, while a custom code F1 requests
                    // EXPENSE/F1.
                    val owningImages = when {
                        uiState.value in hookOwner -> uiState.value
                        else -> "EXPENSE"
                    }
                    val invokeActition = uiState.value
                    val rewindState = PermissionUtils.fieldConfigs(
                        form,
                        owningImages,
                        invokeActition,
                    )
                    // Only visible configs are listed. The status text checks the Relation type
                    // before required, so a required Relation field shows the relation label, not
                    // the required one.
                    rewindState.filter { fieldConfig ->
                        fieldConfig.visible
                    }.forEach { fieldConfig ->
                        val wasConsumed = if (fieldConfig.type == "Relation") {
                            "\u5173\u8054\u8d44\u6599"
                        } else if (fieldConfig.required) {
                            "\u5fc5\u586b"
                        } else {
                            "\u9009\u586b"
                        }
                        // When options exist, they are appended after a separator and joined with
                        // a fixed delimiter. For example, options [A, B] produce the status, the
                        // separator, A, the delimiter and B; an empty list adds nothing.
                        val lockOwner = if (fieldConfig.options.isEmpty()) {
                            ""
                        } else {
                            " \u00b7 " + fieldConfig.options.joinToString("\u3001")
                        }
                        ReimbursementUi.InfoRow(
                            fieldConfig.label,
                            wasConsumed + lockOwner,
                        )
                    }
                } else {
                    localInvoke7Composer.skipToGroupEnd()
                }
                return
            }
            8 -> {
                val localInvoke8Composer = composerParam as Composer

                val localInvoke8IntValue = changed as Int

                if ((localInvoke8IntValue and 17) == 16 && localInvoke8Composer.skipping) {
                    localInvoke8Composer.skipToGroupEnd()
                } else {
                    // The variant 7 field list is wrapped in a Panel with no title argument and
                    // shares this form and state.
                    ReimbursementUi.Panel(
                        content = rememberComposableLambda(
                            734857397,
                            true,
                            FormSectionContent(form, uiState, 7),
                        ),
                    )
                }
                return
            }
            9 -> {
                val localInvoke9Composer = composerParam as Composer

                val localInvoke9IntValue = changed as Int

                if ((localInvoke9IntValue and 17) == 16 && localInvoke9Composer.skipping) {
                    localInvoke9Composer.skipToGroupEnd()
                } else {
                    val editorNumber = PermissionUtils.fieldLabel(
                        form,
                        "INVOICE",
                        "type",
                        "\u53d1\u7968\u7c7b\u578b",
                        "",
                    )
                    // The current value is shown through invoiceTypeLabel. The option list maps
                    // every InvoiceType entry through the same function, in declaration order.
                    val labInternalModuleId = ReimbursementUi.invoiceTypeLabel(uiState.value)
                    val transform = InvoiceType.entries.map { editorFeature ->
                        ReimbursementUi.invoiceTypeLabel(editorFeature.name)
                    }
                    ExpenseScreens2.DropdownField(
                        editorNumber,
                        labInternalModuleId,
                        transform,
                        { label: String ->
                            InvoiceType.entries.find { type ->
                                ReimbursementUi.invoiceTypeLabel(type.name) == label
                            }?.let { type ->
                                uiState.value = type.name
                            }
                        },
                    )
                }
                return
            }
            else -> {
                // The invoice remarks field has the same shape as variants 0 and 3 and serves
                // every variant not handled above.
                val localInvoke13Composer = composerParam as Composer

                val localInvoke13IntValue = changed as Int

                if ((localInvoke13IntValue and 17) == 16 && localInvoke13Composer.skipping) {
                    localInvoke13Composer.skipToGroupEnd()
                } else {
                    val selectedNumber = uiState.value
                    ApprovalComposables.RemarksField(
                        form,
                        "INVOICE",
                        selectedNumber,
                        { value ->
                            uiState.value = value
                        },
                    )
                }
                return
            }
        }
    }
}
