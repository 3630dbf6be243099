/*
 * Adds no members; shares parent ExtendedNode with DeepNode, so both are also MiddleNode subtypes.
 */
package app.hierarchy

interface SiblingNode : ExtendedNode
