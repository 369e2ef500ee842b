// Adapter: two R8 outlines of inline Compose code under f0.O_2: c(composer, isNode, key) = end the open group
// (endNode() / endReplaceGroup()), startReplaceGroup(key), then rememberedValue(); b(x, y) = a new
// PathBuilder after moveTo(x, y).
package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;

public final class O_2 {
    private O_2() {
    }

    public static Object c(Composer composer, boolean isNode, int key) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    public static PathBuilder b(float x, float y) {
        return new PathBuilder().moveTo(x, y);
    }
}
