/*
 * Abstract data-binding base for a photo viewer layout with a PhotoView and a ProgressBar. It
 * holds the bindable EntityCard and ActionHandler that a concrete subclass reads when binding, and
 * its constructor only stores the two views after the base setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import app.adapter.model.EntityCard;
import app.core.ActionHandler;

public abstract class PhotoViewerBinding extends ViewDataBinding {

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final ProgressBar progressBar;

    @Bindable
    protected ActionHandler viewState;

    @Bindable
    protected EntityCard viewModel;

    protected PhotoViewerBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final PhotoView photoView, final ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.progressBar = progressBar;
    }
}
