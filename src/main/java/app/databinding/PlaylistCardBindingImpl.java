/*
 * Fills a playlist module card. The item's description becomes the title text, the card's margins
 * follow the item, and three PlaylistItemView slots are bound to positions 0, 1 and 2 of the item
 * together with the handler. Each setter stores into the inherited viewModel or viewState field,
 * sets a dirty bit and requests a rebind. executeBindings copies and clears the flags and rebinds
 * only what those bits cover.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.android.app.ui.view.widget.PlaylistItemView;

/**
 * Binds a ModuleItem and an ActionHandler onto a card with a title and three PlaylistItemView
 * slots. Dirty bits: 0x1 is the item, 0x2 the handler and 0x4 a full invalidation.
 */
public class PlaylistCardBindingImpl extends PlaylistItemsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    private long dirtyFlags = -1;

    public PlaylistCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // mapBindings fills five slots: 0 is the card, 1 the title, and 2 to 4 the three item
        // views.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlaylistCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {

        // Zero local fields are passed, so nothing inside the item is observed, and only the
        // setters and invalidateAll trigger rebinds.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (PlaylistItemView) bindings[2]
                , (PlaylistItemView) bindings[3]
                , (PlaylistItemView) bindings[4]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 takes the ModuleItem and id 1 the ActionHandler. A non-null value of another type
        // throws ClassCastException, and other ids return false.
        if (4 == variableId) {
            setItem((app.adapter.model.ModuleItem) variable);
        }
        else if (1 == variableId) {
                    setPlaylist((app.core.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.adapter.model.ModuleItem Item) {
        // Bit 0x1 rebinds the margins, the title and all three slots.
        this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPlaylist(@Nullable app.core.ActionHandler Playlist) {
        // Bit 0x2 rebinds only the three slots, since the margins and title do not read the
        // handler.
        this.viewState = Playlist;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter called during this pass marks the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.adapter.model.ModuleItem item = this.viewModel;
        app.core.ActionHandler playlist = this.viewState;
        String subtitle = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // The description is read only when the item bit 0x1 or the invalidate bit 0x4 is set;
            // a null item leaves it null, which clears the title text.
            if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.description
                    subtitle = item.getDescription();
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.adapters.LayoutBindingAdapters.bindModelMargins(this.cardView, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each slot gets the same item and handler plus its own index. For example, after
            // setPlaylist alone the flags are 0x2, so the margins and title are skipped but all
            // three slots are rebound with the new handler.
            app.adapters.ViewBindingAdapters.bindPlaylistItem(this.firstItem, item, playlist, 0);
            app.adapters.ViewBindingAdapters.bindPlaylistItem(this.secondItem, item, playlist, 1);
            app.adapters.ViewBindingAdapters.bindPlaylistItem(this.thirdItem, item, playlist, 2);
        }
    }
}
