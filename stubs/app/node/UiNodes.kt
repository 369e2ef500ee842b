// Adapter: ComposeUiNode.Companion (Constructor, SetMeasurePolicy, SetResolvedCompositionLocals,
// SetCompositeKeyHash, SetModifier) under the half-renamed alias app.node.UiNodes: the same values as d1.j_2.
package app.node

object UiNodes {
    val constructor: () -> Any? = d1.j_2.b
    val setMeasurePolicy: (Any?, Any?) -> Unit = d1.j_2.f
    val setLocals: (Any?, Any?) -> Unit = d1.j_2.e
    val setKeyHash: (Any?, Any?) -> Unit = d1.j_2.g
    val setModifier: (Any?, Any?) -> Unit = d1.j_2.d
}
