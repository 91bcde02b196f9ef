package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * Base with an action button, title, subtitle, icon, separator, content layout and duration view.
 * It is bound to an ActionHandler and an EntityCard.
 */
abstract public class ExpandedPlaylistItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written by subclass setters, which then call notifyPropertyChanged.
     */
    @Bindable
    protected app.core.ActionHandler mPlaylist;
    @Bindable
    protected app.adapter.model.EntityCard mItem;
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton actionButton;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.view.View separatorView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView durationView;

    protected ExpandedPlaylistItemBinding(Object bindingComponent,
                                          android.view.View root,
                                          int localFieldCount,
                                          androidx.appcompat.widget.AppCompatImageButton actionButton
            , android.widget.TextView titleView
            , android.widget.TextView subtitleView
            , android.widget.ImageView iconView
            , android.view.View separatorView
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , android.widget.TextView durationView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.separatorView = separatorView;
        this.contentLayout = contentLayout;
        this.durationView = durationView;

    }
}
