/*
 * Declares UserModule as an empty class with no members or behavior.
 */
package user.module

class UserModule
