package io.dortatia.apt.core.persistence;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stores each object as its Gson JSON text under the given key in SharedPreferences. Reading a key
 * that holds nothing gives null.
 */
public class ObjectPersister implements Persister {

    private final Gson gson;
    private final SharedPreferences sharedPreferences;

    public ObjectPersister(Gson gson, SharedPreferences sharedPreferences) {
        this.gson = gson;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public boolean contains(@NonNull String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public String getRawData(@NonNull String key) {
        return sharedPreferences.getString(key, null);
    }

    /**
     * Gson gives null for null text, so a missing key reads as null. Text that does not parse
     * throws JsonSyntaxException.
     */
    @Override
    public <T> T getObject(@NonNull String key, @NonNull Class<T> classOfT) {
        return gson.fromJson(getRawData(key), classOfT);
    }

    @Override
    public <T> T getObject(@NonNull String key, @NonNull Type typeOfT) {
        return gson.fromJson(getRawData(key), typeOfT);
    }

    /**
     * apply() updates the in-memory preferences at once, so a following read sees the new value,
     * and writes to disk in the background.
     */
    @Override
    public void saveObject(@NonNull String key, @NonNull Object object) {
        sharedPreferences.edit().putString(key, gson.toJson(object)).apply();
    }

    @Override
    public void delete(@NonNull String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
