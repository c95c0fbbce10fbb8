/*
 * Wrapper over one private preferences file named "local_data". Strings and booleans are stored
 * directly, and other objects go through Gson as JSON strings. getInstance builds a new wrapper
 * each time, but every wrapper reads and writes the same file.
 */
package app.recharge.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's saved data in SharedPreferences; objects are kept as JSON.
 */
public class LocalDataStore {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public LocalDataStore(Context context) {
        preferences = context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
    }

    public static LocalDataStore getInstance(Context context) {
        return new LocalDataStore(context);
    }

    public void saveobject(String key, Object object) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the new value even before the write ends.
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }

    /**
     * The object saved under key, of the default's class, or the default when none is saved.
     */
    public Object getobject(String key, Object defaultObject) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return defaultObject;
        }
        // defaultObject must not be null once a value is stored, or getClass throws. It only picks
        // the class; passing an empty instance, for example, restores that class's fields.
        return gson.fromJson(json, defaultObject.getClass());
    }

    /**
     * The argument order is value then key, the reverse of saveobject and saveboolean.
     */
    public void savestring(String value, String key) {
        preferences.edit().putString(key, value).apply();
    }

    public String getstring(String key) {
        return preferences.getString(key, null);
    }

    public void saveboolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false when nothing is stored under key.
     */
    public boolean getboolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void DeleteAllData() {
        preferences.edit().clear().apply();
    }
}
