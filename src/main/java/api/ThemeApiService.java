package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The theme server's lists. Each call takes the list's full URL from the ad config, so the base
 * URL below is never called. Callbacks run on the main thread, as they fill the screens.
 */
public interface ThemeApiService {

    @GET
    Call<JsonObject> getBgThemes(@Url String url);

    @GET
    Call<JsonObject> getPatternThemes(@Url String url);

    @GET
    Call<JsonObject> getThemes(@Url String url);

    static ThemeApiService getService(Context context) {
        return new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ThemeApiService.class);
    }
}
