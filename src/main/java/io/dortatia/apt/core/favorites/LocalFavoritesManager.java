/*
 * Keeps favorite places in a Persister under each key's value, wrapping the chosen suggestion with
 * a localized title and an icon name before saving. Reads fall back to a default placeholder model
 * when nothing is stored or the stored value fails to parse. Every save or clear pushes the
 * affected key through a publish subject, which observers reach through
 * getFavoriteChangeObservable. Titles are read from string resources once in the constructor, so
 * they stay fixed for the life of this instance.
 */
package io.dortatia.apt.core.favorites;

import android.content.res.Resources;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.MetaData;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@Singleton
public class LocalFavoritesManager implements FavoritesManager {

    private static final String HOME_ICON_RES_ID = "home_list";
    private static final String WORK_ICON_RES_ID = "work_list";

    private final Persister persister;
    private final SuggestionMapper suggestionMapper;
    private String homeTitle;
    private String workTitle;

    /**
     * Publish subject: subscribers get only keys emitted after they subscribe, with no replay of
     * earlier changes.
     */
    private Subject<FavoriteKey,FavoriteKey> changeSubject = PublishSubject.create();

    @Inject
    public LocalFavoritesManager(Resources resources, Persister persister, SuggestionMapper suggestionMapper) {
        this.persister = persister;
        this.suggestionMapper = suggestionMapper;
        this.homeTitle = resources.getString(R.string.home_address);
        this.workTitle = resources.getString(R.string.work_address);
    }

    @Override
    public SuggestionModel getFavorite(FavoriteKey key) {
        return !isFavoriteSet(key) ? getDefaultFavoriteSuggestionModel(key) : persister.getObject(key.getValue(), SuggestionModel.class);
    }

    @Override
    public void setFavorite(final FavoriteKey key, final SuggestionModel suggestionModel) {
        final SuggestionModel favoriteSuggestionModel = getFavoriteSuggestionModel(key, suggestionModel);
        persister.saveObject(key.getValue(), favoriteSuggestionModel);
        // Emitted after the save call, so a save that throws sends no notification.
        changeSubject.onNext(key);
    }

    @Override
    public boolean isFavoriteSet(FavoriteKey key) {
        boolean isSet = false;
        try {
            // Any exception from contains or from parsing is reported along with the raw stored
            // text and treated as not set, so getFavorite falls back to the default model.
            if (persister.contains(key.getValue())) {
                // A stored favorite only counts as set if it can still be parsed
                persister.getObject(key.getValue(), SuggestionModel.class);
                isSet = true;
            }
        } catch (Exception e) {
            MetaData metaData = new MetaData();
            metaData.addToTab("Favorite", "Json", persister.getRawData(key.getValue()));
            Bugsnag.notify(new Exception("Unable to Parse: Favorite"), metaData);
        }
        return isSet;
    }

    @Override
    public void clearFavorite(FavoriteKey key) {
        persister.delete(key.getValue());
        // Notifies even if nothing was stored under the key.
        changeSubject.onNext(key);
    }

    @Override
    public Observable<FavoriteKey> getFavoriteChangeObservable() {
        return changeSubject.asObservable();
    }

    private SuggestionModel getFavoriteSuggestionModel(FavoriteKey key, SuggestionModel selectedSuggestionModel) {
        SuggestionModel suggestionModel;
        // HOME and WORK differ only in title and icon name; any other key throws AssertionError,
        // so a new key needs a case here and in the default builder below.
        switch (key) {
            case HOME:
                suggestionModel = suggestionMapper.mapSuggestionModelToFavoriteSuggestionViewModel(key, homeTitle, HOME_ICON_RES_ID, selectedSuggestionModel);
                break;

            case WORK:
                suggestionModel = suggestionMapper.mapSuggestionModelToFavoriteSuggestionViewModel(key, workTitle, WORK_ICON_RES_ID, selectedSuggestionModel);
                break;

            default:
                throw new AssertionError("Unknown key: " + key);
        }
        return suggestionModel;
    }

    private SuggestionModel getDefaultFavoriteSuggestionModel(FavoriteKey key) {
        SuggestionModel suggestionModel;
        switch (key) {
            case HOME:
                suggestionModel = suggestionMapper.getDefaultFavoriteSuggestionViewModel(key, homeTitle, HOME_ICON_RES_ID);
                break;

            case WORK:
                suggestionModel = suggestionMapper.getDefaultFavoriteSuggestionViewModel(key, workTitle, WORK_ICON_RES_ID);
                break;

            default:
                throw new AssertionError("Unknown key: " + key);
        }
        return suggestionModel;
    }
}
