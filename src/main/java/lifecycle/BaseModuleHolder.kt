/*
 * Declares BaseModuleHolder, a class with no members or behaviour of its own.
 */
package lifecycle

class BaseModuleHolder {

}
