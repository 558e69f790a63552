/*
 * Lets Picasso load remote SVG files. It downloads them, renders them to a bitmap sized to fit the
 * requested target, and reports whether the bytes came from the disk cache or the network. Picasso
 * calls canHandleRequest first and calls load only for accepted requests. load returns null when
 * there is no response, no stream, or the SVG fails to parse.
 */
package io.dortatia.apt.core.images;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import javax.inject.Inject;

public class SvgRequestHandler extends RequestHandler {

  private static final String SVG_EXTENSION = ".svg";
  private static final String SCHEME_HTTP = "http";
  private static final String SCHEME_HTTPS = "https";

  private Downloader downloader;

  @Inject
  public SvgRequestHandler(Downloader downloader) {
    this.downloader = downloader;
  }

  @Override
  public boolean canHandleRequest(Request data) {
    String fileName = data.uri.getLastPathSegment();
    String scheme = data.uri.getScheme();

    // Only http or https URIs whose last path segment ends in lowercase ".svg" are accepted. A
    // query is not part of the segment, so ".../bus.svg?v=2" matches while "BUS.SVG" does not.
    return (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme)) && fileName
        .endsWith(SVG_EXTENSION);
  }

  @Override
  public Result load(Request request, int networkPolicy) throws IOException {
    Downloader.Response response = downloader.load(request.uri, networkPolicy);

    if (response == null) {
      return null;
    }

    // The response does not expose whether it came from the cache, so read its private flag
    boolean fromCache =false;
    try {
      Field fromCacheField = response.getClass().getDeclaredField("cached");
      fromCacheField.setAccessible(true);
      fromCache = fromCacheField.getBoolean(response);
    } catch (Exception e) {
      e.printStackTrace();
    }
    Picasso.LoadedFrom loadedFrom =
        fromCache ? Picasso.LoadedFrom.DISK : Picasso.LoadedFrom.NETWORK;

    InputStream inputStream = response.getInputStream();
    if (inputStream == null) {
      return null;
    }

    try {
      SVG svg = SVG.getFromInputStream(inputStream);

      RectF viewBox = svg.getDocumentViewBox();
      if (viewBox == null) {
        // Without a viewBox, the document's width and height define one, so scaling still has a
        // source rectangle.
        viewBox = new RectF(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
        svg.setDocumentViewBox(0, 0, viewBox.width(), viewBox.height());
      }
      RectF viewPort = new RectF(0, 0, request.targetWidth, request.targetHeight);

      Matrix matrix = new Matrix();
      // CENTER scales uniformly to fit inside the target, and mapRect writes the scaled box back
      // into viewPort. For example, a 100x50 viewBox in a 40x40 target scales by 0.4, giving a
      // 40x20 bitmap.
      matrix.setRectToRect(viewBox, viewPort, Matrix.ScaleToFit.CENTER);
      matrix.mapRect(viewPort, viewBox);

      int width = (int) viewPort.width();
      int height = (int) viewPort.height();

      svg.setDocumentWidth(width);
      svg.setDocumentHeight(height);

      // The request needs a positive target size from resize; with a zero target the width and
      // height come out as 0.
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);

      svg.renderToCanvas(canvas);
      return new Result(bitmap, loadedFrom);

    } catch (SVGParseException e) {
      e.printStackTrace();
    } finally {
      // The stream is closed on success, on parse failure and on any other exception.
      inputStream.close();
    }

    return null;
  }

}
