/*
 * Shows one image in a zoomable full-screen view, taking its URL from the "image" intent extra.
 * Picasso loads the URL into loadCallback, which shows a loading dialog when the load starts and
 * hides it on success or failure. On success, a new black-backed zoom view capped at 4x replaces
 * the whole content view. On failure, the layout's zoom view shows a no-image icon.
 */
package com.valmerix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.util.ZoomFunctionality;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ImageViewActivity extends AppCompatActivity {
  public ZoomFunctionality zoomView;


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.valmerix.LayoutRes.activity_image_view);
    String imageUrl = getIntent().getStringExtra("image");
    zoomView = findViewById(com.valmerix.IdRes.zoomImage);
    Picasso.get().load(imageUrl).into(loadCallback);
  }

  /**
   * Held in a field because Picasso keeps only a weak reference to a Target, so a target held
   * nowhere else could be collected before it fires.
   */
  public final Target loadCallback = new Target() {
    @Override
    public final void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
      // Failure and load both hide the dialog that onPrepareLoad shows.
      LoadingDialog.hide();
      zoomView.setImageResource(com.valmerix.Drawables.no_image_icon);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      AppCompatActivity activity = ImageViewActivity.this;
      ZoomFunctionality zoomFunctionality = new ZoomFunctionality(activity);
      zoomFunctionality.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, com.valmerix.Colors.pure_black));
      zoomFunctionality.setImageBitmap(bitmap);
      zoomFunctionality.setMaxZoom(4f);
      // The loaded bitmap goes into a fresh view that replaces the whole layout, not into
      // zoomView.
      activity.setContentView(zoomFunctionality);
      LoadingDialog.hide();
    }

    @Override
    public final void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
      LoadingDialog.show(ImageViewActivity.this);
    }
  };

}
