/*
 * Binds a PromoStackedView, which is itself the layout root, to a ModuleItem and a click handler.
 * Each setter ORs its bit into mDirtyFlags, notifies listeners and requests a rebind.
 * executeBindings then reads and clears the bits and, if any is set, passes both current values to
 * one adapter method in a single call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.ActionHandler;
import app.adapter.model.ModuleItem;

import com.android.app.ui.view.widget.PromoStackedView;

public class PromoStackBindingImpl extends PromoStackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public PromoStackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 1: the root PromoStackedView fills slot 0 and is also the promoStack field, so no
    // other view is captured.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private PromoStackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PromoStackedView) bindings[0]
        );
    this.promoStack.setTag(null);
    setRootTag(root);
    // Runs last so the first pass calls the adapter even while the item and handler are still
    // null.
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
      // Variable id 4 goes to setItem and id 1 to setOnClick; any other id returns false.
      if (4 == variableId) {
        setItem((ModuleItem) variable);
      }
      else if (1 == variableId) {
        setOnClick((ActionHandler) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable ModuleItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item; setOnClick uses 0x2, and both are ORed so that neither change
      // hides the other.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setOnClick(@Nullable ActionHandler OnClick) {
    this.mOnClick = OnClick;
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Reading and clearing under the lock means a setter racing with this pass leaves its bit
        // for the next pass.
        mDirtyFlags = 0;
    }
    ModuleItem item = mItem;
    ActionHandler onClick = mOnClick;

    // 0x7 matches every bit, so a change to either variable reruns bindPromoStacked with both;
    // after only setOnClick the flags are 0x2, and the unchanged item is passed again.
    if ((dirtyFlags & 0x7L) != 0) {
      app.adapters.ViewBindingAdapters.bindPromoStacked(this.promoStack, item, onClick);
    }
  }

  // 0x1: item, 0x2: onClick, 0x4: everything
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
