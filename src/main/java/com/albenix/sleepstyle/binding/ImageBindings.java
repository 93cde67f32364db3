package com.albenix.sleepstyle.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the image at a path: an asset (file:///android_asset/...) or any content, file or resource URI.
 */
public class ImageBindings {

  private static final String ASSET_PREFIX = "file:///android_asset/";

  /**
   * A null path or an image that cannot be read clears the view. With circular set the image is cropped
   * to a circle, as for the profile picture.
   */
  public static void loadImage(ImageView view, String path, boolean circular) {
    Bitmap bitmap = null;
    if (path != null) {
      Context context = view.getContext();
      try (InputStream in = path.startsWith(ASSET_PREFIX)
          ? context.getAssets().open(path.substring(ASSET_PREFIX.length()))
          : context.getContentResolver().openInputStream(Uri.parse(path))) {
        bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
      } catch (IOException | SecurityException e) {
        bitmap = null;
      }
    }
    if (bitmap == null) {
      view.setImageDrawable(null);
    } else if (circular) {
      RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
      drawable.setCircular(true);
      view.setImageDrawable(drawable);
    } else {
      view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
    }
  }
}
