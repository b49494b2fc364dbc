/*
 * Holds either the video dialog's views, built by inflate, or the views of a
 * ConstraintLayout-rooted layout, built by the other constructor. layoutType tells getRoot which
 * root class to cast to. inflate reads the layout with no parent, requires pbPlayerLoad and
 * wvVideo, and throws a NullPointerException naming the first missing ID.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class YoutubeShortsDialogBinding implements ViewBinding {
  // Several layouts share this class; this selects which one the root belongs to.
  public final int layoutType;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ProgressBar pbPlayerLoad;

  @NonNull
  public final View wvVideo;

  /** wvVideo under the name the dialog's dismiss and the course options read it by. */
  public final View webView;

  public YoutubeShortsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbPlayerLoad, @NonNull WebView wvVideo) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.pbPlayerLoad = pbPlayerLoad;
    this.wvVideo = wvVideo;
    this.webView = wvVideo;
  }

  @NonNull
  public static YoutubeShortsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root gets no layout params from a parent, and
    // the caller must attach it to a window or view itself.
    View rootView = inflater.inflate(LayoutRes.youtubeshorts_dialog, null, false);
    int id;
    missingId: {
      id = IdRes.pbPlayerLoad;
      ProgressBar pbPlayerLoad = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pbPlayerLoad == null) {
        break missingId;
      }

      id = IdRes.wvVideo;
      WebView wvVideo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wvVideo == null) {
        break missingId;
      }

      return new YoutubeShortsDialogBinding((LinearLayout) rootView, pbPlayerLoad, wvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        // Any value but 0 is cast to LinearLayout. The constructor that inflate uses sets 1, and
        // the other constructor sets 0.
        return (LinearLayout) rootView;
    }
  }

  public YoutubeShortsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView firstCard, @NonNull CardView secondCard, @NonNull CardView thirdCard,
      @NonNull TextView firstText, @NonNull SeekBar seekBar, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.layoutType = 0;
    this.rootView = rootView;
    // In this variant pbPlayerLoad holds the SeekBar, which fits because SeekBar is a ProgressBar
    // subclass. wvVideo and webView hold the third TextView, so code that reads them as a WebView
    // must check layoutType first.
    this.pbPlayerLoad = seekBar;
    this.wvVideo = thirdText;
    this.webView = thirdText;
  }
}
