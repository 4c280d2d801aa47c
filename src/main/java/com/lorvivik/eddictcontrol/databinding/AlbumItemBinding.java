/*
 * Exposes the album_item layout's children as typed final fields over a LinearLayout root:
 * ImageFilterViews at iv_cover and iv_status, and TextViews tv_artist, tv_check, tv_collect,
 * tv_more and tv_name. inflate builds the view tree and passes its root to bind. bind resolves the
 * seven ids in order and calls the private constructor only when all are found. The first id that
 * cannot be found ends the search and becomes part of the thrown message.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageFilterView ivStatus;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  private AlbumItemBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivCover,
      @NonNull ImageFilterView ivStatus, @NonNull TextView tvArtist, @NonNull TextView tvCheck,
      @NonNull TextView tvCollect, @NonNull TextView tvMore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
    this.tvArtist = tvArtist;
    this.tvCheck = tvCheck;
    this.tvCollect = tvCollect;
    this.tvMore = tvMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, which bind needs, while parent still
    // provides layout params. If attachToParent is true, parent must be non-null, since it
    // receives the root through addView.
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id is reassigned before every lookup, so after any break it names exactly the view that was
    // missing. With iv_cover and tv_more both absent, only iv_cover is reported, because it is
    // checked first.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
      // iv_status must also be an ImageFilterView here; any other view type fails the cast on
      // assignment with ClassCastException.
      ImageFilterView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AlbumItemBinding((LinearLayout) rootView, ivCover, ivStatus, tvArtist, tvCheck,
          tvCollect, tvMore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
