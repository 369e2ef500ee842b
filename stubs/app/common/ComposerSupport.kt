// Adapter: the Updater.set(compositeKeyHash, SetCompositeKeyHash) outline under the half-renamed alias
// app.common.ComposerSupport.storeKeyHash: hands on to A.f_2.s.
package app.common

import androidx.compose.runtime.Composer

object ComposerSupport {
    fun storeKeyHash(hash: Int, composer: Composer, value: Int, setter: (Any?, Any?) -> Unit) = A.f_2.s(hash, composer, value, setter)
}
