/*
 * Subtype of Expression with no members; unlike the factory types, it has no createExpression.
 */
package expression

import kotlin.contracts.ExperimentalContracts as MarkerAnnotation

@SinceKotlin("1.3")
@TypeAnnotation
@MarkerAnnotation
public interface Condition : Expression
