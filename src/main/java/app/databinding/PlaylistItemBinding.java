package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for the view_item_playlist layout: arrow, root, title and separator. It has no
 * bindable variables.
 */
abstract public class PlaylistItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.view.View separatorView;

    protected PlaylistItemBinding(Object bindingComponent,
                                  android.view.View root,
                                  int localFieldCount,
                                  androidx.appcompat.widget.AppCompatImageView arrowView
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.TextView titleView
            , android.view.View separatorView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.arrowView = arrowView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.separatorView = separatorView;

    }
    /**
     * Uses DataBindingUtil's default component. root supplies layout params for the inflated view,
     * and attachToRoot also adds the view to it.
     */
    @NonNull
    public static app.databinding.PlaylistItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                             @Nullable android.view.ViewGroup root,
                                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil
                .getDefaultComponent());
    }
    /**
     * Overload taking an explicit binding component. The cast holds only while view_item_playlist
     * inflates to a PlaylistItemBinding.
     */
    @Deprecated
    @NonNull
    public static app.databinding.PlaylistItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                             @Nullable android.view.ViewGroup root,
                                                             boolean attachToRoot,
                                                             @Nullable Object bindingComponent) {
        return (app.databinding.PlaylistItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.volleyballworld.android.app.R.layout.view_item_playlist, root, attachToRoot, bindingComponent);
    }

}
