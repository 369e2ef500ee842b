// Adapter: LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
// flingBehavior, userScrollEnabled, content) under its real name in compiled form (explicit composer, changed
// flags, default mask), as Kotlin files call it: hands on to the R8-named adapter W2.R6.a, which calls the real one.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun LazyColumn(
    modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?,
    flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: LazyListScope.() -> Unit, composer: Composer,
    changed: Int, defaults: Int,
) = W2.R6.a(
    modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
    userScrollEnabled, content, composer, changed, defaults,
)

/** LazyListScope.item(key, content) with the content as a ComposableLambda of the item scope (composableLambdaInstance). */
fun LazyListScope.item(key: Any? = null, content: androidx.compose.runtime.internal.ComposableLambda) =
    item(key) { content.invoke(this, androidx.compose.runtime.currentComposer, 0) }

/** LazyListScope.items with its item content given as a composable lambda instance of the item scope and index. */
fun LazyListScope.items(
    count: Int, key: ((Int) -> Any)? = null, contentType: (Int) -> Any? = { null }, itemContent: androidx.compose.runtime.internal.ComposableLambda,
) = items(count, key, contentType) { index -> itemContent(this, index, androidx.compose.runtime.currentComposer, 0) }
