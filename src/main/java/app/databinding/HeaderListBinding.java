/*
 * Holds typed references to the header widget and list view of one layout, so callers reach them
 * as fields instead of looking them up by id; an implementing subclass supplies both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.ui.view.widget.HeaderView;

public abstract class HeaderListBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView header;

  @NonNull
  public final RecyclerView list;

  protected HeaderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView header, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.list = list;
  }
}
