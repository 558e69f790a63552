/*
 * Feeds a RecyclerView with a list of departures, always preceded by one blank, clickable header
 * row. Adapter position 0 is the header, and every later position p shows itemModels[p - 1]; this
 * shift by one appears in binding, in the item count and in every move notification. Click
 * listeners are shared by all rows, so binding stores the model and its index in view tags for the
 * listeners to read back. favorite and unfavorite move a single item between the checked block and
 * the unchecked block without rebuilding the list, and they keep each block ordered by the model's
 * position field.
 */
package io.dortatia.apt.core.departures.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DepartureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType only ever returns these two values: TYPE_HEADER for position 0 and TYPE_ITEM
     * for every other position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final View.OnClickListener headerClickListener;
    private final ImageLoader imageLoader;
    private final View.OnClickListener itemClickListener;
    private final FeatureConfiguration featureConfiguration;
    /**
     * Holds only the departures; the header has no entry here, which is why adapter positions are
     * offset by one.
     */
    private final List<DepartureItemModel> itemModels = new ArrayList<>();
    private final View.OnClickListener favoriteOnClickListener;


    /**
     * Caches the child views of one departure row so that binding does not call findViewById again
     * each time the row is reused.
     */
    static class DepartureItemHolder extends RecyclerView.ViewHolder {
        FrameLayout favoriteLayout;
        CheckBox favoriteButton;
        ImageView lineImage;
        ImageView alertImageView;
        TextView tvLineName;
        TextView tvOriginStation;
        TextView tvVehicleDepartureTime;
        TextView tvDestinationStation;
        TextView tvInformationText;

        private void setUpViews(View view) {
            favoriteLayout = (FrameLayout) view.findViewById(R.id.favorite_layout);
            favoriteButton = (CheckBox) view.findViewById(R.id.favorite_button);
            lineImage = (ImageView) view.findViewById(R.id.departure_item_image);
            alertImageView = (ImageView) view.findViewById(R.id.alertImageView);
            tvLineName = (TextView) view.findViewById(R.id.departure_item_line_name);
            tvOriginStation = (TextView) view.findViewById(R.id.departure_item_origin_station);
            tvVehicleDepartureTime = (TextView) view.findViewById(R.id.departure_item_origin_time);
            tvDestinationStation = (TextView) view.findViewById(R.id.departure_item_destination_station);
            tvInformationText = (TextView) view.findViewById(R.id.departure_item_information_text);
        }

        public DepartureItemHolder(View itemView) {
            super(itemView);
            setUpViews(itemView);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public DepartureAdapter(Context context, View.OnClickListener headerClickListener, View.OnClickListener itemClickListener,
                            View.OnClickListener favoriteOnClickListener, FeatureConfiguration featureConfiguration) {
        this.headerClickListener = headerClickListener;
        this.itemClickListener = itemClickListener;
        this.favoriteOnClickListener = favoriteOnClickListener;
        this.featureConfiguration = featureConfiguration;
        // The image loader comes from the application component, so the context's application must
        // be an AllryderApplication or this cast throws.
        this.imageLoader = ((AllryderApplication) context.getApplicationContext()).getApplicationComponent().getImageLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                // The header is a plain empty View with a fixed height in pixels and full width;
                // it gives the list a tappable strip at the top and shows no content.
                int headerHeight = context.getResources().getDimensionPixelSize(R.dimen.departure_header_size);
                View header = new View(context);
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));

                header.setOnClickListener(headerClickListener);

                holder = new HeaderHolder(header);
                break;
            default:
                View departureView = LayoutInflater.from(context).inflate(R.layout.departure_item, parent, false);

                // The same listeners are attached to every row; they tell rows apart through the
                // tags set in onBindViewHolder.
                departureView.setOnClickListener(itemClickListener);
                FrameLayout favoriteLayout = (FrameLayout) departureView.findViewById(R.id.favorite_layout);
                favoriteLayout.setOnClickListener(favoriteOnClickListener);
                holder = new DepartureItemHolder(departureView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Position 0 is the header, which has nothing to bind.
        if (position != 0) {
            DepartureItemHolder holder = (DepartureItemHolder) viewHolder;
            DepartureItemModel model = itemModels.get(position - 1);

            // Both the model and its zero-based index in itemModels are stored so that the shared
            // item click listener can recover them from the clicked view.
            holder.itemView.setTag(R.id.departure, model);
            holder.itemView.setTag(R.id.position, position - 1);

            holder.alertImageView.setVisibility(model.alertVisibility);

            // When the feature is off, the favorite area is hidden on every row whatever
            // visibility the model asks for.
            if (featureConfiguration.isDeparturesMonitorFavoritesEnabled()) {
                holder.favoriteLayout.setVisibility(model.favoriteVisibility);
            } else {
                holder.favoriteLayout.setVisibility(View.GONE);
            }

            // The favorite click listener is set on this layout, so tagging it with the model
            // tells that listener which departure was tapped.
            holder.favoriteLayout.setTag(model);
            holder.favoriteButton.setChecked(model.checked);

            holder.tvLineName.setText(model.lineName);
            holder.tvLineName.setTextColor(model.lineColor);

            holder.tvOriginStation.setText(model.originStation);
            holder.tvDestinationStation.setText(model.destinationStation);
            holder.tvDestinationStation.setCompoundDrawablesWithIntrinsicBounds(model.destinationDrawable, 0, 0, 0);
            // The departure time string is parsed as HTML, so markup inside it is rendered as
            // styled text.
            holder.tvVehicleDepartureTime.setText(Html.fromHtml(model.vehicleDepartureTime));
            holder.tvInformationText.setText(model.informationText);
            holder.tvInformationText.setTextColor(model.informationColor);

            holder.lineImage.setBackground(model.iconBackground);
            imageLoader.loadDepartureImage(model.iconUrl, holder.lineImage);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return itemModels.size() + 1;
    }

    @Override
    public int getItemViewType(int pos) {
        return pos == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    public void clear() {
        itemModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents and redraws every row; in-place moves are only done by favorite
     * and unfavorite.
     */
    public void refreshItems(List<DepartureItemModel> departures) {
        itemModels.clear();
        itemModels.addAll(departures);
        notifyDataSetChanged();
    }

    /**
     * Moves an existing item into the checked block. Its old index is read before removal, the new
     * index is computed on the list without it, and the notification adds 1 to both indexes to
     * skip the header.
     */
    public void favorite(DepartureItemModel departureItemModel) {
        int currentPosition = itemModels.indexOf(departureItemModel);
        itemModels.remove(departureItemModel);
        int newPosition = findPositionForFavourite(departureItemModel);
        departureItemModel.checked = true;
        itemModels.add(newPosition, departureItemModel);
        // Only a move is announced; a rebound row reads checked again, which is how the checkbox
        // picks up the new state.
        notifyItemMoved(currentPosition + 1, newPosition + 1);
    }

    /**
     * Moves a checked item into the unchecked block at the index that keeps that block sorted by
     * position, then reports the move shifted by one for the header.
     */
    public void unfavorite(DepartureItemModel departureItemModel) {
        int currentPosition = itemModels.indexOf(departureItemModel);
        itemModels.remove(departureItemModel);
        departureItemModel.checked = false;
        int newPosition = findPositionForUnfavorite(departureItemModel);
        itemModels.add(newPosition, departureItemModel);
        notifyItemMoved(currentPosition + 1, newPosition + 1);
    }

    /**
     * Assumes unchecked items are sorted by position. It returns the index of the first unchecked
     * item whose position is greater than the moved item's, or the end of the list if there is
     * none. Example: after removing an item with position 5 from [2✓, 5, 1, 3, 7] the list is [2✓,
     * 1, 3, 7]; 1 and 3 are smaller, 7 at index 3 is larger, so the item goes back at index 3.
     */
    private int findPositionForUnfavorite(DepartureItemModel departureItemModel) {
        for (int position = 0; position < itemModels.size(); position++) {
            DepartureItemModel listItem = itemModels.get(position);
            if (!listItem.checked) {
                if (listItem.position > departureItemModel.position) {
                    return position;
                }
            }
        }
        return itemModels.size();
    }

    /**
     * Walks backward looking for the last checked item with a smaller position and inserts right
     * after it; with no such item the favorite goes to index 0. Example: favoriting position 3 in
     * [2✓, 5✓, 1, 7] skips 7, 1 and 5✓ and stops at 2✓ at index 0, so it returns 1, which gives
     * [2✓, 3✓, 5✓, 1, 7].
     */
    private int findPositionForFavourite(DepartureItemModel departureItemModel) {
        for (int position = itemModels.size() - 1; position >= 0; position--) {
            DepartureItemModel listItem = itemModels.get(position);
            if (listItem.checked) {
                if (listItem.position < departureItemModel.position) {
                    return position + 1;

                }
            }
        }
        return 0;
    }

}
