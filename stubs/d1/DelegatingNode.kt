// Adapter: androidx.compose.ui.node.DelegatingNode under the half-renamed alias d1.DelegatingNode.
package d1

typealias DelegatingNode = androidx.compose.ui.node.DelegatingNode
