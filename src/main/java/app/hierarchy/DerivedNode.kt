/*
 * Adds no members; extends BaseNode2 directly, alongside MiddleNode, starting a separate branch.
 */
package app.hierarchy

interface DerivedNode : BaseNode2
