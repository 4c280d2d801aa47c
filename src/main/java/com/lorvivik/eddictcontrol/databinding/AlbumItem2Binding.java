/*
 * Gives typed access to the album_item2 layout's seven required children below a LinearLayout
 * root: an ImageFilterView at iv_cover, a plain ImageView at iv_status, and TextViews tv_artist,
 * tv_check, tv_collect, tv_more and tv_name. Callers get an instance from inflate, which builds
 * the tree, or from bind on an existing tree. bind is the only path to the private constructor.
 * Lookups run in a fixed order and stop at the first missing id, which is then reported by
 * resource name.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class AlbumItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivStatus;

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

  /**
   * Each argument must be non-null; bind ensures this by checking every lookup before the call.
   */
  private AlbumItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivCover,
      @NonNull ImageView ivStatus, @NonNull TextView tvArtist, @NonNull TextView tvCheck,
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
  public static AlbumItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so inflate returns the layout root. Attaching is done afterwards
    // and calls addView on parent, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.album_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItem2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // findChildViewById is generic, so the assignment casts the found view. A view at iv_cover
      // that is not an ImageFilterView throws ClassCastException here instead of failing the null
      // check.
      ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven lookups succeeded; rootView must be a LinearLayout for the
      // cast.
      return new AlbumItem2Binding((LinearLayout) rootView, ivCover, ivStatus, tvArtist, tvCheck,
          tvCollect, tvMore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
