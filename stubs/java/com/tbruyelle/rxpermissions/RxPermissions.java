// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1 edition); see the class comment.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1 edition): runtime permission
 * requests as Observables, answered from the app's real permission state
 * (ContextCompat.checkSelfPermission).
 * <p>
 * request() emits true at once when every permission is already granted. Otherwise it asks the
 * activity in the foreground (ActivityCompat.requestPermissions) and answers when that activity
 * is resumed again, as it is when the system permission dialog closes: true if by then every
 * permission is granted. With no activity in the foreground, or before Android 6, it answers at
 * once.
 */
public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private static RxPermissions instance;

    private final Application application;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PendingRequest> pendingRequests = new ArrayList<>();
    private Activity resumedActivity;

    public static synchronized RxPermissions getInstance(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new RxPermissions(application);
        }
        return instance;
    }

    private RxPermissions(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Action1<Emitter<Boolean>>() {
            @Override
            public void call(Emitter<Boolean> emitter) {
                Activity activity = resumedActivity;
                if (areGranted(permissions) || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    emitter.onNext(areGranted(permissions));
                    emitter.onCompleted();
                    return;
                }
                pendingRequests.add(new PendingRequest(activity, permissions, emitter));
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Emits true when the system would show a rationale for at least one of the permissions.
     */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        boolean shouldShow = false;
        for (String permission : permissions) {
            shouldShow |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return Observable.just(shouldShow);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean areGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Answers the requests made on the activity. It is posted so that the answer comes after the
     * activity's own onResume has run.
     */
    private void answerPendingRequests(final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Iterator<PendingRequest> iterator = pendingRequests.iterator();
                while (iterator.hasNext()) {
                    PendingRequest pendingRequest = iterator.next();
                    if (pendingRequest.activity == activity) {
                        iterator.remove();
                        pendingRequest.emitter.onNext(areGranted(pendingRequest.permissions));
                        pendingRequest.emitter.onCompleted();
                    }
                }
            }
        });
    }

    private static class PendingRequest {

        final Activity activity;
        final String[] permissions;
        final Emitter<Boolean> emitter;

        PendingRequest(Activity activity, String[] permissions, Emitter<Boolean> emitter) {
            this.activity = activity;
            this.permissions = permissions;
            this.emitter = emitter;
        }
    }

    private class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = activity;
            answerPendingRequests(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (resumedActivity == activity) {
                resumedActivity = null;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            answerPendingRequests(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
