/*
 * Maps Android layout resource ids and root-view tags to binding objects for the data binding
 * library. A static SparseIntArray turns each R.layout id into an internal number from 1 to 61.
 * getDataBinder splits that number into groups of 50 and switches on it. It then checks that the
 * root view's tag names the expected layout and builds the matching binding class, throwing when
 * the tag is missing or differs. getLayoutId goes the other way, from a tag string to an R.layout
 * id, and convertBrIdToString turns a binding-variable index into its name; both use nested holder
 * classes whose tables are filled by static initializers.
 */
package com.android.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ViewItemGalleryBinding;
import app.databinding.ViewItemTitleBinding;
import app.databinding.ViewRowBinding;
import app.databinding.ActivityOnboardingBindingImpl;
import app.databinding.ItemMediaBindingImpl;
import app.databinding.CarouselSectionBindingImpl;
import app.databinding.FeedBinding;
import app.databinding.CarouselBinding;
import app.databinding.CtaBinding;
import app.databinding.GradientItemBinding;
import app.databinding.PromoItemBinding;
import app.databinding.RelatedItemsBinding;
import app.databinding.MoreListBinding;
import app.databinding.CountdownItemBinding;
import app.databinding.ProfileToolbarBindingImpl;
import app.databinding.ShareActionsBindingImpl;
import app.databinding.PromoCardBindingImpl;
import app.databinding.HeaderListBindingImpl;
import app.databinding.OnboardingPageBinding;
import app.databinding.AccordionItemBinding;
import app.databinding.ProfileHeaderViewBindingImpl;
import app.databinding.GradientCardBinding;
import app.databinding.CarouselSectionBinding2;
import app.databinding.ActivityHomeBindingImpl;
import app.databinding.ActionCardBindingImpl;
import app.databinding.SpaceItemBindingImpl;
import app.databinding.CardItemBindingImpl;
import app.databinding.PromoStackedBindingImpl;
import app.databinding.FragmentPagerBindingImpl;
import app.databinding.OnboardingBinding;
import app.databinding.CardItemBinding;
import app.databinding.PromoStackBindingImpl;
import app.databinding.PromoCardBinding3;
import app.databinding.ProfileMenuBinding;
import app.databinding.LiveTileBinding;
import app.databinding.PromoStackBinding2;
import app.databinding.ActivityMainBinding;
import app.databinding.CompetitionCtaBinding;
import app.databinding.WebviewDetailBinding;
import app.databinding.ItemCardBinding;
import app.databinding.PlaylistCardBindingImpl;
import app.databinding.ProfileHeaderBindingImpl;
import app.databinding.ExpandedPlaylistItemBindingImpl;
import app.databinding.CardItemBindingImpl2;
import app.databinding.PlaylistItemBindingImpl;
import app.databinding.BannerItemBinding;
import app.databinding.SplashBinding2;
import app.databinding.ArticleCardBinding;
import app.databinding.CardItemBindingImpl3;
import app.databinding.CtaOverlayBinding;
import app.databinding.CardTextBinding;
import app.databinding.MoreRowBinding;
import app.databinding.RemovableItemBinding;
import app.databinding.CtaItemBinding;
import app.databinding.SingleViewBinding;
import app.databinding.ItemFrameBinding;
import app.databinding.FragmentSelectionBinding;
import app.databinding.FlagItemBinding;
import app.databinding.ListItemCardBinding;
import app.databinding.ImageTextItemBinding;
import app.databinding.ScreenBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run without gaps from 1 to 61, one per layout this mapper knows. Zero
   * is never used because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as "not one of these layouts". A new layout needs a fresh number here, a
   * put in the static block below, a case in the right group switch and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYGALLERY = 1;

  private static final int LAYOUT_ACTIVITYGALLERYDETAIL = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYONBOARDING = 4;

  private static final int LAYOUT_ACTIVITYPROFILE = 5;

  private static final int LAYOUT_ACTIVITYSETTINGS = 6;

  private static final int LAYOUT_ACTIVITYSPLASH = 7;

  private static final int LAYOUT_FRAGMENTFAVORITES = 8;

  private static final int LAYOUT_FRAGMENTFAVORITESDISCIPLINES = 9;

  private static final int LAYOUT_FRAGMENTFAVORITESSELECTION = 10;

  private static final int LAYOUT_FRAGMENTFEED = 11;

  private static final int LAYOUT_FRAGMENTMORE = 12;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONENTRY = 13;

  private static final int LAYOUT_FRAGMENTONBOARDING = 14;

  private static final int LAYOUT_FRAGMENTPAGER = 15;

  private static final int LAYOUT_FRAGMENTSETTINGS = 16;

  private static final int LAYOUT_FRAGMENTWEBVIEWDETAIL = 17;

  private static final int LAYOUT_HOLDERDISCIPLINE = 18;

  private static final int LAYOUT_HOLDERPLAYER = 19;

  private static final int LAYOUT_HOLDERSELECTIONITEM = 20;

  private static final int LAYOUT_HOLDERTEAM = 21;

  private static final int LAYOUT_VIEWCOMPETITIONCOUNTDOWNLIST = 22;

  private static final int LAYOUT_VIEWCOMPETITIONCOUNTDOWNVIEW = 23;

  private static final int LAYOUT_VIEWCOMPETITIONEVENTLISTACCORDIONITEM = 24;

  private static final int LAYOUT_VIEWEMPTYSPACE = 25;

  private static final int LAYOUT_VIEWITEMCARD = 26;

  private static final int LAYOUT_VIEWITEMCARDCOMPETITION = 27;

  private static final int LAYOUT_VIEWITEMCARDCONTENTLIST = 28;

  private static final int LAYOUT_VIEWITEMCARDDEFAULT = 29;

  private static final int LAYOUT_VIEWITEMCTADEFAULT = 30;

  private static final int LAYOUT_VIEWITEMERROR = 31;

  private static final int LAYOUT_VIEWITEMGALLERY = 32;

  private static final int LAYOUT_VIEWITEMGALLERYTOP = 33;

  private static final int LAYOUT_VIEWITEMHERO = 34;

  private static final int LAYOUT_VIEWITEMHPCARDNEWS = 35;

  private static final int LAYOUT_VIEWITEMHPCARDNEWSSPECIAL = 36;

  private static final int LAYOUT_VIEWITEMHPCARDPROMO = 37;

  private static final int LAYOUT_VIEWITEMHPCARDPROMOSPECIAL = 38;

  private static final int LAYOUT_VIEWITEMHPCARDVBTV = 39;

  private static final int LAYOUT_VIEWITEMHPCARDVIDEO = 40;

  private static final int LAYOUT_VIEWITEMPLAYLIST = 41;

  private static final int LAYOUT_VIEWITEMPROMO = 42;

  private static final int LAYOUT_VIEWITEMPROMOSTACK = 43;

  private static final int LAYOUT_VIEWITEMTEAM = 44;

  private static final int LAYOUT_VIEWITEMTITLE = 45;

  private static final int LAYOUT_VIEWMODULECAROUSEL = 46;

  private static final int LAYOUT_VIEWMODULECONTENTLIST = 47;

  private static final int LAYOUT_VIEWMODULEEDITORPICKLIST = 48;

  private static final int LAYOUT_VIEWMODULEHEROCAROUSEL = 49;

  /**
   * Number 50 is the last one in group 0, since (50 - 1) / 50 = 0, so its case sits at the end of
   * the first inner switch.
   */
  private static final int LAYOUT_VIEWMODULEHPLIST = 50;

  /**
   * Number 51 opens group 1 because (51 - 1) / 50 = 1, so its case lives in the second inner
   * switch, not the first. Moving a constant across the 50 boundary means moving its case to the
   * other group.
   */
  private static final int LAYOUT_VIEWMODULEPROMOSTACK = 51;

  private static final int LAYOUT_VIEWMODULETEAMCONTAINER = 52;

  private static final int LAYOUT_VIEWMODULEVBTVPLAYLIST = 53;

  private static final int LAYOUT_VIEWMODULEVBTVRAIL = 54;

  private static final int LAYOUT_VIEWMOREITEM = 55;

  private static final int LAYOUT_VIEWMORESEPARATORITEM = 56;

  private static final int LAYOUT_VIEWPOPULARITEM = 57;

  private static final int LAYOUT_VIEWROW = 58;

  private static final int LAYOUT_WIDGETCOMPETITIONCTAVIEW = 59;

  private static final int LAYOUT_WIDGETHEADERVIEW = 60;

  /**
   * Highest number, 61, equal to the initial capacity given to both lookup tables; (61 - 1) / 50 =
   * 1 keeps it in group 1.
   */
  private static final int LAYOUT_WIDGETPROFILEHEADERVIEW = 61;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. It is filled once in
   * the static block below and afterwards only read, by both getDataBinder overloads. The capacity
   * of 61 equals the number of put calls in that block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Each put pairs one layout resource with its internal number. The pairing must agree with the
    // constant names, because getDataBinder chooses the tag literal and binding class from the
    // internal number alone. A layout left out here makes getDataBinder return null for it, even
    // if a case for its number exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.activity_gallery_detail, LAYOUT_ACTIVITYGALLERYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_favorites_disciplines, LAYOUT_FRAGMENTFAVORITESDISCIPLINES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_favorites_selection, LAYOUT_FRAGMENTFAVORITESSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_feed, LAYOUT_FRAGMENTFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_notification_entry, LAYOUT_FRAGMENTNOTIFICATIONENTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_pager, LAYOUT_FRAGMENTPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.fragment_webview_detail, LAYOUT_FRAGMENTWEBVIEWDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.holder_discipline, LAYOUT_HOLDERDISCIPLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.holder_player, LAYOUT_HOLDERPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.holder_selection_item, LAYOUT_HOLDERSELECTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.holder_team, LAYOUT_HOLDERTEAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_competition_countdown_list, LAYOUT_VIEWCOMPETITIONCOUNTDOWNLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_competition_countdown_view, LAYOUT_VIEWCOMPETITIONCOUNTDOWNVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_competition_event_list_accordion_item, LAYOUT_VIEWCOMPETITIONEVENTLISTACCORDIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_empty_space, LAYOUT_VIEWEMPTYSPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_card, LAYOUT_VIEWITEMCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_card_competition, LAYOUT_VIEWITEMCARDCOMPETITION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_card_content_list, LAYOUT_VIEWITEMCARDCONTENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_card_default, LAYOUT_VIEWITEMCARDDEFAULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_cta_default, LAYOUT_VIEWITEMCTADEFAULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_error, LAYOUT_VIEWITEMERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_gallery, LAYOUT_VIEWITEMGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_gallery_top, LAYOUT_VIEWITEMGALLERYTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_hero, LAYOUT_VIEWITEMHERO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_hp_card_news, LAYOUT_VIEWITEMHPCARDNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_hp_card_news_special, LAYOUT_VIEWITEMHPCARDNEWSSPECIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_hp_card_promo, LAYOUT_VIEWITEMHPCARDPROMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_hp_card_promo_special, LAYOUT_VIEWITEMHPCARDPROMOSPECIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_hp_card_vbtv, LAYOUT_VIEWITEMHPCARDVBTV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_hp_card_video, LAYOUT_VIEWITEMHPCARDVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_playlist, LAYOUT_VIEWITEMPLAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_promo, LAYOUT_VIEWITEMPROMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_promo_stack, LAYOUT_VIEWITEMPROMOSTACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_team, LAYOUT_VIEWITEMTEAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_item_title, LAYOUT_VIEWITEMTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_module_carousel, LAYOUT_VIEWMODULECAROUSEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_module_content_list, LAYOUT_VIEWMODULECONTENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_module_editor_pick_list, LAYOUT_VIEWMODULEEDITORPICKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_module_hero_carousel, LAYOUT_VIEWMODULEHEROCAROUSEL);
        // view_module_hp_list gets 50, the last number of group 0, and view_module_promo_stack on
        // the next line gets 51, the first of group 1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_module_hp_list, LAYOUT_VIEWMODULEHPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_module_promo_stack, LAYOUT_VIEWMODULEPROMOSTACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_module_team_container, LAYOUT_VIEWMODULETEAMCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_module_vbtv_playlist, LAYOUT_VIEWMODULEVBTVPLAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_module_vbtv_rail, LAYOUT_VIEWMODULEVBTVRAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_more_item, LAYOUT_VIEWMOREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_more_separator_item, LAYOUT_VIEWMORESEPARATORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_popular_item, LAYOUT_VIEWPOPULARITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.view_row, LAYOUT_VIEWROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.widget_competition_cta_view, LAYOUT_WIDGETCOMPETITIONCTAVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.widget_header_view, LAYOUT_WIDGETHEADERVIEW);
        // Last put; after this block the table holds 61 mappings, and nothing in the class writes
        // to it again.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.volleyballworld.android.app.R.layout.widget_profile_header_view, LAYOUT_WIDGETPROFILEHEADERVIEW);
  }

  /**
   * Returns a one-element list holding a new instance of the data binding base-adapters mapper, so
   * the mapping work it does is listed as a dependency of this mapper. A new list and a new mapper
   * object are created on every call, and nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout inflated as a single root view. layoutId is an R.layout id: it
   * becomes an internal number, the number selects a case, and that case checks the root's tag
   * before building the binding over the view. Returns null for layout ids this mapper does not
   * know. Throws RuntimeException when the root has no tag and IllegalArgumentException when the
   * tag names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id that was never put, such as a layout outside the 61
    // listed or an id of another resource type.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers 1 to 61 are stored, so > 0 is the membership test; unknown layouts go straight
    // to the final return null without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by the comparison in whichever case runs. It is expected
      // to be a String such as "layout/view_row_0" naming the layout the view came from.
      final Object tag = view.getTag();
      // A root with no tag cannot be matched to any layout, so this fails at once with an
      // unchecked exception instead of returning null, which callers would read as "unknown
      // layout".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked example: number 1 gives (1 - 1) / 50 = 0, number 50 gives 49 / 50 = 0, number 51
      // gives 50 / 50 = 1 and number 61 gives 60 / 50 = 1. Integer division truncates, and numbers
      // start at 1, so with 61 layouts groups 0 and 1 are the only reachable values; a layout
      // numbered 101 or higher would need a case 2.
      switch(groupIndex) {
        // Group 0 covers internal numbers 1 through 50.
        case 0: {
          // The inner switch dispatches on the full internal number, not on its offset within the
          // group, so the case labels are the LAYOUT_ constants themselves.
          switch(localizedLayoutId) {
            // Every case has the same shape: compare the tag with the exact String for that
            // layout, build the binding from the component and root view on a match, and otherwise
            // throw. The literal is the receiver of equals, so a tag that is not a String just
            // fails the comparison and reaches the exception.
            case LAYOUT_ACTIVITYGALLERY: {
              if ("layout/activity_gallery_0".equals(tag)) {
                // For number 1, activity_gallery, the binding class is RelatedItemsBinding; the
                // component argument is passed to its constructor unchanged.
                return new RelatedItemsBinding(component, view);
              }
              // String concatenation calls the tag's toString, so the mismatched value shows up
              // directly in the exception message.
              throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGALLERYDETAIL: {
              if ("layout/activity_gallery_detail_0".equals(tag)) {
                return new HeaderListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_gallery_detail is invalid. Received: " + tag);
            }
            // Number 3 builds ActivityHomeBindingImpl only for the exact tag
            // "layout/activity_home_0"; a root tagged "layout/activity_home_1", for example,
            // throws rather than falling back to this class.
            case LAYOUT_ACTIVITYHOME: {
              if ("layout/activity_home_0".equals(tag)) {
                return new ActivityHomeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            // Number 4 builds OnboardingBinding, while number 10 further down builds
            // ActivityOnboardingBindingImpl. The class each layout gets is fixed only by this
            // switch, not by any pattern in the names.
            case LAYOUT_ACTIVITYONBOARDING: {
              if ("layout/activity_onboarding_0".equals(tag)) {
                return new OnboardingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
            }
            // Number 5, activity_profile, builds ActivityMainBinding. Changing the class a layout
            // uses means editing only this return, because neither lookup table holds a class
            // reference.
            case LAYOUT_ACTIVITYPROFILE: {
              if ("layout/activity_profile_0".equals(tag)) {
                return new ActivityMainBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSETTINGS: {
              if ("layout/activity_settings_0".equals(tag)) {
                return new ProfileHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSPLASH: {
              if ("layout/activity_splash_0".equals(tag)) {
                return new SplashBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFAVORITES: {
              if ("layout/fragment_favorites_0".equals(tag)) {
                return new FragmentSelectionBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFAVORITESDISCIPLINES: {
              if ("layout/fragment_favorites_disciplines_0".equals(tag)) {
                return new ScreenBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_favorites_disciplines is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFAVORITESSELECTION: {
              if ("layout/fragment_favorites_selection_0".equals(tag)) {
                return new ActivityOnboardingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_favorites_selection is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFEED: {
              if ("layout/fragment_feed_0".equals(tag)) {
                return new FeedBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMORE: {
              if ("layout/fragment_more_0".equals(tag)) {
                return new MoreListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONENTRY: {
              if ("layout/fragment_notification_entry_0".equals(tag)) {
                return new OnboardingPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_notification_entry is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTONBOARDING: {
              if ("layout/fragment_onboarding_0".equals(tag)) {
                return new ActionCardBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
            }
            // Number 15, fragment_pager: (15 - 1) / 50 = 0 keeps it in group 0, like every number
            // up to 50.
            case LAYOUT_FRAGMENTPAGER: {
              if ("layout/fragment_pager_0".equals(tag)) {
                return new FragmentPagerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_pager is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGS: {
              if ("layout/fragment_settings_0".equals(tag)) {
                return new ProfileMenuBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTWEBVIEWDETAIL: {
              if ("layout/fragment_webview_detail_0".equals(tag)) {
                return new WebviewDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_webview_detail is invalid. Received: " + tag);
            }
            // Numbers 18 and 19, holder_discipline and holder_player, build CardItemBindingImpl2
            // and CardItemBindingImpl3, which are separate from the CardItemBindingImpl that
            // number 37 builds.
            case LAYOUT_HOLDERDISCIPLINE: {
              if ("layout/holder_discipline_0".equals(tag)) {
                return new CardItemBindingImpl2(component, view);
              }
              throw new IllegalArgumentException("The tag for holder_discipline is invalid. Received: " + tag);
            }
            case LAYOUT_HOLDERPLAYER: {
              if ("layout/holder_player_0".equals(tag)) {
                return new CardItemBindingImpl3(component, view);
              }
              throw new IllegalArgumentException("The tag for holder_player is invalid. Received: " + tag);
            }
            case LAYOUT_HOLDERSELECTIONITEM: {
              if ("layout/holder_selection_item_0".equals(tag)) {
                return new RemovableItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for holder_selection_item is invalid. Received: " + tag);
            }
            case LAYOUT_HOLDERTEAM: {
              if ("layout/holder_team_0".equals(tag)) {
                return new FlagItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for holder_team is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWCOMPETITIONCOUNTDOWNLIST: {
              if ("layout/view_competition_countdown_list_0".equals(tag)) {
                return new CarouselBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_competition_countdown_list is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWCOMPETITIONCOUNTDOWNVIEW: {
              if ("layout/view_competition_countdown_view_0".equals(tag)) {
                return new CountdownItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_competition_countdown_view is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWCOMPETITIONEVENTLISTACCORDIONITEM: {
              if ("layout/view_competition_event_list_accordion_item_0".equals(tag)) {
                return new AccordionItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_competition_event_list_accordion_item is invalid. Received: " + tag);
            }
            // Number 25, view_empty_space. Without this case the call for 25 would leave the inner
            // switch, hit the break and return null instead of a binding.
            case LAYOUT_VIEWEMPTYSPACE: {
              if ("layout/view_empty_space_0".equals(tag)) {
                return new SpaceItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_empty_space is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMCARD: {
              if ("layout/view_item_card_0".equals(tag)) {
                return new PromoCardBinding3(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_card is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMCARDCOMPETITION: {
              if ("layout/view_item_card_competition_0".equals(tag)) {
                return new CompetitionCtaBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_card_competition is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMCARDCONTENTLIST: {
              if ("layout/view_item_card_content_list_0".equals(tag)) {
                return new ExpandedPlaylistItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_card_content_list is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMCARDDEFAULT: {
              if ("layout/view_item_card_default_0".equals(tag)) {
                return new ArticleCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_card_default is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMCTADEFAULT: {
              if ("layout/view_item_cta_default_0".equals(tag)) {
                return new MoreRowBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_cta_default is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMERROR: {
              if ("layout/view_item_error_0".equals(tag)) {
                return new ItemFrameBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_error is invalid. Received: " + tag);
            }
            // Number 32. The comparison is exact and case-sensitive, so
            // "layout/view_item_gallery_top_0" for number 33 never matches here even though it
            // shares the prefix.
            case LAYOUT_VIEWITEMGALLERY: {
              if ("layout/view_item_gallery_0".equals(tag)) {
                return new ViewItemGalleryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_gallery is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMGALLERYTOP: {
              if ("layout/view_item_gallery_top_0".equals(tag)) {
                return new ItemMediaBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_gallery_top is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMHERO: {
              if ("layout/view_item_hero_0".equals(tag)) {
                return new GradientItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_hero is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMHPCARDNEWS: {
              if ("layout/view_item_hp_card_news_0".equals(tag)) {
                return new ShareActionsBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_hp_card_news is invalid. Received: " + tag);
            }
            // Number 36 builds GradientCardBinding and number 34 builds GradientItemBinding; each
            // tag leads to one class only.
            case LAYOUT_VIEWITEMHPCARDNEWSSPECIAL: {
              if ("layout/view_item_hp_card_news_special_0".equals(tag)) {
                return new GradientCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_hp_card_news_special is invalid. Received: " + tag);
            }
            // Numbers 37 and 38 build CardItemBindingImpl and CardItemBinding respectively.
            case LAYOUT_VIEWITEMHPCARDPROMO: {
              if ("layout/view_item_hp_card_promo_0".equals(tag)) {
                return new CardItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_hp_card_promo is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMHPCARDPROMOSPECIAL: {
              if ("layout/view_item_hp_card_promo_special_0".equals(tag)) {
                return new CardItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_hp_card_promo_special is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMHPCARDVBTV: {
              if ("layout/view_item_hp_card_vbtv_0".equals(tag)) {
                return new LiveTileBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_hp_card_vbtv is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMHPCARDVIDEO: {
              if ("layout/view_item_hp_card_video_0".equals(tag)) {
                return new ItemCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_hp_card_video is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMPLAYLIST: {
              if ("layout/view_item_playlist_0".equals(tag)) {
                return new PlaylistItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_playlist is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMPROMO: {
              if ("layout/view_item_promo_0".equals(tag)) {
                return new CtaOverlayBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_promo is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMPROMOSTACK: {
              if ("layout/view_item_promo_stack_0".equals(tag)) {
                return new CtaItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_promo_stack is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMTEAM: {
              if ("layout/view_item_team_0".equals(tag)) {
                return new ListItemCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_team is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWITEMTITLE: {
              if ("layout/view_item_title_0".equals(tag)) {
                return new ViewItemTitleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_item_title is invalid. Received: " + tag);
            }
            // Numbers 46 and 49 both build carousel-section bindings: CarouselSectionBindingImpl
            // here and CarouselSectionBinding2 for view_module_hero_carousel.
            case LAYOUT_VIEWMODULECAROUSEL: {
              if ("layout/view_module_carousel_0".equals(tag)) {
                return new CarouselSectionBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_module_carousel is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWMODULECONTENTLIST: {
              if ("layout/view_module_content_list_0".equals(tag)) {
                return new PromoItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_module_content_list is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWMODULEEDITORPICKLIST: {
              if ("layout/view_module_editor_pick_list_0".equals(tag)) {
                return new PromoCardBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_module_editor_pick_list is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWMODULEHEROCAROUSEL: {
              if ("layout/view_module_hero_carousel_0".equals(tag)) {
                return new CarouselSectionBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for view_module_hero_carousel is invalid. Received: " + tag);
            }
            // Number 50, view_module_hp_list, is the last case in group 0, since (50 - 1) / 50 =
            // 0.
            case LAYOUT_VIEWMODULEHPLIST: {
              if ("layout/view_module_hp_list_0".equals(tag)) {
                return new PromoStackedBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_module_hp_list is invalid. Received: " + tag);
            }
          }
          // Reached only if the number fell in group 0 but no inner case matched it; control then
          // drops to the return null at the end of the method.
          break;
        }
        // Group 1 covers numbers 51 through 61, each giving (n - 1) / 50 = 1.
        case 1: {
          switch(localizedLayoutId) {
            // Number 51, the first case of group 1. Placed in the group 0 switch it could never
            // run, because the outer switch never sends 51 there.
            case LAYOUT_VIEWMODULEPROMOSTACK: {
              if ("layout/view_module_promo_stack_0".equals(tag)) {
                return new PromoStackBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_module_promo_stack is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWMODULETEAMCONTAINER: {
              if ("layout/view_module_team_container_0".equals(tag)) {
                return new PromoStackBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for view_module_team_container is invalid. Received: " + tag);
            }
            // Numbers 53 and 54, the two vbtv module layouts, build PlaylistCardBindingImpl and
            // BannerItemBinding.
            case LAYOUT_VIEWMODULEVBTVPLAYLIST: {
              if ("layout/view_module_vbtv_playlist_0".equals(tag)) {
                return new PlaylistCardBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_module_vbtv_playlist is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWMODULEVBTVRAIL: {
              if ("layout/view_module_vbtv_rail_0".equals(tag)) {
                return new BannerItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_module_vbtv_rail is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWMOREITEM: {
              if ("layout/view_more_item_0".equals(tag)) {
                return new CardTextBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_more_item is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWMORESEPARATORITEM: {
              if ("layout/view_more_separator_item_0".equals(tag)) {
                return new SingleViewBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_more_separator_item is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWPOPULARITEM: {
              if ("layout/view_popular_item_0".equals(tag)) {
                return new ImageTextItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_popular_item is invalid. Received: " + tag);
            }
            // Number 58. Round-trip example: getLayoutId("layout/view_row_0") gives
            // R.layout.view_row, the lookup above turns that into 58, and (58 - 1) / 50 = 1 sends
            // it to this group and case.
            case LAYOUT_VIEWROW: {
              if ("layout/view_row_0".equals(tag)) {
                return new ViewRowBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_row is invalid. Received: " + tag);
            }
            case LAYOUT_WIDGETCOMPETITIONCTAVIEW: {
              if ("layout/widget_competition_cta_view_0".equals(tag)) {
                return new CtaBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for widget_competition_cta_view is invalid. Received: " + tag);
            }
            case LAYOUT_WIDGETHEADERVIEW: {
              if ("layout/widget_header_view_0".equals(tag)) {
                return new ProfileToolbarBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for widget_header_view is invalid. Received: " + tag);
            }
            // Number 61, the highest, is the last case of group 1.
            case LAYOUT_WIDGETPROFILEHEADERVIEW: {
              if ("layout/widget_profile_header_view_0".equals(tag)) {
                return new ProfileHeaderViewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for widget_profile_header_view is invalid. Received: " + tag);
            }
          }
          // As in group 0, leaving the inner switch without a match ends at the final return null.
          break;
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP and for any number no case
    // handles. Null tells the caller that this mapper cannot bind the layout.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. Only the first view's tag is read. The
   * method has no per-layout cases, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: unknown ids give 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is checked; the tags of the other views in the array are not
      // inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a layout tag String back into its R.layout id using InnerLayoutIdLookup. A null tag and
   * an unknown tag both give 0, so callers cannot tell the two apart. Example:
   * "layout/fragment_feed_0" yields R.layout.fragment_feed, which INTERNAL_LAYOUT_ID_LOOKUP maps
   * to 11.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null avoids touching InnerLayoutIdLookup, so its static initializer does
    // not run just to answer a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // 61-entry map is built only when the first non-null tag is looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is not null; unboxing a null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable index into its name using InnerBrLookup. Indices 0 to 11 are defined:
   * 0 gives "_all", 4 gives "model" and 11 gives "showStartedLabel". Any other index, negative or
   * above 11, returns null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose table is built by the JVM's class initialization on the first access to
   * sKeys, which runs at most once per class loader and not when DataBinderMapperImpl itself
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 12 matches the twelve keys 0 through 11 put below. The keys have no gaps, so every
     * index in that range resolves to a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Index 0 names "_all"; the names from index 1 on are in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionListener");
      sKeys.put(2, "eventCompleted");
      sKeys.put(3, "eventStarted");
      sKeys.put(4, "model");
      sKeys.put(5, "remainingDays");
      sKeys.put(6, "remainingHours");
      sKeys.put(7, "remainingMinutes");
      sKeys.put(8, "remainingSeconds");
      sKeys.put(9, "showCountDown");
      sKeys.put(10, "showSponsor");
      sKeys.put(11, "showStartedLabel");
    }
  }

  /**
   * Holder for the tag-to-layout map that getLayoutId reads. Like InnerBrLookup, it is initialized
   * on first use rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are R.layout
     * ids. The 61 entries mirror INTERNAL_LAYOUT_ID_LOOKUP in the other direction, so each tag
     * leads through the R.layout id to one internal number.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Each tag is "layout/" plus the layout name plus "_0". A tag added here must match the
      // literal in the getDataBinder case for the same layout, or getLayoutId and getDataBinder
      // will disagree about that layout.
      sKeys.put("layout/activity_gallery_0", com.volleyballworld.android.app.R.layout.activity_gallery);
      sKeys.put("layout/activity_gallery_detail_0", com.volleyballworld.android.app.R.layout.activity_gallery_detail);
      sKeys.put("layout/activity_home_0", com.volleyballworld.android.app.R.layout.activity_home);
      sKeys.put("layout/activity_onboarding_0", com.volleyballworld.android.app.R.layout.activity_onboarding);
      sKeys.put("layout/activity_profile_0", com.volleyballworld.android.app.R.layout.activity_profile);
      sKeys.put("layout/activity_settings_0", com.volleyballworld.android.app.R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", com.volleyballworld.android.app.R.layout.activity_splash);
      sKeys.put("layout/fragment_favorites_0", com.volleyballworld.android.app.R.layout.fragment_favorites);
      sKeys.put("layout/fragment_favorites_disciplines_0", com.volleyballworld.android.app.R.layout.fragment_favorites_disciplines);
      sKeys.put("layout/fragment_favorites_selection_0", com.volleyballworld.android.app.R.layout.fragment_favorites_selection);
      sKeys.put("layout/fragment_feed_0", com.volleyballworld.android.app.R.layout.fragment_feed);
      sKeys.put("layout/fragment_more_0", com.volleyballworld.android.app.R.layout.fragment_more);
      sKeys.put("layout/fragment_notification_entry_0", com.volleyballworld.android.app.R.layout.fragment_notification_entry);
      sKeys.put("layout/fragment_onboarding_0", com.volleyballworld.android.app.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_pager_0", com.volleyballworld.android.app.R.layout.fragment_pager);
      sKeys.put("layout/fragment_settings_0", com.volleyballworld.android.app.R.layout.fragment_settings);
      sKeys.put("layout/fragment_webview_detail_0", com.volleyballworld.android.app.R.layout.fragment_webview_detail);
      sKeys.put("layout/holder_discipline_0", com.volleyballworld.android.app.R.layout.holder_discipline);
      sKeys.put("layout/holder_player_0", com.volleyballworld.android.app.R.layout.holder_player);
      sKeys.put("layout/holder_selection_item_0", com.volleyballworld.android.app.R.layout.holder_selection_item);
      sKeys.put("layout/holder_team_0", com.volleyballworld.android.app.R.layout.holder_team);
      sKeys.put("layout/view_competition_countdown_list_0", com.volleyballworld.android.app.R.layout.view_competition_countdown_list);
      sKeys.put("layout/view_competition_countdown_view_0", com.volleyballworld.android.app.R.layout.view_competition_countdown_view);
      sKeys.put("layout/view_competition_event_list_accordion_item_0", com.volleyballworld.android.app.R.layout.view_competition_event_list_accordion_item);
      sKeys.put("layout/view_empty_space_0", com.volleyballworld.android.app.R.layout.view_empty_space);
      sKeys.put("layout/view_item_card_0", com.volleyballworld.android.app.R.layout.view_item_card);
      sKeys.put("layout/view_item_card_competition_0", com.volleyballworld.android.app.R.layout.view_item_card_competition);
      sKeys.put("layout/view_item_card_content_list_0", com.volleyballworld.android.app.R.layout.view_item_card_content_list);
      sKeys.put("layout/view_item_card_default_0", com.volleyballworld.android.app.R.layout.view_item_card_default);
      sKeys.put("layout/view_item_cta_default_0", com.volleyballworld.android.app.R.layout.view_item_cta_default);
      sKeys.put("layout/view_item_error_0", com.volleyballworld.android.app.R.layout.view_item_error);
      sKeys.put("layout/view_item_gallery_0", com.volleyballworld.android.app.R.layout.view_item_gallery);
      sKeys.put("layout/view_item_gallery_top_0", com.volleyballworld.android.app.R.layout.view_item_gallery_top);
      sKeys.put("layout/view_item_hero_0", com.volleyballworld.android.app.R.layout.view_item_hero);
      sKeys.put("layout/view_item_hp_card_news_0", com.volleyballworld.android.app.R.layout.view_item_hp_card_news);
      sKeys.put("layout/view_item_hp_card_news_special_0", com.volleyballworld.android.app.R.layout.view_item_hp_card_news_special);
      sKeys.put("layout/view_item_hp_card_promo_0", com.volleyballworld.android.app.R.layout.view_item_hp_card_promo);
      sKeys.put("layout/view_item_hp_card_promo_special_0", com.volleyballworld.android.app.R.layout.view_item_hp_card_promo_special);
      sKeys.put("layout/view_item_hp_card_vbtv_0", com.volleyballworld.android.app.R.layout.view_item_hp_card_vbtv);
      sKeys.put("layout/view_item_hp_card_video_0", com.volleyballworld.android.app.R.layout.view_item_hp_card_video);
      sKeys.put("layout/view_item_playlist_0", com.volleyballworld.android.app.R.layout.view_item_playlist);
      sKeys.put("layout/view_item_promo_0", com.volleyballworld.android.app.R.layout.view_item_promo);
      sKeys.put("layout/view_item_promo_stack_0", com.volleyballworld.android.app.R.layout.view_item_promo_stack);
      sKeys.put("layout/view_item_team_0", com.volleyballworld.android.app.R.layout.view_item_team);
      sKeys.put("layout/view_item_title_0", com.volleyballworld.android.app.R.layout.view_item_title);
      sKeys.put("layout/view_module_carousel_0", com.volleyballworld.android.app.R.layout.view_module_carousel);
      sKeys.put("layout/view_module_content_list_0", com.volleyballworld.android.app.R.layout.view_module_content_list);
      sKeys.put("layout/view_module_editor_pick_list_0", com.volleyballworld.android.app.R.layout.view_module_editor_pick_list);
      sKeys.put("layout/view_module_hero_carousel_0", com.volleyballworld.android.app.R.layout.view_module_hero_carousel);
      sKeys.put("layout/view_module_hp_list_0", com.volleyballworld.android.app.R.layout.view_module_hp_list);
      sKeys.put("layout/view_module_promo_stack_0", com.volleyballworld.android.app.R.layout.view_module_promo_stack);
      sKeys.put("layout/view_module_team_container_0", com.volleyballworld.android.app.R.layout.view_module_team_container);
      sKeys.put("layout/view_module_vbtv_playlist_0", com.volleyballworld.android.app.R.layout.view_module_vbtv_playlist);
      sKeys.put("layout/view_module_vbtv_rail_0", com.volleyballworld.android.app.R.layout.view_module_vbtv_rail);
      sKeys.put("layout/view_more_item_0", com.volleyballworld.android.app.R.layout.view_more_item);
      sKeys.put("layout/view_more_separator_item_0", com.volleyballworld.android.app.R.layout.view_more_separator_item);
      sKeys.put("layout/view_popular_item_0", com.volleyballworld.android.app.R.layout.view_popular_item);
      sKeys.put("layout/view_row_0", com.volleyballworld.android.app.R.layout.view_row);
      sKeys.put("layout/widget_competition_cta_view_0", com.volleyballworld.android.app.R.layout.widget_competition_cta_view);
      sKeys.put("layout/widget_header_view_0", com.volleyballworld.android.app.R.layout.widget_header_view);
      // Final entry: the tag for internal number 61, the last case of group 1.
      sKeys.put("layout/widget_profile_header_view_0", com.volleyballworld.android.app.R.layout.widget_profile_header_view);
    }
  }
}
