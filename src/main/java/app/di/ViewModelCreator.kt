/*
 * Single-method factory that builds a ViewModel of type T from its SavedStateHandle, and it can be
 * written as a lambda.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

fun interface ViewModelCreator<T : ViewModel> {
    fun create(savedStateHandle: SavedStateHandle): T
}
