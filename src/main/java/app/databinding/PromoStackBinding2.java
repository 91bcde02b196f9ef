package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.android.app.ui.view.widget.NestedScrollableHost;
import com.android.app.ui.view.widget.PromoStackedView;
import com.volleyballworld.android.app.R;

import java.util.List;

import app.adapter.model.ModuleItem;
import app.adapters.LayoutBindingAdapters;
import app.adapters.VocabularyBindingAdapters;
import app.adapters.ViewBindingAdapters;
import app.binding.BindingAdapters;
import app.core.ActionHandler;
import app.core.NavigationAction;
import app.entity2.TeamDetailsEntity;

/**
 * Binds a ModuleItem carrying men's and women's team lists to a stacked promo view and two toggle
 * buttons.
 */
public class PromoStackBinding2 extends PromoStackBaseBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public PromoStackBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: headContainer at 4 and nested_scrollable_host at 5, both by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.headContainer, 4);
        sViewsWithIds.put(R.id.nested_scrollable_host, 5);
    }

    private PromoStackBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 1 is the men button and slot 2 the women button. Swapping them swaps which list
        // controls which button's visibility.
        super(dataBindingComponent, view, 0, (PromoStackedView) objArr[3], (LinearLayout) objArr[4], (Button) objArr[1], (NestedScrollableHost) objArr[5], (Button) objArr[2]);
        this.mDirtyFlags = -1;
        this.promoStack.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.menButton.setTag(null);
        this.womenButton.setTag(null);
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (4 == i) {
            setViewModel((ModuleItem) obj);
        } else if (1 == i) {
            setHandler((ActionHandler) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ModuleItem moduleItem) {
        this.viewModel = moduleItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setHandler(@Nullable ActionHandler actionHandler) {
        this.handler = actionHandler;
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
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        int i;
        int i2;
        Integer num = null;
        Integer num2;
        // Bits 1, 2 and 4 mark the view model, the handler and a full rebind as dirty.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ModuleItem moduleItem = this.viewModel;
        ActionHandler actionHandler = this.handler;
        // The model is read only when bit 1 or 4 is set. A handler-only change leaves these at
        // defaults and skips the styling block.
        if ((j & 7) != 0 && (j & 5) != 0) {
            List<TeamDetailsEntity> list;
            List<TeamDetailsEntity> list2;
            if (moduleItem != null) {
                num2 = moduleItem.getBackgroundColor();
                z = moduleItem.isShowingSecondaryItems();
                list = moduleItem.getSecondaryItems();
                num = moduleItem.getThemeId();
                list2 = moduleItem.getItems();
            } else {
                num2 = null;
                list = null;
                list2 = null;
                z = false;
            }
            // z3 marks a null theme colour and z4 a null background colour. Each selects a
            // fallback below.
            z3 = num == null;
            z4 = num2 == null;
            // The men button is activated exactly when women is not selected, so one of the two
            // always shows as selected.
            z2 = !z;
            if ((j & 5) != 0) {
                j |= z4 ? 4096 : 2048;
            }
            if ((j & 5) != 0) {
                long j2;
                long j3;
                if (z3) {
                    j2 = j | 256;
                    j3 = 1024;
                } else {
                    j2 = j | 128;
                    j3 = 512;
                }
                j = j2 | j3;
            }
            // A null list counts as non-empty, so its button stays visible. Only an empty list
            // hides it.
            boolean isEmpty = list != null ? list.isEmpty() : false;
            if ((j & 5) != 0) {
                j |= isEmpty ? 16 : 8;
            }
            boolean isEmpty2 = list2 != null ? list2.isEmpty() : false;
            if ((j & 5) != 0) {
                j |= isEmpty2 ? 64 : 32;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. An empty women list hides the women button,
            // and an empty men list hides the men button.
            i = isEmpty ? 8 : 0;
            i2 = !isEmpty2 ? 0 : 8;
        } else {
            num2 = null;
            z = false;
            i = 0;
            i2 = 0;
            z3 = false;
            z4 = false;
            z2 = false;
        }
        int i3;
        int i4;
        int i5;
        if ((j & 5) != 0) {
            // With no theme colour, text falls back to text_primary_light and the button
            // background to oppositeOrange.
            if (z3) {
                i3 = getColorFromResource(getRoot(), R.color.text_primary_light);
            } else {
                i3 = num;
            }
            if (z3) {
                i4 = getColorFromResource(getRoot(), R.color.oppositeOrange);
            } else {
                i4 = num;
            }
            // With no background colour, defaultBackground is used.
            i5 = z4 ? getColorFromResource(getRoot(), R.color.defaultBackground) : num2.intValue();
        } else {
            i4 = 0;
            i3 = 0;
            i5 = 0;
        }
        if ((j & 7) != 0) {
            // These rebind on any dirty bit, so a new handler reaches the stack and both buttons
            // without a model change.
            ViewBindingAdapters.bindPromoStacked(this.promoStack, moduleItem, actionHandler);
            LayoutBindingAdapters.bindClickAction(this.menButton, actionHandler, NavigationAction.CTA, moduleItem);
            LayoutBindingAdapters.bindClickAction(this.womenButton, actionHandler, NavigationAction.CTA, moduleItem);
        }
        if ((j & 5) != 0) {
            // setBackgroundTintList needs API 21, so older devices keep the layout's background.
            if (getBuildSdkInt() >= 21) {
                this.rootLayout.setBackgroundTintList(Converters.convertColorToColorStateList(i5));
            }
            BindingAdapters.bindThemeSectionButtonBackgroundColor(this.menButton, i4);
            BindingAdapters.bindThemeSectionButtonTextColor(this.menButton, i3);
            this.menButton.setVisibility(i2);
            ViewBindingAdapters.bindActivated(this.menButton, z2);
            // men and women are the fallback texts given to bindVocabularyText.
            VocabularyBindingAdapters.bindVocabularyText(this.menButton, moduleItem, this.menButton.getResources().getString(R.string.men));
            BindingAdapters.bindThemeSectionButtonBackgroundColor(this.womenButton, i4);
            BindingAdapters.bindThemeSectionButtonTextColor(this.womenButton, i3);
            this.womenButton.setVisibility(i);
            ViewBindingAdapters.bindActivated(this.womenButton, z);
            VocabularyBindingAdapters.bindVocabularyText(this.womenButton, moduleItem, this.womenButton.getResources().getString(R.string.women));
        }
    }
}
