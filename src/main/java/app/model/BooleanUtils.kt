/*
 * Treats a null Boolean as false; true and false pass through.
 */
package app.model

fun Boolean?.orFalse() = this ?: false
