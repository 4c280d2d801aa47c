/*
 * Holds typed references to the two views of the layout_search_delete layout, a delete-all icon
 * and a TextView, under a FrameLayout root. Both inflate methods inflate that layout and end in
 * bind, which callers may also call directly; bind builds the holder only if both ids resolve,
 * otherwise it throws naming the first one missing.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class LayoutSearchDeleteBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final TextView tvSearch;

  private LayoutSearchDeleteBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDeleteAll,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivDeleteAll = ivDeleteAll;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind; parent only lends
    // layout params, and attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchDeleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_delete_all;
      ImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other type.
      return new LayoutSearchDeleteBinding((FrameLayout) rootView, ivDeleteAll, tvSearch);
    }
    // id is the lookup that failed; with both views absent the message names iv_delete_all, which
    // is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
