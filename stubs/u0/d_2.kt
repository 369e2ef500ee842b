// Adapter: androidx.compose.runtime.collection.MutableVector under its R8 name u0.d_2; u0.d_2(array) is
// MutableVector(array, 0), the vector over an empty backing array.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u0

import androidx.compose.runtime.collection.MutableVector

typealias d_2<T> = MutableVector<T>

fun <T> d_2(content: Array<T?>): MutableVector<T> = MutableVector(content, 0)
