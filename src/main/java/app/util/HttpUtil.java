/*
 * Sends form POST and plain GET requests asynchronously through one shared OkHttp client. Each
 * request carries the stored "sp_app_token" value as a "token" header, and its outcome goes to a
 * RawResponseCallback. OkHttp calls back on its own worker thread, and each result is posted
 * through mainHandler so the callback runs on the main thread. A JSON body whose "code" is "401"
 * becomes an empty success when the HTTP status is a success, and it touches the AppUtils
 * slow-click timestamp either way. Unparseable bodies and HTTP errors end in onFail.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.dornezo.chatting.MyApplication;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import callback.RawResponseCallback;

import org.json.JSONObject;

public class HttpUtil {

    /**
     * Built once in the static block and shared by every request, so its connection pool and
     * timeouts apply to all calls.
     */
    private static OkHttpClient client;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        Log.e("HttpUtil", "HttpUtil static");

        // Connect, read and write each get a 5 second limit; a slower server ends in onFailure.
        client = new OkHttpClient().newBuilder()// 创建OkHttpClient对象。 OkHttpClient
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Package-private, so only classes in app.util can post to the main thread through this
     * handler.
     */
    static Handler getMainHandler() {
        return mainHandler;
    }

    public static void getAsync(final String url, final RawResponseCallback callback) {
        Log.i("HttpUtil", "getAsyn:" + url);
        // The token is read at send time, so a newly saved token applies from the next request on;
        // with nothing stored, the header carries the "" that SpHelper.getString returns.
        Request request = new Request.Builder()
                .url(url)
                .header("token",SpHelper.getInstance(MyApplication.appContext).getString("sp_app_token"))
                .build();

        // enqueue returns at once; one of onFailure or onResponse runs later on an OkHttp worker
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A null callback is allowed: the request still runs and its result is dropped.
                if(callback != null){
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("HttpUtil","listener.onFail1:"+e.getMessage());
                            callback.onFail(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if(response.isSuccessful()){
                    // The body is read here on the worker thread and kept in a final local,
                    // because the Runnable runs later on the main thread.
                    final String responseStr = response.body().string();
                    Log.e("HttpUtil", "result:" + responseStr);
                    try{
                        JSONObject jsonObjectFromString = new JSONObject(responseStr);
                        // A "code" of "401" inside an HTTP-success body is reported as
                        // onSuccess(""), so callers must treat an empty string as no data. The
                        // return value of isSlowClick is ignored; only its timestamp update
                        // matters.
                        if(jsonObjectFromString.has("code") && "401".equals(jsonObjectFromString.getString("code"))){
                            AppUtils.isSlowClick();
                            if(callback != null){
                                getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess("");
                                    }
                                });
                            }
                        }else{
                            if(callback != null){
                                getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(responseStr);
                                    }
                                });
                            }
                        }
                    }catch (final Exception e){
                        Log.e("error_tag", "initOaid Exception:" + e.getMessage());
                        e.printStackTrace();
                        if(callback != null){
                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("HttpUtil","listener.onFail2:"+e.getMessage());
                                    callback.onFail(e.getMessage());
                                }
                            });
                        }
                    }
                }else{
                    // The body is parsed here only to apply the same 401 check; a parse failure is
                    // ignored because the outcome is onFail either way.
                    final String responseStr = response.body().string();
                    try {
                        JSONObject jsonObjectFromString = new JSONObject(responseStr);
                        if(jsonObjectFromString.has("code") && "401".equals(jsonObjectFromString.getString("code"))){
                            AppUtils.isSlowClick();
                        }
                    } catch (Exception e) {
                    }

                    if(callback != null){
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("HttpUtil","listener.onFail3:"+response);
                                // On a non-success status the caller gets the HTTP status message,
                                // not the body.
                                callback.onFail(response.message());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as getAsync but sends params as a form body. params must not be null,
     * and a null value is sent as the text "null" because of the + "" concatenation.
     */
    public static void postAsync(final String url, Map<String, String> params, final RawResponseCallback callback){
        FormBody.Builder builder = new FormBody.Builder();
        for(Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() + "");
        }
        Log.i("HttpUtil", "post params:" + params);
        final FormBody body = builder.build();
        Log.i("HttpUtil", "post:" + url);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .header("token", SpHelper.getInstance(MyApplication.appContext).getString("sp_app_token"))
                .build();
        client.newCall(request).enqueue(new Callback() {
            // A network failure gives onFail(message), as in getAsync.
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("HttpUtil", "e:" + e.getMessage());
                if(callback != null){
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(e.getMessage());
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Success handling matches getAsync: a 401 code gives onSuccess(""), other JSON
                // bodies are passed through unchanged, and a non-JSON body gives onFail.
                if(response.isSuccessful()){
                    final String responseStr = response.body().string();
                    Log.e("jdoe","url:"+url+"response:"+responseStr);
                    try {
                        JSONObject jsonObjectFromString = new JSONObject(responseStr);
                        if(jsonObjectFromString.has("code") && "401".equals(jsonObjectFromString.getString("code"))){
                            AppUtils.isSlowClick();
                            if(callback != null){
                                getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess("");
                                    }
                                });
                            }
                        }else{
                            if(callback != null){
                                getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(responseStr);
                                    }
                                });
                            }
                        }
                    }catch (final Exception e){
                        Log.e("error_tag", "HttpUtil post Exception:" + e.getMessage());
                        e.printStackTrace();
                        if(callback != null){
                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFail(e.getMessage());
                                }
                            });
                        }
                    }
                }else{
                    final String responseStr = response.body().string();
                    Log.e("jdoe","post url:"+url+"response:"+responseStr);
                    try {
                        JSONObject jsonObjectFromString = new JSONObject(responseStr);
                        if(jsonObjectFromString.has("code") && "401".equals(jsonObjectFromString.getString("code"))){
                            AppUtils.isSlowClick();
                        }
                    } catch (Exception e) {
                    }

                    if(callback != null){
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // As in getAsync, a non-success status reports response.message();
                                // the status code is only logged, after the callback has been
                                // posted.
                                callback.onFail(response.message());
                            }
                        });
                    }
                    Log.e("HttpUtil", "response:" + response.code());
                }
            }
        });

    }

}
