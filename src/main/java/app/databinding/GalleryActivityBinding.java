/*
 * Abstract binding for the gallery activity layout, exposing its header, two recycler views, root
 * layout and two text views, plus an EntityCard model that a subclass stores and binds through
 * setModel. The static inflate methods build the layout with no parent and return the concrete
 * subclass cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.model.EntityCard;

import com.android.app.ui.view.widget.HeaderView;
import com.volleyballworld.android.app.R;

public abstract class GalleryActivityBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final HeaderView header;

    protected GalleryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , ConstraintLayout rootLayout
        , HeaderView header
        , TextView titleText
        , TextView emptyText
        , RecyclerView listView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.header = header;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.listView = listView;
    }
    public abstract void setModel(@Nullable EntityCard Model);

    @NonNull
    public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whichever component DataBindingUtil holds as the default, which is null unless the
        // app set one.
        return inflate(inflater,
                    DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with a null parent and attach set to false leaves the root unattached and
        // without layout params.
        return (GalleryActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gallery, null, false, bindingComponent);
    }
    /**
     * Protected so the concrete subclass can read it when it rebinds.
     */
    @Bindable
    protected EntityCard mModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView listView;

}
