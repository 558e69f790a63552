package io.dortatia.apt.core.autocomplete.view;

import android.text.Editable;
import android.text.TextWatcher;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * A TextWatcher whose observable emits the whole text after every change. Nothing is replayed, so
 * a subscriber sees only the changes made after it subscribed.
 */
public class ReactiveTextWatcher implements TextWatcher {

    private final Subject<String, String> textSubject = PublishSubject.create();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the text after the change is emitted.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emitted from afterTextChanged instead, once the change is complete.
    }

    @Override
    public void afterTextChanged(Editable s) {
        textSubject.onNext(s.toString());
    }

    public Observable<String> getObservable() {
        return textSubject.asObservable();
    }
}
