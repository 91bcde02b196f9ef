/*
 * Observable base holding the layout resource that ItemAdapter uses as view type.
 */
package app.adapter.model

import androidx.annotation.LayoutRes
import androidx.databinding.BaseObservable

open class LayoutModel(@field:LayoutRes @param:LayoutRes val layoutRes: Int): BaseObservable()
