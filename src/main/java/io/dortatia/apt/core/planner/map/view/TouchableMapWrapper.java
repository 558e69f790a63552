/*
 * Frame layout that reports finger state as booleans while passing every touch on to its children
 * unchanged. PlannerMapFragment combines these values with camera changes.
 */
package io.dortatia.apt.core.planner.map.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class TouchableMapWrapper extends FrameLayout {

    private Subject<Boolean, Boolean> touchUpSubject = PublishSubject.create();

    public TouchableMapWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN and ACTION_UP emit anything. Moves, cancels and extra-finger events
        // leave the last reported value in place.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchUpSubject.onNext(false);
                break;
            case MotionEvent.ACTION_UP:
                touchUpSubject.onNext(true);
                break;
        }
        // The event is always forwarded, so the map still pans and zooms normally.
        return super.dispatchTouchEvent(ev);
    }

    public Observable<Boolean> getTouchUpObservable() {
        // asObservable stops callers from pushing values into the subject.
        return touchUpSubject.asObservable();
    }

}
