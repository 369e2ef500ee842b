// Adapter: androidx.lifecycle.LifecycleOwner under its R8 name androidx.lifecycle.u_2.
package androidx.lifecycle

typealias u_2 = LifecycleOwner
