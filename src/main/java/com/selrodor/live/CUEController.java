package com.selrodor.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.selrodor.engine.CUEEngine;
import com.selrodor.live.model.CUEData;
import com.selrodor.live.model.CUETone;
import com.selrodor.live.utils.LiveDataUtils;
import com.selrodor.live.viewmodel.CUEDataViewModel;
import com.selrodor.live.viewmodel.CUEToneViewModel;
import com.selrodor.live.viewmodel.CUEViewModelFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import data.cue.CUEDataParser;
import data.cue.CUEDataRepository;
import data.cue.CUELocalDataSource;
import data.cue.CUENetworkDataSource;

import app.cue.state.ApiKeyStore;
import app.resources.CueResourceUtils;

/**
 * Controller that manages CUE signal detection with {@link CUEEngine}.
 *
 * When the {@link CUEController} needs permissions, it may ask the given
 * {@link CUEPermissionController} through
 * {@link CUEPermissionController#requestPermissions(String[])}.
 *
 * This controller is lifecycle aware: it starts listening when its lifecycle owner
 * is started and stops listening when it is stopped.
 */
@Keep
public class CUEController implements LifecycleObserver {

  private static final String TAG = "CUEController";
  private static final boolean DEBUG = false;
  /** Mode for listener */
  @Keep
  public static final int MODE_DEFAULT = 0;
  @Keep
  public static final int MODE_DEMO = 1;
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({MODE_DEFAULT, MODE_DEMO})
  @Keep
  public @interface Mode {
  }

  /**
   * Static, so it is shared by every controller in the process. Once a forced reload has been
   * asked for, here or by fetchCueTheme, the data observer does not ask again.
   */
  private static boolean isCueDataRefreshed = false;
  private static final String[] CAPTURE_PERMISSIONS = new String[]{
      Manifest.permission.RECORD_AUDIO,
      Manifest.permission.CAMERA};

  /**
   * The first emission in the process triggers one loadData(true). Every emission while a listen
   * is requested or running calls startListening again, so a start whose engine setup failed gets
   * another try.
   */
  private final Observer<CUEData> mCueDataObserver = data -> {
      if (!isCueDataRefreshed) {
        isCueDataRefreshed = true;
        this.mViewModel.loadData(true);
      }
      if (isListening()) {
          startListening();
      }
  };

  /**
   * Having an observer keeps the trigger LiveData active for as long as the lifecycle owner is.
   */
  private final Observer<CUETone> mTriggerObserver = LiveDataUtils.createDumbObserver();

  @NonNull
  private final Context mContext;

  @NonNull
  private final ViewModelStoreOwner mViewModelStoreOwner;

  @NonNull
  private final LifecycleOwner mLifecycleOwner;

  @NonNull
  private final CUEPermissionController mPermissionController;

  private CUEDataViewModel mViewModel;

  private boolean isListeningRequested; // Set to true after calling #startListening().

  /**
   * True only between a successful engine.startListening() and the next stopListening().
   */
  private boolean isListeningStarted;

  private @Mode int mMode;

  /**
   * Creates a {@link CUEController} hosted by the given activity.
   *
   * @param activity host activity.
   * @param permissionController handles permission requests.
   */
  @Keep
  @MainThread
  public CUEController(@NonNull FragmentActivity activity,
                       @NonNull CUEPermissionController permissionController) {
    this(activity, permissionController, null);
  }

  /**
   * Creates a {@link CUEController} hosted by the given activity.
   *
   * @param activity host activity.
   * @param permissionController handles permission requests.
   * @param apiKey CUE API key.
   */
  @Keep
  @MainThread
  public CUEController(@NonNull FragmentActivity activity,
                       @NonNull CUEPermissionController permissionController,
                       @Nullable String apiKey) {
    this(activity.getApplicationContext(), activity,
        activity, permissionController, apiKey);
  }

  /**
   * Initializes the CUE module.
   *
   * @param context a context instance.
   */
  public static void fetchCueTheme(@NonNull final Context context) {
    fetchCueTheme(context, null);
  }

  /**
   * Initializes the CUE module and, if an API key is given, fetches its theme.
   *
   * @param context a context instance.
   * @param apiKey CUE account identifier.
   */
  public static void fetchCueTheme(@NonNull final Context context, @Nullable String apiKey) {
    fetchCueTheme(context, apiKey, null);
  }

  /**
   * Initializes the CUE module and, if an API key is given, fetches its theme and
   * prefetches the client image.
   *
   * @param context a context instance.
   * @param apiKey CUE account identifier.
   * @param callback notified once the theme is fetched.
   */
  public static void fetchCueTheme(@NonNull final Context context,
                                   @Nullable String apiKey,
                                   @Nullable ThemeFetchCallback callback) {
    // Initialization runs even without an API key. Fetching the theme needs one.
    CueInitializer.init(context, apiKey);
    if (apiKey == null) {
      return;
    }
    CUEDataRepository repository = new CUEDataRepository(context,
        new CUELocalDataSource(context), new CUENetworkDataSource(context),
        new CUEDataParser(context));
    final LiveData<CUEData> liveData = repository.fetchData(apiKey);
    // Set before observing, so controllers created later skip their extra forced reload.
    isCueDataRefreshed = true;
    liveData.observeForever(new Observer<CUEData>() {
      @Override
      public void onChanged(@Nullable CUEData cueData) {
        // Null emissions are ignored. The observer removes itself on the first non-null data, so
        // observeForever does not keep it registered.
        if (cueData == null) {
          return;
        }
        liveData.removeObserver(this);
        String avatarImageUrl = cueData.getClientImageUrl();
        if (!TextUtils.isEmpty(avatarImageUrl)) {
          CueResourceUtils.prefetch(context, avatarImageUrl);
        }
        if (callback != null) {
          callback.onThemeFetched(apiKey);
        }
      }
    });
  }

  /**
   * Generic way to create {@link CUEController} if host isn't {@link
   * androidx.appcompat.app.AppCompatActivity}.
   *
   * @param permissionController handles permission requests.
   */
  @Keep
  @MainThread
  public CUEController(@NonNull Context context,
                       @NonNull ViewModelStoreOwner viewModelStoreOwner,
                       @NonNull LifecycleOwner lifecycleOwner,
                       @NonNull CUEPermissionController permissionController,
                       @Nullable String apiKey) {
    // Only the application context is kept, so the controller holds no Context reference to the
    // host activity.
    Context appContext = context.getApplicationContext();
    CueInitializer.init(context, apiKey);

    mContext = appContext;
    mViewModelStoreOwner = viewModelStoreOwner;
    mLifecycleOwner = lifecycleOwner;
    mPermissionController = permissionController;

    // Manage controller lifecycle.
    // This MUST be the last call, all members should at least have a valid value
    // before controller is started.
    lifecycleOwner.getLifecycle().addObserver(this);
  }

  private boolean checkPermissions() {
    // Only the microphone permission is required for detection.
    return mContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
        == PackageManager.PERMISSION_GRANTED;
  }

  private String getApiKey(@NonNull Context context) {
    String apiKey;
    if (mMode == MODE_DEFAULT) {
      // Use the stored api key.
      apiKey = ApiKeyStore.INSTANCE.getApiKey();
    } else {
      // Demo mode prefers the demo api key from the CUE data.
      CUEData cueData = mViewModel != null ? mViewModel.getCueData().getValue() : null;
      if (cueData != null && !TextUtils.isEmpty(cueData.getDemoApiKey())) {
        apiKey = cueData.getDemoApiKey();
      } else {
        apiKey = mContext.getString(StringIds.cue_demo_api_key);
      }
    }
    return apiKey;
  }

  /**
   * Without microphone permission this asks for permissions when the microphone screen is enabled,
   * then fails. Otherwise the engine is stopped before being set up with the key for the current
   * mode. Returns whether the engine ended up ready.
   */
  private synchronized boolean setupEngine(@NonNull Context context) {
    if (!checkPermissions()) {
      Log.e(TAG, "CUE Engine Setup Failure: RECORD_AUDIO Permission Not Granted");
      if (mContext.getResources().getBoolean(CUEBools.cue_show_microphone_screen)) {
        mPermissionController.requestPermissions(CAPTURE_PERMISSIONS);
      }
      return false;
    }
    CUEEngine engine = CUEEngine.getInstance();
    engine.stopListening();
    engine.setupWithAPIKey(context, getApiKey(context));
    if (!engine.isReady()) {
      Log.e(TAG, "CUE Engine Setup Failure");
      return false;
    }
    return true;

  }

  /**
   * @return {@code true} if controller is still in listening state.
   *         <p>Note:<p/>
   *         State could be true while listener alters between stopped and started.
   */
  public boolean isListening() {
    return isListeningRequested || isListeningStarted;
  }

  /**
   * Starts signal detection, setting up the engine first if it isn't ready.
   * Calling this method repeatedly won't break controller into inconsistent state.
   *
   * @return {@code true} if signal detection was started; {@code false} if permission
   * to access microphone is not granted or the engine could not be set up.
   */
  @Keep
  public synchronized boolean startListening() {
    if (!checkPermissions()) {
      return false;
    }
    // The request is recorded before setup, so isListening() stays true even if setup fails. A
    // later data emission then retries the start.
    isListeningRequested = true;
    CUEEngine engine = CUEEngine.getInstance();
    // Setup runs only when the engine is not ready already.
    if (!engine.isReady() && !setupEngine(mContext)) {
      // engine isn't ready
      return false;
    }
    engine.startListening();
    isListeningStarted = true;
    return true;
  }

  /**
   * Stop signal detection, continuously call this method won't break controller
   * inconsistent state.
   *
   * Usually, controller automatically stops signal detection when the host lifecycle is
   * {@link Lifecycle.Event#ON_STOP}, call this method to stop listener proactively.
   */
  @Keep
  public synchronized void stopListening() {
    // The request is cleared, so a later data emission does not start detection again. The engine
    // is left alone when not started.
    isListeningRequested = false;
    if (!isListeningStarted) {
      return;
    }
    CUEEngine.getInstance().stopListening();
    isListeningStarted = false;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreated() {
    mViewModel = new ViewModelProvider(mViewModelStoreOwner).get(CUEDataViewModel.class);
    LiveDataUtils.reObserve(mViewModel.getCueData(), mLifecycleOwner, mCueDataObserver);
    LiveDataUtils.reObserve(
        new ViewModelProvider(mViewModelStoreOwner, new CUEViewModelFactory(mViewModel))
            .get(CUEToneViewModel.class)
            .getTrigger(), mLifecycleOwner, mTriggerObserver);
    mViewModel.loadData(false);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    startListening();
    mViewModel.loadData(true);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStop() {
    stopListening();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    // Releases the process-wide engine singleton, which affects any other controller using it.
    CUEEngine.getInstance().release();
    // Unregisters so the owner sends no further events to this controller.
    mLifecycleOwner.getLifecycle().removeObserver(this);
  }

  /**
   * Set listening mode for {@link CUEController}
   *
   * @param mode - {@link #MODE_DEFAULT} {@link #MODE_DEMO}
   */
  public void setMode(@Mode int mode) {
    // Setting the same mode again is a no-op, so the engine is not set up again.
    if(mMode == mode) {
      return;
    }
    mMode = mode;
    // Captured before stopping, so listening resumes afterwards only if it was active.
    boolean wasListening = isListening();
    stopListening();
    // Setup runs again for the new mode's API key even when not listening.
    setupEngine(mContext);
    if(wasListening) {
      startListening();
    }
  }

  public interface ThemeFetchCallback {
    /**
     * Call when theme is fetched, the incoming parameter is the apiKey provided when
     * fetchCueTheme gets called.
     *
     * @param apiKey to fetch data.
     */
    void onThemeFetched(@NonNull String apiKey);
  }

}
