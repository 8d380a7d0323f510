/*
 * Builds the launcher list. It puts an empty ModAdapter on the RecyclerView first, then reads
 * mods.json from the app's assets as UTF-8 and hands Gson's List of Mod to the adapter.
 */
package com.solrovex.addons.all.pe.glgl;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrovex.addons.all.pe.glgl.adapters.ModAdapter;
import com.solrovex.addons.all.pe.glgl.mod.Mod;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * The launcher screen: the mods of assets/mods.json in a list.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ModAdapter adapter = new ModAdapter(this);
        ((RecyclerView) findViewById(R.id.list)).setAdapter(adapter);
        // Try-with-resources closes the reader on both paths. A missing or unreadable file stops
        // the activity with an IllegalStateException instead of leaving the list empty.
        try (Reader reader = new InputStreamReader(getAssets().open("mods.json"), "UTF-8")) {
            List<Mod> mods = new Gson().fromJson(reader, new TypeToken<List<Mod>>() { }.getType());
            adapter.setList(mods);
        } catch (IOException e) {
            throw new IllegalStateException("mods.json can't be read", e);
        }
    }
}
