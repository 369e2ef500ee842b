// Adapter: ComposableLambdaImpl(key, block, tracked) under the half-renamed alias
// app.expense.runtime.LambdaContent: the same adapter as A0.d_2.
package app.expense.runtime

typealias LambdaContent = A0.d_2
