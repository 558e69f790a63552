/*
 * Key-based object storage: check or delete a key, read its raw stored string, or save objects and
 * read them back by Class or generic Type.
 */
package io.dortatia.apt.core.persistence;

import android.support.annotation.NonNull;

import java.lang.reflect.Type;

public interface Persister {

    boolean contains(@NonNull String key);

    String getRawData(@NonNull String key);

    <T> T getObject(@NonNull String key, @NonNull Class<T> classOfT);

    <T> T getObject(@NonNull String key, @NonNull Type typeOfT);

    void saveObject(@NonNull String key, @NonNull Object object);

    void delete(@NonNull String key);

}
