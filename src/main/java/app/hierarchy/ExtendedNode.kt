/*
 * Adds no members; DeepNode and SiblingNode both extend it, making it their shared parent.
 */
package app.hierarchy

interface ExtendedNode : MiddleNode
