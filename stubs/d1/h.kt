// Adapter: the type of ComposeUiNode.SetCompositeKeyHash (a node setter, Function2) under its R8 name d1.h.
package d1

typealias h = (Any?, Any?) -> Unit
