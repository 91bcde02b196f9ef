/*
 * Turns a module item and an action handler into the promo card's texts, colours, visibility and
 * click behaviour. Each setter stores its input, sets its own dirty bit (0x1 for the item, 0x2 for
 * the handler) and requests a pass; invalidateAll sets 0x4, which counts as both. executeBindings
 * takes and clears the bits under a lock and reads item values only when 0x1 or 0x4 is set. It
 * reruns the stacked-view and click bindings on any change. A missing tint makes the texts and
 * centre logo fall back to white and the side logos to the accent colour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.android.app.ui.view.widget.NestedScrollableHost;
import com.android.app.ui.view.widget.PromoStackedView;
import com.android.app.ui.view.widget.TrimmedTextView;
import com.volleyballworld.android.app.R;

import app.adapter.model.ModuleItem;
import app.adapters.ViewBindingAdapters;
import app.binding.BindingAdapters;
import app.core.ActionHandler;
import app.core.NavigationAction;

public class PromoCardBindingImpl extends PromoCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take the top slots 10 to 12; slots 0 to 9 hold the views whose tags
        // are cleared in the constructor, which makes 13 in total.
        sViewsWithIds.put(R.id.editor_pick_rect, 10);
        sViewsWithIds.put(R.id.nested_scrollable_host, 11);
        sViewsWithIds.put(com.google.android.material.R.id.barrier, 12);
    }

    public PromoCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PromoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card container itself, so this class keeps no separate root field.
        super(bindingComponent, root, 0
            , (Barrier) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (PromoStackedView) bindings[2]
            , (View) bindings[10]
            , (View) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (NestedScrollableHost) bindings[11]
            , (TextView) bindings[8]
            , (TrimmedTextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[9]
            );
        // Clears the tags of the views that the expressions update; the top divider, scroll host
        // and barrier were found by id and are left alone.
        this.container.setTag(null);
        this.promoStack.setTag(null);
        this.bottomDivider.setTag(null);
        this.logoLeft.setTag(null);
        this.logoCenter.setTag(null);
        this.logoRight.setTag(null);
        this.titleView.setTag(null);
        this.bodyText.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and schedules the first pass, so both inputs are applied, as nulls, even if
        // neither setter is ever called.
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
        // Ids 4 and 1 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller that this binding has no such variable.
        if (4 == variableId) {
            setPromoItem((ModuleItem) variable);
        }
        else if (1 == variableId) {
            setViewState((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromoItem(@Nullable ModuleItem PromoItem) {
        this.mPromoItem = PromoItem;
        synchronized(this) {
            // Bit 0x1 tracks the item; the lock stops the read-and-clear in executeBindings from
            // losing this update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewState(@Nullable ActionHandler ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            // Bit 0x2 tracks only the handler, so changing it reruns just the click and
            // stacked-view bindings, not the texts and colours.
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and then clears the bits: a setter that runs after this block sets a fresh bit
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModuleItem promoItem = mPromoItem;
        ActionHandler viewState = mViewState;
        Integer promoItemTintColor = null;
        boolean promoItemEditorPick;
        String promoItemSubtitle;
        boolean promoItemTintColorIsNull;
        String promoItemBody;
        String promoItemTitle;
        int promoItemBackgroundColor;
        long promoItemDirtyFlags;

        // Item values are read only when bit 0x1 or 0x4 is set. For example, flags 0x2 fail the
        // 0x5 test and take the defaults below, which go unused because the later item check also
        // fails.
        if ((dirtyFlags & 0x7L) != 0 && (promoItemDirtyFlags = dirtyFlags & 0x5L) != 0) {
            // A null item leaves the tint null and blanks the texts and flags, so the card shows
            // empty texts in the fallback colours.
            if (promoItem != null) {
                promoItemEditorPick = promoItem.getLayoutType() == app.feed.SectionType.EDITOR_PICK;
                promoItemTintColor = promoItem.getThemeId();
                promoItemSubtitle = promoItem.getHeaderText();
                promoItemBackgroundColor = promoItem.getBackgroundColor();
                promoItemBody = promoItem.getDescription();
                promoItemTitle = promoItem.getTitle();
            }
            else {
                promoItemSubtitle = null;
                promoItemBody = null;
                promoItemTitle = null;
                promoItemEditorPick = false;
                promoItemBackgroundColor = 0;
            }
            promoItemTintColorIsNull = promoItemTintColor == null;
            if (promoItemDirtyFlags != 0) {
                if (promoItemTintColorIsNull) {
                        dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L;
                }
            }
        }
        else {
            promoItemSubtitle = null;
            promoItemTitle = null;
            promoItemBody = null;
            promoItemEditorPick = false;
            promoItemBackgroundColor = 0;
            promoItemTintColorIsNull = false;
        }
        // Repeats the 0x5 test and uses it to gate every item-derived binding below.
        long promoItemBindFlags = 0x5L & dirtyFlags;
        int titleViewTextColor;
        int logoCenterTint;
        int bodyTextTextColor;
        int logoRightTint;
        int subtitleViewTextColor;
        int logoLeftTint;
        if (promoItemBindFlags != 0) {
            // without an item tint, texts fall back to white and logos to the accent colour
            titleViewTextColor = promoItemTintColorIsNull ? getColorFromResource(titleView, android.R.color.white) : promoItemTintColor.intValue();
            logoCenterTint = promoItemTintColorIsNull ? getColorFromResource(logoCenter, android.R.color.white) : promoItemTintColor.intValue();
            bodyTextTextColor = promoItemTintColorIsNull ? getColorFromResource(bodyText, android.R.color.white) : promoItemTintColor.intValue();
            // Only the side logos use the accent colour when no tint is set; the centre logo falls
            // back to white like the texts.
            logoRightTint = promoItemTintColorIsNull ? getColorFromResource(logoRight, R.color.colorAccent) : promoItemTintColor.intValue();
            subtitleViewTextColor = promoItemTintColorIsNull ? getColorFromResource(this.subtitleView, android.R.color.white) : promoItemTintColor.intValue();
            logoLeftTint = promoItemTintColorIsNull ? getColorFromResource(logoLeft, R.color.colorAccent) : promoItemTintColor.intValue();
        }
        else {
            // These zeros are never applied, because the same check guards the bindings that use
            // them.
            logoCenterTint = 0;
            bodyTextTextColor = 0;
            subtitleViewTextColor = 0;
            logoRightTint = 0;
            titleViewTextColor = 0;
            logoLeftTint = 0;
        }
        // Runs on any of the three bits, so the stacked view and footer click always receive both
        // current inputs, even when only one changed.
        if ((dirtyFlags & 0x7L) != 0) {
            app.adapters.ViewBindingAdapters.bindPromoStacked(this.promoStack, promoItem, viewState);
            app.adapters.LayoutBindingAdapters.bindClickAction(this.footerView, viewState, NavigationAction.CTA, promoItem);
        }
        if (promoItemBindFlags != 0) {
            // Fills the bottom divider with the item's background colour as a plain colour
            // drawable; the colour is 0 when the item is null.
            ViewBindingAdapter.setBackground(this.bottomDivider, Converters.convertColorToDrawable(promoItemBackgroundColor));
            // The editor-pick flag is passed to bindInvisible for both side logos, while the title
            // text drives the centre logo's visibility.
            app.adapters.LayoutBindingAdapters.bindInvisible(this.logoLeft, promoItemEditorPick);
            BindingAdapters.bindImageTint(this.logoLeft, logoLeftTint);
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.logoCenter, promoItemTitle);
            BindingAdapters.bindImageTint(this.logoCenter, logoCenterTint);
            app.adapters.LayoutBindingAdapters.bindInvisible(this.logoRight, promoItemEditorPick);
            BindingAdapters.bindImageTint(this.logoRight, logoRightTint);
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.titleView, promoItemTitle);
            TextViewBindingAdapter.setText(this.titleView, promoItemTitle);
            this.titleView.setTextColor(titleViewTextColor);
            TextViewBindingAdapter.setText(this.bodyText, promoItemBody);
            this.bodyText.setTextColor(bodyTextTextColor);
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.subtitleView, promoItemSubtitle);
            TextViewBindingAdapter.setText(this.subtitleView, promoItemSubtitle);
            this.subtitleView.setTextColor(subtitleViewTextColor);
            // The footer's visibility also follows the title, not a field of its own.
            app.adapters.LayoutBindingAdapters.bindVisibleByText(this.footerView, promoItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
