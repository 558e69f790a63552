/*
 * Renders a route summary card with a title, start and end times, duration, an optional price, and
 * a row of coloured, tappable segment tiles, one for each entry in the model's segment list. setUp
 * converts fixed dp sizes to pixels and works out the row's available width from the screen width
 * once, at construction. setRouteOverViewModel must then be called to fill the texts and rebuild
 * the tiles. If the tiles at their default width would overflow the row, each tile gets an equal
 * share of the width plus margins. A tile click pushes that tile's stored PositionTagModel to
 * subscribers of getSegmentObservable.
 */
package io.dortatia.apt.core.routes.details.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.routes.details.models.routeoverview.OverViewSegmentModel;
import io.dortatia.apt.core.routes.details.models.routeoverview.PositionTagModel;
import io.dortatia.apt.core.routes.details.models.routeoverview.RouteOverViewModel;
import io.dortatia.apt.core.ui.utils.RouteOverViewHelper;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RouteOverView extends CardView implements View.OnClickListener {

    LinearLayout segmentLinearLayout;
    TextView startTimeTextView;
    TextView titleTextView;
    TextView endTimeTextView;
    TextView durationTextView;
    TextView priceTextView;
    /**
     * Package-private so RouteOverView_MembersInjector can assign it. It must be set before
     * setRouteOverViewModel, which uses it to load each tile's icon.
     */
    @Inject
    ImageLoader imageLoader;
    View priceDivider;
    /**
     * Pixel values converted from dp in setUp. cornerRadius shapes each segment tile's background,
     * while the card's own radius is set to 0.
     */
    private int cornerRadius;
    private int originalSideMargin;
    private int smallerSideMargin;
    private RouteOverViewModel routeOverViewModel;
    private int segmentWidth;
    /**
     * Screen width minus 32dp, read once from the default display rather than from this view's
     * measured size. Both the overflow check and the per-tile share use it.
     */
    private int segmentLinearLayoutWidth;
    /**
     * A PublishSubject relays a click only to subscribers present at that moment and does not
     * replay earlier taps.
     */
    private Subject<PositionTagModel, PositionTagModel> segmentSubject = PublishSubject.create();

    public RouteOverView(Context context) {
        super(context);
        setUp(context);
    }

    public RouteOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        inflateView(context);
        Resources resources = getResources();
        this.cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F,
                resources.getDisplayMetrics());
        this.originalSideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8.0F, resources.getDisplayMetrics());
        this.smallerSideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1.5F, resources.getDisplayMetrics());
        this.segmentWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0F,
                resources.getDisplayMetrics());
        int segmentLinearLayoutTotalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                32.0F, resources.getDisplayMetrics());
        // On a 1080px-wide screen at density 3, 32dp is 96px, so the row gets 984px.
        this.segmentLinearLayoutWidth = getScreenWidth(context) - segmentLinearLayoutTotalPadding;
        int contentPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8.0F, resources.getDisplayMetrics());
        setCardBackgroundColor(resources.getColor(android.R.color.white));
        setUseCompatPadding(true);
        setContentPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        setRadius(0f);
        setCardElevation(0);
    }

    private void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.route_over_view, this, true);
        setUpViews();
    }

    private void setUpViews() {
        segmentLinearLayout = (LinearLayout) findViewById(R.id.segmentsLinearLayout);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        startTimeTextView = (TextView) findViewById(R.id.startTimeTextView);
        endTimeTextView = (TextView) findViewById(R.id.endTimeTextView);
        durationTextView = (TextView) findViewById(R.id.durationTextView);
        priceTextView = (TextView) findViewById(R.id.priceTextView);
        priceDivider = findViewById(R.id.priceDivider);
    }

    private int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public void setRouteOverViewModel(RouteOverViewModel routeOverViewModel) {
        // The model is stored first because setOverViewSegments and
        // setResizedLayoutParamsOfSegmentView read it from this field.
        this.routeOverViewModel = routeOverViewModel;
        titleTextView.setText(routeOverViewModel.displayName);
        startTimeTextView.setText(routeOverViewModel.startTime);
        endTimeTextView.setText(routeOverViewModel.endTime);
        durationTextView.setText(routeOverViewModel.duration);
        priceTextView.setText(routeOverViewModel.price);
        // One visibility value drives both the price and its divider, so they are shown or hidden
        // together.
        priceTextView.setVisibility(routeOverViewModel.priceVisibility);
        priceDivider.setVisibility(routeOverViewModel.priceVisibility);
        setOverViewSegments();
    }

    private void setOverViewSegments() {
        List<OverViewSegmentModel> overViewSegments = routeOverViewModel.overViewSegmentModelList;
        // Clearing first makes a repeated call replace the tiles instead of adding to them.
        segmentLinearLayout.removeAllViews();
        // Example at density 3: seven 48dp (144px) tiles need 1008px, which is more than the 984px
        // row, so every tile is resized. An empty list gives 0, skips resizing and adds no tiles.
        boolean shouldResizeSegmentIconViews = overViewSegments.size() * segmentWidth > segmentLinearLayoutWidth;
        for (int i = 0; i < overViewSegments.size(); i++) {
            OverViewSegmentModel overViewSegment = overViewSegments.get(i);
            LinearLayout segmentIconView = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.segment_icon_view, segmentLinearLayout, false);
            ImageView icon = (ImageView) segmentIconView.findViewById(R.id.modeOfTransportIcon);
            TextView name = (TextView) segmentIconView.findViewById(R.id.segmentNameTv);
            if (shouldResizeSegmentIconViews) {
                setResizedLayoutParamsOfSegmentView(i, segmentIconView);
            }
            Drawable backgroundDrawable = RouteOverViewHelper.createBackgroundDrawable(overViewSegment.color,
                    cornerRadius, true);
            segmentIconView.setBackground(backgroundDrawable);
            imageLoader.loadDepartureDetailsOverViewImage(overViewSegment.iconUrl, icon);
            name.setText(overViewSegment.name);
            segmentIconView.setOnClickListener(this);
            // onClick reads this tag back and emits it.
            segmentIconView.setTag(R.id.position_tag, overViewSegment.positionTagModel);
            segmentLinearLayout.addView(segmentIconView);
        }
    }

    private void setResizedLayoutParamsOfSegmentView(int position, LinearLayout segmentIconView) {
        int numberOfSegments = routeOverViewModel.overViewSegmentModelList.size();
        // Each tile takes an equal integer share of the row and then subtracts its own margins, so
        // the tile and its margins fit that share. For example, 984px over seven tiles is 140px
        // each.
        int childWidth = segmentLinearLayoutWidth / numberOfSegments;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) segmentIconView.getLayoutParams();
        // The outer tiles get 8dp on their outside edge and 1.5dp toward their neighbour, and
        // inner tiles get 1.5dp on both sides. At density 3, 8dp is 24px and 1.5dp truncates to
        // 4px, so outer tiles are 140 - 28 = 112px wide, inner tiles are 140 - 8 = 132px, and the
        // row totals 980px.
        if (position == 0) {
            childWidth -= smallerSideMargin + originalSideMargin;
            params.leftMargin = originalSideMargin;
            params.rightMargin = smallerSideMargin;
        } else if (position == numberOfSegments - 1) {
            childWidth -= smallerSideMargin + originalSideMargin;
            params.leftMargin = smallerSideMargin;
            params.rightMargin = originalSideMargin;
        } else {
            childWidth -= 2 * smallerSideMargin;
            params.leftMargin = smallerSideMargin;
            params.rightMargin = smallerSideMargin;
        }
        params.width = childWidth;
        segmentIconView.setLayoutParams(params);
    }

    public boolean isOnSegmentView(float x, float y) {
        // Delegates the hit test to RouteOverViewHelper, with the segment row as the container.
        return RouteOverViewHelper.isOnChildView(segmentLinearLayout, x, y);
    }

    @Override
    public void onClick(View view) {
        PositionTagModel positionTagModel = (PositionTagModel) view.getTag(R.id.position_tag);
        // Emits the PositionTagModel that setOverViewSegments attached to the clicked tile.
        segmentSubject.onNext(positionTagModel);
    }

    public Observable<PositionTagModel> getSegmentObservable() {
        // Typed as an Observable, so callers see only the subscribing side.
        return segmentSubject;
    }
}
