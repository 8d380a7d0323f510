/*
 * A mod as Gson reads it from mods.json. It is Serializable so it can travel as an Intent extra,
 * and it is a Room entity.
 */
package com.solrovex.addons.all.pe.glgl.mod;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One mod of the list, as the data file gives it. Every value is text, shown as it is.
 */
@Entity
public class Mod implements Serializable {
    /**
     * The title is the primary key, so it must not be null, and two mods with the same title share
     * one key.
     */
    @PrimaryKey
    @NonNull
    private final String title;
    private final String category;
    private final String rates;
    private final String views;
    private final String image;

    public Mod(@NonNull String title, String category, String rates, String views, String image) {
        this.title = title;
        this.category = category;
        this.rates = rates;
        this.views = views;
        this.image = image;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getRates() {
        return rates;
    }

    public String getViews() {
        return views;
    }

    public String getImage() {
        return image;
    }
}
