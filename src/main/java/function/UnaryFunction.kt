/*
 * Defines a function type that takes one P1 argument, can be called with (p1) syntax, and returns
 * R.
 */
package function

interface UnaryFunction<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
