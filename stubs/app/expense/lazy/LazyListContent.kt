// Adapter: LazyListScope.item(key, contentType, content) (the scope LazyColumn hands to its content) under the
// half-renamed alias app.expense.lazy.LazyListContent.item(scope, key, content, mask); R8 dropped contentType,
// always at its default. content is a compiled-form item lambda (LazyItemScope, composer, changed).
package app.expense.lazy

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

object LazyListContent {
    fun item(scope: LazyListScope, key: Any?, content: Any, defaults: Int) {
        scope.item(key = if (defaults and 1 != 0) null else key) {
            // A ComposableLambda is every FunctionN at once, so a checked cast to one arity would fail on it.
            @Suppress("UNCHECKED_CAST")
            if (content is ComposableLambda) content(this, currentComposer, 0)
            else (content as Function3<Any?, Composer, Int, Any?>)(this, currentComposer, 0)
        }
    }
}
