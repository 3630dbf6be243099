/*
 * Adds no members; its supertypes run ExtendedNode, then MiddleNode, then BaseNode2.
 */
package app.hierarchy

interface DeepNode : ExtendedNode
