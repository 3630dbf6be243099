/*
 * Declares an empty chart interface that has no members.
 */
package chart

interface ChartMarker {
}
