/*
 * Base type for the factories: its infix createExpression turns a Boolean into a Predicate,
 * written as factory createExpression flag.
 */
package expression

import kotlin.contracts.ExperimentalContracts as MarkerAnnotation

@SinceKotlin("1.3")
@TypeAnnotation
@MarkerAnnotation
public interface ExpressionFactory : Expression {
    @TypeAnnotation
    @MarkerAnnotation
    public infix fun createExpression(booleanExpression: Boolean): Predicate
}
