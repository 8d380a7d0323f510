/*
 * Application-wide hub that is set up once in onCreate and reached through the static getInstance
 * and getRetrofitApi accessors. onCreate chains the HTTP cache, OkHttp client, Retrofit instance
 * and API proxy through static fields, so each step reads what the one before it stored. It also
 * opens the Room database, configures the global image loader and wires a single interstitial ad.
 * The showAdLink flag gates both loading and showing that interstitial, and ad opens add to a
 * counter that is persisted in shared preferences. loadNative stores the latest native ad and its
 * body text so later click events can report it.
 */
package com.solrovex.addons.all.pe.glgl;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.solrovex.addons.all.pe.glgl.database.AppDatabase;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class App extends Application {
    private static App mInstance;
    private static Cache mCache;
    private static OkHttpClient mOkHttpClient;
    private static Retrofit mRetrofit;
    private static RetrofitApi mRetrofitApi;

    /**
     * Starts false, so no interstitial is requested or shown until setShowAdLink(true) is called.
     */
    private boolean showAdLink = false;
    private boolean showDialogs = false;
    private boolean pay = false;
    /**
     * Keyed by placement id; loadNative writes the "dialog" entry, and getAdsTitle returns null
     * for an id that was never set.
     */
    public Map<String, String> adsTitles = new HashMap<>();
    private AppDatabase database;
    private SharedPreferences preferences;
    /**
     * Restored from preferences in onCreate and kept in step with the "open_count" entry by
     * setOpenCount.
     */
    private int openCount;
    private InterstitialAd interstitialAd;

    public UnifiedNativeAd unifiedNativeAd;
    /**
     * Shared by the single interstitial, so its callbacks drive the count and reload cycle for
     * every show.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Log.e("tr","open add");
            // Passes an increment, not a total, so each open raises the persisted count by one.
            setOpenCount(1);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Requests the next ad as soon as one closes, so a later showInter finds a loaded ad.
            loadInter();
        }
    };

    /**
     * Each call starts a new request; a successful load replaces the previously stored native ad
     * and its "dialog" body text.
     */
    public void loadNative() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativ));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                App.getInstance().unifiedNativeAd = unifiedNativeAd;
                App.getInstance().setAdsTitle("dialog", unifiedNativeAd.getBody());
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are ignored.
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Map<String,Object> eventAttributes = new HashMap<>();
                // Reads the body saved on load, so the click event carries whichever native ad
                // loaded last.
                eventAttributes.put("body", getAdsTitle("dialog"));
                YandexMetrica.reportEvent("AddClick", eventAttributes);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    public AppDatabase getDatabase() {
        return database;
    }


    public static synchronized App getInstance() {
        return mInstance;
    }

    /**
     * Returns the same flag as isShowAdLink; loadInter and showInter both check it.
     */
    public boolean isShowAd() {
        return showAdLink;
    }

    public boolean isShowAdLink() {
        return showAdLink;
    }

    public void setShowAdLink(boolean showAdLink) {
        this.showAdLink = showAdLink;
    }

    public boolean isShowDialogs() {
        return showDialogs;
    }

    public void setShowDialogs(boolean showDialogs) {
        this.showDialogs = showDialogs;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public int getOpenCount() {
        return openCount;
    }

    /**
     * Adds the argument to the running total, writes it back asynchronously, then reports
     * milestones; for example, a stored count of 2 plus 1 gives 3, which is saved and reported as
     * "openAd-3".
     */
    public void setOpenCount(int openCount) {
        this.openCount += openCount;
        preferences.edit().putInt("open_count",this.openCount).apply();
        // Only totals 1, 3 and 4 send an event; 2 and anything above 4 are saved but not reported.
        if(this.openCount == 1 || this.openCount == 3 || this.openCount == 4){
            YandexMetrica.reportEvent("openAd-"+this.openCount);
        }
    }

    /**
     * Needs onCreate to have created interstitialAd first.
     */
    public void loadInter() {
        if (isShowAd()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
    public String getAdsTitle(String id) {
        return adsTitles.get(id);
    }

    public void setAdsTitle(String id, String title) {
        adsTitles.put(id, title);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance works for code reached during the rest of
        // startup.
        mInstance = this;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 on first launch, when no "open_count" entry exists yet.
        openCount = preferences.getInt("open_count",0);

        YandexMetrica.activate(getApplicationContext(), YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build());
        YandexMetrica.enableActivityAutoTracking(this);

        // Order matters: the client reads mCache, Retrofit reads mOkHttpClient, and the API proxy
        // reads mRetrofit.
        provideHttpCache();
        provideOkhttpClient();
        provideRetrofit();
        provideRetrofitApi();
        initImageLoader(this);
        // Queries may run on the main thread, and a schema version change with no migration
        // recreates the database, losing its rows.
        database = Room.databaseBuilder(this, AppDatabase.class, "database").allowMainThreadQueries().fallbackToDestructiveMigration().build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inter_1));
        interstitialAd.setAdListener(adListener);

    }

    /**
     * Does nothing if the flag is off or no ad has finished loading; the close callback queues the
     * next one.
     */
    public void showInter() {
        if (isShowAd()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }

        }
    }

    /**
     * Must run before any ImageLoader display call. LIFO serves the most recently queued image
     * first, and RGB_565 stores two bytes per pixel.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading()
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);

    }

    private void provideHttpCache() {
        // 10 * 1024 * 1024 = 10,485,760 bytes of response cache in the app cache directory.
        mCache = new Cache(getApplicationContext().getCacheDir(), 10 * 1024 * 1024);
    }

    private void provideOkhttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(mCache);
        // With redirects off, 3xx responses come back to the caller unchanged. The BODY level logs
        // full request and response bodies.
        builder.followRedirects(false);
        builder.addInterceptor(interceptor);

        mOkHttpClient = builder.build();
    }

    private void provideRetrofit() {
        // The scalars converter is listed first, so String and primitive types use it and other
        // types fall through to Gson.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(mOkHttpClient)
                .build();
    }

    /**
     * Must run after provideRetrofit, or mRetrofit is still null.
     */
    private static void provideRetrofitApi() {
        mRetrofitApi = mRetrofit.create(RetrofitApi.class);
    }

    public static RetrofitApi getRetrofitApi() {
        return mRetrofitApi;
    }
}
