/*
 * Fills a RecyclerView with Mod rows showing title, category, rating, view count and an image, and
 * opens a detail screen when a row is tapped. Each row layout also holds a native ad card. When
 * ads are enabled, that card shows on positions 0, 3, 6 and so on, and is filled through the
 * holder's own AdLoader; on other rows the held ad is destroyed and the card hidden. Ad bodies are
 * stored in App under the position as a string, so a later ad click can report them to
 * YandexMetrica.
 */
package com.solrovex.addons.all.pe.glgl.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.solrovex.addons.all.pe.glgl.App;
import com.solrovex.addons.all.pe.glgl.DialogActivity;
import com.solrovex.addons.all.pe.glgl.ModActivity;
import com.solrovex.addons.all.pe.glgl.R;
import com.solrovex.addons.all.pe.glgl.TemplateView;
import com.solrovex.addons.all.pe.glgl.mod.Mod;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModAdapter extends RecyclerView.Adapter<ModAdapter.ViewHolder> {

    /**
     * setList stores the caller's list itself, so clearList and addList later change that same
     * list, which must therefore be mutable.
     */
    private List<Mod> list;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Loaded once in the constructor and applied to every title on bind.
     */
    Typeface typeface;

    public ModAdapter(Context context) {
        this.context = context;
        typeface = ResourcesCompat.getFont(context, R.font.m23);
        list = new ArrayList<>();
        App.getInstance().loadNative();
    }

    public List<Mod> getList() {
        return list;
    }

    public void clearList() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public void setList(List<Mod> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The start index is read before addAll. Example: with 5 rows and 3 added, this notifies an
     * insert of 3 items starting at position 5, covering positions 5 to 7.
     */
    public void addList(List<Mod> list) {
        int positionStart = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mod, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Mod item = list.get(position);
        Log.e("tr", "mod " + item.getTitle());
        holder.textTitle.setTypeface(typeface);
        holder.textTitle.setText(item.getTitle());
        holder.textType.setText(item.getCategory());
        holder.textRating.setText(item.getRates());
        holder.textDownloads.setText(item.getViews());
        imageLoader.displayImage(item.getImage(), holder.imageView);
        // The listener captures the Mod of this bind; rebinding the holder replaces it with one
        // for the new item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDownloadDialog(item);
            }
        });

        if (App.getInstance().isShowAd()) {
            // native ad slot on the first item and on every third one after it
            if (position == 0 || (position >= 3 && position % 3 == 0)) {
                // Records which position this holder now shows, so the loader callbacks store and
                // look up ad bodies under the current row.
                holder.position = position;
                holder.cardView.setVisibility(View.VISIBLE);
                // A recycled holder that already holds an ad shows it again without a new request;
                // a load starts only when none is held.
                if (holder.nativeAd != null) {
                    holder.templateView.setNativeAd(holder.nativeAd);
                    App.getInstance().setAdsTitle("" + position, holder.nativeAd.getBody());
                } else {
                    holder.adLoader.loadAd(new AdRequest.Builder().build());
                }
            } else {
                // Rows without an ad slot release the held ad and clear the field, so if this
                // holder is later bound to an ad slot, a fresh load starts.
                if (holder.nativeAd != null) {
                    holder.nativeAd.destroy();
                }
                holder.nativeAd = null;
                holder.cardView.setVisibility(View.GONE);
            }
        } else {
            if (holder.nativeAd != null) {
                holder.nativeAd.destroy();
            }
            holder.nativeAd = null;
            holder.cardView.setVisibility(View.GONE);
        }

    }

    /**
     * An App flag decides whether the Mod opens in DialogActivity or ModActivity.
     */
    private void showDownloadDialog(Mod mod) {
        if (App.getInstance().isShowDialogs()) {
            DialogActivity.showActivity(context, mod);
        } else {
            ModActivity.showActivity(context, mod);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image)
        ImageView imageView;
        @BindView(R.id.item_title)
        TextView textTitle;
        @BindView(R.id.item_type)
        TextView textType;
        @BindView(R.id.item_rating_count)
        TextView textRating;
        @BindView(R.id.item_downloads)
        TextView textDownloads;
        @BindView(R.id.item_more)
        Button more;
        @BindView(R.id.item_native)
        LinearLayout cardView;
        @BindView(R.id.my_template)
        TemplateView templateView;

        /**
         * Set by the load callback and cleared on rebinds that hide the card.
         */
        UnifiedNativeAd nativeAd;
        int position = 0;
        /**
         * Each holder builds its own loader with the ad unit from the nativ string resource; its
         * callbacks write into this holder's fields.
         */
        public AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.nativ))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                        // Kept so later binds of this holder can reuse the ad instead of loading
                        // again.
                        nativeAd = loadedAd;
                        templateView.setNativeAd(loadedAd);
                        App.getInstance().setAdsTitle("" + position, loadedAd.getBody());
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("tr", "error " + errorCode);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Map<String, Object> eventAttributes = new HashMap<>();
                        // Reads the body stored under the holder's current position; if the holder
                        // has since been rebound, this is the newer position's entry.
                        eventAttributes.put("body", App.getInstance().getAdsTitle("" + position));
                        YandexMetrica.reportEvent("AddClick", eventAttributes);
                        Log.e("tr", "click " + App.getInstance().getAdsTitle("" + position));
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields; this must run before any bind touches the views.
            ButterKnife.bind(this, itemView);
        }
    }

}
