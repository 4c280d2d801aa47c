/*
 * Binds the add_library_nas_enter_item layout: two ImageViews, three TextViews and the
 * LinearLayout root, which is also exposed as llAll. inflate builds and optionally attaches the
 * tree, then passes its root to bind. bind looks up the five child ids in order and takes llAll
 * straight from the root. The first absent child ends the block and is named in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class AddLibraryNasEnterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Refers to the root view itself, so llAll and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvName;

  private AddLibraryNasEnterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llAll, @NonNull TextView tvArtist,
      @NonNull TextView tvCheck, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLogo = ivLogo;
    this.llAll = llAll;
    this.tvArtist = tvArtist;
    this.tvCheck = tvCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLibraryNasEnterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLibraryNasEnterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.add_library_nas_enter_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast for llAll throws ClassCastException only after
   * iv_cover and iv_logo have been found; if either is absent, the missing-view exception comes
   * first.
   */
  @NonNull
  public static AddLibraryNasEnterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // No lookup here: findChildViewById does not match the root, so llAll is the root cast to
      // LinearLayout, and it cannot be absent.
      LinearLayout llAll = (LinearLayout) rootView;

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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five child lookups succeeded; rootView and llAll are the same
      // object.
      return new AddLibraryNasEnterItemBinding((LinearLayout) rootView, ivCover, ivLogo, llAll,
          tvArtist, tvCheck, tvName);
    }
    // Names the first child that was not found, using the id left over from the last lookup before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
