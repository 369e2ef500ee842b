// Adapter: kotlinx.coroutines StateFlowImpl.updateState(expectedState, newState) under its R8 name h, as
// MutableStateFlow's value setter calls it (a null expected state sets the value unconditionally; otherwise
// compareAndSet).
package p4

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.h(expected: Any?, value: T): Boolean {
    if (expected == null) {
        this.value = value
        return true
    }
    @Suppress("UNCHECKED_CAST")
    return compareAndSet(expected as T, value)
}
