/*
 * Subtype of Expression with no members; it is the type that createExpression returns.
 */
package expression

import kotlin.contracts.ExperimentalContracts as MarkerAnnotation

@SinceKotlin("1.3")
@TypeAnnotation
@MarkerAnnotation
public interface Predicate : Expression
