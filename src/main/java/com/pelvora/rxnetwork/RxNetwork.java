// Stands in for the same maker's unpublished network-state library: only stream(Context) is called.
package com.pelvora.rxnetwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Network connectivity as an Observable: true while a network is connected, false otherwise.
 */
public final class RxNetwork {

    private RxNetwork() {
    }

    /**
     * Emits the current state on subscription, then the new state after each connectivity
     * broadcast that changes it. The receiver is registered per subscriber, on the application
     * context, and unregistered when that subscriber unsubscribes.
     */
    public static Observable<Boolean> stream(Context context) {
        final Context appContext = context.getApplicationContext();
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The receiver runs on the main thread while the subscription may run on another,
                // so both emit under one lock to keep the items in order.
                final Object lock = new Object();
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        synchronized (lock) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(isConnected(connectivityManager));
                            }
                        }
                    }
                };

                // Registered before the first item, so no change is lost in between. The broadcast
                // is sticky, so registering may deliver the current state once more;
                // distinctUntilChanged drops the repeat.
                appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        appContext.unregisterReceiver(receiver);
                    }
                }));

                synchronized (lock) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(isConnected(connectivityManager));
                    }
                }
            }
        }).distinctUntilChanged();
    }

    private static boolean isConnected(ConnectivityManager connectivityManager) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
