/*
 * Declares the typed views of a detail action layout, a primary button, left and right icons and a
 * label, along with the ActionHandler and EntityCard variables a subclass binds onto them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.core.ActionHandler;
import app.adapter.model.EntityCard;

public abstract class DetailActionBinding extends ViewDataBinding {
	/**
	 * Both variables are bindable, so a subclass is expected to set them and rebind the views.
	 */
	@Bindable
	protected ActionHandler mAction;
	@Bindable
	protected EntityCard mItem;

	@NonNull
	public final Button primaryButton;

	@NonNull
	public final ImageView leftIcon;

	@NonNull
	public final ImageView rightIcon;

	@NonNull
	public final TextView label;

	protected DetailActionBinding(Object _bindingComponent, View _root, int _localFieldCount
		, Button primaryButton, ImageView leftIcon, ImageView rightIcon, TextView label
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.primaryButton = primaryButton;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.label = label;
	}
}
