/*
 * Builds Google Maps marker and dashed-polyline options for places, labels and route endpoints,
 * drawing the custom icons into ARGB_8888 bitmaps. Each text marker method sets up a TextView, and
 * a private helper measures it, lays it out, fills a rounded box (and for pins, a downward arrow),
 * draws the text on top, and the result is wrapped as a marker icon. Column sizes read once in the
 * constructor set padding, corner radii, arrow width and border width. All bitmap methods share
 * one fill Paint and set its colour just before drawing.
 */
package io.dortatia.apt.core.ui.constructor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.places.Place;
import io.dortatia.apt.core.common.routes.ProviderAttribute;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import static com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap;
import static com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource;

public class MapOverlayBuilder {

  private int oneColumn;
  private int halfColumn;
  private int twoColumn;
  private int strokeSize;
  private Resources resources;
  private Paint paint;
  private Paint borderPaint;
  private Context context;

  @Inject
  public MapOverlayBuilder(Context context) {
    resources = context.getResources();
    this.context = context;
    oneColumn = resources.getDimensionPixelSize(R.dimen.one_column);
    halfColumn = resources.getDimensionPixelSize(R.dimen.half_column);
    twoColumn = resources.getDimensionPixelSize(R.dimen.two_column);
    // Border width of the details pin, e.g. halfColumn 12 gives 12 / 2.4 = 5 pixels after
    // truncation.
    strokeSize = (int) (halfColumn / 2.4f);
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    borderPaint = new Paint();
    borderPaint.setStyle(Paint.Style.FILL);
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(Color.WHITE);
  }

  /**
   * Transit and parking places are titled with their own name. Every other type takes its
   * provider's display name, so its provider key must be in providerAttributes, or get returns
   * null and the call throws. Only bike and car sharing get a snippet; every other type leaves it
   * null.
   */
  public MarkerOptions createMarkerOptions(Place place,
      HashMap<String, ProviderAttribute> providerAttributes) {
    String snippet = null;
    String title;
    if (place.getType().equals("public_transport") || place.getType().equals("parking")) {
      title = place.getName();
    } else {
      title = providerAttributes.get(place.getProvider()).getDisplayName();
      if (place.getType().equals("bike_sharing")) {
        snippet =
            resources.getString(R.string.bikes_available, place.getProperties().getAvailableBikes());
      } else if (place.getType().equals("car_sharing")) {
        snippet = resources.getString(R.string.model, place.getProperties().getModel());
      }
    }

    return new MarkerOptions().position(new LatLng(place.getLat(), place.getLng()))
        .icon(fromResource(R.drawable.station_placeholder))
        .title(title)
        .snippet(snippet);
  }

  /**
   * White text on a rounded box of the given colour, with halfColumn side padding and no vertical
   * padding. There is no arrow, so the label sits directly over the point.
   */
  public MarkerOptions createDetailsTextSignMarkerOptions(String text, int color, double latitude,
      double longitude) {

    int lengthOfName = text.length();

    TextView textView = new TextView(context);
    textView.setTextAppearance(context, R.style.text_secondary);
    textView.setGravity(Gravity.CENTER);
    textView.setTextColor(Color.WHITE);
    textView.setPadding(halfColumn, 0, halfColumn, 0);

    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
    StyleSpan normalStyleSpan = new StyleSpan(Typeface.NORMAL);
    spannableStringBuilder.setSpan(
        normalStyleSpan,
        0,
        lengthOfName,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(spannableStringBuilder);

    Bitmap bitmap = createDetailsLabelFromView(textView, color);
    return new MarkerOptions().icon(fromBitmap(bitmap))
        .position(new LatLng(latitude, longitude));
  }

  public MarkerOptions createMapIconBackgroundMarkerOptions(int providerColor, double latitude,
      double longitude) {
    Bitmap bitmap = createMapIconBackgroundBitmap(providerColor);
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
    return new MarkerOptions().icon(bitmapDescriptor).position(new LatLng(latitude, longitude));
  }

  /**
   * Width and height come from the same dimension, so the body is square. The bitmap is twoColumn
   * taller to leave room for the arrow, which is drawn after the body so it covers the lower
   * border where they join.
   */
  public Bitmap createMapIconBackgroundBitmap(int providerColor) {
    paint.setColor(providerColor);
    int mapLabelWidth = resources.getDimensionPixelSize(R.dimen.map_marker_bounce_height);
    int mapLabelHeight = resources.getDimensionPixelSize(R.dimen.map_marker_bounce_height);
    Bitmap bitmap =
        Bitmap.createBitmap(mapLabelWidth, mapLabelHeight + twoColumn, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    RectF rectF = new RectF(0, 0, mapLabelWidth, mapLabelHeight);
    drawDetailsPinBodyOnCanvas(canvas, rectF);
    drawDetailsPinArrowOnCanvas(canvas, rectF);
    return bitmap;
  }

  private Bitmap createDetailsLabelFromView(View view, int color) {
    // measure(0, 0) passes UNSPECIFIED for both sides, so the view takes its natural size. The
    // layout call then gives it those bounds before draw.
    view.measure(0, 0);
    int measuredViewWidth = view.getMeasuredWidth();
    int measuredViewHeight = view.getMeasuredHeight();
    view.layout(0, 0, measuredViewWidth, measuredViewHeight);
    paint.setColor(color);
    Bitmap b = Bitmap.createBitmap(measuredViewWidth, measuredViewHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(b);

    RectF rectF = new RectF(0, 0, measuredViewWidth, measuredViewHeight);
    // The box is painted before the view so the text ends up on top.
    canvas.drawRoundRect(rectF, halfColumn, halfColumn, paint);

    view.draw(canvas);

    return b;
  }

  /**
   * Fills the whole rect in white, then the rect inset by strokeSize in the paint colour, leaving
   * a white frame. E.g. a 48-pixel square with stroke 5 gets a 38-pixel coloured square.
   */
  private void drawDetailsPinBodyOnCanvas(Canvas canvas, RectF rectF) {
    RectF rectFBackground =
        new RectF(rectF.left + strokeSize, rectF.top + strokeSize, rectF.right - strokeSize,
            rectF.bottom - strokeSize);
    canvas.drawRoundRect(rectF, halfColumn, halfColumn, borderPaint);
    canvas.drawRoundRect(rectFBackground, strokeSize, strokeSize, paint);
  }

  /**
   * The arrow starts strokeSize above the body's bottom and runs to the bitmap's bottom edge,
   * centred, with a base 2 × halfColumn wide. It is drawn in white, then shrunk and redrawn in the
   * paint colour so a white outline remains.
   */
  private void drawDetailsPinArrowOnCanvas(Canvas canvas, RectF rectF) {
    int canvasHeight = canvas.getHeight();
    int canvasWidth = canvas.getWidth();
    float newBottom = rectF.bottom - strokeSize;
    PointF pointLeft = new PointF(canvasWidth / 2 - halfColumn, newBottom);
    PointF pointBottom = new PointF(canvasWidth / 2, canvasHeight);
    PointF pointRight = new PointF(canvasWidth / 2 + halfColumn, newBottom);
    Path trianglePath = new Path();
    trianglePath.moveTo(pointLeft.x, pointLeft.y);
    trianglePath.lineTo(pointBottom.x, pointBottom.y);
    trianglePath.lineTo(pointRight.x, pointRight.y);
    trianglePath.close();
    canvas.drawPath(trianglePath, borderPaint);

    Matrix mScaleMatrix = new Matrix();
    mScaleMatrix.setTranslate(strokeSize, strokeSize);
    float baseWidth = pointRight.x - pointLeft.x;
    // Shrink factor so the coloured triangle sits inside the white one, e.g. halfColumn 12, stroke
    // 5: baseWidth 24, scale = 14 / 24 ≈ 0.58.
    float scale = (baseWidth - 2 * strokeSize) / baseWidth;
    // Pivoting on the base centre keeps the coloured base on the newBottom line and pulls the tip
    // up toward it, so white shows below the tip and at both ends of the base.
    mScaleMatrix.setScale(scale, scale, canvasWidth / 2, newBottom);
    trianglePath.transform(mScaleMatrix);
    canvas.drawPath(trianglePath, paint);
  }

  /**
   * Splits the straight lat/lng path into 12 equal steps and returns one two-point polyline per
   * step. Each dash skips the first quarter of its step to form the gap. E.g. latitude 0 to 12
   * gives dLat 1 and dashes 0.25–1, 1.25–2 … 11.25–12, so the last dash ends on the destination.
   */
  public static ArrayList<PolylineOptions> createDashedLine(LatLng latLngOrigin,
      LatLng latLngDestination, float width, int dashedLineColor, float zIndex) {
    ArrayList<PolylineOptions> polyLines = new ArrayList<>();
    int numberOfDashes = 12;
    double dLat = (latLngDestination.latitude - latLngOrigin.latitude) / numberOfDashes;
    double dLong = (latLngDestination.longitude - latLngOrigin.longitude) / numberOfDashes;
    LatLng lastLoopEndLatLng = latLngOrigin;

    for (int i = 0; i < numberOfDashes; i++) {
      LatLng loopStartLatLng = new LatLng(lastLoopEndLatLng.latitude + 0.25 * dLat, lastLoopEndLatLng.longitude + 0.25 * dLong);
      LatLng loopEndLatLng = new LatLng(lastLoopEndLatLng.latitude + dLat, lastLoopEndLatLng.longitude + dLong);
      PolylineOptions polylineOptions = new PolylineOptions().add(loopStartLatLng).add(loopEndLatLng)
          .color(dashedLineColor)
          .width(width)
          .zIndex(zIndex);
      lastLoopEndLatLng = loopEndLatLng;
      polyLines.add(polylineOptions);
    }

    return polyLines;
  }

  /**
   * The start and end pins differ only in their string, and both use the primaryText colour as the
   * box background.
   */
  public MarkerOptions createStartMapPinMarkerOptions(double lat, double lng) {
    String text = resources.getString(R.string.planner_from);
    int primaryColor = resources.getColor(R.color.primaryText);
    return createMapPinWithText(text, primaryColor, lat, lng);
  }

  public MarkerOptions createEndMapPinMarkerOptions(double lat, double lng) {
    String text = resources.getString(R.string.planner_to);
    int primaryColor = resources.getColor(R.color.primaryText);
    return createMapPinWithText(text, primaryColor, lat, lng);
  }

  public MarkerOptions createMapPinWithText(String text, int backgroundColor, double latitude,
      double longitude) {

    // Vertical padding is two thirds of a column, truncated, e.g. oneColumn 24 gives 16 pixels.
    int paddingTopBottom = (int) (oneColumn/1.5f);

    TextView textView = new TextView(context);
    textView.setTextAppearance(context, R.style.text_secondary);
    textView.setGravity(Gravity.CENTER);
    textView.setTextColor(Color.WHITE);
    textView.setPadding(twoColumn, paddingTopBottom, twoColumn, paddingTopBottom);
    textView.setText(text);

    Bitmap bitmap = createRectangleBitmapFromView(textView, backgroundColor);
    return new MarkerOptions().icon(fromBitmap(bitmap))
        .position(new LatLng(latitude, longitude));
  }

  /**
   * The bitmap is twoColumn taller than the view so the arrow fits under the box, and its corner
   * radius is half of halfColumn. The arrow is drawn before the text, and the text is drawn last.
   */
  private Bitmap createRectangleBitmapFromView(View view, int color) {
    float radius = halfColumn / 2.0f;
    view.measure(0, 0);
    int measuredViewWidth = view.getMeasuredWidth();
    int measuredViewHeight = view.getMeasuredHeight();
    view.layout(0, 0, measuredViewWidth, measuredViewHeight);
    paint.setColor(color);
    Bitmap b = Bitmap.createBitmap(measuredViewWidth, twoColumn + measuredViewHeight, Bitmap
        .Config.ARGB_8888);
    Canvas canvas = new Canvas(b);

    RectF rectF = new RectF(0, 0, measuredViewWidth, measuredViewHeight);
    canvas.drawRoundRect(rectF, radius, radius, paint);

    drawPinArrowOnCanvas(canvas, rectF);

    view.draw(canvas);

    return b;
  }

  /**
   * A single triangle in the box colour runs from the box's bottom edge to the bitmap's bottom, so
   * it merges with the box. Its base is 2 × halfColumn, centred on canvasWidth / 2 using integer
   * division. It has no outline, unlike the details pin.
   */
  private void drawPinArrowOnCanvas(Canvas canvas, RectF rectF) {
    int canvasHeight = canvas.getHeight();
    int canvasWidth = canvas.getWidth();
    float newBottom = rectF.bottom;
    PointF pointLeft = new PointF(canvasWidth / 2 - halfColumn, newBottom);
    PointF pointBottom = new PointF(canvasWidth / 2, canvasHeight);
    PointF pointRight = new PointF(canvasWidth / 2 + halfColumn, newBottom);
    Path trianglePath = new Path();
    trianglePath.moveTo(pointLeft.x, pointLeft.y);
    trianglePath.lineTo(pointBottom.x, pointBottom.y);
    trianglePath.lineTo(pointRight.x, pointRight.y);
    trianglePath.close();
    canvas.drawPath(trianglePath, paint);
  }
}
