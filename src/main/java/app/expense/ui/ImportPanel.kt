/*
 * Shows the custom fields stored as JSON text on an expense entry as label and value rows through
 * InfoRow. When model.cloudActive is true, the rows follow the keys actually present in the JSON,
 * and their labels come from PermissionUtils.getTypeOptions. Otherwise the rows follow the field
 * list of the type that ExpenseTypes finds for the entry's category. The section form adds a
 * heading from PermissionUtils.getTypeLabel and runs this class again in mode 0 inside it.
 */
package app.expense.ui

import androidx.compose.runtime.Composable
import app.expense.ExpenseEntity
import app.expense.sync.AppUiState
import app.expense2.ExpenseTypes
import app.expense3.PermissionUtils
import org.json.JSONObject

class ImportPanel(
    val model: AppUiState,
    val selectedReminder: ExpenseEntity,
    val mode: Int
) {

    // Mode 0 draws the field rows; any other mode draws the titled section holding them.
    @Composable
    operator fun invoke(scope: Any) {

        when (mode) {

            0 -> {

                // Text that fails to parse becomes an empty object, so the cloud branch draws no
                // rows and the type branch draws each field with an empty value, since optString
                // returns an empty string for a missing key.
                val json =
                    runCatching {
                        JSONObject(
                            selectedReminder
                                .fieldsJson
                        )
                    }.getOrDefault(JSONObject())

                val category =
                    selectedReminder.category

                if ( model.cloudActive) {

                    val keys =
                        json.keys()

                    while (keys.hasNext()) {

                        val key =
                            keys.next()

                        // A key with no matching option is shown under its raw name, for example a
                        // stored key "note" with no option keyed "note" gets the label "note".
                        val label =
                            PermissionUtils.getTypeOptions(
                                model ,
                                "EXPENSE" ,
                                category
                            ).firstOrNull { it.key == key }?.label ?: key

                        InfoRow(
                            label ,
                            json.optString(key)
                        )
                    }

                } else {

                    val type =
                        ExpenseTypes.findExpenseType(
                            category
                        )

                    type?.fields?.forEach { field ->
                        InfoRow(
                            field.label ,
                            json.optString(
                                field.key
                            )
                        )
                    }
                }
            }

            else -> {

                Section(
                    "${
                        PermissionUtils.getTypeLabel(
                            model,
                            selectedReminder.category
                        )
                    }信息"
                ) {

                    ImportPanel(
                        model ,
                        selectedReminder ,
                        0
                    )(this)
                }
            }
        }
    }
}
