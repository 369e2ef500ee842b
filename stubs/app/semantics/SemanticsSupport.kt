// Adapter: Modifier.semantics(mergeDescendants, properties) under the half-renamed alias
// app.semantics.SemanticsSupport.attach: hands on to k1.l_2.a.
package app.semantics

import androidx.compose.ui.Modifier

object SemanticsSupport {
    fun attach(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        k1.l_2.a(modifier, mergeDescendants, properties)
}
