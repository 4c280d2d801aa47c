/*
 * Provides typed references into the artist_item2 layout: a LinearLayout root,
 * SquareImageFilterView instances at iv_cover and iv_status, and TextViews tv_artist, tv_check,
 * tv_collect, tv_more and tv_name. Construction always passes through bind, either called directly
 * or from inflate after it builds the tree. bind fills every field or throws. Because both image
 * fields are declared as SquareImageFilterView, the layout must use that class at both ids.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.mine.view.SquareImageFilterView;

public final class ArtistItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageFilterView ivCover;

  @NonNull
  public final SquareImageFilterView ivStatus;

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

  private ArtistItem2Binding(@NonNull LinearLayout rootView,
      @NonNull SquareImageFilterView ivCover, @NonNull SquareImageFilterView ivStatus,
      @NonNull TextView tvArtist, @NonNull TextView tvCheck, @NonNull TextView tvCollect,
      @NonNull TextView tvMore, @NonNull TextView tvName) {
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
  public static ArtistItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. The root is attached
    // below instead, which dereferences parent, so attachToParent true with a null parent is not
    // allowed.
    View root = inflater.inflate(R.layout.artist_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistItem2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Lookups follow field order, and each failure breaks out with id still set to the view being
    // sought. For example, if tv_check is absent, tv_collect, tv_more and tv_name are never looked
    // up.
    missingId: {
      id = R.id.iv_cover;
      SquareImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
      SquareImageFilterView ivStatus = ViewBindings.findChildViewById(rootView, id);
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

      // All seven references are non-null here; the cast to LinearLayout throws ClassCastException
      // if rootView is another type.
      return new ArtistItem2Binding((LinearLayout) rootView, ivCover, ivStatus, tvArtist, tvCheck,
          tvCollect, tvMore, tvName);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // for example id/tv_check instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
