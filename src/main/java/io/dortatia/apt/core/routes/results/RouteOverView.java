/*
 * Displays one route as a card: title, start and end times, duration, price, an alert icon, and a
 * row of coloured tiles with one tile per segment. setRouteAndDisplayName is the entry point. It
 * stores the route, rebuilds the tiles through setSegments, and then fills the text views. Sizes
 * are converted from dp to pixels once, in setUp. When the 48dp tiles would overflow the row, they
 * are shrunk to share its width. imageLoader must be injected, and shouldSetSelectors called,
 * before a route is set, because tile building reads both.
 */
package io.dortatia.apt.core.routes.results;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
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

import java.util.List;

import javax.inject.Inject;

/**
 * Card showing a route overview: title, times, duration, price and the different modes of
 * transport used while travelling from an origin to a destination.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RouteOverView extends CardView {

    /**
     * Set from outside by RouteOverView_MembersInjector and used for every segment icon in
     * getSegmentIconView, so it must be assigned before setRouteAndDisplayName runs.
     */
    @Inject
    ImageLoader imageLoader;

    TextView titleTextView;

    TextView startTimeTextView;

    TextView endTimeTextView;

    TextView durationTextView;

    TextView priceTextView;

    ImageView alertImageView;

    View priceDivider;

    LinearLayout segmentLinearLayout;

    /**
     * Recomputed by each setSegments call and read once per tile, telling getSegmentIconView
     * whether to replace the inflated tile width.
     */
    private boolean resizeChild;

    /**
     * Last model passed in; setResizedLayoutParamsOfSegmentView reads its segment count.
     */
    private RouteModel route;

    /**
     * Pixel width the segment row is assumed to have, computed once in setUp from the display
     * width minus 32dp of padding rather than measured from the view.
     */
    private int segmentLinearLayoutWidth;
    private int segmentLinearLayoutTotalPadding;
    /**
     * Tile margins in pixels: 1.5dp next to a neighbouring tile, 8dp on the outer edge of the
     * first and last tile.
     */
    private int smallerSideMargin;
    private int originalSideMargin;
    /**
     * Default 48dp tile width, used only to decide whether tiles must be resized.
     */
    private int segmentWidth;
    /**
     * Used by addElevation as both the corner radius and the shadow depth.
     */
    private int cardElevation;

    private int cornerRadius;

    /**
     * Read while tiles are built, so changing it only affects tiles built by a later
     * setRouteAndDisplayName.
     */
    private boolean setSelectors = false;

    /**
     * Icon size in pixels handed to the image loader; field initializers run after the CardView
     * constructor returns, so getResources is already usable here.
     */
    private final int ICON_HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources()
            .getDisplayMetrics());
    private final int ICON_WIDTH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
            .getDisplayMetrics());

    public RouteOverView(Context context) {
        super(context);
        setUp(context);
    }

    public RouteOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this card before
     * setUpViews looks them up by id.
     */
    private void setUp(Context context) {
        LayoutInflater.from(context).inflate(R.layout.route_over_view, this, true);
        setUpViews();

        Resources resources = getResources();

        // The int casts truncate: 1.5dp gives 1 pixel at density 1.0 and 3 pixels at density 2.0.
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, resources.getDisplayMetrics());

        originalSideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, resources.getDisplayMetrics());
        smallerSideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.getDisplayMetrics());
        segmentWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, resources.getDisplayMetrics());

        segmentLinearLayoutTotalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16 + 16, resources
                .getDisplayMetrics());

        // For example, a 1080 px wide display at density 3 loses 96 px of padding, leaving a 984
        // px row.
        segmentLinearLayoutWidth = getScreenWidth(context) - segmentLinearLayoutTotalPadding;

        cardElevation = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics());
        int contentPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, resources.getDisplayMetrics());

        // The card starts flat, with square corners and no elevation, until addElevation is
        // called; compat padding reserves room for the shadow that elevation adds.
        setCardBackgroundColor(resources.getColor(android.R.color.white));
        setUseCompatPadding(true);
        setContentPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        setRadius(0);
        setCardElevation(0);
    }

    private void setUpViews() {
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        startTimeTextView = (TextView) findViewById(R.id.startTimeTextView);
        endTimeTextView = (TextView) findViewById(R.id.endTimeTextView);
        durationTextView = (TextView) findViewById(R.id.durationTextView);
        priceTextView = (TextView) findViewById(R.id.priceTextView);
        alertImageView = (ImageView) findViewById(R.id.alertImageView);
        priceDivider = findViewById(R.id.priceDivider);
        segmentLinearLayout = (LinearLayout) findViewById(R.id.segmentsLinearLayout);
    }

    /**
     * Raises the flat card from setUp by applying the 2dp value to the corners and the shadow.
     */
    public void addElevation() {
        setRadius(cardElevation);
        setCardElevation(cardElevation);
    }

    /**
     * Returns the full width of the default display in pixels, not the width of this view.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Segments are rebuilt before the texts. One visibility value drives both the price divider
     * and the price text, and both visibility fields go straight to setVisibility as View
     * visibility constants.
     */
    public void setRouteAndDisplayName(RouteModel routeModel) {
        route = routeModel;
        setSegments();
        titleTextView.setText(routeModel.displayName);
        startTimeTextView.setText(routeModel.startTime);
        tintArrowDrawable(startTimeTextView);
        endTimeTextView.setText(routeModel.endTime);
        durationTextView.setText(routeModel.duration);
        priceDivider.setVisibility(routeModel.priceDividerVisibility);
        priceTextView.setVisibility(routeModel.priceDividerVisibility);
        priceTextView.setText(routeModel.price);
        alertImageView.setVisibility(routeModel.alertVisibility);
    }

    // Tints the right compound drawable (the arrow) with the primary text color
    private void tintArrowDrawable(TextView textView) {
        // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left, top,
        // right, bottom), so the layout is expected to give startTimeTextView one.
        Drawable drawable = textView.getCompoundDrawables()[2];
        // The wrapped drawable is the one DrawableCompat tints, and it is put back on the view
        // below.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.primaryText));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Only affects tiles built after the call, so call it before setRouteAndDisplayName.
     */
    public void shouldSetSelectors(boolean setSelectors) {
        this.setSelectors = setSelectors;
    }

    private void setSegments() {
        List<SegmentModel> segments = route.segmentModels;

        // At density 3 a tile is 144 px, so in a 984 px row six tiles (864 px) keep their width
        // and seven (1008 px) are resized; an empty list gives false and no tiles.
        resizeChild = (segments.size() * segmentWidth) > segmentLinearLayoutWidth;

        // Removes the previous route's tiles, because the same card can receive several routes.
        segmentLinearLayout.removeAllViews();

        for (int i = 0; i < segments.size(); i++) {
            SegmentModel segment = segments.get(i);
            LinearLayout segmentView = getSegmentIconView(segment, i);

            segmentLinearLayout.addView(segmentView);
        }
    }

    private LinearLayout getSegmentIconView(SegmentModel segment, int position) {

        Drawable backgroundDrawable = createBackgroundDrawable(segment);

        // Inflating against the row with attachToRoot false supplies LinearLayout.LayoutParams for
        // resizing without adding the tile; setSegments adds it.
        LinearLayout segmentIconView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.segment_icon_view,
                segmentLinearLayout, false);

        if (resizeChild) {
            setResizedLayoutParamsOfSegmentView(position, segmentIconView);
        }

        ImageView modeOfTransportIv = (ImageView) segmentIconView.findViewById(R.id.modeOfTransportIcon);
        imageLoader.loadSegmentModel(segment.iconUrl, ICON_WIDTH, ICON_HEIGHT, modeOfTransportIv);
        TextView segmentNameTv = (TextView) segmentIconView.findViewById(R.id.segmentNameTv);

        turnOffStateListAnimator(segmentIconView);
        segmentIconView.setBackground(backgroundDrawable);
        // The tag carries the segment model, so code holding the tile view can get back to its
        // data.
        segmentIconView.setTag(segment);

        segmentNameTv.setText(segment.name);
        return segmentIconView;
    }

    /**
     * Splits the row evenly and subtracts each tile's own margins so tile plus margins equals its
     * share. With a 984 px row, 8 tiles and density 3 (margins 24 px and 4 px), each share is 123
     * px: the first and last tiles get 95 px and the middle ones 115 px. With a single segment the
     * first-position branch applies. Any remainder of the integer division is left unused.
     */
    private void setResizedLayoutParamsOfSegmentView(int position, LinearLayout segmentView) {
        int childWidth = segmentLinearLayoutWidth / route.segmentModels.size();
        int numberOfSegments = route.segmentModels.size();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) segmentView.getLayoutParams();

        if (position == 0) {
            childWidth = childWidth - smallerSideMargin - originalSideMargin;
            params.leftMargin = originalSideMargin;
            params.rightMargin = smallerSideMargin;
        } else if (position == (numberOfSegments - 1)) {
            childWidth = childWidth - smallerSideMargin - originalSideMargin;
            params.leftMargin = smallerSideMargin;
            params.rightMargin = originalSideMargin;
        } else {
            childWidth = childWidth - (smallerSideMargin * 2);
            params.leftMargin = smallerSideMargin;
            params.rightMargin = smallerSideMargin;
        }

        params.width = childWidth;
        segmentView.setLayoutParams(params);
    }

    /**
     * Without selectors, returns a rounded rectangle in the segment colour; with selectors, the
     * darker colour shows while pressed.
     */
    private Drawable createBackgroundDrawable(SegmentModel segment) {

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setCornerRadius(cornerRadius);

        normalGradientDrawable.setColor(segment.color);

        Drawable backgroundDrawable;
        if (setSelectors) {
            GradientDrawable darkGradientDrawable = new GradientDrawable();
            darkGradientDrawable.setCornerRadius(cornerRadius);
            darkGradientDrawable.setColor(segment.darkColor);

            StateListDrawable stateListDrawable = new StateListDrawable();
            // StateListDrawable uses the first entry that matches, and the empty state set matches
            // everything, so the pressed entry must be added first.
            stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, darkGradientDrawable);
            stateListDrawable.addState(new int[] {}, normalGradientDrawable);
            backgroundDrawable = stateListDrawable;
        } else {
            backgroundDrawable = normalGradientDrawable;
        }

        return backgroundDrawable;
    }

    private void turnOffStateListAnimator(View view) {
        // setStateListAnimator exists only from Lollipop, hence the version check; tiles that are
        // not pressable lose the press animation so they stay flat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !setSelectors) {
            view.setStateListAnimator(null);
        }
    }


}
