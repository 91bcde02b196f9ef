/*
 * Holds the onboarding screen's ConstraintLayout root along with a ViewPager2 pager, a skip text
 * view and an IndicatorView. Those three views are located through a static id table rather than
 * tags, and executeBindings writes nothing to them; it only clears the dirty flags.
 * setOnboardingState stores the OnboardingViewModel, but it sets no flag and requests no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.onboarding.OnboardingViewModel;

import com.volleyballworld.android.app.R;
import com.zhpan.indicator.IndicatorView;

public class OnboardingBinding extends ActivityOnboardingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each layout id to its slot in the bindings array: pager 1, skip 2 and indicator 3, with
    // slot 0 left for the root, which is why mapBindings is given size 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.onboardingPager, 1);
    sViewsWithIds.put(R.id.skip, 2);
    sViewsWithIds.put(R.id.onboardingIndicator, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public OnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes these views in the order indicator, pager, skip, so the slots are
    // passed as 3, 1, 2.
    super(bindingComponent, root, 0
        , (IndicatorView) bindings[3]
        , (ViewPager2) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets 0x2 so that hasPendingBindings reports true until the first executeBindings clears it.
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
    // Only variable id 4 is accepted, and it is cast to OnboardingViewModel.
    if (4 == variableId) {
      setOnboardingState((OnboardingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnboardingState(@Nullable OnboardingViewModel OnboardingState) {
    this.mOnboardingState = OnboardingState;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view here depends on a variable, so a binding pass only resets the flags.
        mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
