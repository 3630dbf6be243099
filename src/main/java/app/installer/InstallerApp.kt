/*
 * Declares an empty application class with no members or behavior.
 */
package app.installer

class InstallerApp
