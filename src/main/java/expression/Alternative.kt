/*
 * Marker interface with no members; it inherits the infix createExpression from ExpressionFactory.
 */
package expression

import kotlin.contracts.ExperimentalContracts as MarkerAnnotation

@SinceKotlin("1.3")
@TypeAnnotation
@MarkerAnnotation
public interface Alternative : ExpressionFactory
