/*
 * Keeps process-wide state in static fields: the "app" preferences file, the application instance,
 * the device's Android ID, and four LiveData channels for the player name, coin balance, stored
 * Data and pending messages. onCreate fills these before any activity runs. It also sets up the
 * shared SoundPlayer, publishes the saved coin balance and name, and records the installing
 * package in InstallerInfo. The static setters write to preferences and push the same value to
 * their LiveData, so observers refresh. The methods that touch prefs or instance need onCreate to
 * have run first, or they throw NullPointerException.
 */
package net.ixrovio.loto;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

import common.InstallerInfo;
import app.ads.SoundIds;
import app.ads.SoundPlayer;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import com.google.gson.Gson;

import com.google.gson.JsonSyntaxException;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

public class App extends Application {

    /**
     * Assigned in onCreate and null before it, like instance.
     */
    public static SharedPreferences prefs;
    public static App instance;
    public static String androidId;

    /**
     * Raw-typed; by what the code stores, nameLive carries a String, coinLive a Long, dataLive a
     * Data and messageLive a String that is set back to null once shown. setValue is used, so
     * writers must be on the main thread.
     */
    public static final MutableLiveData nameLive = new MutableLiveData();
    public static final MutableLiveData coinLive = new MutableLiveData();
    public static final MutableLiveData dataLive = new MutableLiveData();
    public static final MutableLiveData messageLive = new MutableLiveData();

    /**
     * Sound is on by default when no "sound" key has been stored.
     */
    public static boolean getSound() {
        return prefs.getBoolean("sound", true);
    }

    public static long getCoin() {
        // A new install starts with 100 coins until setCoin first writes a balance.
        return prefs.getLong("coin", 100);
    }

    /**
     * A missing or empty "data" string is replaced by a new Data, which is saved first so later
     * loads parse a stored value. A parse failure throws JsonSyntaxException rather than returning
     * a default.
     */
    public static Data loadData() {
        String value = prefs.getString("data", "");
        if (value.isEmpty()) {
            Data data = new Data();
            saveData(data);
            return data;
        }
        Gson gson = new Gson();
        Class type = Data.class;
        TypeToken token = TypeToken.get(Data.class);
        JsonReader reader = new JsonReader(new StringReader(value));
        boolean empty = true;
        // Lenient mode lets Gson accept relaxed JSON, such as unquoted names, in the stored
        // string.
        reader.setLenient(true);
        Object result;
        try {
            // Peeking before reading tells an input with no token at all apart from one that ends
            // partway through a value.
            reader.peek();
            empty = false;
            result = gson.getAdapter(token).read(reader);
        } catch (EOFException e) {
            // An empty document yields null, a truncated one is an error
            if (!empty) {
                throw new JsonSyntaxException(e);
            }
            result = null;
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        } catch (AssertionError e) {
            throw new AssertionError("AssertionError (GSON 2.10.1): " + e.getMessage(), e);
        } finally {
            // Strict mode is restored before the trailing-content check below runs.
            reader.setLenient(false);
        }
        try {
            // After one value has been read, anything left besides END_DOCUMENT is rejected; a
            // stored "{}{}" ends in JsonSyntaxException, not in the first object.
            if (result != null && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("JSON document was not fully consumed.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        }
        // Primitive target types are replaced by their wrapper classes
        if (type == int.class) {
            type = Integer.class;
        } else if (type == float.class) {
            type = Float.class;
        } else if (type == byte.class) {
            type = Byte.class;
        } else if (type == double.class) {
            type = Double.class;
        } else if (type == long.class) {
            type = Long.class;
        } else if (type == char.class) {
            type = Character.class;
        } else if (type == boolean.class) {
            type = Boolean.class;
        } else if (type == short.class) {
            type = Short.class;
        } else if (type == void.class) {
            type = Void.class;
        }
        // Returns null when the stored string is only whitespace, because peek then reaches end of
        // input before any token.
        return (Data) type.cast(result);
    }

    public static void setCoin(Long value) {
        // The Long is unboxed for putLong, so a null value throws NullPointerException before
        // anything is stored or published.
        prefs.edit().putLong("coin", value).apply();
        coinLive.setValue(value);
    }

    public static void saveData(Data data) {
        // Replacing null means the stored JSON is always an object, never the literal null.
        if (data == null) data = new Data();
        dataLive.setValue(data);
        String value = new Gson().toJson(data);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadData straight after reads this value.
        prefs.edit().putString("data", value).apply();
    }

    public static void saveName(String name) {
        // A null name is ignored, but an empty string is stored and published.
        if (name != null) {
            prefs.edit().putString("name", name).apply();
            nameLive.setValue(name);
        }
    }

    public static void postResourceMessage(int id) {
        // id must be a string resource, or getString throws Resources.NotFoundException.
        String value = instance.getString(id);
        messageLive.setValue(value);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // instance and prefs are set before anything else, because every step below and every
        // static helper reads them.
        instance = this;
        prefs = getSharedPreferences("app", MODE_PRIVATE);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        SoundPlayer player = SoundPlayer.getInstance();
        Context context = getApplicationContext();
        player.enabled = true;
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // At most three sounds play at once. The four load calls return the IDs that SoundPlayer
        // later plays.
        player.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(3).build();
        player.callSound = player.soundPool.load(context, SoundIds.call, 1);
        player.clickSound = player.soundPool.load(context, SoundIds.click, 1);
        player.winSound = player.soundPool.load(context, SoundIds.win, 1);
        player.loseSound = player.soundPool.load(context, SoundIds.lose, 1);

        Long coin = getCoin();
        // LiveData hands its latest value to each new observer, so screens created later still get
        // the saved coin balance and name.
        coinLive.setValue(coin);
        String name = prefs.getString("name", "");
        nameLive.setValue(name);

        PackageManager manager = getPackageManager();
        try {
            String installer;
            // API 30 and later use getInstallSourceInfo; older releases fall back to
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = manager.getInstallSourceInfo(getPackageName()).getInstallingPackageName();
            } else {
                installer = manager.getInstallerPackageName(getPackageName());
            }
            // A null installer, such as for a sideloaded package, is stored as an empty string.
            if (installer == null) installer = "";
            if (InstallerInfo.instance == null) {
                InstallerInfo info = new InstallerInfo();
                info.installer = "";
                InstallerInfo.instance = info;
            }
            // Any exception on the way, such as a lookup failure, skips this write and leaves
            // InstallerInfo as it was, while startup continues.
            InstallerInfo.instance.installer = installer;
        } catch (Exception ignored) {
        }
    }
}
