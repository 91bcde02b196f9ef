/*
 * Base binding for one onboarding step: it stores the nine views of fragment_onboarding, holds the
 * step's ItemEntity in a @Bindable field and leaves setItem abstract for the subclass that binds
 * it. getItem returns whatever that subclass last stored. Callers create instances through the
 * static inflate methods, which inflate the layout and pass on the default or a given
 * DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cms.ItemEntity;

import com.volleyballworld.android.app.R;

/**
 * Base binding of fragment_onboarding: one onboarding step, its layered images (image1 to image4),
 * the step's texts, the next action and the wall image bound from the step's thumbnail.
 */
public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final AppCompatTextView subtitleView;

  /**
   * The four images share one type and are told apart only by field; nothing in this class sets
   * their drawables.
   */
  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView image4;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final AppCompatImageView wall;

  /**
   * Null until a subclass assigns it; getItem returns it as is.
   */
  @Bindable
  protected ItemEntity item;

  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView action, LinearLayout actionContainer, AppCompatTextView subtitleView,
      AppCompatImageView image1, AppCompatImageView image2, AppCompatImageView image3,
      AppCompatImageView image4, AppCompatTextView labelView, AppCompatImageView wall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionContainer = actionContainer;
    this.subtitleView = subtitleView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.labelView = labelView;
    this.wall = wall;
  }

  /**
   * Abstract, so the subclass decides how a new item reaches the texts and the wall image.
   */
  public abstract void setItem(@Nullable ItemEntity item);

  @Nullable
  public ItemEntity getItem() {
    return item;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_onboarding; the cast fails with ClassCastException if the binding produced
    // for it is another type.
    return (FragmentOnboardingBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_onboarding, root, attachToRoot, component);
  }
}
