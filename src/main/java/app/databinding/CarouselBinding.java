/*
 * Binds a carousel module: a ModuleItem and an ActionHandler arrive through setters or
 * setVariable, each setting a dirty bit and requesting a rebind. executeBindings snapshots the
 * bits, then derives the children list, a value of 90 or 100 and an accent colour, and passes them
 * to the carousel and bar indicator. The bits are 0x1 for the module, 0x2 for the handler and 0x4
 * for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.AdapterModel;
import app.adapter.model.ModuleItem;
import app.core.ActionHandler;

import com.android.app.ui.utils.BarIndicatorView;
import com.android.app.ui.view.widget.CarouselView;
import com.android.app.ui.view.widget.NestedScrollableHost;
import com.volleyballworld.android.app.R;

import java.util.List;

public class CarouselBinding extends CarouselBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the nested scrollable host is registered by id, as slot 3 of the four slots that the
     * constructor casts to root, carousel, indicator and host.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nested_scrollable_host, 3);
    }

    public CarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CarouselView) bindings[1]
            , (BarIndicatorView) bindings[2]
            , (NestedScrollableHost) bindings[3]
            );
        this.root.setTag(null);
        this.carousel.setTag(null);
        this.indicator.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the full-rebind bit and schedules the
        // first binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // Any other id returns false, so the caller knows this binding has no such variable.
            if (4 == variableId) {
                setCarouselData((ModuleItem) variable);
            }
            else if (1 == variableId) {
                setPagerState((ActionHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setCarouselData(@Nullable ModuleItem CarouselData) {
        this.viewModel = CarouselData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPagerState(@Nullable ActionHandler PagerState) {
        this.item = PagerState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags inside the lock lets a setter that runs during binding set
     * fresh bits for the next pass instead of having them lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModuleItem carouselData = viewModel;
        List<AdapterModel> jValue = null;
        ActionHandler pagerState = item;
        int carouselViewT = 0;
        long bindFlags = dirtyFlags & 0x7L;
        int colorPromoData;

        if (bindFlags != 0) {
            // The accent colour is read only when the module bit or the full-rebind bit is dirty;
            // a null module gives 0.
            colorPromoData = (dirtyFlags & 0x5L) != 0 && carouselData != null ? carouselData.getAccentColor() : 0;
            if (carouselData != null) {
                jValue = carouselData.getChildren();
            }
            // more than one item switches the carousel from 100 to 90
            if ((jValue != null ? jValue.size() : 0) > 1) {
                carouselViewT = 1;
            }
            if (bindFlags != 0) {
                dirtyFlags |= carouselViewT != 0 ? 0x10L : 0x8L;
            }
            // For example, three children give 90, while a null module, a null list or a single
            // child gives 100.
            if (carouselViewT != 0) {
                carouselViewT = 90;
            } else {
                carouselViewT = 100;
            }
        } else {
            colorPromoData = 0;
        }
        // Any dirty bit, including a handler-only change, rebinds the carousel with the current
        // module, handler and indicator.
        if ((dirtyFlags & 0x7L) != 0) {
            app.adapters.ViewBindingAdapters.bindCarousel(this.carousel, carouselData, pagerState, this.indicator, carouselViewT);
        }
        // The bar colour is reapplied only for module or full-rebind changes, so a handler change
        // alone keeps the existing colour.
        if ((dirtyFlags & 0x5L) != 0) {
            this.indicator.setBarsColor(colorPromoData);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
