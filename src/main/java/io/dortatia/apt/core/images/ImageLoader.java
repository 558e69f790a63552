package io.dortatia.apt.core.images;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.MetaData;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.places.Place;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.suggestions.model.legacyModel.ResourceSuggestion;
import io.dortatia.apt.core.suggestions.model.legacyModel.Suggestion;
import io.dortatia.apt.core.suggestions.model.legacyModel.UrlSuggestion;
import io.dortatia.apt.core.utils.SVGURLResolver;

import javax.inject.Inject;

/**
 * Every loader resolves its URL through SVGURLResolver under a fixed key before passing it to
 * Picasso.
 */
public class ImageLoader {

  /**
   * The Bugsnag metadata tab name used by every error report in this class.
   */
  public static final String IMAGE = "Image";
  private SVGURLResolver svgurlResolver;
  private Picasso picasso;
  private Resources resources;
  private Context context;
  private Gson gson;

  @Inject
  public ImageLoader(
      SVGURLResolver svgurlResolver,
      Picasso picasso,
      Resources resources,
      Context context,
      Gson gson
  ) {
    this.svgurlResolver = svgurlResolver;
    this.picasso = picasso;
    this.resources = resources;
    this.context = context;
    this.gson = gson;
  }

  /**
   * Unlike most loaders here, this one has no try/catch, so exceptions from the resolver or from
   * Picasso reach the caller.
   */
  public void loadSegmentModel(String imageUrl, int width, int height, ImageView imageView) {
    String resolvedUrl = svgurlResolver.resolveUrl("transportUrl", imageUrl);
    picasso
        .load(resolvedUrl)
        .centerInside()
        .resize(width, height)
        .into(imageView);
  }

  /**
   * A failure is reported to Bugsnag with the place serialized by Gson and then swallowed, so the
   * target gets nothing.
   */
  public void loadPlaceImage(Place place, String imageUrl, int width, int height, Target target) {
    String resolvedIconUrl =
        svgurlResolver.resolveUrl("mapSuggestionUrl", imageUrl);
    try {
      picasso.load(resolvedIconUrl)
          .resize(width, height).into(target);
    } catch (Exception exception) {
      MetaData metaData = new MetaData();
      metaData.addToTab(IMAGE, "place", gson.toJson(place));
      Bugsnag.notify(exception, metaData);
    }
  }

  /**
   * Loads a square icon whose side is R.dimen.map_icon_size in pixels. Exceptions propagate to the
   * caller.
   */
  public void loadPlaceMapIcon(String imageUrl, Target target) {
    String resolvedIconUrl =
        svgurlResolver.resolveUrl("mapSuggestionUrl", imageUrl);
    int size = resources.getDimensionPixelSize(R.dimen.map_icon_size);

    picasso.load(resolvedIconUrl)
        .resize(size, size)
        .into(target);
  }

  /**
   * Only RuntimeException is caught and reported, with the raw URL rather than the resolved one.
   */
  public void loadMapIconImage(String imageUrl, int width, int height, Target target) {
    String resolvedIconUrl =
        svgurlResolver.resolveUrl("mapSuggestionUrl", imageUrl);

    try {
      picasso.load(resolvedIconUrl)
          .resize(width, height).into(target);
    } catch (RuntimeException exception) {
      MetaData metaData = new MetaData();
      metaData.addToTab(IMAGE, "departure", imageUrl);
      Bugsnag.notify(exception, metaData);
    }
  }


  /**
   * Centred inside a square of R.dimen.departure_image_size on each side.
   */
  public void loadDepartureImage(String imageUrl, ImageView imageView) {
    String resolvedIconUrl = svgurlResolver.resolveUrl("departureUrl", imageUrl);
    try {
      picasso
          .load(resolvedIconUrl)
          .centerInside()
          .resizeDimen(
              R.dimen.departure_image_size,
              R.dimen.departure_image_size
          ).into(imageView);
    } catch (Exception exception) {
      MetaData metaData = new MetaData();
      metaData.addToTab(IMAGE, "departure", imageUrl);
      Bugsnag.notify(exception, metaData);
    }
  }

  /**
   * Takes width before height. Errors are reported without metadata.
   */
  public void loadPoweredByImage(String imageUrl, int width, int height, ImageView imageView) {
    String resolvedLogoUrl = svgurlResolver.resolveUrl("poweredByUrl", imageUrl);

    try {
      picasso
          .load(resolvedLogoUrl)
          .centerInside()
          .resize(width, height)
          .into(imageView);
    } catch (Exception exception) {
      Bugsnag.notify(exception);
    }
  }

  /**
   * URL suggestions load through Picasso with a placeholder, and resource suggestions are looked
   * up by drawable name. Any other Suggestion subtype leaves imageView unchanged.
   */
  public void loadSuggestionImage(Suggestion suggestion, ImageView imageView) {
    if (suggestion instanceof UrlSuggestion) {
      try {
        String resolvedIconUrl = svgurlResolver.resolveUrl(
            "mapSuggestionUrl",
            ((UrlSuggestion) suggestion).getIconUrl()
        );

        picasso.load(resolvedIconUrl)
            .resizeDimen(
                R.dimen.suggestion_image_size,
                R.dimen.suggestion_image_size
            )
            .centerCrop()
            .placeholder(R.drawable.station_placeholder)
            .into(imageView);
      } catch (Exception exception) {
        MetaData metaData = new MetaData();
        metaData.addToTab(IMAGE, "place", gson.toJson(suggestion));
        Bugsnag.notify(exception, metaData);
      }
    } else if (suggestion instanceof ResourceSuggestion) {
      // getIdentifier returns 0 for an unknown name, which leaves imageView unchanged.
      int drawableId = resources.getIdentifier(
          ((ResourceSuggestion) suggestion).getResourceId(),
          "drawable",
          context.getPackageName()
      );
      if (drawableId != 0) {
        Drawable suggestionDrawable = ContextCompat.getDrawable(context, drawableId);
        // The drawable is wrapped so that DrawableCompat tinting also works on older API levels.
        suggestionDrawable = DrawableCompat.wrap(suggestionDrawable);
        imageView.setImageDrawable(suggestionDrawable);
      }
    }
  }

  /**
   * A non-empty URL takes priority over the resource id. If both are null or empty, the view is
   * left unchanged.
   */
  public void loadSuggestionModelIcon(SuggestionModel suggestionModel, ImageView imageView) {
    String iconUrl = suggestionModel.getIconUrl();
    String iconResourceId = suggestionModel.getIconResourceId();

    if (iconUrl != null && !iconUrl.isEmpty()) {
      try {
        String resolvedIconUrl = svgurlResolver.resolveUrl(
            "mapSuggestionUrl",
            suggestionModel.getIconUrl()
        );

        picasso.load(resolvedIconUrl)
            .resizeDimen(
                R.dimen.suggestion_image_size,
                R.dimen.suggestion_image_size
            )
            .centerCrop()
            .placeholder(R.drawable.station_placeholder)
            .into(imageView);
      } catch (Exception exception) {
        MetaData metaData = new MetaData();
        metaData.addToTab(IMAGE, "place", gson.toJson(suggestionModel));
        Bugsnag.notify(exception, metaData);
      }
    } else if (iconResourceId != null && !iconResourceId.isEmpty()) {
      // This has the same unknown-name behaviour as the resource branch of loadSuggestionImage.
      int drawableId = resources.getIdentifier(
          suggestionModel.getIconResourceId(),
          "drawable",
          context.getPackageName()
      );
      if (drawableId != 0) {
        Drawable suggestionDrawable = ContextCompat.getDrawable(context, drawableId);
        suggestionDrawable = DrawableCompat.wrap(suggestionDrawable);
        imageView.setImageDrawable(suggestionDrawable);
      }
    }
  }

  public void loadDepartureDetailsOverViewImage(String url, ImageView imageViewDeparturesOverview) {
    // URL resolution is inside the try here, so resolver failures are also reported to Bugsnag.
    try {
      String resolvedUrl = svgurlResolver.resolveUrl("transportUrl", url);
      picasso.load(resolvedUrl)
          .resizeDimen(R.dimen.five_column, R.dimen.five_and_a_half_column)
          .centerInside()
          .into(imageViewDeparturesOverview);
    } catch (Exception exception) {
      MetaData metaData = new MetaData();
      metaData.addToTab(IMAGE, "url", url);
      Bugsnag.notify(exception, metaData);
    }
  }
}
