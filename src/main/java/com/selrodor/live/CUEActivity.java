/*
 * Hosts the live screen: a navigation drawer whose header, QR code or animation, and menu are
 * rebuilt from CUE data, around a fragment whose content is swapped from the drawer. onCreate sets
 * up the drawer views first, then finds the fragment and subscribes to the view model. Each
 * non-null data emission goes through onCueData to updateNavigationDrawer and then to the optional
 * idling resource. Choosing a built-in item only records its id and a switch flag; the fragment is
 * swapped later, in onDrawerClosed. Custom items open a web view at once.
 */
package com.selrodor.live;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.test.espresso.IdlingResource;

import com.airbnb.lottie.LottieAnimationView;
import com.selrodor.live.fragments.CUEDemoListFragment;
import com.selrodor.live.fragments.CUEHelpFragment;
import com.selrodor.live.fragments.CUEInfoFragment;
import com.selrodor.live.fragments.CUELightShowFragment;
import com.selrodor.live.fragments.WebViewFragment;
import com.selrodor.live.model.CUEData;
import com.selrodor.live.model.CUEMenuItem;
import com.selrodor.live.utils.LiveDataUtils;
import com.selrodor.live.utils.SupportFragmentUtils;
import com.selrodor.live.viewmodel.CUEDataViewModel;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.google.android.material.navigation.NavigationView;

import app.idling.CUEDataIdlingResource;
import app.resources.CueContentUtils;
import app.resources.CueResourceUtils;
import app.util2.BitmapUtils;
import app.util2.LottieColorFilters;
import section.list.MenuItemTinter;

@Keep
public class CUEActivity extends AppCompatActivity implements DrawerLayout.DrawerListener,
    NavigationView.OnNavigationItemSelectedListener, LifecycleObserver {

  private static final String TAG = "CUEMainActivity";
  public static final String EXTRA_CUE_TRIGGER = "arg:trigger";
  public static final String EXTRA_CUE_API_KEY = "arg:api_key";
  public static final String EXTRA_CUE_ENABLE_NAVIGATION_MENU = "arg:enable_navigation_menu";
  public static final String EXTRA_IGNORE_TRIVIA_WINNER_PRIZE = "arg:ignore_trivia_winner_prize";
  public static final String EXTRA_IGNORE_TRIVIA_LOSER_PRIZE = "arg:ignore_trivia_loser_prize";

  /**
   * Set in onNavigationItemSelected when the chosen id differs from the current one, then read and
   * cleared by onDrawerClosed, so closing the drawer without a new choice keeps the fragment.
   */
  private boolean mSwitchLayout = false;
  /**
   * Starts at the live item, so choosing live first does not trigger a switch.
   */
  private int mCurrentNavPosition = ViewIds.nav_live;
  private DrawerLayout mDrawerLayout;
  private NavigationView navigationView;
  private CUEFragment mCUEFragment;
  private LottieAnimationView cueNavigationAnimation;
  private SimpleDraweeView logo;
  private View logoBackground;
  private SimpleDraweeView qrCodeImage;
  @Nullable
  private final CUEDataIdlingResource mDataIdlingResource = FeatureFlags.dataIdling.get() ? new CUEDataIdlingResource() : null;
  /**
   * Handle of the latest logo fetch, closed before a new fetch replaces it and in onDestroy.
   */
  private DataSource<CloseableReference<CloseableImage>> dataSource;
  @Nullable
  private CUEData mCueData;

  private final Observer<CUEData> mDataObserver = data -> {
    // Null emissions are ignored, so the drawer keeps its last content.
    if (data != null) {
      onCueData(data);
    }
  };

  private boolean hasNavigationMenu() {
    Bundle bundle = getIntent().getExtras();
    // Missing extras or a missing flag both give false, which locks the drawer closed.
    return bundle != null && bundle.getBoolean(EXTRA_CUE_ENABLE_NAVIGATION_MENU, false);
  }

  private void initNavigationDrawer() {
    mDrawerLayout = findViewById(ViewIds.cue_drawer_layout);
    mDrawerLayout.addDrawerListener(this);

    navigationView = findViewById(ViewIds.cue_navigation_view);
    navigationView.setNavigationItemSelectedListener(this);
    // A null tint list keeps the icons' own colors; the theme color goes into an icon layer
    // instead.
    navigationView.setItemIconTintList(null);

    cueNavigationAnimation = findViewById(ViewIds.cue_navigation_animation);
    qrCodeImage = findViewById(ViewIds.qr_code_image);

    if (!hasNavigationMenu()) {
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    // The header is looked up only when the navigation view has children; otherwise logo and
    // logoBackground stay null, and later code checks for that.
    if (navigationView.getChildCount() > 0) {
      View navHeader = navigationView.getHeaderView(0);
      logoBackground = navHeader.findViewById(ViewIds.cue_navigation_header);
      logo = navigationView.getHeaderView(0)
              .findViewById(ViewIds.cue_navigation_image);
      logo.setImageResource(DrawableIds.cue_header);
    }
  }

  private void onCueData(@NonNull CUEData cueData) {
    updateNavigationDrawer(cueData);
    if (mDataIdlingResource != null) {
      mDataIdlingResource.onDataUpdated(cueData);
    }
  }

  private void updateNavigationDrawer(@Nullable CUEData CUEData) {
    // Stored before the menu is rebuilt, so item selection sees the same custom menu as the one
    // displayed.
    this.mCueData = CUEData;
    @ColorInt int themeColor = CueContentUtils.themeColor(this, CUEData);
    if (logoBackground != null) {
      logoBackground.setBackgroundColor(themeColor);
    }
    // A QR code replaces the animation when present; otherwise the animation shows, tinted with
    // the theme color.
    if (CUEData != null && CUEData.getQrCodeImage() != null) {
      qrCodeImage.setVisibility(View.VISIBLE);
      cueNavigationAnimation.setVisibility(View.GONE);
      qrCodeImage.setImageURI(CUEData.getQrCodeImage());
    } else {
      qrCodeImage.setVisibility(View.GONE);
      cueNavigationAnimation.setVisibility(View.VISIBLE);
      LottieColorFilters.setColorFilter(findViewById(ViewIds.cue_navigation_animation), themeColor);
    }

    String imageUrl = CUEData != null ? CUEData.getClientImageUrl() : null;
    if (logo != null) {
      if (!TextUtils.isEmpty(imageUrl)) {
        // The previous request is closed before the field points to the new one.
        if (dataSource != null) {
          dataSource.close();
        }
        dataSource = BitmapUtils.fetchImageInto(logo, imageUrl, new BaseBitmapDataSubscriber() {
          @Override
          protected void onNewResultImpl(Bitmap bitmap) {
            // The subscriber is not guaranteed to run on the main thread, so the view update is
            // posted to the UI thread.
            // The bitmap is only valid during this callback, so a copy is posted instead.
            Bitmap copy = bitmap != null ? bitmap.copy(bitmap.getConfig(), false) : null;
            runOnUiThread(() -> showLogoBitmap(copy));
          }

          @Override
          protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
          }

          private void showLogoBitmap(Bitmap bitmap) {
            logo.setImageBitmap(bitmap);
          }

        });

      } else {
        // A null or empty URL resets the logo to the default header image.
        logo.setImageResource(DrawableIds.cue_header);
      }
    }

    Menu menu = navigationView.getMenu();
    // Clearing and re-inflating keeps repeated updates from duplicating items; custom items are
    // added after this.
    menu.clear();
    getMenuInflater().inflate(CUEMenus.main_drawer_view, menu);
    String[] defaultMenu = getResources().getStringArray(CUEArrays.cue_menu);
    String[] menuTexts = defaultMenu;
    if (CUEData != null) {
      menuTexts = CUEData.getMenuTexts();
    }
    // Texts are matched by position, so menuTexts needs at least as many entries as inflated
    // items; for example a null menuTexts[1] falls back to defaultMenu[1].
    for (int i = 0; i < menu.size(); ++i) {
      MenuItem menuItem = menu.getItem(i);
      String menuText = menuTexts[i];
      if (menuText != null) {
        menuItem.setTitle(menuText);
      } else {
        menuItem.setTitle(defaultMenu[i]);
      }

      // Icon background color
      LayerDrawable iconDrawable = (LayerDrawable) menuItem.getIcon();
      ((ColorDrawable) iconDrawable.findDrawableByLayerId(ViewIds.cue_menu_color)).setColor(themeColor);
    }
    // The demo item is hidden when the microphone screen is turned off in resources.
    if (!getResources().getBoolean(CUEBools.cue_show_microphone_screen)) {
      menu.findItem(ViewIds.nav_demo).setVisible(false);
    }

    CUEMenuItem[] cueMenuItems = CUEData != null ? CUEData.getCustomMenu() : null;
    if (cueMenuItems != null) {
      int groupId = ViewIds.navigation_group;
      // Custom ids start at 1 and follow array order, so id 1 is cueMenuItems[0];
      // onNavigationItemSelected relies on this through id - 1.
      int itemId = 1;
      for (CUEMenuItem cueMenuItem : cueMenuItems) {
        // Passing menu.size() as the order places each custom item after the existing ones.
        MenuItem menuItem = menu.add(groupId, itemId++, menu.size(), cueMenuItem.getTitle());
        // A placeholder icon stays until the remote icon loads; a null drawable leaves the
        // placeholder, and the update is posted to the UI thread.
        menuItem.setIcon(DrawableIds.cue_menu_live);
        String iconUrl = cueMenuItem.getIcon();
        if (!TextUtils.isEmpty(iconUrl)) {
          CueResourceUtils.loadDrawable(this, iconUrl, drawable -> {
            if (drawable != null) {
              runOnUiThread(() -> menuItem.setIcon(drawable));
            }
            return null;
          });
        }
      }
    }

    // Tinting runs after custom items are added, so it covers them too.
    for (int i = 0; i < menu.size(); ++i) {
      MenuItemTinter.tint(this, menu.getItem(i), 6);
    }
  }

  @VisibleForTesting
  @NonNull
  public IdlingResource getDataIdlingResource() {
    return mDataIdlingResource;
  }

  @Override
  public void onBackPressed() {
    // Back closes an open drawer first, then lets the fragments handle it, and only then falls
    // back to the default.
    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
      mDrawerLayout.closeDrawer(GravityCompat.START);
    } else if (!SupportFragmentUtils.handleBackPress(getSupportFragmentManager())) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.cue_activity_main);

    // The drawer views must exist before the subscription below, because updateNavigationDrawer
    // uses them.
    initNavigationDrawer();

    mCUEFragment = (CUEFragment) getSupportFragmentManager().findFragmentById(ViewIds.cue_fragment);

    CUEDataViewModel cueViewModel = ViewModelProviders.of(this).get(CUEDataViewModel.class);
    // Emissions from the view model's data drive onCueData through mDataObserver.
    LiveDataUtils.reObserve(cueViewModel.getCueData(), this, mDataObserver);
  }

  @Override
  protected void onDestroy() {
    // Cancels a logo fetch still pending so its result is not delivered after the activity is
    // gone.
    if (dataSource != null) {
      dataSource.close();
    }
    super.onDestroy();
  }

  @Override
  public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
  }

  @Override
  public void onDrawerOpened(@NonNull View drawerView) {
  }

  @Override
  public void onDrawerClosed(@NonNull View drawerView) {
    // Proceeds only when a different item was chosen since the last switch.
    if (!mSwitchLayout) {
      return;
    }
    // An id that matches none of the four built-in items leaves the fragment as is; custom items
    // were already switched on selection.
    if (mCurrentNavPosition == ViewIds.nav_live) {
      mCUEFragment.switchFragment(CUELightShowFragment.newInstance());
    } else if (mCurrentNavPosition == ViewIds.nav_demo) {
      mCUEFragment.switchFragment(CUEDemoListFragment.newInstance());
    } else if(mCurrentNavPosition == ViewIds.nav_help) {
      mCUEFragment.switchFragment(CUEHelpFragment.newInstance());
    } else if(mCurrentNavPosition == ViewIds.nav_info) {
      mCUEFragment.switchFragment(CUEInfoFragment.newInstance());
    }
    mSwitchLayout = false;
  }

  @Override
  public void onDrawerStateChanged(int newState) {
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
    try {
      int id = menuItem.getItemId();

      CUEMenuItem[] cueMenuItems = mCueData != null ? mCueData.getCustomMenu() : null;
      if (cueMenuItems != null) {
        // Ids up to the custom-menu length count as custom items; for example id 2 with three
        // custom items opens cueMenuItems[1] in a web view.
        if (id <= cueMenuItems.length) {
          int index = id - 1;
          String title = cueMenuItems[index].getTitle();
          String url = cueMenuItems[index].getUrl();
          mCUEFragment.switchFragment(WebViewFragment.newInstance(url, title));
        }
      }

      menuItem.setChecked(true);
      // Choosing the current item again clears the flag, so closing the drawer does not recreate
      // the fragment.
      if (mCurrentNavPosition != menuItem.getItemId()) {
        mSwitchLayout = true;
      } else {
        mSwitchLayout = false;
      }
      mCurrentNavPosition = menuItem.getItemId();
    } finally {
      // The drawer closes even if the lookup above throws; the close then fires onDrawerClosed,
      // which applies any pending switch.
      mDrawerLayout.closeDrawer(GravityCompat.START);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home button opens the drawer in code.
        mDrawerLayout.openDrawer(GravityCompat.START);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Clean memory cache for fresco to avoid low memory.
   */
  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // The image memory cache is cleared only at the critical level, when the resource flag allows
    // it and Fresco has been initialized.
    if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
      if (getResources().getBoolean(CUEBools.cue_clean_fresco_cache_on_low_memory)
          && Fresco.hasBeenInitialized()) {
        Fresco.getImagePipeline().clearMemoryCaches();
      }
    }
  }
}
