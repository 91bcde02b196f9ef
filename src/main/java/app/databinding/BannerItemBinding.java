/*
 * Binds a ModuleItem banner and an ActionHandler onto a banner layout with a carousel, indicator,
 * title, subtitle, call-to-action text and a clickable content view. The views come from
 * mapBindings: tagged views first, then three ids mapped explicitly. Setters store a value, set a
 * dirty bit and request a rebind. executeBindings reads the banner's texts only when the banner or
 * a full rebind is pending, and rebinds the carousel and the click action whenever either variable
 * changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.NavigationAction;
import app.core.ActionHandler;
import app.adapter.model.ModuleItem;

import com.volleyballworld.android.app.R;

public class BannerItemBinding extends PlaylistScreenBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idToIndex;

    /**
     * This view exists only in this subclass, taken from slot 5, and it receives both the CTA
     * click action and the visibility that follows the title.
     */
    @NonNull
    private final View contentView;
    /**
     * Bit 0x1 marks a new banner, 0x2 a new view model and 0x4 a full rebind; -1 holds until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        // These three views carry no binding expressions, so they are looked up by id into slots 7
        // to 9 of the 10-slot array.
        idToIndex.put(R.id.imageView5, 7);
        idToIndex.put(R.id.nested_scrollable_host, 8);
        idToIndex.put(R.id.indicator, 9);
    }


    public BannerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, idToIndex));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ModuleItem banner = this.mBanner;
        ActionHandler viewModel = this.mViewModel;
        String bannerSubtitleText = null;
        String bannerCtaLabel = null;
        String bannerTitleText = null;

        if ((dirtyFlags & 7) != 0) {
            // Mask 5 means the banner changed or a full rebind is pending; otherwise the three
            // strings stay null, but they are also used only under that same mask.
            if ((dirtyFlags & 5) != 0 && banner != null) {
                bannerSubtitleText = banner.getDescription();
                bannerCtaLabel = banner.getCtaLabel();
                bannerTitleText = banner.getTitle();
            }
        }

        if ((dirtyFlags & 7) != 0) {
            // The carousel gets the banner, the view model and the indicator together, so it is
            // refreshed when either variable changes.
            app.adapters.ViewBindingAdapters.bindCarousel(this.carousel, banner, viewModel, this.indicator, null);
            app.adapters.LayoutBindingAdapters.bindClickAction(this.contentView, viewModel, NavigationAction.CTA, banner);
        }

        if ((dirtyFlags & 5) != 0) {
            // The same title value is passed for three views, so the icon, the content view and
            // the title text all follow it together.
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.titleIcon, bannerTitleText);
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.contentView, bannerTitleText);
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.titleText, bannerTitleText);
            TextViewBindingAdapter.setText(this.titleText, bannerTitleText);
            TextViewBindingAdapter.setText(this.subtitleText, bannerSubtitleText);
            TextViewBindingAdapter.setText(this.ctaText, bannerCtaLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 replaces any pending bits; 0x4 falls inside masks 7 and 5, so every
            // view is rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the banner and id 1 the view model; any other id returns false.
        if (4 == variableId) {
            setBanner((ModuleItem) variable);
        }
        else if (1 == variableId) {
            setViewModel((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBanner(@Nullable ModuleItem banner) {
        this.mBanner = banner;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ActionHandler viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.android.app.ui.view.widget.CarouselView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.android.app.ui.utils.BarIndicatorView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.android.app.ui.view.widget.NestedScrollableHost) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views;
        // the untagged id-mapped views are left unchanged.
        this.rootLayout.setTag(null);
        this.carousel.setTag(null);
        this.titleIcon.setTag(null);
        this.contentView = (android.view.View) bindings[5];
        this.contentView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.ctaText.setTag(null);
        setRootTag(root);
        // A full invalidate here ensures the first pass fills every view.
        invalidateAll();
    }
}
