package net.ixrovio.loto;

import android.util.Log;

import androidx.core.content.ContextCompat;

import app.ads.StringIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loads the server data: posts MyAPI.game (the app's package name and click) to the base URL of
 * string_base_url and hands the answer, on the main thread, to App.saveData, which feeds dataLive.
 * A failed call keeps the stored data.
 */
public final class ServerData implements Callback<Data> {

    public static ServerData instance;

    public final MyAPI api;

    public ServerData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.instance.getString(StringIds.string_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(App.instance))
                .build();
        api = retrofit.create(MyAPI.class);
    }

    public void load(int click) {
        api.game(App.instance.getPackageName(), click).enqueue(this);
    }

    @Override
    public void onResponse(Call<Data> call, Response<Data> response) {
        if (response.isSuccessful() && response.body() != null) {
            App.saveData(response.body());
        } else {
            Log.w("ServerData", "game: HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<Data> call, Throwable t) {
        Log.w("ServerData", "game failed", t);
    }
}
