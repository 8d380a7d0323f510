package com.solrovex.addons.all.pe.glgl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.solrovex.addons.all.pe.glgl.mod.Mod;

/**
 * The tapped mod in a dialog, with the "dialog" native ad that App keeps when ads are on.
 */
public class DialogActivity extends ModActivity {

    public static void showActivity(Context context, Mod mod) {
        open(context, mod, DialogActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App app = App.getInstance();
        if (app.isShowAd() && app.unifiedNativeAd != null) {
            TemplateView templateView = findViewById(R.id.my_template);
            templateView.setNativeAd(app.unifiedNativeAd);
            templateView.setVisibility(View.VISIBLE);
        }
    }
}
