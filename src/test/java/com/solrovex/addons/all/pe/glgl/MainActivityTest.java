/*
 * Drives MainActivity and the screens its rows open under Robolectric, reading rows back from a
 * RecyclerView laid out by hand. The list is checked against mods.json, and ModAdapter's set, add
 * and clear are exercised. A tap must start the screen matching App's dialog flag. With ads on,
 * rows 0, 3 and 6 get their own native ad, and the dialog shows App's latest ad. Ad clicks are
 * checked through the last analytics log line.
 */
package com.solrovex.addons.all.pe.glgl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solrovex.addons.all.pe.glgl.adapters.ModAdapter;
import com.solrovex.addons.all.pe.glgl.mod.Mod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final App app = App.getInstance();
    private MainActivity activity;
    private RecyclerView list;

    /**
     * setupActivity runs create, start and resume. Until layOut runs, no row has a view holder.
     */
    private void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.list);
        layOut();
    }

    /** Lays the list out tall enough for every row to be bound. */
    private void layOut() {
        // EXACTLY specs fix the size whatever the layout params say. layOut must be called again
        // after adapter changes so the new rows get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which throws a
     * NullPointerException here.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The ads view inside a TemplateView: its one child shows the ad's body. */
    private static ViewGroup adView(View parent) {
        return (ViewGroup) ((ViewGroup) parent.findViewById(R.id.my_template)).getChildAt(0);
    }

    private static String adBody(View parent) {
        return ((TextView) adView(parent).getChildAt(0)).getText().toString();
    }

    /**
     * Newest YandexMetrica log line; throws if none was written.
     */
    private static String lastReport() {
        List<String> reports = AppTest.reports();
        return reports.get(reports.size() - 1);
    }

    /** Taps the row and opens the screen it starts; returns what that screen shows. */
    private View tap(int position) {
        row(position).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The expected screen follows App's dialog flag, so a test can flip the flag between taps.
        Class<? extends ModActivity> screen = app.isShowDialogs() ? DialogActivity.class : ModActivity.class;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric only records the Intent. Building the screen from it is what runs its
        // onCreate with the mod extra.
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void launcherShowsEveryModOfTheDataFile() throws Exception {
        start();
        // A second, independent parse as an array, so the rows are checked against the file and
        // not against the adapter.
        Mod[] mods = new Gson().fromJson(new InputStreamReader(activity.getAssets().open("mods.json")), Mod[].class);
        // getChildCount counts laid-out rows, so this equals the mod count only because layOut
        // made the list tall enough.
        assertEquals(mods.length, list.getChildCount());
        for (int i = 0; i < mods.length; i++) {
            View row = row(i);
            List<String> shown = asList(text(row, R.id.item_title), text(row, R.id.item_type),
                    text(row, R.id.item_rating_count), text(row, R.id.item_downloads));
            System.out.println("row " + i + ": " + String.join(" | ", shown));
            assertEquals(asList(mods[i].getTitle(), mods[i].getCategory(), mods[i].getRates(), mods[i].getViews()), shown);
            assertEquals(ResourcesCompat.getFont(activity, R.font.m23), ((TextView) row.findViewById(R.id.item_title)).getTypeface());
            assertEquals(View.GONE, row.findViewById(R.id.item_native).getVisibility());
        }
        ImageView image = row(0).findViewById(R.id.item_image);
        // The image arrives asynchronously. The loop makes up to 100 tries of 20 ms, about two
        // seconds, each idling the main looper so that a posted display can run.
        for (int tries = 0; tries < 100 && image.getDrawable() == null; tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void setAddAndClearChangeTheRows() {
        start();
        ModAdapter adapter = (ModAdapter) list.getAdapter();
        adapter.setList(new ArrayList<>(asList(new Mod("A", "Maps", "5", "1", null))));
        adapter.addList(asList(new Mod("B", "Mobs", "4", "2", null)));
        layOut();
        assertEquals("B", text(row(1), R.id.item_title));
        assertEquals(2, list.getChildCount());
        adapter.clearList();
        layOut();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void tapOpensTheTappedModInModActivityOrDialogActivity() {
        start();
        assertEquals(text(row(2), R.id.item_title), text(tap(2), R.id.mod_title));
        // From here a tap must start DialogActivity, and with ads still off its ad card stays
        // GONE.
        app.setShowDialogs(true);
        View dialog = tap(5);
        assertEquals(text(row(5), R.id.item_title), text(dialog, R.id.mod_title));
        assertEquals(View.GONE, dialog.findViewById(R.id.my_template).getVisibility());
    }

    @Test
    public void withAdsOnRows0_3_6ShowTheirOwnNativeAdAndATapReportsItsBody() {
        app.setShowAdLink(true);
        start();
        for (int i = 0; i < list.getChildCount(); i++) {
            int card = row(i).findViewById(R.id.item_native).getVisibility();
            // i % 3 == 0 picks rows 0, 3 and 6 for a card, so rows 1, 2, 4 and 5 show none.
            assertEquals("row " + i, i % 3 == 0 ? View.VISIBLE : View.GONE, card);
        }
        // Row 3 is checked before row 0. Each row's body must be the ad App keeps under its
        // position as a string key, and a click on the ad view is logged as AddClick with that
        // body.
        for (int position : new int[] {3, 0}) {
            View row = row(position);
            assertEquals(app.getAdsTitle("" + position), adBody(row));
            adView(row).performClick();
            assertEquals("AddClick {body=" + adBody(row) + "}", lastReport());
        }
        assertNotEquals(adBody(row(0)), adBody(row(3)));
    }

    @Test
    public void aHolderKeepsItsAdAtAdPositionsAndDropsItElsewhere() {
        app.setShowAdLink(true);
        start();
        ModAdapter adapter = (ModAdapter) list.getAdapter();
        ModAdapter.ViewHolder holder = (ModAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        String first = adBody(holder.itemView);
        // Rebinding to 0 keeps the body and binding to 1 hides the card. Returning to 0 then shows
        // a different body, so the earlier ad was not kept.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(first, adBody(holder.itemView));
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.item_native).getVisibility());
        adapter.onBindViewHolder(holder, 0);
        assertNotEquals(first, adBody(holder.itemView));
    }

    @Test
    public void dialogShowsTheLatestNativeAdAndATapReportsItsBody() {
        app.setShowAdLink(true);
        app.setShowDialogs(true);
        start();
        // The "dialog" key names the ad App keeps for DialogActivity, which must be
        // app.unifiedNativeAd.
        String body = app.getAdsTitle("dialog");
        assertEquals(app.unifiedNativeAd.getBody(), body);
        View screen = tap(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.my_template).getVisibility());
        assertEquals(body, adBody(screen));
        // The click reaches the ad's loader listener through the stub UnifiedNativeAdView, and
        // comes out as an AddClick report.
        adView(screen).performClick();
        assertEquals("AddClick {body=" + body + "}", lastReport());
    }
}
