/*
 * Holds the three bound views of a discipline card and the model they show. Subclasses implement
 * setItem to store the model in mItem and schedule a rebind, and getItem reads it back.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

abstract public class CardItemBinding2 extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.adapter.model.DiscplineModel mItem;
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    protected CardItemBinding2(Object bindingComponent,
                               android.view.View root,
                               int localFieldCount,
                               androidx.cardview.widget.CardView cardView
            , android.widget.ImageView imageView
            , androidx.appcompat.widget.AppCompatTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;

    }
    /**
     * Implementations must assign mItem here, because getItem only returns that field and so
     * yields null until the first call.
     */
    public abstract void setItem(@Nullable app.adapter.model.DiscplineModel Item);

    @Nullable
    public app.adapter.model.DiscplineModel getItem() {
        return mItem;
    }
}
