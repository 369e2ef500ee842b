// Adapter: LazyListScope.item(key, contentType, content) (the scope LazyColumn hands to its content) under the
// half-renamed alias app.expense.lazy.LazyListContent.item(scope, key, content, mask); R8 dropped contentType,
// always at its default. content is a compiled-form item lambda (LazyItemScope, composer, changed).
package app.expense.lazy

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

object LazyListContent {
    fun item(scope: LazyListScope, key: Any?, content: Any, defaults: Int) {
        @Suppress("UNCHECKED_CAST")
        val body = content as Function3<Any?, Composer, Int, Any?>
        scope.item(key = if (defaults and 1 != 0) null else key) { body(this, currentComposer, 0) }
    }
}
