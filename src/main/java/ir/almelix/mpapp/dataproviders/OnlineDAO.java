/*
 * Wraps a set of JSON-over-HTTP requests behind typed listener interfaces. The constructor builds
 * a MajorAPIClient whose callback creates apiService and then reports through a
 * CompletionListener; apiService stays null until then, so request methods must wait for
 * onComplete. Each request method records its listener in a shared field, builds a parameter map
 * that starts with a fixed packagename entry, wraps it with appKey in an ApiRequest and enqueues
 * it. All handlers branch the same way: a 2xx body is read and parsed, 500 to 598 become
 * serverError, and other codes become errors built from the parsed error body or the bare HTTP
 * code. ErrorMessages, built from the constructor's AppTexts, supplies the ApiError values, apart
 * from getPost's parse error, which is built directly.
 */
package ir.almelix.mpapp.dataproviders;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.najva.sdk.ApiError;
import com.najva.sdk.ApiRequest;
import com.najva.sdk.ApiResult;
import com.najva.sdk.ApiService;
import com.najva.sdk.AppConfig;
import com.najva.sdk.AppSettings;
import com.najva.sdk.AppTexts;
import com.najva.sdk.DeviceUtils;
import com.najva.sdk.ErrorMessages;
import com.najva.sdk.Form;
import com.najva.sdk.MapUtils;
import com.najva.sdk.Poll;
import com.najva.sdk.Post;
import com.najva.sdk.Product;
import com.najva.sdk.TaskExecutor;
import com.najva.sdk.f65;

import ir.almelix.mpapp.api.MajorAPIClient;
import ir.almelix.mpapp.libraries.StringParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineDAO {

    /**
     * Source of the texts behind ErrorMessages, and of the connection-error text that
     * getAppConfig's onFailure uses directly.
     */
    public AppTexts resources;
    /**
     * May be null: each handler that reads getShowErrorDetails checks this field first, and with
     * null settings no extra detail is appended to an error message.
     */
    public AppSettings settings;

    /**
     * Passed to DeviceUtils.getDeviceId when getAppConfig, createPendingPurchase and verifyOtp add
     * a device_id parameter.
     */
    public Context context;
    /**
     * Null from construction until the MajorAPIClient callback receives a non-null client. Every
     * request method dereferences it at once, so a request made before that point throws
     * NullPointerException and never reaches a listener.
     */
    public ApiService apiService;
    /**
     * Built once in the constructor; after its callback has produced apiService, nothing in this
     * class calls it again.
     */
    public MajorAPIClient apiClient;
    /**
     * Each request method stores its listener in one of these shared fields, but its response
     * handler keeps the listener passed to that call, so two overlapping calls that use the same
     * field, such as getPostsByCategory and then getPostsByType, each get their own result. The
     * checkout's own requests (GatewayResponseCallback and its subclasses) read purchaseCallback when their answer arrives.
     */
    public SessionCallback sessionCallback;
    public ProfileCallback profileCallback;

    public ShareCallback shareCallback;
    public AppConfigCallback appConfigCallback;
    public ResultCallback resultCallback;
    public ItemCallback itemCallback;
    public PurchaseCallback purchaseCallback;
    public PendingPurchaseCallback pendingPurchaseCallback;
    public CartCallback cartCallback;
    public OtpCallback otpCallback;
    public OtpVerifyCallback otpVerifyCallback;
    public SettingsCallback settingsCallback;
    public MenuCallback menuCallback;
    public ThemeCallback themeCallback;
    public ListCallback listCallback;
    public LayoutCallback layoutCallback;
    public BannerCallback bannerCallback;
    public BaseCallback baseCallback;
    public ProductCallback productCallback;
    public NotifyCallback notifyCallback;
    public PostCallback postCallback;
    public PostListCallback postListCallback;
    public PollCallback pollCallback;
    public FormCallback formCallback;
    public StatusCallback statusCallback;

    /**
     * Created in the constructor from resources before the client is built. It is therefore set
     * before any request can be sent, and so before any response handler reads it.
     */
    public ErrorMessages messages;
    public TaskExecutor taskExecutor = new TaskExecutor();


    /**
     * Read each time a request is built, so a new value affects only requests created afterwards.
     * Strings are immutable, so requests already enqueued keep the reference they were given.
     */
    public String appKey = "";

    static {
        // Runs once, when the class is initialised and before any constructor. If the library
        // cannot be found, System.loadLibrary throws UnsatisfiedLinkError, and later uses of the
        // class fail with NoClassDefFoundError. EngineAK needs this library.
        System.loadLibrary("JNIEncrypt");
    }


    /*------------------------------------------------
              CONSTRUCTOR
     ----------------------------------------------*/
    public OnlineDAO(AppTexts resources, AppSettings settings, Context _ctx, final CompletionListener completionListener) {

        f65.a(-167503724533L);
        f65.a(-214748364789L);
        f65.a(-240518168565L);
        f65.a(-287762808821L);
        f65.a(-322122547189L);
        f65.a(-403726925813L);
        f65.a(-579820584949L);
        f65.a(-618475290613L);
        f65.a(-725849473013L);
        f65.a(-734439407605L);
        f65.a(-743029342197L);
        f65.a(-751619276789L);
        f65.a(-820338753525L);
        f65.a(-962072674293L);
        f65.a(-1155346202613L);
        f65.a(-1348619730933L);
        f65.a(-1370094567413L);
        f65.a(-1391569403893L);
        f65.a(-1413044240373L);
        f65.a(-1434519076853L);
        f65.a(-1455993913333L);
        f65.a(-1477468749813L);
        f65.a(-1653562408949L);
        f65.a(-1662152343541L);

        new StringParser();

        context = _ctx;
        this.resources = resources;
        this.settings = settings;
        messages = new ErrorMessages(resources);

        // The callback decides how construction ends. A non-null c yields apiService and then
        // onComplete; a null c with a non-null e forwards e to onError; if both are null, neither
        // listener method runs. apiService is assigned before onComplete, so code run from
        // onComplete can already send requests.
        apiClient = new MajorAPIClient((c, e) -> {
            if (c != null) {
                apiService = c.create(ApiService.class);
                completionListener.onComplete();
            } else if (e != null) {
                completionListener.onError(e);
            }
        });
    }

    /**
     * Implemented in the JNIEncrypt library loaded by the static block. It is private and bound to
     * an instance, so outside code reaches it through getEngineKey or EngineKeyCallable.
     */
    private native String EngineAK();

    /**
     * Static bridge to the private native method. It needs a constructed instance but does not
     * touch apiService, so it works before the client is ready; a null dao throws
     * NullPointerException.
     */
    public static String getEngineKey(OnlineDAO dao) {
        return dao.EngineAK();
    }

    /*------------------------------------------------
        RETROFIT METHODS
    ----------------------------------------------*/

    //App Config
    public void getAppConfig(String userId, AppConfigCallback callbackListener){

        // Records the listener and returns as soon as the request is enqueued. The answer arrives
        // later in onResponse or onFailure.
        appConfigCallback = callbackListener;

        // packagename is a fixed literal in every request in this class; it is not read from
        // context.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "user_id", userId);

        // getAppConfig takes device_name straight from DeviceUtils.getDeviceName.
        // createPendingPurchase and verifyOtp instead store the return value of
        // MapUtils.putPairsAndGetDeviceName under that key.
        params.put("device_name", DeviceUtils.getDeviceName());
        params.put("device_id", DeviceUtils.getDeviceId(context));

        // A new ApiRequest is built for each call with the current appKey, so concurrent calls
        // never share a request object or its parameter map.
        ApiRequest request = new ApiRequest(appKey, "AppConfig", "get", params);
        // enqueue sends the call on Retrofit's asynchronous path. This method returns before any
        // listener method runs, and the listener is called at most from onResponse or onFailure.
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final AppConfigCallback appConfigCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful is true for status codes 200 to 299, and only those codes reach the
                // Gson parse below.
                if (response.isSuccessful()) {
                    String rawResponse = "";
                    try {
                        // An OkHttp response body can be read only once. It is read here into
                        // rawResponse, and everything after works on that string rather than on
                        // the body.
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(appConfigCallback != null) appConfigCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        Gson gson = new Gson();
                        // Gson maps the JSON onto AppConfig. Malformed JSON throws
                        // JsonSyntaxException, a subclass of JsonParseException, and the catch
                        // turns it into parseError.
                        AppConfig config = gson.fromJson(rawResponse, AppConfig.class);
                        if(appConfigCallback != null) appConfigCallback.onSuccess(config);
                    }
                    catch (JsonParseException e){
                        if(appConfigCallback != null) appConfigCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    // This branch covers 500 up to 598 and skips reading the error body. A 503
                    // yields serverError, while a 404 or a 599 falls through to the error-body
                    // parsing below.
                    if(code >= 500 && code < 599){
                        if(appConfigCallback != null) appConfigCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            // Catches any Exception, not only IOException, so any failure while
                            // reading the error body reports the plain HTTP code through
                            // httpError.
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(appConfigCallback != null) appConfigCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            // The error body is read as an ApiResult, and its own code and
                            // message, not the HTTP status, go into the ApiError. A body that is
                            // not valid JSON falls back to httpError(code).
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(appConfigCallback != null) appConfigCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(appConfigCallback != null) appConfigCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // The other request methods report a failure through connectionError. This one
                // composes its own text and code.
                if(appConfigCallback != null) {

                    // A null exception message becomes the empty string, and at most 150
                    // characters are kept. A 400-character message is cut to its first 150
                    // characters; a 90-character one is kept whole.
                    String rawMessage = t.getMessage() != null ? t.getMessage() : "";
                    String errorMessage = rawMessage.substring(0, Math.min(rawMessage.length(), 150));

                    String msg = resources.getConnectionErrorText();

                    // When settings is present and getShowErrorDetails returns "1", the shortened
                    // detail is added after a blank line. With any other string, or with null
                    // settings, only the connection text is shown.
                    if(settings != null && settings.getShowErrorDetails().equals("1"))
                        msg = msg + "\n\n" + errorMessage;

                    // The composed text goes to fromServer with the fixed code 1023, so this error
                    // does not come from connectionError.
                    appConfigCallback.onError(messages.fromServer(1023, msg));
                }
            }
        });
    }

    //Wallet
    public void getWalletBalance(String userId, ResultCallback callbackListener){

        // resultCallback is shared with updateUserInfo and both favorites methods. After this call
        // it points at this listener until the next of those four calls overwrites it.
        resultCallback = callbackListener;

        // The user id is sent under key id here and in updateUserInfo, while the favorites methods
        // send it as user_id.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "id", userId);

        ApiRequest request = new ApiRequest(appKey, "User", "get_wallet_balance", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final ResultCallback resultCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(resultCallback != null) resultCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        // A 2xx answer is handed over as a generic ApiResult. No typed model is
                        // built, so the listener reads whatever fields it needs from it.
                        ApiResult glr = ApiResult.fromJson(rawResponse);
                        if(resultCallback != null) resultCallback.onSuccess(glr);
                    } catch (JsonParseException e) {
                        if(resultCallback != null) resultCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    // A 500 gives serverError here. A 400 whose body parses as an ApiResult gives
                    // fromServer with the body's own code and message instead.
                    if(code >= 500 && code < 599) {
                        if(resultCallback != null) resultCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(resultCallback != null) resultCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(resultCallback != null) resultCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(resultCallback != null) resultCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers transport failures, such as no network or a timeout, where no HTTP
                // response exists. The Throwable's text is dropped and only the generic connection
                // error is reported.
                if(resultCallback != null) resultCallback.onError(messages.connectionError());
            }
        });
    }

    //Form
    public void getForm(String formId, FormCallback callback){

        // getForm is the only method that writes formCallback, so this field holds the listener of
        // the latest form request.
        this.formCallback = callback;

        // The form id is sent under key id, and no user id is added to the request.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "id", formId);

        ApiRequest request = new ApiRequest(appKey, "Form", "get", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final FormCallback formCallback = callback; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(formCallback != null) formCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        Gson gson = new Gson();
                        // A valid JSON object with unexpected fields still parses, because Gson
                        // ignores unknown keys and leaves missing ones at Java defaults.
                        // parseError therefore covers only JSON that Gson cannot map onto Form.
                        Form form = gson.fromJson(rawResponse, Form.class);
                        if (formCallback != null) formCallback.onSuccess(form);
                    } catch (JsonParseException e) {
                        if (formCallback != null) formCallback.onError(messages.parseError());
                    }
                }
                else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(formCallback != null) formCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(formCallback != null) formCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(formCallback != null) formCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(formCallback != null) formCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(formCallback != null)  formCallback.onError(messages.connectionError());
            }
        });
    }

    //Poll
    public void getPoll(String pollId, PollCallback callback){

        // getPoll is the only method that writes pollCallback.
        this.pollCallback = callback;

        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "id", pollId);

        ApiRequest request = new ApiRequest(appKey, "Poll", "get", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final PollCallback pollCallback = callback; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(pollCallback != null) pollCallback.onError(messages.readError());
                        return;
                    }

                    try {
                        Gson gson = new Gson();
                        // As with Form, Gson fills Poll from the matching keys. A valid object
                        // missing some keys still reaches onSuccess, with those fields left at
                        // their defaults.
                        Poll poll = gson.fromJson(rawResponse, Poll.class);
                        if (pollCallback != null) pollCallback.onSuccess(poll);
                    } catch (JsonParseException e) {
                        if (pollCallback != null) pollCallback.onError(messages.parseError());
                    }
                }
                else {

                    int code = response.code();

                    // As in every handler here, the test stops below 599. A 599 response therefore
                    // has its error body read and may produce a server-supplied message.
                    if(code >= 500 && code < 599) {
                        if(pollCallback != null) pollCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(pollCallback != null) pollCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(pollCallback != null) pollCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(pollCallback != null) pollCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(pollCallback != null)  pollCallback.onError(messages.connectionError());
            }
        });
    }

    //Post
    public void getPost(String id, String userId, PostCallback callback){

        // getPost is the only method that writes postCallback.
        this.postCallback = callback;

        // Sends both the post id and the requesting user's id. The three list methods send no user
        // id.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "user_id", userId);

        params.put("id", id);

        ApiRequest request = new ApiRequest(appKey, "Post", "get", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final PostCallback postCallback = callback; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        // This read catches any Exception, so a null body or a runtime failure
                        // while reading also ends in readError instead of escaping the callback.
                        rawResponse = response.body().string();
                    } catch (Exception e) {
                        if(postCallback != null) postCallback.onError(messages.readError());
                        return;
                    }
                    try{
                        Gson gson = new Gson();
                        Post post = gson.fromJson(rawResponse, Post.class);
                        if(postCallback != null) postCallback.onSuccess(post);
                    }
                    catch (JsonParseException e){
                        // Builds its own ApiError with code 12 instead of messages.parseError,
                        // adding Gson's exception message on a new line. String concatenation
                        // turns a null exception message into the text "null" after the newline.
                        if(postCallback != null) postCallback.onError(
                                new ApiError(12, messages.texts.getParseErrorText() + "\n" + e.getMessage()));
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(postCallback != null) postCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(postCallback != null) postCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(postCallback != null) postCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(postCallback != null) postCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(postCallback != null) postCallback.onError(messages.connectionError());
            }
        });
    }

    //Posts
    public void getPostsByCategory(String catId, String orderBy, String limit, PostListCallback callback){

        // All three list methods write postListCallback, so it holds the listener of whichever was
        // called last.
        this.postListCallback = callback;

        // The category goes under cat_id. limit and order_by are passed through as strings without
        // checks, so a limit of "10" is sent exactly as "10".
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "cat_id", catId);

        params.put("limit", limit);
        params.put("order_by", orderBy);

        ApiRequest request = new ApiRequest(appKey, "Post", "get_list_by_cat", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final PostListCallback postListCallback = callback; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (Exception e) {
                        if(postListCallback != null) postListCallback.onError(messages.readError());
                        return;
                    }
                    try{
                        // Post.listFromJson turns the body into a list. Only a JsonParseException
                        // it throws is turned into parseError; any other exception escapes the
                        // handler.
                        List<Post> posts = Post.listFromJson(rawResponse);
                        if(postListCallback != null) postListCallback.onSuccess(posts);
                    }
                    catch (JsonParseException e){
                        if(postListCallback != null) postListCallback.onError(messages.parseError());
                    }
                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(postListCallback != null) postListCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(postListCallback != null) postListCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(postListCallback != null) postListCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(postListCallback != null) postListCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(postListCallback != null) postListCallback.onError(messages.connectionError());
            }
        });
    }

    public void getPostsByType(String type, String orderBy, String limit, PostListCallback callback){

        this.postListCallback = callback;

        // Differs from getPostsByCategory only in the type key and the get_list_by_type action.
        // The response handling is the same.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "type", type);

        params.put("limit", limit);
        params.put("order_by", orderBy);

        ApiRequest request = new ApiRequest(appKey, "Post", "get_list_by_type", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final PostListCallback postListCallback = callback; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (Exception e) {
                        if(postListCallback != null) postListCallback.onError(messages.readError());
                        return;
                    }
                    try{
                        List<Post> posts = Post.listFromJson(rawResponse);
                        if(postListCallback != null) postListCallback.onSuccess(posts);
                    }
                    catch (JsonParseException e){
                        if(postListCallback != null) postListCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(postListCallback != null) postListCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(postListCallback != null) postListCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(postListCallback != null) postListCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(postListCallback != null) postListCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(postListCallback != null) postListCallback.onError(messages.connectionError());
            }
        });
    }

    public void getPostsByIds(String catIds, String orderBy, String limit, PostListCallback callback){

        this.postListCallback = callback;

        // The catIds argument is sent under key ids, not cat_id. The string is passed as given, so
        // the caller must already have combined several ids into this one value.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "ids", catIds);

        params.put("limit", limit);
        params.put("order_by", orderBy);

        ApiRequest request = new ApiRequest(appKey, "Post", "get_list_by_ids", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final PostListCallback postListCallback = callback; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (Exception e) {
                        if(postListCallback != null) postListCallback.onError(messages.readError());
                        return;
                    }
                    try{
                        List<Post> posts = Post.listFromJson(rawResponse);
                        if(postListCallback != null) postListCallback.onSuccess(posts);
                    }
                    catch (JsonParseException e){
                        if(postListCallback != null) postListCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(postListCallback != null) postListCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(postListCallback != null) postListCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(postListCallback != null) postListCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(postListCallback != null) postListCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(postListCallback != null) postListCallback.onError(messages.connectionError());
            }
        });
    }

    //Purchase
    public void checkPurchase(String userId, String purchaseId, String market, String token, PurchaseCallback callbackListener ){

        this.purchaseCallback = callbackListener;
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "user_id", userId);

        // user_id, purchaseid, market and token are put without checks. A null token is stored as
        // a null map value, which HashMap allows.
        params.put("purchaseid", purchaseId);
        params.put("market", market);
        params.put("token", token);

        // The action string is fixed, so the same verification action is sent whatever market
        // value is passed.
        ApiRequest request = new ApiRequest(appKey, "Purchase", "check_purchase_bazaar_myket", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final PurchaseCallback purchaseCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(purchaseCallback != null) purchaseCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        // onSuccess receives the parsed result whatever code that result carries,
                        // so telling an accepted purchase from a rejected one is left to the
                        // listener.
                        ApiResult glr = ApiResult.fromJson(rawResponse);
                        if(purchaseCallback != null) purchaseCallback.onSuccess(glr);
                    } catch (JsonParseException e) {
                        if(purchaseCallback != null) purchaseCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(purchaseCallback != null) purchaseCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(purchaseCallback != null) purchaseCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(purchaseCallback != null) purchaseCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(purchaseCallback != null) purchaseCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(purchaseCallback != null) purchaseCallback.onError(messages.connectionError());
            }
        });
    }

    //Pending Purchase
    public void createPendingPurchase(String userId, String purchaseType, String itemId, String market, PendingPurchaseCallback callbackListener){

        // createPendingPurchase is the only method that writes pendingPurchaseCallback.
        this.pendingPurchaseCallback = callbackListener;

        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "user_id", userId);

        // The itemId argument is sent under key type_id. purchaseType goes under purchase_type
        // through the helper call below.
        params.put("type_id", itemId);
        // Java evaluates the argument first. Whatever putPairsAndGetDeviceName writes into params,
        // given the market and purchase_type pairs, is therefore in place before its return value
        // is stored as device_name, and a device_name key it wrote itself is replaced.
        params.put("device_name", MapUtils.putPairsAndGetDeviceName(params, "market", market, "purchase_type", purchaseType));

        // device_id is added after the helper call, so this value replaces any device_id the
        // helper might have put into params.
        params.put("device_id", DeviceUtils.getDeviceId(context));

        ApiRequest request = new ApiRequest(appKey, "Purchase", "create_pending_purchase_bazaar_myket", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final PendingPurchaseCallback pendingPurchaseCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(pendingPurchaseCallback != null) pendingPurchaseCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        ApiResult glr = ApiResult.fromJson(rawResponse);
                        // onSuccess gets the parsed ApiResult as it is. This class keeps nothing
                        // from it, so any value it returns must be held by the listener.
                        if(pendingPurchaseCallback != null) pendingPurchaseCallback.onSuccess(glr);
                    } catch (JsonParseException e) {
                        if(pendingPurchaseCallback != null) pendingPurchaseCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(pendingPurchaseCallback != null) pendingPurchaseCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(pendingPurchaseCallback != null) pendingPurchaseCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(pendingPurchaseCallback != null) pendingPurchaseCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(pendingPurchaseCallback != null) pendingPurchaseCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(pendingPurchaseCallback != null) pendingPurchaseCallback.onError(messages.connectionError());
            }
        });
    }

    //Otp Verify
    public void verifyOtp(String otp, String identity, String newPass, OtpVerifyCallback callbackListener){

        this.otpVerifyCallback = callbackListener;

        // identity is the only key passed to mapOf besides packagename. otp and newpass go through
        // putPairsAndGetDeviceName, whose return value becomes device_name, and device_id comes
        // from DeviceUtils.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "identity", identity);

        params.put("device_name", MapUtils.putPairsAndGetDeviceName(params, "otp", otp, "newpass", newPass));
        params.put("device_id", DeviceUtils.getDeviceId(context));

        ApiRequest request = new ApiRequest(appKey, "User", "check_otp", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final OtpVerifyCallback otpVerifyCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(otpVerifyCallback != null) otpVerifyCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        // The body is passed on unparsed. The catch fires only if onRawResponse
                        // itself throws a JsonParseException, which then becomes parseError on the
                        // same listener.
                        if(otpVerifyCallback != null) otpVerifyCallback.onRawResponse(rawResponse);
                    } catch (JsonParseException e) {
                        if(otpVerifyCallback != null) otpVerifyCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599){
                        if(otpVerifyCallback != null) otpVerifyCallback.onError(messages.serverError());
                    }
                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if (otpVerifyCallback != null) otpVerifyCallback.onError(messages.httpError(code));
                            return;
                        }

                        try {
                            // Runs only for replies outside 200-299 and outside 500-598 whose
                            // error body could be read. A 400 whose body holds code 26900 reaches
                            // onConfirmed, a 400 with any other code reaches onError, and a 2xx
                            // reply never reaches onConfirmed.
                            ApiResult glr = ApiResult.fromJson(rawResponse);

                            // an error body carrying code 26900 goes to onConfirmed instead of onError
                            if(glr.getCode() == 26900){
                                if (otpVerifyCallback != null) otpVerifyCallback.onConfirmed(glr);
                            } else {
                                if (otpVerifyCallback != null)
                                    otpVerifyCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                            }
                        } catch (JsonParseException e) {
                            if (otpVerifyCallback != null) otpVerifyCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(otpVerifyCallback != null) otpVerifyCallback.onError(messages.connectionError());
            }
        });
    }

    //Otp
    public void sendOtpByEmail(String email, OtpCallback callbackListener){

        this.otpCallback = callbackListener;

        // The address is sent under key email, with no format check here.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "email", email);

        ApiRequest request = new ApiRequest(appKey, "User", "otp_send_via_email", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final OtpCallback otpCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(otpCallback != null) otpCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        ApiResult glr = ApiResult.fromJson(rawResponse);
                        if(otpCallback != null) otpCallback.onSuccess(glr);
                    } catch (JsonParseException e) {
                        if(otpCallback != null) otpCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(otpCallback != null) otpCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(otpCallback != null) otpCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult result = ApiResult.fromJson(rawResponse);
                            if(otpCallback != null){

                                // Unlike most handlers, this one adds result.getDetails on a new
                                // line when settings allow it. A message "A" with details "B"
                                // becomes "A\nB"; null details become "A\nnull". With null
                                // settings or another flag value only the message is used.
                                String msg = result.getMessage();

                                if(settings != null && settings.getShowErrorDetails().equals("1"))
                                    msg = msg + "\n" + result.getDetails();

                                otpCallback.onError(messages.fromServer(result.getCode(), msg));
                            }

                        }
                        catch (JsonParseException e){
                            if(otpCallback != null) otpCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(otpCallback != null) otpCallback.onError(messages.connectionError());
            }
        });

    }

    public void sendOtpBySms(String phone, OtpCallback callbackListener){

        this.otpCallback = callbackListener;

        // Works like sendOtpByEmail, except the number goes under key phone and the action is
        // otp_send_via_sms. Error texts are built the same way, details included.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "phone", phone);

        ApiRequest request = new ApiRequest(appKey, "User", "otp_send_via_sms", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final OtpCallback otpCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(otpCallback != null) otpCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        ApiResult glr = ApiResult.fromJson(rawResponse);
                        if(otpCallback != null) otpCallback.onSuccess(glr);
                    } catch (JsonParseException e) {
                        if(otpCallback != null) otpCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(otpCallback != null) otpCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(otpCallback != null) otpCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult result = ApiResult.fromJson(rawResponse);
                            if(otpCallback != null){

                                String msg = result.getMessage();

                                if(settings != null && settings.getShowErrorDetails().equals("1"))
                                    msg = msg + "\n" + result.getDetails();

                                otpCallback.onError(messages.fromServer(result.getCode(), msg));
                            }

                        }
                        catch (JsonParseException e){
                            if(otpCallback != null) otpCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(otpCallback != null) otpCallback.onError(messages.connectionError());
            }
        });

    }

    //Profile
    public void updateUserInfo(String userId, String fullName, String province, String city, String melli, String address, String postalCode, String card, ResultCallback callbackListener){

        this.resultCallback = callbackListener;

        // The user id is sent as id, as in getWalletBalance, and the seven profile values follow
        // under fixed keys.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "id", userId);

        // Every argument is put whether or not it changed, so the request always carries the full
        // set of profile fields. A null argument is stored as a null map value rather than left
        // out.
        params.put("name", fullName);
        params.put("province", province);
        params.put("city", city);
        params.put("melli_code", melli);
        params.put("address", address);
        params.put("postal_code", postalCode);
        params.put("credit_card_number", card);

        ApiRequest request = new ApiRequest(appKey, "User", "user_info_update", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final ResultCallback resultCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(resultCallback != null) resultCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        ApiResult glr = ApiResult.fromJson(rawResponse);
                        if(resultCallback != null) resultCallback.onSuccess(glr);
                    } catch (JsonParseException e) {
                        if(resultCallback != null) resultCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(resultCallback != null) resultCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(resultCallback != null) resultCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(resultCallback != null) resultCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(resultCallback != null) resultCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(resultCallback != null) resultCallback.onError(messages.connectionError());
            }
        });
    }

    //Favorites
    public void addPostToFavorites(String userId, String type, String postId, ResultCallback callbackListener){

        this.resultCallback = callbackListener;

        // post_type and post_id together identify the post, and removePostFromFavorites sends the
        // same pair with the remove action.
        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "user_id", userId);

        params.put("post_type", type);
        params.put("post_id", postId);

        ApiRequest request = new ApiRequest(appKey, "Post", "add_post_to_fav", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final ResultCallback resultCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(resultCallback != null) resultCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        ApiResult glr = ApiResult.fromJson(rawResponse);
                        // This class keeps no record of favorites. Calling it twice for the same
                        // post sends two identical requests, and what the second one returns
                        // depends only on the server.
                        if(resultCallback != null) resultCallback.onSuccess(glr);
                    } catch (JsonParseException e) {
                        if(resultCallback != null) resultCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(resultCallback != null) resultCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(resultCallback != null) resultCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(resultCallback != null) resultCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(resultCallback != null) resultCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(resultCallback != null)  resultCallback.onError(messages.connectionError());
            }
        });
    }

    public void removePostFromFavorites(String userId, String type, String postId, ResultCallback callbackListener){

        this.resultCallback = callbackListener;

        HashMap<String, String> params = MapUtils.mapOf("packagename", "com.example.app", "user_id", userId);

        params.put("post_type", type);
        params.put("post_id", postId);

        // Sends the same parameters as addPostToFavorites. Nothing here orders the two requests,
        // so if an add and a remove overlap, the order in which they reach the server decides the
        // result.
        ApiRequest request = new ApiRequest(appKey, "Post", "remove_post_from_fav", params);
        apiService.send(request).enqueue(new Callback<ResponseBody>() {
            final ResultCallback resultCallback = callbackListener; // this call's own listener, not the shared field
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawResponse = "";
                    try {
                        rawResponse = response.body().string();
                    } catch (IOException e) {
                        if(resultCallback != null) resultCallback.onError(messages.readError());
                        return;
                    }
                    try {
                        ApiResult glr = ApiResult.fromJson(rawResponse);
                        if(resultCallback != null) resultCallback.onSuccess(glr);
                    } catch (JsonParseException e) {
                        if(resultCallback != null) resultCallback.onError(messages.parseError());
                    }

                } else {

                    int code = response.code();

                    if(code >= 500 && code < 599) {
                        if(resultCallback != null) resultCallback.onError(messages.serverError());
                    }

                    else {

                        String rawResponse = "";

                        try {
                            rawResponse = response.errorBody().string();
                        } catch (Exception e) {
                            if(resultCallback != null) resultCallback.onError(messages.httpError(code));
                            return;
                        }

                        try{
                            ApiResult glr = ApiResult.fromJson(rawResponse);
                            if(resultCallback != null) resultCallback.onError(messages.fromServer(glr.getCode(), glr.getMessage()));
                        }
                        catch (JsonParseException e){
                            if(resultCallback != null) resultCallback.onError(messages.httpError(code));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(resultCallback != null)  resultCallback.onError(messages.connectionError());
            }
        });
    }


    /*------------------------------------------------
         INTERFACES
     ----------------------------------------------*/
    public interface ProductCallback {
        void onError(ApiError error);
        void onSuccess(Product product);
    }

    /**
     * sendOtpByEmail and sendOtpBySms store this listener in the one otpCallback field; each
     * answer still reaches the listener of its own call.
     */
    public interface OtpCallback {
        void onError(ApiError error);
        void onSuccess(ApiResult glr);
    }

    /**
     * getPoll calls onSuccess with the Poll built by Gson, or onError with an ApiError from
     * ErrorMessages for read, parse, HTTP and connection failures.
     */
    public interface PollCallback {
        void onError(ApiError error);
        void onSuccess(Poll poll);
    }

    /**
     * An onError from getPost can carry code 12 with Gson's message after a parse failure. Its
     * other errors come from ErrorMessages.
     */
    public interface PostCallback {
        void onError(ApiError error);
        void onSuccess(Post post);
    }

    /**
     * The three getPostsBy methods store this listener in the one postListCallback field; each
     * answer still reaches the listener of its own call.
     */
    public interface PostListCallback {
        void onError(ApiError error);
        void onSuccess(List<Post> list);
    }

    /**
     * getWalletBalance, updateUserInfo and both favorites methods store this listener in the one
     * resultCallback field; each answer still reaches the listener of its own call.
     */
    public interface ResultCallback {
        void onError(ApiError error);
        void onSuccess(ApiResult glr);
    }

    /**
     * Covers the three outcomes of verifyOtp: onRawResponse for a 2xx body left unparsed,
     * onConfirmed for an error body whose code is 26900, and onError for everything else. A
     * listener that needs a typed result from onRawResponse must parse the string itself.
     */
    public interface OtpVerifyCallback {
        void onError(ApiError error);
        void onConfirmed(ApiResult glr);
        void onRawResponse(String rawResponse);

    }

    /**
     * An onError from getAppConfig carries code 1023 for transport failures, because its onFailure
     * builds that error itself instead of using connectionError.
     */
    public interface AppConfigCallback {
        void onError(ApiError error);
        void onSuccess(AppConfig appConfig);
    }

    /**
     * checkPurchase calls onSuccess with the parsed result whatever code it holds, and onError for
     * read, parse, HTTP and connection failures.
     */
    public interface PurchaseCallback {
        void onError(ApiError error);
        void onSuccess(ApiResult glr);
    }

    public interface PendingPurchaseCallback {
        void onError(ApiError error);
        void onSuccess(ApiResult glr);
    }

    public interface StatusCallback {
        void onError(ApiError error);
        void onSuccess(ApiResult glr);
    }

    public interface FormCallback {
        void onError(ApiError error);
        void onSuccess(Form form);
    }

    public interface SettingsCallback {

    }

    public interface ListCallback {

    }

    public interface ItemCallback {

    }

    public interface ProfileCallback {

    }

    public interface CartCallback {

    }

    public interface SessionCallback {

    }

    public interface MenuCallback {

    }

    public interface BannerCallback {

    }

    public interface ShareCallback {

    }

    public interface ThemeCallback {

    }

    public interface LayoutCallback {

    }

    public interface BaseCallback {

    }

    public interface NotifyCallback {

    }

    /**
     * Reports how construction ends: onComplete after apiService has been set, or onError with the
     * string MajorAPIClient passed. Neither method runs if that callback receives two nulls.
     */
    public interface CompletionListener {
        void onComplete();
        void onError(String error);
    }

    /**
     * A non-static inner class bound to its OnlineDAO, so it is created as dao.new
     * EngineKeyCallable(). It uses the raw Callable type, so call returns the native key as an
     * Object, and handing it to an executor lets the native lookup run on another thread.
     */
    public class EngineKeyCallable implements Callable {

        @Override
        public Object call() throws Exception {
            // Passes the enclosing instance to the static getEngineKey. Any error raised by the
            // native call, such as UnsatisfiedLinkError, propagates out of call.
            return getEngineKey(OnlineDAO.this);
        }
    }
}
