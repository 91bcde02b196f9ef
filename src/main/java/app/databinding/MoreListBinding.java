/*
 * Binds a layout whose header, list container, recycler view and social container are all handed
 * to the MoreFragmentBinding base. No view is written from data: setModel only stores the model,
 * and executeBindings only clears the dirty bits. hasPendingBindings is therefore true only
 * between invalidateAll and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.ui.view.widget.HeaderView;
import com.volleyballworld.android.app.R;
import app.feed.ConfigModel;

public class MoreListBinding extends MoreFragmentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1 and is replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout container2;

  static {
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.more_list_container, 2);
    sViewsWithIds.put(R.id.moreRv, 3);
    sViewsWithIds.put(R.id.social_container, 4);
  }

  public MoreListBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public void setModel(@Nullable ConfigModel Model) {
    // Sets no dirty bit and requests no rebind, since no view reads the model.
    this.mViewModel = Model;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 4 is the model's variable id; any other id returns false.
    if (4 == variableId) {
      setModel((ConfigModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private MoreListBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // 0 local fields means nothing is observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0, (HeaderView) bindings[1],
        (ConstraintLayout) bindings[2],
        (RecyclerView) bindings[3],
        (LinearLayout) bindings[4]);
    this.container2 = (FrameLayout) bindings[0];
    this.container2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
