/*
 * A screen type that adds nothing to BaseScreen's behaviour.
 */
package app.screen

class HomeScreen : BaseScreen() {
}
