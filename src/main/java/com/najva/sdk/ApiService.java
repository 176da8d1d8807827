/*
 * Retrofit endpoint: POSTs an ApiRequest body to the "api" path and returns the response body
 * unparsed.
 */
package com.najva.sdk;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("api")
    Call<ResponseBody> send(@Body ApiRequest request);
}
