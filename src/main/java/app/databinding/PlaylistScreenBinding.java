package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * Base for a carousel screen with previous and next buttons, a bar indicator and text views. It is
 * bound to an ActionHandler and a ModuleItem.
 */
abstract public class PlaylistScreenBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Both fields are written by subclass setters, which then call notifyPropertyChanged.
     */
    @Bindable
    protected app.core.ActionHandler mPlaylist;
    @Bindable
    protected app.adapter.model.ModuleItem mItem;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.android.app.ui.view.widget.CarouselView carouselView;
    @NonNull
    public final android.widget.ImageView previousButton;
    @NonNull
    public final android.widget.ImageView nextButton;
    @NonNull
    public final com.android.app.ui.utils.BarIndicatorView indicatorView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final com.android.app.ui.view.widget.NestedScrollableHost scrollHost;
    @NonNull
    public final android.widget.TextView footerView;

    protected PlaylistScreenBinding(Object bindingComponent,
                                    android.view.View root,
                                    int localFieldCount,
                                    androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.android.app.ui.view.widget.CarouselView carouselView
            , android.widget.ImageView previousButton
            , android.widget.ImageView nextButton
            , com.android.app.ui.utils.BarIndicatorView indicatorView
            , android.widget.TextView titleView
            , android.widget.TextView subtitleView
            , com.android.app.ui.view.widget.NestedScrollableHost scrollHost
            , android.widget.TextView footerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.carouselView = carouselView;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.indicatorView = indicatorView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.scrollHost = scrollHost;
        this.footerView = footerView;

    }
}
