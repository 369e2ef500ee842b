// Adapter: androidx.compose.foundation.lazy.LazyItemScope (the scope a lazy list hands to each item) under its
// R8 name androidx.compose.foundation.lazy.a_2; its member a(fraction) is Modifier.fillParentMaxHeight(fraction)
// (the empty-state cards fill a share of the list's height; which fillParent* R8 renamed to a is a guess).
package androidx.compose.foundation.lazy

import androidx.compose.ui.Modifier

typealias a_2 = LazyItemScope

fun LazyItemScope.a(fraction: Float): Modifier = Modifier.fillParentMaxHeight(fraction)
