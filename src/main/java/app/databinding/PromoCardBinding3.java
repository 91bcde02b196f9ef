package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.volleyballworld.android.app.R;

import app.adapter.model.EntityCard;
import app.adapters.ImageBindings;
import app.adapters.LayoutBindingAdapters;
import app.cms.ImageEntity;
import app.cms.ItemEntity;
import app.core.ActionHandler;
import app.core.ImageVariant;
import app.core.NavigationAction;

/**
 * Binds an EntityCard and an ActionHandler onto the promo card views held by ListItemBinding. The
 * views are looked up once, at construction.
 */
public class PromoCardBinding3 extends ListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView rootCard;
    /**
     * Read and written only inside synchronized (this).
     */
    private long mDirtyFlags;

    public PromoCardBinding3(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills 8 slots: the tagged views at 0 to 6 and gradient_view at 7.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // gradient_view has no bound expression, so it is found by id and not by tag.
        sparseIntArray.put(R.id.gradient_view, 7);
    }

    private PromoCardBinding3(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each slot's cast must match the parameter order of ListItemBinding. Slot 0 is the root
        // card, not one of these views.
        super(dataBindingComponent, view, 0, (ImageButton) objArr[6], (TextView) objArr[4], (TextView) objArr[3], (View) objArr[7], (ImageView) objArr[1], (View) objArr[5], (TextView) objArr[2]);
        // invalidateAll below overwrites this. Until then every bit counts as dirty.
        this.mDirtyFlags = -1;
        // Clears the lookup tags that mapBindings read, which leaves each view's tag free.
        this.closeButton.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.image.setTag(null);
        this.rootCard = (CardView) objArr[0];
        this.rootCard.setTag(null);
        this.separator.setTag(null);
        this.caption.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because every bind block's mask includes 4.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Ids 4 and 1 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, meaning it was not consumed.
        if (4 == i) {
            setViewModel((EntityCard) obj);
        } else if (1 == i) {
            setHandler((ActionHandler) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable EntityCard entityCard) {
        // The field is written before its dirty bit, so a pass that sees the bit also reads the
        // new value.
        this.articleItem = entityCard;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setHandler(@Nullable ActionHandler actionHandler) {
        this.promoItem = actionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        int i;
        int i2;
        boolean z;
        boolean z2;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        Integer num;
        Integer num2;
        // Bits 1, 2 and 4 mark the view model, the handler and a full rebind as dirty.
        synchronized (this) {
            // Flags are taken and cleared under the lock. A setter racing this pass either lands
            // in it or marks the next one.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EntityCard entityCard = this.articleItem;
        ActionHandler actionHandler = this.promoItem;
        // The model is read only when bit 1 or 4 is set. After a handler-only change these stay at
        // defaults, and the view block below is skipped.
        if ((j & 7) != 0 && (j & 5) != 0) {
            ItemEntity textContent;
            if (entityCard != null) {
                i = entityCard.getMediaIconRes();
                textContent = entityCard.getEntity();
                num = entityCard.getThemeColor();
                i2 = entityCard.getTextColorValue();
                z = entityCard.getGalleryLike();
                str2 = entityCard.getTitle();
                num2 = entityCard.getPlaceholderIcon();
                str5 = entityCard.getImageUrl();
                str3 = entityCard.getSectionTitle();
            } else {
                // A null card gives null texts, zero colours and a hidden close button. These
                // values are still applied to the views.
                i = 0;
                textContent = null;
                num = null;
                i2 = 0;
                z = false;
                str2 = null;
                num2 = null;
                str5 = null;
                str3 = null;
            }
            ImageEntity imageEntity;
            if (textContent != null) {
                str = textContent.getDescription();
                imageEntity = textContent.getImage();
            } else {
                imageEntity = null;
                str = null;
            }
            // A null theme colour selects the fallbacks: -1 (opaque white as an ARGB int) for the
            // subtitle and colorAccent for the close button tint.
            z2 = num == null;
            if ((j & 5) != 0) {
                long j2;
                long j3;
                if (z2) {
                    j2 = j | 16;
                    j3 = 64;
                } else {
                    j2 = j | 8;
                    j3 = 32;
                }
                j = j2 | j3;
            }
            if (imageEntity != null) {
                str4 = imageEntity.getTemplateUrl();
            } else {
                str4 = null;
            }
        } else {
            str3 = null;
            str = null;
            i = 0;
            num = null;
            z = false;
            str2 = null;
            i2 = 0;
            str4 = null;
            num2 = null;
            z2 = false;
            str5 = null;
        }
        String str6 = (j & 5) != 0 ? ImageVariant.PORTRAIT_MOBILE.getPath() : null;
        int i3;
        int i4;
        if ((j & 5) != 0) {
            i3 = z2 ? -1 : num.intValue();
            i4 = z2 ? getColorFromResource(this.closeButton, R.color.colorAccent) : num.intValue();
        } else {
            i3 = 0;
            i4 = 0;
        }
        if ((j & 5) != 0) {
            // setBackgroundTintList needs API 21, so older devices keep the layout's tint.
            if (getBuildSdkInt() >= 21) {
                this.closeButton.setBackgroundTintList(Converters.convertColorToColorStateList(i4));
            }
            LayoutBindingAdapters.bindVisible(this.closeButton, z);
            ImageBindings.bindImageResource(this.closeButton, i);
            TextViewBindingAdapter.setText(this.title, str2);
            LayoutBindingAdapters.bindFontLight(this.title, entityCard);
            TextViewBindingAdapter.setText(this.subtitle, str3);
            this.subtitle.setTextColor(i3);
            LayoutBindingAdapters.bindFontExtraBold(this.subtitle, entityCard);
            // The image uses the portrait mobile variant path with the card's size and
            // transformation.
            ImageBindings.bindCloudinaryImage(this.image, str4, str6, num2, str5, null, null, false);
            LayoutBindingAdapters.bindModelMargins(this.rootCard, entityCard);
            TextViewBindingAdapter.setText(this.caption, str);
            this.caption.setTextColor(i2);
            LayoutBindingAdapters.bindFontExtraBold(this.caption, entityCard);
        }
        if ((j & 7) != 0) {
            // Rebound on any dirty bit, so a new handler alone still reaches the separator's
            // click.
            LayoutBindingAdapters.bindClickAction(this.separator, actionHandler, NavigationAction.MAIN, entityCard);
        }
    }
}
