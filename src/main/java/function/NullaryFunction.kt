/*
 * Defines a function type that takes no arguments, can be called with () syntax, and returns R.
 */
package function

interface NullaryFunction<out R> : Function<R> {
    operator fun invoke(): R
}
