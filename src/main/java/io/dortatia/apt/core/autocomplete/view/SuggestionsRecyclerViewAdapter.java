/*
 * Feeds a list of SuggestionModel into a RecyclerView, one row per model, and turns user actions
 * on the rows into three event streams. Row taps and arrow taps are emitted as adapter positions.
 * Favorite button events are forwarded from each row's button. The streams are PublishSubjects, so
 * only subscribers present at the moment of an event receive it. updateSuggestionList swaps the
 * whole list, and binding decides per row whether the arrow or the favorite button shows.
 */
package io.dortatia.apt.core.autocomplete.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.favorites.model.FavoriteButtonActionEvent;
import io.dortatia.apt.core.favorites.view.FavoriteEditableButton;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class SuggestionsRecyclerViewAdapter extends RecyclerView.Adapter<SuggestionsRecyclerViewAdapter.MyViewHolder> {

    private List<SuggestionModel> suggestionModelList = new ArrayList<>();
    private Subject<Integer, Integer> suggestionClickSubject = PublishSubject.create();
    private Subject<Integer, Integer> arrowClickSubject = PublishSubject.create();
    private Subject<FavoriteButtonActionEvent, FavoriteButtonActionEvent> favoriteButtonActionSubject = PublishSubject.create();

    private final ImageLoader imageLoader;

    @Inject
    public SuggestionsRecyclerViewAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public Observable<Integer> getSuggestionClickObservable() {
        return suggestionClickSubject.asObservable();
    }

    Observable<Integer> getArrowClickObservable() {
        return arrowClickSubject.asObservable();
    }

    public Observable<FavoriteButtonActionEvent> getFavoriteButtonActionObservable() {
        return favoriteButtonActionSubject.asObservable();
    }

    /**
     * Keeps the caller's list reference and redraws every row; a null list would fail in
     * getItemCount.
     */
    public void updateSuggestionList(List<SuggestionModel> suggestionModelList) {
        this.suggestionModelList = suggestionModelList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.suggestion_model_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SuggestionModel suggestionModel = suggestionModelList.get(position);
        holder.title.setText(suggestionModel.getTitle());
        holder.subtitle.setText(suggestionModel.getSubtitle());

        // A recycled holder may still be subscribed to its previous row's button. Dropping that
        // subscription first keeps stale or doubled favorite events from reaching
        // favoriteButtonActionSubject.
        if(holder.favoriteSubscription != null) {
            holder.favoriteSubscription.unsubscribe();
            holder.favoriteSubscription = null;
        }
        // Favorite rows swap the arrow for the editable button and re-subscribe to it. Other rows
        // show the arrow only when enabled, so a disabled non-favorite row has neither control.
        if(suggestionModel.isFavorite()) {
            holder.arrowImageView.setVisibility(View.GONE);
            holder.favoriteEditableButton.setVisibility(View.VISIBLE);
            // button mode: 20 when the favorite is enabled, 10 otherwise
            holder.favoriteEditableButton.setMode(suggestionModel.isEnabled() ? FavoriteEditableButton.POPUP : FavoriteEditableButton.SET);
            holder.favoriteEditableButton.setFavoriteKey(suggestionModel.getFavoriteKey());
            holder.favoriteSubscription = holder.favoriteEditableButton.getFavoriteButtonActionObservable()
                    .subscribe(new Action1<FavoriteButtonActionEvent>() {
                        @Override
                        public void call(FavoriteButtonActionEvent favoriteButtonActionEvent) {
                            favoriteButtonActionSubject.onNext(favoriteButtonActionEvent);
                        }
                    });
        } else {
            holder.arrowImageView.setVisibility(suggestionModel.isEnabled() ? View.VISIBLE : View.GONE);
            holder.favoriteEditableButton.setVisibility(View.GONE);
        }
        // Runs for every row, favorite or not, so each bind asks the loader for the current
        // model's icon.
        imageLoader.loadSuggestionModelIcon(suggestionModel, holder.suggestionIconImageView);
    }

    @Override
    public int getItemCount() {
        return suggestionModelList.size();
    }

    /**
     * Holds the row's views and its current favorite subscription; one instance is the click
     * listener for both the whole row and its arrow.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView subtitle;
        ImageView suggestionIconImageView;
        ImageView arrowImageView;
        FavoriteEditableButton favoriteEditableButton;
        Subscription favoriteSubscription;

        private void setUpViews(View view) {
            title = (TextView) view.findViewById(R.id.titleTextView);
            subtitle = (TextView) view.findViewById(R.id.subTitleTextView);
            suggestionIconImageView = (ImageView) view.findViewById(R.id.suggestionIconImageView);
            arrowImageView = (ImageView) view.findViewById(R.id.arrowImageView);
            favoriteEditableButton = (FavoriteEditableButton) view.findViewById(R.id.favoriteEditableButton);
        }

        MyViewHolder(View view) {
            super(view);
            setUpViews(view);
            view.setOnClickListener(this);
            // A tap on the arrow is handled by the arrow's own listener, so it is reported as an
            // arrow click and not also as a row click.
            arrowImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects the row's current place in the
            // adapter rather than the place it had when bound.
            int position = getAdapterPosition();
            if(v.getId() == R.id.arrowImageView) {
                arrowClickSubject.onNext(position);
            } else {
                suggestionClickSubject.onNext(position);
            }
        }
    }

}
