package app.expense.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.expense.ui.compose
import app.expense3.toStringList
import org.json.JSONArray

// the builders the configuration centres call from compiled form

object AppBuilders {
    /** A labelled request text field with a placeholder, as compiled-form code calls it with its composer. */
    fun requestField(
        label: String, value: String, onValueChange: Function1<Any?, Any?>, placeholder: String, singleLine: Boolean, minLines: Int,
        isError: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose {
        OutlinedTextField(
            value, { onValueChange(it) }, Modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(placeholder) },
            isError = isError, singleLine = singleLine, minLines = minLines,
        )
    }
}

object JsonUtils {
    /** The strings of a JSON array (empty for null). */
    fun toStringList(array: JSONArray?): ArrayList<String> = array.toStringList()
}
