/*
 * Holds typed references to the views of the layout_search_item layout, an ImageView and a
 * TextView under a RelativeLayout root. Both inflate methods inflate that layout and pass the root
 * to bind, which also works on an existing tree; bind builds the holder only when both ids
 * resolve, otherwise it throws naming the first id not found.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class LayoutSearchItemBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final TextView tvNameHistory;

  private LayoutSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeleteHistory, @NonNull TextView tvNameHistory) {
    this.rootView = rootView;
    this.ivDeleteHistory = ivDeleteHistory;
    this.tvNameHistory = tvNameHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root takes no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's own root, which bind needs; parent
    // still supplies layout params, and attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_delete_history;
      ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tv_name_history;
      TextView tvNameHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHistory == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException here.
      return new LayoutSearchItemBinding((RelativeLayout) rootView, ivDeleteHistory, tvNameHistory);
    }
    // Only a break leads here, so id is the failed lookup; with both views absent the message
    // names iv_delete_history, tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
