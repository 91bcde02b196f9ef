/*
 * Base fragment that inflates its view binding, supplies a view-model factory built from the
 * injected factory and the fragment arguments, and shows or hides a loader dialog.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.adapters.Visibility
import app.di.AppViewModelFactory
import javax.inject.Inject
import dagger.Lazy
import dagger.android.support.DaggerFragment

abstract class BindingFragment< V: ViewBinding>: DaggerFragment() {

    @Inject
    open lateinit var defaultViewModelFactory: Lazy<AppViewModelFactory>

    private var viewBinding: V? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    val binding: V get() = viewBinding!!

    private var loaderDialog: LoaderDialog? = null

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return defaultViewModelFactory.get().createFactory(this, arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogFactoryInflater = LayoutInflater.from(context)
        viewBinding = inflateBinding(dialogFactoryInflater, container)
        return binding.root
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V

    override fun onDestroyView() {
        // Cleared so the binding does not outlive the fragment's view.
        viewBinding = null
        super.onDestroyView()
    }

    fun setLoaderVisibility(loaderState: Visibility?) {
        // A null state leaves the loader unchanged.
        loaderState?.let {
            if(it == Visibility.SHOW) {
                // Any loader already shown is dismissed before a new one replaces it, so at most
                // one is referenced.
                loaderDialog?.dismiss()
                loaderDialog = LoaderDialog()
                loaderDialog?.show(childFragmentManager.beginTransaction(), "HdxLoaderDialog")
            }
            else{
                loaderDialog?.dismiss()
            }
        }

    }
    open fun hideLoader(){
        setLoaderVisibility(Visibility.HIDE)
    }

    override fun onPause() {
        // The loader is hidden whenever the fragment pauses.
        hideLoader()
        super.onPause()
    }
}
