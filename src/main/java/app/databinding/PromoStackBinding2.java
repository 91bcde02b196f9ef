/*
 * Binds a promo stack module. A ModuleItem supplies two team lists, which list is showing, a theme
 * colour and a background colour, and an ActionHandler receives button taps. Setters store the
 * variable, mark a dirty bit and request a rebind, and executeBindings takes and clears the bits
 * under the lock. A dirty model or full rebind recomputes the button colours, visibility,
 * activated state and labels, and the root tint. Any dirty bit rebinds the stacked view and both
 * buttons' click actions.
 */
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

public class PromoStackBinding2 extends PromoStackBaseBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public PromoStackBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses six slots: tagged views fill 0 to 3, and the header container and scroll host,
        // registered by id, fill 4 and 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headContainer, 4);
        sViewsWithIds.put(R.id.nested_scrollable_host, 5);
    }

    private PromoStackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PromoStackBaseBinding's parameters: promo stack 3, header 4, men button 1,
        // scroll host 5, women button 2.
        super(bindingComponent, root, 0, (PromoStackedView) bindings[3], (LinearLayout) bindings[4], (Button) bindings[1], (NestedScrollableHost) bindings[5], (Button) bindings[2]);
        this.mDirtyFlags = -1;
        // Clears the mapping tags on the four tagged views; the two views found by id are not
        // touched.
        this.promoStack.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menButton.setTag(null);
        this.womenButton.setTag(null);
        setRootTag(root);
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
            // The full-rebind bit 4 replaces the initial all-bits value and schedules the first
            // pass.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Uses the same variable ids the setters notify; unknown ids return false.
        if (4 == variableId) {
            setViewModel((ModuleItem) variable);
        } else if (1 == variableId) {
            setHandler((ActionHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ModuleItem moduleItem) {
        this.viewModel = moduleItem;
        synchronized (this) {
            // Bit 1 marks the model dirty. It is set under the lock so that executeBindings
            // zeroing the field at the same moment cannot drop it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setHandler(@Nullable ActionHandler actionHandler) {
        this.handler = actionHandler;
        synchronized (this) {
            // Bit 2 alone skips the colours and visibility and only rebinds the stacked view and
            // the click actions.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean showingSecondaryItems;
        boolean menButtonActivated;
        boolean themeIdIsNull;
        boolean backgroundColorIsNull;
        int womenButtonVisibility;
        int menButtonVisibility;
        // Starts null because neither the null-model path nor the skipped block assigns it. With
        // no model it stays null and selects the fallback colours.
        Integer themeId = null;
        Integer backgroundColor;
        // Bits 1, 2 and 4 mark the view model, the handler and a full rebind as dirty.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ModuleItem moduleItem = this.viewModel;
        ActionHandler actionHandler = this.handler;
        // Mask 5 is the model or full-rebind bit, and mask 7 adds the handler bit, so this block
        // runs exactly when the colour and visibility block below does.
        if ((dirtyFlags & 7) != 0 && (dirtyFlags & 5) != 0) {
            List<TeamDetailsEntity> secondaryItems;
            List<TeamDetailsEntity> items;
            if (moduleItem != null) {
                backgroundColor = moduleItem.getBackgroundColor();
                showingSecondaryItems = moduleItem.isShowingSecondaryItems();
                secondaryItems = moduleItem.getSecondaryItems();
                themeId = moduleItem.getThemeId();
                items = moduleItem.getItems();
            } else {
                backgroundColor = null;
                secondaryItems = null;
                items = null;
                showingSecondaryItems = false;
            }
            // themeIdIsNull marks a null theme colour and backgroundColorIsNull a null background
            // colour. Each selects a fallback below.
            themeIdIsNull = themeId == null;
            backgroundColorIsNull = backgroundColor == null;
            // With a null model, showingSecondaryItems is false, so the men button ends up
            // activated and the women button does not.
            menButtonActivated = !showingSecondaryItems;
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= backgroundColorIsNull ? 4096 : 2048;
            }
            if ((dirtyFlags & 5) != 0) {
                long flagsWithFirstColorBranch;
                long secondColorBranchFlag;
                if (themeIdIsNull) {
                    flagsWithFirstColorBranch = dirtyFlags | 256;
                    secondColorBranchFlag = 1024;
                } else {
                    flagsWithFirstColorBranch = dirtyFlags | 128;
                    secondColorBranchFlag = 512;
                }
                dirtyFlags = flagsWithFirstColorBranch | secondColorBranchFlag;
            }
            // A null list counts as not empty, so its button stays visible; only a non-null empty
            // list hides it.
            boolean secondaryItemsEmpty = secondaryItems != null ? secondaryItems.isEmpty() : false;
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= secondaryItemsEmpty ? 16 : 8;
            }
            boolean itemsEmpty = items != null ? items.isEmpty() : false;
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= itemsEmpty ? 64 : 32;
            }
            // The visibility values are View's: 0 is VISIBLE and 8 is GONE. For example, empty
            // items with null secondary items give men 8 and women 0, so only the women button
            // shows.
            womenButtonVisibility = secondaryItemsEmpty ? 8 : 0;
            menButtonVisibility = !itemsEmpty ? 0 : 8;
        } else {
            backgroundColor = null;
            showingSecondaryItems = false;
            womenButtonVisibility = 0;
            menButtonVisibility = 0;
            themeIdIsNull = false;
            backgroundColorIsNull = false;
            menButtonActivated = false;
        }
        int buttonTextColor;
        int buttonBackgroundColor;
        int rootBackgroundTint;
        if ((dirtyFlags & 5) != 0) {
            if (themeIdIsNull) {
                // With no theme colour, the button text uses text_primary_light and the background
                // uses oppositeOrange. Otherwise both take the theme colour, which is unboxed only
                // when themeIdIsNull is false and so comes from a non-null model value.
                buttonTextColor = getColorFromResource(getRoot(), R.color.text_primary_light);
            } else {
                buttonTextColor = themeId;
            }
            if (themeIdIsNull) {
                buttonBackgroundColor = getColorFromResource(getRoot(), R.color.oppositeOrange);
            } else {
                buttonBackgroundColor = themeId;
            }
            // The root tint falls back to defaultBackground when the model gives no background
            // colour; a null model triggers every fallback.
            rootBackgroundTint = backgroundColorIsNull ? getColorFromResource(getRoot(), R.color.defaultBackground) : backgroundColor.intValue();
        } else {
            buttonBackgroundColor = 0;
            buttonTextColor = 0;
            rootBackgroundTint = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            // Runs on any dirty bit, so a new handler reaches the stacked view and both buttons.
            // Both buttons use NavigationAction.CTA with the same model.
            ViewBindingAdapters.bindPromoStacked(this.promoStack, moduleItem, actionHandler);
            LayoutBindingAdapters.bindClickAction(this.menButton, actionHandler, NavigationAction.CTA, moduleItem);
            LayoutBindingAdapters.bindClickAction(this.womenButton, actionHandler, NavigationAction.CTA, moduleItem);
        }
        if ((dirtyFlags & 5) != 0) {
            // setBackgroundTintList exists from API 21, so older devices skip the root tint and
            // still bind the buttons.
            if (getBuildSdkInt() >= 21) {
                this.rootLayout.setBackgroundTintList(Converters.convertColorToColorStateList(rootBackgroundTint));
            }
            BindingAdapters.bindThemeSectionButtonBackgroundColor(this.menButton, buttonBackgroundColor);
            BindingAdapters.bindThemeSectionButtonTextColor(this.menButton, buttonTextColor);
            this.menButton.setVisibility(menButtonVisibility);
            // The activated states are complementary: men gets !showingSecondaryItems and women
            // gets showingSecondaryItems, so exactly one button is activated on each pass that
            // reaches here.
            ViewBindingAdapters.bindActivated(this.menButton, menButtonActivated);
            // Both labels go through the vocabulary adapter, with the men and women string
            // resources respectively.
            VocabularyBindingAdapters.bindVocabularyText(this.menButton, moduleItem, this.menButton.getResources().getString(R.string.men));
            BindingAdapters.bindThemeSectionButtonBackgroundColor(this.womenButton, buttonBackgroundColor);
            BindingAdapters.bindThemeSectionButtonTextColor(this.womenButton, buttonTextColor);
            this.womenButton.setVisibility(womenButtonVisibility);
            ViewBindingAdapters.bindActivated(this.womenButton, showingSecondaryItems);
            VocabularyBindingAdapters.bindVocabularyText(this.womenButton, moduleItem, this.womenButton.getResources().getString(R.string.women));
        }
    }
}
