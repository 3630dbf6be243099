/*
 * Empty root type; every other interface in this package extends it, directly or indirectly.
 */
package expression

import kotlin.contracts.ExperimentalContracts as MarkerAnnotation

@SinceKotlin("1.3")
@TypeAnnotation
@MarkerAnnotation
public interface Expression
