/*
 * Empty final class with no parentheses; its implicit no-argument constructor still allows
 * instantiation.
 */
package app.markers

class MarkerZ1
