package app.screen

/**
 * Base of the app's screen classes (HomeScreen). Its one subclass adds nothing and uses no member
 * of it, so it has none.
 */
abstract class BaseScreen
