/*
 * Declares a single string slot written by setValue and read back by get.
 */
package app.repository

interface ValueHolder {
    fun setValue(data:String)
    fun get(): String
}
