/*
 * Binds a menu model to the pager layout by passing one value from the model's getFontMinHeight to
 * the tab layout's text colour and indicator colour adapters. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes and clears these bits under the lock and, if
 * either is set, reads the value once and sends the same int to both tab adapters. The header and
 * pager are only exposed as fields and receive no bound values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.volleyballworld.android.app.R;

public class FragmentPagerBindingImpl extends FragmentPagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // header and viewPager are found by id. The pagerTabLayout in slot 1 is the only view bound
        // later.
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, and the constructor's invalidateAll resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 tab layout, 2 header, 3 pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.app.ui.view.widget.HeaderView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared on the root and the tab layout, the two views not listed in
        // sViewsWithIds.
        this.pagerTabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 takes a MenuModel, and any other id returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((app.adapter.model.MenuModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.adapter.model.MenuModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        app.adapter.model.AdapterModel viewModel = this.viewModel;
        // evaluate backing fields
        java.lang.Integer viewModelFontMinHeight = null;
        boolean viewModelFontMinHeightJavaLangObjectNull = false;
        int viewModelFontMinHeightJavaLangObjectNullViewModelFontPrimaryColorCommonColorWhite = 0;

        // Mask 0x3 matches a new model or a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the height null, and the next step turns that into -1.
                if (viewModel != null) {
                    // read viewModel.getFontMinHeight()
                    viewModelFontMinHeight = viewModel.getFontMinHeight();
                }


                // read viewModel.getFontMinHeight() == null
                viewModelFontMinHeightJavaLangObjectNull = (viewModelFontMinHeight) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelFontMinHeightJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The null test keeps a null Integer from being unboxed. Example: a value of 24 sends 24
        // to both adapters, while a null model or a null value sends -1.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.getFontMinHeight() == null ? -1 : viewModel.getFontMinHeight()
                viewModelFontMinHeightJavaLangObjectNullViewModelFontPrimaryColorCommonColorWhite = ((viewModelFontMinHeightJavaLangObjectNull) ? (-1) : (viewModelFontMinHeight));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text colour and indicator colour always get the same value.
            app.binding.BindingAdapters.bindTabTextColor(this.pagerTabLayout, viewModelFontMinHeightJavaLangObjectNullViewModelFontPrimaryColorCommonColorWhite);
            app.binding.BindingAdapters.bindTabIndicatorColor(this.pagerTabLayout, viewModelFontMinHeightJavaLangObjectNullViewModelFontPrimaryColorCommonColorWhite);
        }
    }
}
