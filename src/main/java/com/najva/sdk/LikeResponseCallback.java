/*
 * Completes a like request without changing anything on screen. It closes a successful body so the
 * connection is released, and it ignores failures.
 */
package com.najva.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The server's answer to a like: the screen has already counted it, so only the body is released. */
public class LikeResponseCallback implements Callback<ResponseBody> {
    public final OnlineDAO onlineDao;

    public LikeResponseCallback(OnlineDAO onlineDao) {
        this.onlineDao = onlineDao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // body() is null for unsuccessful answers, and those are left unclosed here.
        if (response.body() != null) {
            response.body().close();
        }
    }

    /**
     * A failed like is not reported, so the count already shown stays as it is.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
