/*
 * Declares the pager screen's data binding: a header, a tab layout and a ViewPager2 fixed at
 * construction, plus a bindable menu model whose setter the subclass supplies. The static inflate
 * methods build the concrete binding through the data binding library.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.volleyballworld.android.app.R;

public abstract class FragmentPagerBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.android.app.ui.view.widget.HeaderView header;
    @NonNull
    public final com.google.android.material.tabs.TabLayout pagerTabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    // variables
    @Bindable
    protected app.adapter.model.MenuModel viewModel;

    protected FragmentPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.android.app.ui.view.widget.HeaderView header
        , com.google.android.material.tabs.TabLayout pagerTabLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.pagerTabLayout = pagerTabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Abstract here. getViewModel returns whatever the implementing class stored in the field,
     * which is null until then.
     */
    public abstract void setViewModel(@Nullable app.adapter.model.MenuModel ViewModel);

    @Nullable
    public app.adapter.model.MenuModel getViewModel() {
        return viewModel;
    }


    @NonNull
    public static FragmentPagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the caller's parent and attach flag through, then casts the result to this type.
        return ((FragmentPagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pager, root, attachToRoot, component));
    }
}
