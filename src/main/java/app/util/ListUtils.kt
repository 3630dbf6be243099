/*
 * Deep-copies a list by Java-serializing it into an in-memory byte buffer and reading it back, and
 * tests lists for null or emptiness.
 */
package app.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object ListUtils {
    @Throws(IOException::class, ClassNotFoundException::class)
    fun <T : Serializable?> deepCopy(src: List<T>?): List<T> {
        val byteOut = ByteArrayOutputStream()
        val objOut = ObjectOutputStream(byteOut)
        // The list and every object reachable from it must be Serializable, or an IOException
        // propagates to the caller.
        objOut.writeObject(src)
        objOut.flush()
        val byteIn = ByteArrayInputStream(byteOut.toByteArray())
        val objIn = ObjectInputStream(byteIn)
        return objIn.readObject() as List<T>
    }

    fun <T> isNullOrEmpty(list: List<T>?): Boolean {
        return list == null || list.isEmpty()
    }
}
