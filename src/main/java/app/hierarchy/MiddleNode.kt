/*
 * Adds no members; extends BaseNode2 directly and is the parent of ExtendedNode.
 */
package app.hierarchy

interface MiddleNode : BaseNode2
