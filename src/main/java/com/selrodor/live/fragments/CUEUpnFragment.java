/*
 * Shows a content screen for a CUE tone, with buttons, images, a map or a web page set up by an
 * UpnController created with this fragment as its listener. When CUE data arrives, the controller
 * is asked to start with that data and the fragment's tone, and an analytics event is logged if it
 * starts. The controller is bound to the view lifecycle and drives the screen through the listener
 * callbacks here. Each prepare callback fills the shared ViewStub with one layout. Button taps
 * become indexes for the controller, and back or cancel pops the whole fragment back stack.
 */
package com.selrodor.live.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import maps.MapCameraUtils;

import com.selrodor.live.ViewIds;
import com.selrodor.live.model.CUEData;
import com.selrodor.live.model.CUETone;
import com.selrodor.live.model.upn.CUEUpnButton;
import com.selrodor.live.LayoutIds;
import com.selrodor.live.repository.UpnController;
import com.selrodor.live.view.IndicatorView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import analytics.Analytics2;
import analytics.AnalyticsEvent;

@Keep
public class CUEUpnFragment extends CUEBaseFragment implements UpnController.UpnListener {
  /**
   * Gets this fragment as its listener, so its callbacks land in the methods below; one instance
   * lasts the fragment's life, while its lifecycle observation is tied to the view.
   */
  private final UpnController mController = new UpnController(this);
  /**
   * Placeholder that a prepare method replaces with its layout; a ViewStub can be inflated only
   * once, so only one of prepareImages, prepareMap and prepareWebview can run per view.
   */
  private ViewStub mContent;
  /**
   * Three button views in layout order; an index in this array is the index sent to the controller
   * and the index of the matching entry in prepareButtons.
   */
  private TextView[] mButtons;

  @Nullable private ViewPager mImagePager;
  @Nullable private ImagePagerAdapter mImageAdapter;

  @Keep
  public static CUEUpnFragment newInstance(@NonNull CUETone tone) {
    // Checked at runtime as well as by annotation, so a null tone fails when the fragment is
    // created.
    if (tone == null) {
      throw new IllegalArgumentException("tone shouldn't be null");
    }

    final Bundle arguments = new Bundle(1);
    arguments.putParcelable("cue:tone", tone);

    final CUEUpnFragment fragment = new CUEUpnFragment();
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  protected void onCUEDataUpdate(@NonNull final CUEData data) {
    // The event is logged only when tryStartUpn returns true; its trigger parameter comes from the
    // same tone passed to the controller.
    if (mController.tryStartUpn(data, getTone())) {
      Analytics2.logEvent(requireContext(), new AnalyticsEvent.Builder("upn")
          .putParam("trigger", getTone().getTrigger())
          .build());
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(LayoutIds.cue_fragment_upn, container, false);

    mContent = view.findViewById(ViewIds.cue_upn_content);
    mButtons = new TextView[] {
        view.findViewById(ViewIds.cue_upn_button_01),
        view.findViewById(ViewIds.cue_upn_button_02),
        view.findViewById(ViewIds.cue_upn_button_03)
    };
    // Every button starts hidden and shares one click listener; prepareButtons later shows only as
    // many as the controller supplies.
    for (final View v : mButtons) {
      v.setVisibility(View.GONE);
      v.setOnClickListener(mButtonClickListener);
    }

    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    final Lifecycle life = getViewLifecycleOwner().getLifecycle();
    // Registered on the view lifecycle rather than the fragment's, so the controller's observation
    // ends when the view is destroyed.
    life.addObserver(mController);
  }

  private final View.OnClickListener mButtonClickListener = new View.OnClickListener() {
    @Override
    public void onClick(@NonNull View v) {
      final int id = v.getId();

      // Maps the tapped view back to its position by id: a tap on cue_upn_button_02 sends index 1.
      // The loop stops at the first match.
      for (int i = 0; i < mButtons.length; i++) {
        if (mButtons[i].getId() == id) {
          mController.onButtonClicked(i);
          break;
        }
      }
    }
  };

  @Override
  public boolean onBackPressed() {
    // Back is consumed here, and goBack removes every back stack entry, not just this fragment.
    goBack();
    return true;
  }

  @Override
  public void cancelUpn() {
    onBackPressed();
  }

  @Override
  public void showNextImage() {
    final ViewPager pager = mImagePager;
    if (pager == null) return;

    final ImagePagerAdapter adapter = mImageAdapter;
    if (adapter == null) return;

    final int newIndex;
    // Wraps to the first page after the last: with three images, item 2 goes to 0 and item 0 goes
    // to 1.
    if (pager.getCurrentItem() == adapter.getCount() - 1) {
      newIndex = 0;
    } else {
      newIndex = pager.getCurrentItem() + 1;
    }
    pager.setCurrentItem(newIndex, true);
  }

  @Override
  public void startIntent(@NonNull Intent intent) {
    requireContext().startActivity(intent);
  }

  @Override
  public boolean isRunning() {
    return false;
  }

  @Override
  public void prepareButtons(@NotNull List<? extends CUEUpnButton> buttons) {
    // Shows and labels one view per entry; the list must hold at most three buttons, because index
    // i addresses mButtons directly. Views past the list size stay hidden.
    for (int i = 0; i < buttons.size(); i++) {
      mButtons[i].setVisibility(View.VISIBLE);
      mButtons[i].setText(buttons.get(i).getTitle());
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void prepareImages(@NonNull final List<String> images) {
    // The stub is swapped for the image layout; the adapter keeps the given list and parses each
    // entry as a URI when its page is built.
    mContent.setLayoutResource(LayoutIds.cue_view_upn_images);
    final View view = mContent.inflate();

    mImageAdapter = new ImagePagerAdapter(requireContext(), images);
    mImagePager = view.findViewById(ViewIds.cue_upn_images);
    mImagePager.setAdapter(mImageAdapter);

    final IndicatorView indicator = view.findViewById(ViewIds.cue_upn_indicators);
    final int count = images.size();
    // A single image needs no page indicator; with two or more, the indicator gets one mark per
    // image.
    if (count < 2) {
      indicator.setVisibility(View.GONE);
    } else {
      indicator.setIndicators(count);
    }

    // Cleared first so that only the listener added below updates the indicator.
    mImagePager.clearOnPageChangeListeners();
    // Any touch restarts the controller's swipe timer; returning false leaves the touch to the
    // pager, so swiping still works.
    mImagePager.setOnTouchListener((v, event) -> {
      mController.resetSwipeTimer();
      return false;
    });
    mImagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
      @Override public void onPageSelected(int position) { indicator.setActive(position); }
      @Override public void onPageScrollStateChanged(int state) {}
    });
  }

  @Override
  public void prepareMap(double latitude, double longitude, @Nullable String label, @Nullable String description) {
    // The map layout holds a SupportMapFragment, which can be looked up through the child fragment
    // manager only after the stub is inflated.
    mContent.setLayoutResource(LayoutIds.cue_view_upn_map);
    mContent.inflate();

    final SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(ViewIds.cue_upn_map);
    fragment.getMapAsync(googleMap -> {
      final LatLng location = new LatLng(latitude, longitude);
      final MarkerOptions markerOptions = new MarkerOptions()
          .position(location);
      // A marker title is set only for a non-empty label; the marker and camera move happen once
      // the map is ready, not during this call.
      if (!TextUtils.isEmpty(label)) markerOptions.title(label);
      googleMap.addMarker(markerOptions);
      googleMap.animateCamera(MapCameraUtils.newCameraUpdate(requireContext(), location, 2000));
    });
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void prepareWebview(@NonNull final String url) {
    mContent.setLayoutResource(LayoutIds.cue_view_upn_web);
    View view = mContent.inflate();

    final View back = view.findViewById(ViewIds.cue_upn_webview_back);
    final View forward = view.findViewById(ViewIds.cue_upn_webview_forward);
    final View refresh = view.findViewById(ViewIds.cue_upn_webview_refresh);
    final ProgressBar progressBar = view.findViewById(ViewIds.cue_upn_webview_loading);
    final WebView webView = view.findViewById(ViewIds.cue_upn_webview);

    final WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        // The bar shows the load percentage below 100 and hides at 100; onPageFinished also hides
        // it.
        if (progress < 100) {
          progressBar.setProgress(progress);
          progressBar.setVisibility(View.VISIBLE);
        } else {
          progressBar.setVisibility(View.GONE);
        }
      }
    });

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load each link itself instead of handing it to another
        // app.
        return false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Back and forward are enabled only when the WebView's history allows that move, refreshed
        // after each page finishes.
        back.setEnabled(webView.canGoBack());
        forward.setEnabled(webView.canGoForward());
        progressBar.setVisibility(View.GONE);
      }
    });

    webView.loadUrl(url);

    back.setOnClickListener(v -> webView.goBack());
    forward.setOnClickListener(v -> webView.goForward());
    refresh.setOnClickListener(v -> webView.reload());
  }

  private void goBack() {
    final FragmentManager manager = requireFragmentManager();
    // Pops back to the first back stack entry, including it, which clears the whole stack; the
    // stack must hold at least one entry. executePendingTransactions applies the pop at once.
    manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    manager.executePendingTransactions();
  }

  private static class ImagePagerAdapter extends PagerAdapter {
    @NonNull private final LayoutInflater inflater;
    @NonNull private final List<String> images;

    ImagePagerAdapter(@NonNull Context context, @NonNull List<String> images) {
      this.inflater = LayoutInflater.from(context);
      this.images = images;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      // instantiateItem returns the page view itself as the key, so a page matches its object when
      // they are the same view.
      return view.equals(object);
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
      final View view = inflater.inflate(LayoutIds.cue_view_upn_image, container, false);

      final ImageView image = view.findViewById(ViewIds.cue_upn_image);
      image.setImageURI(Uri.parse(images.get(position)));

      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return this.images.size();
    }
  }
}
