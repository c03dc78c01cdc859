/*
 * Wraps the private SharedPreferences file "sp_name" as a process-wide singleton. Reads return a
 * default when a value is missing, writes commit at once, and objects are stored as Gson JSON
 * strings. If the first getInstance call passes a null context, prefs and editor stay null for the
 * life of the process, so every read returns its default and every write does nothing.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParser;
import com.google.gson.Gson;

public class SpHelper {
    private final static String SHARED_PREFS_NAME = "sp_name";

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private volatile static SpHelper instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    /**
     * The application context is used, so the singleton holds no activity reference.
     */
    private SpHelper(Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
    }

    public static SpHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SpHelper.class) {
                // Only the first call's context is used; later calls get the same instance
                // whatever context they pass.
                if (instance == null) {
                    instance = new SpHelper(context);
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        Log.e("jdoe","sharedPreferences getBoolean:"+prefs);
        if (prefs != null) {
            return prefs.getBoolean(key, false);
        }
        return false;
    }

    public <T> T getObject(String key, Class<T> classOfT) {
        Object object = null;
        if (prefs != null) {
            String json = prefs.getString(key, "");
            // A missing key reads as "", so an absent value and an empty one both return null;
            // JSON that Gson cannot map to classOfT also ends in null.
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                JsonParser jsonParser = new JsonParser();
                Gson gson = new Gson();
                object = gson.fromJson(jsonParser.parse(json), classOfT);
            } catch (Exception ignored) {
            }
        }
        return (T) object;
    }

    public int getInt(String key, int defValue) {
        if (prefs != null) {
            return prefs.getInt(key, defValue);
        }
        return defValue;
    }

    public String getString(String key) {
        if (prefs != null) {
            return prefs.getString(key, "");
        }
        return "";
    }

    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
            // commit writes synchronously on the calling thread, and one shared editor serves
            // every put.
            editor.commit();
        }
    }

    public <T> void putObject(String key, T any_object) {
        if (editor != null && any_object != null) {
            Gson gson = new Gson();
            String json = gson.toJson(any_object);
            editor.putString(key, json);
            editor.commit();
        }
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
            editor.commit();
        }
    }
}
