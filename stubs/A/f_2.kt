// Adapter: two R8 outlines of inline Compose code under A.f_2.
// s = the body of Updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash) once its condition
//     held: updateRememberedValue(hash), then Composer.apply(hash, setter).
// u = the end of DrawScope.withTransform: drawContext.canvas.restore(), then drawContext.size = saved size.
package A

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

object f_2 {
    @JvmStatic
    fun s(hash: Int, composer: Composer, value: Int, setter: (Any?, Any?) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    @JvmStatic
    fun u(drawContext: DrawContext, size: Size) {
        drawContext.canvas.restore()
        drawContext.size = size
    }
}
