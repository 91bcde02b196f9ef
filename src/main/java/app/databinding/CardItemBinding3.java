/*
 * Declares the typed views of a player card, a title, an image and a CardView, together with the
 * observable PlayerHolder item they display. A subclass supplies setItem and the bind logic, and
 * it passes the views into this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.model.PlayerHolder;

public abstract class CardItemBinding3 extends ViewDataBinding {
	@Bindable
	protected PlayerHolder mItem;

	@NonNull
	public final ImageView image;

	@NonNull
	public final AppCompatTextView title;

	@NonNull
	public final CardView card;

	protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
		, AppCompatTextView title, ImageView image, CardView card
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.title = title;
		this.image = image;
		this.card = card;
	}


	/**
	 * An implementation must store the item in mItem and schedule a rebind, because getItem
	 * returns mItem.
	 */
	public abstract void setItem(@Nullable PlayerHolder item);

	@Nullable
	public PlayerHolder getItem() {
		return mItem;
	}
}
