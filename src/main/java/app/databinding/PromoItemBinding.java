/*
 * Binds a promo card from a ModuleItem and an ActionHandler. Both values drive the stacked promo
 * view and the CTA click. The item alone drives the CTA label, subtitle, text colour, image tint,
 * background image and subtitle visibility. setPromo sets 0x1, setHandler 0x2 and invalidateAll
 * 0x4; executeBindings takes and clears these bits and writes each group of views only when its
 * mask matches. Nothing inside the item is observed, so changes to it show only after another
 * setPromo or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.app.ui.view.widget.NestedScrollableHost;
import com.android.app.ui.view.widget.PromoStackedView;
import com.volleyballworld.android.app.R;
import app.core.NavigationAction;
import app.core.ImageVariant;
import app.core.ActionHandler;
import app.adapter.model.ModuleItem;

public class PromoItemBinding extends PromoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 promo, 0x2 handler, 0x4 full invalidation. It starts at -1 until the constructor's
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View mboundView6;

    static {
        // Slot 7 is found by id and passed to the base constructor, but it gets no bound values
        // and its tag is not cleared.
        sViewsWithIds.put(R.id.nested_scrollable_host, 7);
    }

    public PromoItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public void setHandler(@Nullable ActionHandler Handler) {
        // The handler is kept in the base's mViewState field and read back from there in
        // executeBindings.
        this.mViewState = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPromo(@Nullable ModuleItem Promo) {
        this.mPromoData = Promo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModuleItem Promo = mPromoData;
        ActionHandler Handler = mViewState;
        int promoTextColor = 0;
        java.lang.String promoSubtitleText = null;
        java.lang.String promoBackgroundImageUrl = null;
        java.lang.String haPromoCtaLabel = null;
        int promoPlaylistPadding = 0;

        // Together the two tests mean 0x1 or 0x4. On a handler-only pass (0x2) these locals keep
        // their zero and null defaults, and the 0x5 view block below is skipped, so they are not
        // used.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x5L) != 0) {
            if (Promo != null) {
                // read Promo.textColor
                promoTextColor = Promo.getTextColor();
                // read Promo.description
                promoSubtitleText = Promo.getDescription();
                // read Promo.backgroundImageUrl
                promoBackgroundImageUrl = Promo.getBackgroundImageUrl();
                // read Promo.ctaLabel
                haPromoCtaLabel = Promo.getCtaLabel();
                // read Promo.contentListVisibility
                promoPlaylistPadding = Promo.getContentListVisibility();
            }
        }
        java.lang.String promoPromoTypeHorizontalAlbum = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // A fixed image variant path goes to the image binder together with the background
            // URL.
            promoPromoTypeHorizontalAlbum = ImageVariant.PORTRAIT_MOBILE.getPath();
        }

        // Any of the three bits rebinds the stack and the click target, since both take the promo
        // and the handler. Example: setHandler alone gives 0x2, which enters this block but not
        // the 0x5 block, so texts and images keep their previous values.
        if ((dirtyFlags & 0x7L) != 0) {
            app.adapters.ViewBindingAdapters.bindPromoStacked(this.promoStack, Promo, Handler);
            app.adapters.LayoutBindingAdapters.bindClickAction(this.mboundView6, Handler, NavigationAction.CTA, Promo);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // image1, bound view 6 and titleText each get their visibility from the CTA label
            // text.
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.image1, haPromoCtaLabel);
            // image1 is tinted with the same promo text colour that the title and subtitle use.
            app.binding.BindingAdapters.bindImageTint(this.image1, promoTextColor);
            app.adapters.ImageBindings.bindCloudinaryImage(this.image2, promoBackgroundImageUrl, promoPromoTypeHorizontalAlbum, null, null, null, null, false);
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.mboundView6, haPromoCtaLabel);
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.titleText, haPromoCtaLabel);
            TextViewBindingAdapter.setText(this.titleText, haPromoCtaLabel);
            this.titleText.setTextColor(promoTextColor);
            // The item's value goes straight to setVisibility, so it has to be View.VISIBLE,
            // INVISIBLE or GONE.
            this.subtitleText.setVisibility(promoPlaylistPadding);
            TextViewBindingAdapter.setText(this.subtitleText, promoSubtitleText);
            this.subtitleText.setTextColor(promoTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 matches both the 0x7 and 0x5 masks, so the next pass writes every
            // bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setPromo((ModuleItem) variable);
        } else if (1 == variableId) {
            setHandler((ActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private PromoItemBinding(final DataBindingComponent bindingComponent, final View root,
                             final Object[] bindings) {
        // 0 local fields: the promo and handler are plain values, never registered for change
        // callbacks.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (PromoStackedView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (NestedScrollableHost) bindings[7]
        );
        this.rootLayout.setTag(null);
        this.promoStack.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        // View 6 is kept here rather than in the base. It is both the CTA click target and shown
        // or hidden by the label text.
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
