/*
 * Hands objects between screens through an in-memory map backed by ObjectPersister. addObject
 * stores the object in the map at once and saves it to the persister on an RxJava io thread.
 * getObject reads the map first and falls back to the persister when this instance has no entry
 * for the key.
 */
package io.dortatia.apt.core.utils;

import android.util.Log;

import io.dortatia.apt.core.persistence.ObjectPersister;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DataPasser {

    private static final String TAG = DataPasser.class.getSimpleName();
    public static final String ROUTES = "routes";
    public static final String DEPARTURE = "departure";
    public static final String POSITION = "position";
    public static final String FAVORITE = "favorite";
    public static final String DEPARTURE_ORIGIN = "departureOrigin";

    private Map<String, Object> dataMap = new HashMap<>();
    private ObjectPersister objectPersister;

    @Inject
    public DataPasser(ObjectPersister objectPersister) {
        this.objectPersister = objectPersister;
    }

    /**
     * The map write happens on the calling thread before the background save starts. A getObject
     * right after addObject is therefore served from memory even if persisting has not finished or
     * fails.
     */
    public void addObject(final String key, final Object object) {
        dataMap.put(key, object);
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    objectPersister.saveObject(key, object);
                    // onNext is what triggers the success log below; without it a successful save
                    // would log nothing.
                    subscriber.onNext(null);
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void o) {
                                   Log.d(TAG, String.format("Object for key [%s] was saved to objectPersister", key));
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Both outcomes are only logged. A failed save leaves the
                                // in-memory entry in place and is not reported to the caller.
                                Log.e(TAG, String.format("There was a problem while saving object with key [%s] to objectPersister", key), throwable);
                            }
                        });
    }

    /**
     * A null value in the map is treated as missing, so a key stored with null falls through to
     * whatever the persister returns.
     */
    public <T> T getObject(String key, Class<T> tClass) {
        Object object = dataMap.get(key);
        if (object == null) {
            object = objectPersister.getObject(key, tClass);
        }
        return (T) object;
    }

    /**
     * This looks only at the in-memory map. A fresh instance reports empty even when the persister
     * holds data.
     */
    public boolean isEmpty() {
        return dataMap.isEmpty();
    }
}
