// Stand-in: X0.v, an R8-named library holder with a mutable Boolean c that the tree sets (SemanticsSetter's last
// kind), unidentified in the libraries; nothing in the tree creates one.
package X0

class v {
    @JvmField var c: Boolean = false
}
