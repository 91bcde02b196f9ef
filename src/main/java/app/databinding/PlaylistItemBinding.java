/*
 * Holds the four views of a playlist row and inflates them from the view_item_playlist layout. The
 * three-argument inflate passes the default binding component to the four-argument one. That
 * overload has the data binding library inflate the layout and create its binding, then casts the
 * result to this type. No bindable variables are declared.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract public class PlaylistItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView playlistItemArrow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout playlistItemContainer;
    @NonNull
    public final android.widget.TextView playlistItemTitle;
    @NonNull
    public final android.view.View separator;

    /**
     * The views are stored in parameter order (arrow, container, title, separator), so subclasses
     * must pass them in that order.
     */
    protected PlaylistItemBinding(Object bindingComponent,
                                  android.view.View root,
                                  int localFieldCount,
                                  androidx.appcompat.widget.AppCompatImageView playlistItemArrow
            , androidx.constraintlayout.widget.ConstraintLayout playlistItemContainer
            , android.widget.TextView playlistItemTitle
            , android.view.View separator
    ) {
        super(bindingComponent, root, localFieldCount);

        this.playlistItemArrow = playlistItemArrow;
        this.playlistItemContainer = playlistItemContainer;
        this.playlistItemTitle = playlistItemTitle;
        this.separator = separator;

    }
    /**
     * As with LayoutInflater, root may be null, and attachToRoot decides whether the row is added
     * to root or only takes its layout parameters.
     */
    @NonNull
    public static app.databinding.PlaylistItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                             @Nullable android.view.ViewGroup root,
                                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil
                .getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static app.databinding.PlaylistItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                             @Nullable android.view.ViewGroup root,
                                                             boolean attachToRoot,
                                                             @Nullable Object bindingComponent) {
        // The cast holds only if the layout's generated binding extends this class; otherwise it
        // throws ClassCastException.
        return (app.databinding.PlaylistItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.volleyballworld.android.app.R.layout.view_item_playlist, root, attachToRoot, bindingComponent);
    }

}
