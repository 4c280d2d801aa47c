/*
 * Gives typed access to the views of the activity_playing_big_image layout: a frame, a guideline,
 * three images, an artist row and two text labels under a ConstraintLayout root. Inflating builds
 * the view tree and hands its root to bind. bind finds each required child by id in declaration
 * order and throws on the first one that is absent. Otherwise it returns a binding whose final
 * fields never change.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class ActivityPlayingBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A Guideline is a ConstraintLayout helper view, so it is found and checked like the others even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline guideImage;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llArtist;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvName;

  private ActivityPlayingBigImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideImage, @NonNull ImageView ivBlur,
      @NonNull ImageView ivFinish, @NonNull ImageView ivLogo, @NonNull LinearLayout llArtist,
      @NonNull TextView tvAlbum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.guideImage = guideImage;
    this.ivBlur = ivBlur;
    this.ivFinish = ivFinish;
    this.ivLogo = ivLogo;
    this.llArtist = llArtist;
    this.tvAlbum = tvAlbum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayingBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayingBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only provides layout params;
    // addView below attaches the root, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_playing_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayingBigImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The ids are tried in the same order as the constructor parameters; if both iv_blur and
    // tv_name are absent, only iv_blur is reported, because the first break ends the search.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guide_image;
      Guideline guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_artist;
      LinearLayout llArtist = ViewBindings.findChildViewById(rootView, id);
      if (llArtist == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new ActivityPlayingBigImageBinding((ConstraintLayout) rootView, frameLayout,
          guideImage, ivBlur, ivFinish, ivLogo, llArtist, tvAlbum, tvName);
    }
    // id still holds the last value set, which is the failed lookup, and getResourceName turns it
    // into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
