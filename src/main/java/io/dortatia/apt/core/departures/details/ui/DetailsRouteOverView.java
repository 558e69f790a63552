/*
 * Shows a card with a departure timer and a strip of transport segment chips. setUp inflates the
 * layout, finds the strip and timer views and fixes the card's look: white background, compat
 * padding, 8dp content padding, no corner radius and no elevation. setOverViewSegments rebuilds
 * one chip per OverViewSegmentModel, colours its background and loads its icon through the
 * injected ImageLoader. When a child listener was set beforehand, it also tags each chip with its
 * index. isOnSegmentView lets callers test whether a touch point falls on a chip.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.ui.utils.RouteOverViewHelper;

import java.util.List;

import javax.inject.Inject;

public class DetailsRouteOverView extends CardView {

	/**
	 * Set by field injection rather than in a constructor, so it must be injected before
	 * setOverViewSegments runs; otherwise the icon load dereferences null.
	 */
	@Inject ImageLoader imageLoader;
	LinearLayout segmentLinearLayout;
	TextView departureTimeTextView;
	private int cornerRadius;
	private View.OnClickListener childOnClickListener;

	public DetailsRouteOverView(Context context) {
		super(context);
		setUp(context);
	}

	public DetailsRouteOverView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setUp(context);
	}

	private void setUpViews() {
		segmentLinearLayout = (LinearLayout) findViewById(R.id.segmentsLinearLayout);
		departureTimeTextView = (TextView) findViewById(R.id.departureTimeTextView);
	}

	private void setUp(Context context) {
		LayoutInflater.from(context).inflate(R.layout.departure_route_over_view, this, true);
		setUpViews();
		Resources resources = getResources();
		// 6dp is converted to pixels at the screen density and truncated, e.g. 12 px at density
		// 2.0; it rounds each chip's background, while the card's own radius is set to 0.
		cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				6f, resources.getDisplayMetrics());

		int contentPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8f, resources.getDisplayMetrics());

		setCardBackgroundColor(resources.getColor(android.R.color.white));
		setUseCompatPadding(true);
		setContentPadding(contentPadding, contentPadding, contentPadding, contentPadding);
		setRadius(0f);
		setCardElevation(0);
	}

	/**
	 * Only chips built by later setOverViewSegments calls get this listener; chips already shown
	 * keep whatever listener they had.
	 */
	public void setChildOnClickListener(OnClickListener onClickListener) {
		this.childOnClickListener = onClickListener;
	}

	public void setTimerText(String timerText) {
		departureTimeTextView.setText(timerText);
	}

	public void setOverViewSegments(List<OverViewSegmentModel> overViewSegments) {
		// Old chips are cleared first, so each call replaces the strip instead of appending to it.
		segmentLinearLayout.removeAllViews();
		for (int i = 0; i < overViewSegments.size(); i++) {
			OverViewSegmentModel overViewSegment = overViewSegments.get(i);
			LinearLayout segmentIconView = (LinearLayout)
					LayoutInflater.from(getContext()).inflate(R.layout.segment_icon_view, segmentLinearLayout, false);
			ImageView icon = (ImageView) segmentIconView.findViewById(R.id.modeOfTransportIcon);
			TextView name = (TextView) segmentIconView.findViewById(R.id.segmentNameTv);
			Drawable backgroundDrawable = RouteOverViewHelper.createBackgroundDrawable(overViewSegment.color, cornerRadius,
					true);
			segmentIconView.setBackground(backgroundDrawable);
			imageLoader.loadDepartureDetailsOverViewImage(overViewSegment.iconUrl, icon);
			name.setText(overViewSegment.name);
			if (childOnClickListener != null) {
				segmentIconView.setOnClickListener(childOnClickListener);
				// Index i is stored under position_tag so that one shared listener can read which
				// chip was clicked.
				segmentIconView.setTag(R.id.position_tag, i);
			}
			segmentLinearLayout.addView(segmentIconView);
		}
	}

	public boolean isOnSegmentView(float x, float y) {
		return RouteOverViewHelper.isOnChildView(segmentLinearLayout, x, y);
	}
}
