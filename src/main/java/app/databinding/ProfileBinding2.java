/*
 * Declares the binding for the activity_profile layout, exposing its header and fragment
 * container, and inflates it through ViewDataBinding's internal inflater. The one-argument inflate
 * forwards with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.android.app.ui.view.widget.HeaderView;
import com.volleyballworld.android.app.R;

public abstract class ProfileBinding2 extends ViewDataBinding {
    @NonNull
    public final HeaderView header;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    
    protected ProfileBinding2(final Object o, final View view, final int n, final HeaderView header, final FragmentContainerView fragmentContainer) {
        super(o, view, n);
        this.header = header;
        this.fragmentContainer = fragmentContainer;
    }
    
    @NonNull
    public static ProfileBinding2 inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ProfileBinding2 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root to a parent itself. The cast holds only if this layout's binding class extends
        // ProfileBinding2.
        return (ProfileBinding2)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_profile, null, false, o);
    }
}
