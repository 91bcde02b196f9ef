/*
 * Declares the typed views of a list row, an icon, a divider and a title, together with the
 * bindable ActionHandler and CtaItem that a subclass writes into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.core.ActionHandler;
import app.adapter.model.CtaItem;

public abstract class ListItemBinding2 extends ViewDataBinding {
	/**
	 * These fields are protected, so only a subclass can assign them.
	 */
	@Bindable
	protected ActionHandler mAction;
	@Bindable
	protected CtaItem mItem;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final View divider;

	@NonNull
	public final TextView title;

	protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView icon, View divider, TextView title
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.divider = divider;
		this.title = title;
	}
}
