package com.solrovex.addons.all.pe.glgl;

/**
 * The server's API for Retrofit. Nothing calls a request yet, so it declares none.
 */
public interface RetrofitApi {
}
