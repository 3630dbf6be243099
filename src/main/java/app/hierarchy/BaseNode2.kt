/*
 * Root interface with no members; all six other node interfaces extend it, directly or through
 * parents.
 */
package app.hierarchy

interface BaseNode2
