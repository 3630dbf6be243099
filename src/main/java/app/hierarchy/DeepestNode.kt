/*
 * Adds no members; it sits two levels below BaseNode2, on the DerivedNode branch rather than
 * MiddleNode's.
 */
package app.hierarchy

interface DeepestNode : DerivedNode
