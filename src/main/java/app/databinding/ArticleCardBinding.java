/*
 * Binds an EntityCard article and an ActionHandler onto an article card: media button, age,
 * section and title texts, image, margins and a click area. The public constructor collects the
 * layout's views into an array via mapBindings, and the private one hands them to the superclass
 * fields, clears their tags and schedules a full bind. Each setter stores its value, sets a dirty
 * bit, notifies and requests a rebind. executeBindings takes and clears the pending bits under the
 * lock, reads article values only when the article or a full rebind is pending, and rebinds the
 * click action when either variable changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cms.ImageEntity;
import app.cms.ItemEntity;
import app.core.NavigationAction;
import app.core.ImageVariant;
import app.core.ActionHandler;
import app.adapter.model.EntityCard;

import com.volleyballworld.android.app.R;

public class ArticleCardBinding extends ExpandedPlaylistItemBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idToIndex;

    @NonNull
    private final CardView container;
    /**
     * Bit 0x1 marks a new article, 0x2 a new view model, 0x4 a full rebind; the starting value of
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        // text_container has no binding expression, so it is mapped by id to slot 7 of the 8-slot
        // views array.
        idToIndex.put(R.id.text_container, 7);
    }


    public ArticleCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, idToIndex));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never triggers a rebind here.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setter that runs after
        // this point sets its bit again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int articleMediaIconRes = 0;
        ItemEntity articleEntity = null;
        String articleKicker = null;
        String articleRelativeAge = null;
        String articleSectionName = null;
        Integer articleThemeColor = null;
        ImageEntity entityThumbnail = null;
        String entityTemplateUrl = null;
        String articleTitle = null;
        EntityCard article = this.mArticle;
        ActionHandler viewModel = this.mViewModel;
        boolean articleIsGalleryLike = false;
        boolean articleThemeColorNull = false;

        // Mask 7 covers all three bits, so any pending change enters this block.
        if ((dirtyFlags & 7) != 0) {
            // Mask 5 is the article bit or the full-rebind bit; a change to the view model alone
            // (0x2) skips reading the article.
            if ((dirtyFlags & 5) != 0) {
                if (article != null) {
                    // read article.mediaIconRes
                    articleMediaIconRes = article.getMediaIconRes();
                    // read article.entity
                    articleEntity = article.getEntity();
                    // read article.themeColor
                    articleThemeColor = article.getThemeColor();
                    // read article.galleryLike
                    articleIsGalleryLike = article.getGalleryLike();
                    // read article.relativeAge
                    articleRelativeAge = article.getRelativeAge();
                    // read article.primaryTagLabel
                    articleKicker = article.getPrimaryTagLabel();
                    // read article.sectionTitle
                    articleSectionName = article.getSectionTitle();
                }
            }
                // When the article is null, articleThemeColor stays null, so the fallback colors
                // are chosen below.
                articleThemeColorNull = articleThemeColor == null;
            if ((dirtyFlags & 5) != 0) {
                if(articleEntity != null) {
                    // read articleEntity.title
                    articleTitle = articleEntity.getTitle();
                    // read articleEntity.thumbnail
                    entityThumbnail = articleEntity.getThumbnail();
                }

                // These extra bits record which color branch applies, but they are set only on the
                // local copy and nothing later checks them.
                if((articleThemeColorNull) == (true)) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                if(entityThumbnail != null) {
                    // read entityThumbnail.templateUrl
                    entityTemplateUrl = entityThumbnail.getTemplateUrl();
                }
            }
        }
        int aIntegerValue = 0;
        int articleColor = 0;

        if ((dirtyFlags & 5) != 0) {
            // Example: with no theme color, the media button is tinted with colorAccent and both
            // texts turn opaque black 0xff000000; with a theme color of 0xff2244aa, the tint and
            // both text colors use 0xff2244aa.
            if(articleThemeColorNull) {
                    // read R.color.colorAccent
                    aIntegerValue = getColorFromResource(this.mediaButton, R.color.colorAccent);
                    // read 0xff000000
                    articleColor = 0xff000000;
            }
            else {
                    // read article.themeColor
                    aIntegerValue = articleThemeColor;
                    // read article.themeColor
                    articleColor = articleThemeColor;
            }
        }

        String mediaDesktopMobileArticleEditorialLandscape8 = null;

        if ((dirtyFlags & 5) != 0) {
            // read ImageVariant.EDITORIAL_LANDSCAPE_8_DESKTOP_MOBILE path
            mediaDesktopMobileArticleEditorialLandscape8 = ImageVariant.EDITORIAL_LANDSCAPE_8_DESKTOP_MOBILE.getPath();
        }
        if ((dirtyFlags & 5) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices keep the button's
            // default tint.
            if (getBuildSdkInt() >= 21) {
                this.mediaButton.setBackgroundTintList(Converters.convertColorToColorStateList(aIntegerValue));
            }
            app.adapters.ImageBindings.bindImageResource(this.mediaButton, articleMediaIconRes);
            app.adapters.LayoutBindingAdapters.bindVisible(this.mediaButton, articleIsGalleryLike);
            app.adapters.LayoutBindingAdapters.bindFontLight(this.ageText, article);
            TextViewBindingAdapter.setText(this.ageText, articleRelativeAge);
            this.ageText.setTextColor(articleColor);
            app.adapters.LayoutBindingAdapters.bindFontExtraBold(this.sectionText, article);
            TextViewBindingAdapter.setText(this.sectionText, articleSectionName);
            this.sectionText.setTextColor(articleColor);
            // The image URL comes from the thumbnail's template together with a fixed variant
            // path, and it is null whenever the article, its entity or its thumbnail is missing.
            app.adapters.ImageBindings.bindCloudinaryImage(this.image, entityTemplateUrl, mediaDesktopMobileArticleEditorialLandscape8, null, articleKicker, null, null, false);
            app.adapters.LayoutBindingAdapters.bindModelMargins(this.container, article);
            app.adapters.LayoutBindingAdapters.bindFontExtraBold(this.titleText, article);
            TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
        if ((dirtyFlags & 7) != 0) {
            // The click action depends on both the view model and the article, so it is rebound
            // when either of them changes, not only the article.
            app.adapters.LayoutBindingAdapters.bindClickAction(this.clickArea, viewModel, NavigationAction.MAIN, article);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits with 0x4, which falls inside both masks, so every
            // view is rebound on the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4 and 1 select the article and the view model; any other id returns false so the
        // caller knows this binding lacks that variable.
        if (4 == variableId) {
            setArticle((EntityCard) variable);
        }
        else if (1 == variableId) {
            setViewModel((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(@Nullable EntityCard article) {
        this.mArticle = article;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ActionHandler viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private ArticleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices follow the order of the layout's binding tags; index 0 is the CardView
        // root, kept in this class as container.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.mediaButton.setTag(null);
        this.ageText.setTag(null);
        this.sectionText.setTag(null);
        this.image.setTag(null);
        this.container = (androidx.cardview.widget.CardView) bindings[0];
        this.container.setTag(null);
        this.clickArea.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The constructor ends with a full invalidate, so the first executeBindings fills every
        // view.
        invalidateAll();
    }
}
