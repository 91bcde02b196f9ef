/*
 * Declares the views and two bindable variables of an expanded playlist entry. Subclasses hand
 * over the views through the constructor and are the only code that can assign mViewModel and
 * mArticle, since this class has no setters, getters or inflate helpers.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * Base with a media button, age and section texts, an image, a click area, a text container and a
 * title.
 * It is bound to an ActionHandler and an EntityCard.
 */
abstract public class ExpandedPlaylistItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Both variables start null and stay null until a subclass writes them.
     */
    @Bindable
    protected app.core.ActionHandler mViewModel;
    @Bindable
    protected app.adapter.model.EntityCard mArticle;
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton mediaButton;
    @NonNull
    public final android.widget.TextView ageText;
    @NonNull
    public final android.widget.TextView sectionText;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.view.View clickArea;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout textContainer;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Each view argument is stored in the field of the same position, so a subclass must pass them
     * as media button, age, section, image, click area, text container and title.
     */
    protected ExpandedPlaylistItemBinding(Object bindingComponent,
                                          android.view.View root,
                                          int localFieldCount,
                                          androidx.appcompat.widget.AppCompatImageButton mediaButton
            , android.widget.TextView ageText
            , android.widget.TextView sectionText
            , android.widget.ImageView image
            , android.view.View clickArea
            , androidx.constraintlayout.widget.ConstraintLayout textContainer
            , android.widget.TextView titleText
    ) {
        // localFieldCount is forwarded unchanged, leaving the number of observable slots to the
        // subclass.
        super(bindingComponent, root, localFieldCount);

        this.mediaButton = mediaButton;
        this.ageText = ageText;
        this.sectionText = sectionText;
        this.image = image;
        this.clickArea = clickArea;
        this.textContainer = textContainer;
        this.titleText = titleText;

    }
}
