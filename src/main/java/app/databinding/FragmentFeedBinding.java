/*
 * Gives code direct handles to five views of fragment_feed and static inflate methods that build
 * them. With no bindable variable and no setters, nothing here pushes data into the views: callers
 * set the list, header, progress and refresh state on these fields themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.app.ui.view.widget.HeaderView;
import com.volleyballworld.android.app.R;

/**
 * Base binding of fragment_feed: the header, the feed list inside its swipe-to-refresh layout and
 * the progress bar. No bindable variables.
 */
public abstract class FragmentFeedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView feedRv;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores views resolved by a subclass; the argument order decides which field gets which view.
   */
  protected FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RecyclerView feedRv, HeaderView header, ProgressBar progressBar,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.feedRv = feedRv;
    this.header = header;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Here root is the parent ViewGroup to inflate into, not the root field; the default
   * DataBindingComponent, possibly null, is passed on.
   */
  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_feed; the cast throws ClassCastException if the binding produced for it is
    // of another type.
    return (FragmentFeedBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_feed, root, attachToRoot, component);
  }
}
