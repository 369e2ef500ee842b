// Adapter: ComposableLambdaImpl(key, block, tracked) under the half-renamed alias lambdas.KeyedLambda;
// the same adapter as A0.d_2.
package lambdas

class KeyedLambda(key: Int, block: Any, tracked: Boolean) : A0.d_2(key, block, tracked)
