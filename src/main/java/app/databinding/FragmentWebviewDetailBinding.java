/*
 * Exposes the header and WebView of the web-view detail layout and inflates that layout into a
 * binding. inflate uses the default binding component and delegates to inflateWithComponent, which
 * inflates R.layout.fragment_webview_detail through ViewDataBinding.inflateInternal and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.app.ui.view.widget.HeaderView;
import com.volleyballworld.android.app.R;

public abstract class FragmentWebviewDetailBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView header;

  @NonNull
  public final WebView webView;

  protected FragmentWebviewDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderView header, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FragmentWebviewDetailBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters; the
    // cast throws ClassCastException if the layout's binding is of another type.
    return (FragmentWebviewDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview_detail, root, attachToRoot, bindingComponent);
  }
}
