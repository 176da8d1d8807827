/*
 * Turns the Retrofit answer of a checkout request into exactly one onSuccess or onError call on
 * the listener captured at construction. Success bodies are parsed as ApiResult. Error bodies
 * become a server message when they parse, and otherwise a generic message picked by the HTTP
 * code.
 */
package com.najva.sdk;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of a request the checkout screen sends itself (payping purchase check and the others):
 * delivered to the listener stored in onlineDao.purchaseCallback when the request was sent, so an
 * overlapping request (pay while a coupon is checked) does not take this answer.
 */
public class GatewayResponseCallback implements Callback<ResponseBody> {

    public final OnlineDAO onlineDao;
    public final OnlineDAO.PurchaseCallback purchaseCallback;

    public GatewayResponseCallback(OnlineDAO onlineDao) {
        this.onlineDao = onlineDao;
        // The listener is copied now, so a later reassignment of onlineDao.purchaseCallback does
        // not redirect this answer.
        this.purchaseCallback = onlineDao.purchaseCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        OnlineDAO.PurchaseCallback listener = purchaseCallback;
        // Without a listener the answer is dropped.
        if (listener == null) {
            return;
        }
        if (response.isSuccessful()) {
            String rawResponse;
            try {
                rawResponse = response.body().string();
            } catch (IOException e) {
                // A body that cannot be read is reported as a read error, and onSuccess is never
                // called.
                listener.onError(onlineDao.messages.readError());
                return;
            }
            try {
                // Only a parse failure is caught here. Exceptions thrown inside onSuccess itself
                // propagate.
                listener.onSuccess(ApiResult.fromJson(rawResponse));
            } catch (JsonParseException e) {
                listener.onError(onlineDao.messages.parseError());
            }
        } else {
            int code = response.code();
            // Codes from 500 up to but not including 599 skip the body and give the generic server
            // error. For example, a 503 never reads the error body.
            if (code >= 500 && code < 599) {
                listener.onError(onlineDao.messages.serverError());
                return;
            }
            String rawResponse;
            try {
                rawResponse = response.errorBody().string();
            } catch (Exception e) {
                // Any failure reading the error body, including a missing one, falls back to the
                // HTTP-code message.
                listener.onError(onlineDao.messages.httpError(code));
                return;
            }
            try {
                ApiResult result = ApiResult.fromJson(rawResponse);
                // An error body that parses passes the server's own code and message on. For
                // example, a 400 with JSON gives fromServer, while a 400 with plain text falls to
                // httpError(400).
                listener.onError(onlineDao.messages.fromServer(result.getCode(), result.getMessage()));
            } catch (JsonParseException e) {
                listener.onError(onlineDao.messages.httpError(code));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (purchaseCallback != null) {
            // Transport failures, where no HTTP answer arrived, become a connection error.
            purchaseCallback.onError(onlineDao.messages.connectionError());
        }
    }
}
