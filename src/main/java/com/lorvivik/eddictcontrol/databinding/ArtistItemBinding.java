/*
 * Maps the artist_item layout onto final fields: a LinearLayout root, ImageFilterViews at iv_cover
 * and iv_status, and TextViews tv_artist, tv_check, tv_collect, tv_more and tv_name. Callers
 * either inflate a new tree, which is then handed to bind, or bind an existing one. The private
 * constructor is reached only after bind has found all seven children. A missing child stops the
 * lookups and raises NullPointerException naming that child's id.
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

public final class ArtistItemBinding implements ViewBinding {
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

  private ArtistItemBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivCover,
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
  public static ArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root. parent, if given, still supplies
    // layout params, and it is required when attachToParent is true.
    View root = inflater.inflate(R.layout.artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // The generic lookup casts on assignment, so a non-ImageFilterView at iv_cover throws
      // ClassCastException instead of reaching the null check.
      ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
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

      return new ArtistItemBinding((LinearLayout) rootView, ivCover, ivStatus, tvArtist, tvCheck,
          tvCollect, tvMore, tvName);
    }
    // id holds whichever lookup failed, for example R.id.tv_name when only tv_name is missing, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
