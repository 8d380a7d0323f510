/*
 * Shows one mod on its own screen. open puts the Mod into the Intent as a Serializable extra, and
 * onCreate reads it back to set the title and hand the image address to Universal Image Loader.
 * onCreate inflates whatever getLayout returns, so a subclass changes only the layout, and that
 * layout must hold mod_title and mod_image.
 */
package com.solrovex.addons.all.pe.glgl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovex.addons.all.pe.glgl.mod.Mod;

/**
 * Shows the mod handed in its Intent: its image and its title.
 */
public class ModActivity extends Activity {
    private static final String EXTRA_MOD = "mod";

    public static void showActivity(Context context, Mod mod) {
        open(context, mod, ModActivity.class);
    }

    static void open(Context context, Mod mod, Class<? extends ModActivity> screen) {
        context.startActivity(new Intent(context, screen).putExtra(EXTRA_MOD, mod));
    }

    protected int getLayout() {
        return R.layout.activity_mod;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        Mod mod = (Mod) getIntent().getSerializableExtra(EXTRA_MOD);
        ((TextView) findViewById(R.id.mod_title)).setText(mod.getTitle());
        ImageLoader.getInstance().displayImage(mod.getImage(), (ImageView) findViewById(R.id.mod_image));
    }
}
