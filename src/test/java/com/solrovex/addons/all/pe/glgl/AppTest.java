/*
 * Checks App's startup and its interstitial counting under Robolectric, which gives each test a
 * new App. reports() reads what the analytics stub logged under its tag, so assertions on it check
 * App's calls to YandexMetrica.
 */
package com.solrovex.addons.all.pe.glgl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final App app = App.getInstance();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    static List<String> reports() {
        return ShadowLog.getLogsForTag("YandexMetrica").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void startBuildsTheServicesAndRestoresTheOpenCount() {
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals(0, app.getOpenCount());
        assertEquals(asList("activate YOUR_APPMETRICA_API_KEY", "activity auto-tracking"), reports());
        assertNotNull(App.getRetrofitApi());
        assertTrue(app.getDatabase().getOpenHelper().getWritableDatabase().isOpen());
        assertTrue(ImageLoader.getInstance().isInited());

        // commit writes synchronously, so the second onCreate reads 5 back from the saved
        // preferences.
        preferences.edit().putInt("open_count", 5).commit();
        app.onCreate();
        assertEquals(5, app.getOpenCount());
    }

    @Test
    public void eachOpenedInterstitialAddsToTheSavedCountAndTotals1_3_4Report() {
        // Ads start off in each new App, and the third test shows a load made with ads off does
        // nothing, so the link is set before loadInter.
        app.setShowAdLink(true);
        app.loadInter();
        // The stub unloads an interstitial once it is shown, so a count reaching 5 means App
        // loaded a fresh ad between shows.
        for (int shown = 1; shown <= 5; shown++) {
            app.showInter();
            assertEquals(shown, app.getOpenCount());
        }
        assertEquals(5, preferences.getInt("open_count", 0));
        // Of the five opens, only counts 1, 3 and 4 are reported.
        assertEquals(asList("openAd-1", "openAd-3", "openAd-4"),
                reports().stream().filter(report -> report.startsWith("openAd")).collect(Collectors.toList()));
    }

    @Test
    public void withAdsOffInterstitialsNeitherLoadNorShow() {
        // With ads off the load is skipped, so turning ads on later still finds nothing loaded to
        // show.
        app.loadInter();
        app.showInter();
        app.setShowAdLink(true);
        app.showInter();
        assertEquals(0, app.getOpenCount());
    }
}
