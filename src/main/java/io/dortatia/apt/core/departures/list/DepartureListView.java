/*
 * Contract the presenter drives: enabling, showing, peeking, filling and error display for the
 * departures list, plus three listener interfaces through which the view reports header taps, item
 * clicks and favorite toggles back.
 */
package io.dortatia.apt.core.departures.list;

import java.util.List;

public interface DepartureListView {
    void peek();

    void updateHeaderColor(float slideOffset);

    void enable();

    void disable();

    void show(boolean forced);

    /**
     * The presenter passes false; isForcedHide lets enable() avoid peeking a list that was
     * force-hidden.
     */
    void hide(boolean forced);

    void refreshItems(List<DepartureItemModel> items);

    void setHeaderClickListener(HeaderClickListener listener);

    void setItemClickListener(ItemClickListener listener);

    void setItemFavoritedListener(ItemFavoritedListener listener);

    void showError();

    void showTimeError();

    boolean isClosed();

    void openWithAnimation();

    void closeWithAnimation();

    void showProgress();

    boolean isForcedHide();

    interface HeaderClickListener {
        void onHeaderClick();
    }

    interface ItemClickListener {
        void onItemClick(String identifier, int position);
    }

    /**
     * Reports favorite changes by departure id; the presenter saves them locally and sends them to
     * the server.
     */
    interface ItemFavoritedListener {
        void onItemFavorited(String departureId);

        void onItemUnfavorited(String departureId);
    }
}
