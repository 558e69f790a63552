/*
 * Hosts the departures panel: a header, a RecyclerView of departures, a progress bar and two error
 * views, driven by an injected DepartureListPresenter through the DepartureListView calls. Every
 * constructor runs init, which inflates the layout, binds the child views, injects dependencies,
 * builds the peek animation and wires the adapter to click proxies that forward to swappable
 * listeners. Opening, closing and cancelling the scroll animation are delegated to a
 * DepartureListBehavior, so setDepartureListBehavior must run before hide, isClosed,
 * openWithAnimation or closeWithAnimation. The forcedHide and disabled flags gate visibility in
 * show and hide, and SavedState carries both flags across view recreation.
 */
package io.dortatia.apt.core.departures.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.ui.views.DividerItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class DepartureListFrameLayout extends FrameLayout implements DepartureListView {

    /**
     * Gray endpoints for updateHeaderColor: 250 at progress 0, and 0x000000ff, which is 255, at
     * progress 1.
     */
    private static final int HEADER_COLOR = 250;
    private static final int COLOR_WHITE = 0x000000ff;
    /**
     * Set through initDependencies during construction and null before that, so nothing in init
     * that runs earlier may touch it.
     */
    @Inject
    DepartureListPresenter departureListPresenter;
    @Inject
    FeatureConfiguration featureConfiguration;
    View departuresHeader;
    RecyclerView departuresList;
    ProgressBar departuresProgress;
    View departuresTimeError;
    View departuresError;
    private DepartureListBehavior departureListBehavior;
    private DepartureAdapter departureAdapter;
    private AnimatorSet peekAnimatorSet;
    private boolean forcedHide;
    private boolean disabled;
    /**
     * Listeners start as no-ops so the click proxies can call them safely before the presenter
     * installs real ones.
     */
    private DepartureListView.HeaderClickListener headerClickListener = new DepartureListView.HeaderClickListener() {
        @Override
        public void onHeaderClick() {}
    };
    private DepartureListView.ItemClickListener itemClickListener = new DepartureListView.ItemClickListener() {
        @Override
        public void onItemClick(String departureId, int position) {}
    };
    private DepartureListView.ItemFavoritedListener itemFavoritedListener = new DepartureListView.ItemFavoritedListener() {
        @Override
        public void onItemFavorited(String departureId) {}

        @Override
        public void onItemUnfavorited(String departureId) {}
    };
    private LinearLayoutManager linearLayoutManager;
    /**
     * Reports reaching the end whenever a scroll event leaves the last adapter item fully visible,
     * so it can fire on several successive scroll events.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                departureListPresenter.trackReachEndDepartureListAnalytics();
            }
        }
    };
    /**
     * The proxies are handed to the adapter once in init; forwarding through them lets the setters
     * swap listeners later without rebuilding the adapter.
     */
    private View.OnClickListener headerListenerProxy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            headerClickListener.onHeaderClick();
        }
    };
    private View.OnClickListener itemListenerProxy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view must carry its DepartureItemModel under R.id.departure and an
            // Integer under R.id.position; a missing position tag throws NullPointerException when
            // unboxed.
            DepartureItemModel departure = (DepartureItemModel) v.getTag(R.id.departure);
            int position = (int) v.getTag(R.id.position);
            itemClickListener.onItemClick(departure.id, position);
        }
    };
    private View.OnClickListener favorOnListenerProxy = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The plain tag must be the row's DepartureItemModel, and the view must be a ViewGroup
            // whose first child is the favourite CheckBox.
            DepartureItemModel departureItemModel = (DepartureItemModel) view.getTag();
            if (departureItemModel.type == DepartureItemModel.PUBLIC_TRANSPORT) {
                // The new state is the inverse of the model's checked flag rather than the
                // CheckBox's own state, so the box is set explicitly to match before listener and
                // adapter are told.
                boolean isChecked = !((DepartureItemModel) view.getTag()).checked;
                CheckBox favoriteCheckBox = (CheckBox) ((ViewGroup) view).getChildAt(0);
                favoriteCheckBox.setChecked(isChecked);
                if (isChecked) {
                    itemFavoritedListener.onItemFavorited(departureItemModel.id);
                    departureAdapter.favorite(departureItemModel);
                } else {
                    itemFavoritedListener.onItemUnfavorited(departureItemModel.id);
                    departureAdapter.unfavorite(departureItemModel);
                }

            } else {
                // Departures of any other type cannot be favourited and only get a short toast.
                Toast.makeText(view.getContext(), R.string.coming_soon, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public DepartureListFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public DepartureListFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DepartureListFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: children must be inflated before setUpViews looks them up, and injection must
     * finish before the adapter is built because the adapter receives featureConfiguration.
     */
    private void init(Context context) {
        peekAnimatorSet = new AnimatorSet();
        inflate(context, R.layout.departure_list, this);
        setUpViews();
        initDependencies();
        // peekDY is negative, raising the view above its rest position, while dismissDY is the
        // header height, pushing it down.
        float peekDY = -getResources().getDimension(R.dimen.twenty_and_a_half);
        float dismissDY = getResources().getDimension(R.dimen.departure_header_size);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, dismissDY, peekDY).setDuration(450);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f).setDuration(500);
        animator2.setInterpolator(new BounceInterpolator());
        // The peek slides from dismissDY up to peekDY over 450 ms, then bounces back to
        // translation 0 over 500 ms, 950 ms in all.
        peekAnimatorSet.playSequentially(animator1, animator2);
        linearLayoutManager = new LinearLayoutManager(context);
        departureAdapter = new DepartureAdapter(context, headerListenerProxy, itemListenerProxy, favorOnListenerProxy, featureConfiguration);
        departuresList.setAdapter(departureAdapter);
        departuresList.setLayoutManager(linearLayoutManager);
        departuresList.addItemDecoration(new DividerItemDecoration(context));
        departuresList.addOnScrollListener(onScrollListener);
        applyNestedScrollFix();
    }

    private void setUpViews() {
        departuresHeader = findViewById(R.id.departures_header);
        departuresList = (RecyclerView) findViewById(R.id.departures_recyclerview);
        departuresProgress = (ProgressBar) findViewById(R.id.departures_progress);
        departuresTimeError = findViewById(R.id.departures_time_error);
        departuresError = findViewById(R.id.departures_error);
    }

    private void initDependencies() {
        ((AllryderApplication) getContext().getApplicationContext()).getApplicationComponent().injectDepartureListFrameLayout(this);
    }

    /**
     * Acts only below Lollipop, ending any nested scroll when a touch is released or cancelled.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyNestedScrollFix() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            departuresList.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if ((event.getAction() == MotionEvent.ACTION_UP) ||
                            (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                        departuresList.stopNestedScroll();
                    }
                    // Returning false leaves the touch event to the RecyclerView's own handling.
                    return false;
                }
            });
        }
    }

    public DepartureListPresenter getDepartureListPresenter() {
        return departureListPresenter;
    }

    /**
     * Also registers this view with the presenter, so the presenter only gets its view once the
     * behavior is in place.
     */
    public void setDepartureListBehavior(DepartureListBehavior departureListBehavior) {
        this.departureListBehavior = departureListBehavior;
        departureListPresenter.setDepartureListView(this);
    }

    @Override
    public void updateHeaderColor(float dependencyProgress) {
        // Linear blend between the two grays; e.g. progress 0.5 gives 250 + 5 × 0.5 = 252.5,
        // truncated to 252, so the header moves from rgb(250,250,250) to white as progress goes
        // from 0 to 1.
        int grayValue = (int) (HEADER_COLOR + (COLOR_WHITE - HEADER_COLOR) * dependencyProgress);
        departuresHeader.setBackgroundColor(Color.rgb(grayValue, grayValue, grayValue));
    }

    @Override
    public void refreshItems(List<DepartureItemModel> departureItems) {
        // Clears every status view before handing the new items to the adapter.
        departuresProgress.setVisibility(GONE);
        departuresTimeError.setVisibility(GONE);
        departuresError.setVisibility(GONE);
        departureAdapter.refreshItems(departureItems);
    }

    @Override
    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    @Override
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setItemFavoritedListener(ItemFavoritedListener itemFavoritedListener) {
        this.itemFavoritedListener = itemFavoritedListener;
    }

    @Override
    public void showProgress() {
        departuresProgress.setVisibility(VISIBLE);
        departuresTimeError.setVisibility(View.GONE);
    }

    @Override
    public void showTimeError() {
        // Both error states empty the adapter so stale departures do not remain under the message.
        departureAdapter.clear();
        departuresProgress.setVisibility(View.GONE);
        departuresError.setVisibility(GONE);
        departuresTimeError.setVisibility(VISIBLE);
    }

    @Override
    public void showError() {
        departureAdapter.clear();
        departuresProgress.setVisibility(GONE);
        departuresTimeError.setVisibility(GONE);
        departuresError.setVisibility(VISIBLE);
    }

    @Override
    public void enable() {
        disabled = false;
    }

    @Override
    public void disable() {
        disabled = true;
    }

    /**
     * A forced hide can be undone only by a forced show; a plain show after it does nothing. Any
     * show that passes clears forcedHide, but while disabled the view stays hidden, and a later
     * enable alone does not reveal it.
     */
    @Override
    public void show(boolean forced) {
        if (forced || !forcedHide) {
            forcedHide = false;
            if (!disabled) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hide(boolean forced) {
        // Stops any running behavior scroll animation before hiding.
        departureListBehavior.cancelScrollAnimation();
        setVisibility(View.GONE);
        // The stored flag decides whether a later plain show may reopen the panel; only non-forced
        // hides are tracked in analytics.
        this.forcedHide = forced;
        if (!forced) {
            departureListPresenter.trackHideDeparturesAnalytics();
        }
    }

    @Override
    public boolean isForcedHide() {
        return forcedHide;
    }

    @Override
    public boolean isClosed() {
        return departureListBehavior.isClosed();
    }

    @Override
    public void openWithAnimation() {
        departureListBehavior.openWithAnimation();
    }

    @Override
    public void peek() {
        // Plays the sequence built in init, moving this view by TRANSLATION_Y directly rather than
        // through departureListBehavior.
        peekAnimatorSet.start();
    }

    @Override
    public void closeWithAnimation() {
        departureListBehavior.closeWithAnimation();
    }

    /**
     * Only forcedHide and disabled are saved on top of the superclass state; list contents and
     * translation are not.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        DepartureListFrameLayout.SavedState savedState = new DepartureListFrameLayout.SavedState(superState);
        savedState.forcedHide = this.forcedHide;
        savedState.disabled = this.disabled;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States not produced by this class go straight to the superclass.
        if (!(state instanceof DepartureListFrameLayout.SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            DepartureListFrameLayout.SavedState savedState = (DepartureListFrameLayout.SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.forcedHide = savedState.forcedHide;
            this.disabled = savedState.disabled;
        }
    }

    /**
     * Parcelable holder for the two visibility flags, chained onto the superclass state.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<DepartureListFrameLayout.SavedState> CREATOR = new Parcelable.Creator<DepartureListFrameLayout.SavedState>() {
            @Override
            public DepartureListFrameLayout.SavedState createFromParcel(Parcel source) {
                return new DepartureListFrameLayout.SavedState(source);
            }

            @Override
            public DepartureListFrameLayout.SavedState[] newArray(int size) {
                return new DepartureListFrameLayout.SavedState[size];
            }
        };
        boolean forcedHide;
        boolean disabled;

        public SavedState(Parcel in) {
            super(in);
            // Bytes are read in the order writeToParcel writes them, forcedHide then disabled;
            // changing one order without the other swaps the flags.
            forcedHide = in.readByte() != 0;
            disabled = in.readByte() != 0;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte(forcedHide ? (byte) 1 : (byte) 0);
            dest.writeByte(disabled ? (byte) 1 : (byte) 0);
        }
    }
}
