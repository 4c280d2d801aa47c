/*
 * Holds typed references to the views of the layout_third_app layout: an ImageView and two
 * TextViews under a ConstraintLayout root. Both inflate methods inflate that layout and end in
 * bind, which callers may also use directly on a tree they hold. bind resolves the three child ids
 * in field order and builds the holder only if all are present; the first missing id stops the
 * lookups and is named in the exception.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class LayoutThirdAppBinding implements ViewBinding {
  /**
   * Returned by getRoot; no other field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMusicLogo;

  @NonNull
  public final TextView tvMusicRate;

  @NonNull
  public final TextView tvMusicType;

  private LayoutThirdAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMusicLogo, @NonNull TextView tvMusicRate,
      @NonNull TextView tvMusicType) {
    this.rootView = rootView;
    this.ivMusicLogo = ivMusicLogo;
    this.tvMusicRate = tvMusicRate;
    this.tvMusicType = tvMusicType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, as bind expects; parent
    // only lends layout params, and the hand attach needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_third_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_music_logo;
      ImageView ivMusicLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicLogo == null) {
        break missingId;
      }

      id = R.id.tv_music_rate;
      TextView tvMusicRate = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicRate == null) {
        break missingId;
      }

      id = R.id.tv_music_type;
      TextView tvMusicType = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicType == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new LayoutThirdAppBinding((ConstraintLayout) rootView, ivMusicLogo, tvMusicRate,
          tvMusicType);
    }
    // id still holds the failed lookup; if tv_music_rate and tv_music_type were both missing the
    // message names tv_music_rate, which is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
