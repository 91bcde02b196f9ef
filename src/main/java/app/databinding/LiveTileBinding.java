package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.volleyballworld.android.app.R;

import app.adapter.model.VbtvCardModel;
import app.adapters.ImageBindings;
import app.adapters.LayoutBindingAdapters;
import app.adapters.VocabularyBindingAdapters;
import app.core.ActionHandler;
import app.core.ImageVariant;
import app.core.NavigationAction;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a VbtvCardModel and a handler onto a live video tile. The badge is visible only while the
 * model reports live.
 */
public class LiveTileBinding extends TileBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView rootCard;
    private long mDirtyFlags;

    public LiveTileBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight slots: the tagged views at 0 to 5, with image_container at 6 and text_container at
        // 7 by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_container, 6);
        sViewsWithIds.put(R.id.text_container, 7);
    }

    private LiveTileBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // image_container is cast to CardView and passed as card. rootCard is slot 0, a different
        // view.
        super(dataBindingComponent, view, 0, (AppCompatImageButton) objArr[3], (CardView) objArr[6], (ImageView) objArr[1], (TextView) objArr[4], (View) objArr[2], (LinearLayout) objArr[7], (TextView) objArr[5]);
        // invalidateAll below overwrites this.
        this.mDirtyFlags = -1;
        this.button.setTag(null);
        this.image.setTag(null);
        this.liveBadge.setTag(null);
        this.rootCard = (CardView) objArr[0];
        this.rootCard.setTag(null);
        this.overlay.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (4 == i) {
            setViewModel((VbtvCardModel) obj);
        } else if (1 == i) {
            setHandler((ActionHandler) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable VbtvCardModel vbtvCardModel) {
        this.viewModel = vbtvCardModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setHandler(@Nullable ActionHandler actionHandler) {
        this.handler = actionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean z;
        long j;
        // Bits 1, 2 and 4 mark the view model, the handler and a full rebind as dirty.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VbtvCardModel vbtvCardModel = this.viewModel;
        ActionHandler actionHandler = this.handler;
        int colorFromResource2 = 0;
        String str3 = null;
        Integer num;
        String str;
        boolean z2;
        String str2;
        String str4;
        // Model getters run only when the model or a full rebind is dirty. After a handler-only
        // change these defaults are never applied.
        if ((j & 7) != 0 && (j & 5) != 0) {
            if (vbtvCardModel != null) {
                str = vbtvCardModel.getBucketTitle();
                num = vbtvCardModel.getModuleModel().getThemeId();
                z2 = vbtvCardModel.isLive();
                str2 = vbtvCardModel.getBucketId();
                str4 = vbtvCardModel.getBucketTitle();
            } else {
                // A null model gives no image, no subtitle, a hidden badge and accent colours.
                str = null;
                num = null;
                str2 = null;
                str4 = null;
                z2 = false;
            }
            // A null theme colour makes both the badge and the button fall back to colorAccent.
            z = num == null;
            if ((j & 5) != 0) {
                long j2;
                long j3;
                if (z) {
                    j2 = j | 16;
                    j3 = 64;
                } else {
                    j2 = j | 8;
                    j3 = 32;
                }
                j = j2 | j3;
            }
        } else {
            num = null;
            str2 = null;
            str = null;
            str4 = null;
            z2 = false;
            z = false;
        }
        if ((j & 5) != 0) {
            // The landscape variant path is passed with no explicit size.
            str3 = ImageVariant.EDITORIAL_LANDSCAPE_8_DESKTOP_MOBILE.getPath();
        }
        int colorFromResource;
        if ((j & 5) != 0) {
            // The badge and the button share one colour source. Each resolves colorAccent through
            // its own view.
            colorFromResource = z ? getColorFromResource(this.liveBadge, R.color.colorAccent) : num.intValue();
            colorFromResource2 = z ? getColorFromResource(this.button, R.color.colorAccent) : num.intValue();
        } else {
            colorFromResource = 0;
        }
        if ((j & 5) != 0) {
            // setBackgroundTintList needs API 21, so older devices keep the layout's tints.
            if (getBuildSdkInt() >= 21) {
                this.button.setBackgroundTintList(Converters.convertColorToColorStateList(colorFromResource2));
                this.liveBadge.setBackgroundTintList(Converters.convertColorToColorStateList(colorFromResource));
            }
            ImageBindings.bindCloudinaryImage(this.image, str, str3, null, str4, null, null, false);
            LayoutBindingAdapters.bindVisible(this.liveBadge, z2);
            LayoutBindingAdapters.bindFontExtraBold(this.liveBadge, vbtvCardModel);
            // live_now is the fallback text handed to bindVocabularyText.
            VocabularyBindingAdapters.bindVocabularyText(this.liveBadge, vbtvCardModel, this.liveBadge.getResources().getString(R.string.live_now));
            LayoutBindingAdapters.bindModelMargins(this.rootCard, vbtvCardModel);
            LayoutBindingAdapters.bindFontExtraBold(this.subtitle, vbtvCardModel);
            TextViewBindingAdapter.setText(this.subtitle, str2);
        }
        if ((j & 7) != 0) {
            // Rebound on any dirty bit, so a new handler reaches the overlay even when the model
            // is unchanged.
            LayoutBindingAdapters.bindClickAction(this.overlay, actionHandler, NavigationAction.MAIN, vbtvCardModel);
        }
    }
}
