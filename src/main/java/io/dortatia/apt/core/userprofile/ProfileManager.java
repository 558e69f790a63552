/*
 * Keeps the user's remote profile on AllyApi in step with the local home and work favorites. On
 * first run, while PROFILE_CREATED is false, it uploads push_enabled together with whichever
 * favorites are set. It then listens for favorite changes and uploads each one as it happens. Any
 * successful upload sets PROFILE_CREATED, so later launches skip the first-run upload. Each call
 * to initialise adds another subscription to favorite changes.
 */
package io.dortatia.apt.core.userprofile;

import android.content.SharedPreferences;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.userprofile.CustomLocation;
import io.dortatia.apt.core.common.userprofile.UserProfile;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.utils.ErrorAction1;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProfileManager {

    private final Scheduler backgroundScheduler;

    public static final String REMOTE_HOME_KEY = "home";
    public static final String REMOTE_WORK_KEY = "work";
    public static final String PUSH_ENABLED = "push_enabled";
    public static final String PROFILE_CREATED = "profile_created";

    private final FavoritesManager localFavoritesManager;
    private final AllyApi allyApi;
    private final SharedPreferences sharedPreferences;
    /**
     * Maps a local FavoriteKey value to the remote field name; only HOME and WORK have entries.
     */
    private final Map<String, String> keys = new HashMap<>(2);

    /**
     * Runs after any successful upload, whether first-run or change-driven, and persists the flag
     * that gates the first-run upload.
     */
    private Action1<UserProfile> profileAction1 = new Action1<UserProfile>() {
        @Override
        public void call(UserProfile userProfile) {
            sharedPreferences.edit().putBoolean(PROFILE_CREATED, true).apply();
        }
    };

    private Action1<Throwable> errorAction1 = ErrorAction1.get(ProfileManager.class.getName());

    @Inject
    public ProfileManager(FavoritesManager localFavoritesManager, AllyApi allyApi, SharedPreferences sharedPreferences, Scheduler backgroundScheduler) {
        this.backgroundScheduler = backgroundScheduler;
        this.localFavoritesManager = localFavoritesManager;
        this.allyApi = allyApi;
        this.sharedPreferences = sharedPreferences;
        keys.put(FavoriteKey.HOME.getValue(), REMOTE_HOME_KEY);
        keys.put(FavoriteKey.WORK.getValue(), REMOTE_WORK_KEY);
    }

    public void initialise() {
        // If the first upload fails, the flag stays false, so the next initialise tries again.
        if (!sharedPreferences.getBoolean(PROFILE_CREATED, false)) {
            // With home set and work unset, this sends {push_enabled: true, home: CustomLocation};
            // the work field is left out.
            Map<String, Object> userProfileData = new HashMap<>(3);
            userProfileData.put(PUSH_ENABLED, true);

            addLocation(FavoriteKey.HOME, userProfileData);
            addLocation(FavoriteKey.WORK, userProfileData);

            allyApi.sendUserProfile(userProfileData).subscribeOn(backgroundScheduler).subscribe(profileAction1, errorAction1);
        }

        localFavoritesManager.getFavoriteChangeObservable()
                .flatMap(new Func1<FavoriteKey, Observable<UserProfile>>() {
                    @Override
                    public Observable<UserProfile> call(FavoriteKey favoriteKey) {
                        Map<String, Object> userProfileData = new HashMap<>(2);
                        userProfileData.put(PUSH_ENABLED, true);
                        // A cleared favorite is sent as an empty string so the remote field is
                        // blanked. Removing WORK, for example, sends {push_enabled: true, work:
                        // ""}.
                        if (!localFavoritesManager.isFavoriteSet(favoriteKey)) {
                            userProfileData.put(keys.get(favoriteKey.getValue()), "");
                        } else {
                            addLocation(favoriteKey, userProfileData);
                        }
                        // Each upload runs on the io scheduler and results come back on the main
                        // thread; a failed upload is logged and skipped.
                        return allyApi.sendUserProfile(userProfileData).subscribeOn(Schedulers.io())
                                .doOnError(errorAction1)
                                .onErrorResumeNext(Observable.<UserProfile>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(backgroundScheduler)
                .subscribe(profileAction1, errorAction1);

    }

    /**
     * Leaves the map untouched when the favorite is unset.
     */
    private void addLocation(FavoriteKey localKey, Map<String, Object> userProfileData) {
        if(localFavoritesManager.isFavoriteSet(localKey)) {
            SuggestionModel suggestionModel = localFavoritesManager.getFavorite(localKey);
            CustomLocation customLocation = CustomLocationMapper.map(suggestionModel);
            userProfileData.put(keys.get(localKey.getValue()), customLocation);
        }
    }
}
