// Adapter: material3 Text(text) under the half-renamed alias app.expense.AppText, called as a @Composable with
// the text alone.
package app.expense

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
@Composable
fun AppText(text: String) = Text(text)
