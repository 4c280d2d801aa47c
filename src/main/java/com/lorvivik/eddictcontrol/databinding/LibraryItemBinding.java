/*
 * Holds typed references to the seven named children of the library_item layout under a
 * LinearLayout root. inflate builds the tree, optionally adds it to parent and calls bind. bind
 * looks up each child by id in a fixed order and constructs the instance only when all seven
 * exist. Otherwise it throws NullPointerException naming the first missing id.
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

public final class LibraryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRescan;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRoot;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  private LibraryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivRescan, @NonNull TextView tvCount,
      @NonNull TextView tvRoot, @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivRescan = ivRescan;
    this.tvCount = tvCount;
    this.tvRoot = tvRoot;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout; a root of another type never reaches here
    // because that cast throws ClassCastException.
    return rootView;
  }

  @NonNull
  public static LibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root for bind, while a
    // non-null parent still supplies layout params. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.library_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, iv_cover through tv_title. Each sets id first, so the break
    // leaves id on the view that was missing.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_rescan;
      ImageView ivRescan = ViewBindings.findChildViewById(rootView, id);
      if (ivRescan == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_root;
      TextView tvRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvRoot == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after every lookup has succeeded, so a missing child is
      // reported before a wrong root type.
      return new LibraryItemBinding((LinearLayout) rootView, ivCover, ivDelete, ivRescan, tvCount,
          tvRoot, tvState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
