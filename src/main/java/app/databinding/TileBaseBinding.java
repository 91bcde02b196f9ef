/*
 * Holds the tile views and bindable variables that subclasses such as LiveTileBinding fill and
 * bind: the button, card, image, live badge, overlay, text container and subtitle, plus a
 * VbtvCardModel and an ActionHandler. The view fields are final and set once by the constructor.
 * The two protected variables are written by subclass setters before a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.VbtvCardModel;
import app.core.ActionHandler;

public abstract class TileBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton button;
    @NonNull
    public final CardView card;
    @Bindable
    protected ActionHandler handler;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView liveBadge;
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final LinearLayout textContainer;
    @Bindable
    protected VbtvCardModel viewModel;

    /**
     * Parameter order must match the order in which subclasses pass slots from their mapped
     * bindings array. The local field count goes to ViewDataBinding unchanged.
     */
    protected TileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton button, CardView card, ImageView image, TextView liveBadge, View overlay, LinearLayout textContainer, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.card = card;
        this.image = image;
        this.liveBadge = liveBadge;
        this.overlay = overlay;
        this.textContainer = textContainer;
        this.subtitle = subtitle;
    }
}
