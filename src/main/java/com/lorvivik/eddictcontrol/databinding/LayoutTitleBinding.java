/*
 * Gives typed, final access to the views of the layout_title resource. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up every required child by id and
 * hands them to the private constructor, and it also works on a tree inflated elsewhere. The root
 * must be a RelativeLayout and is exposed twice, through getRoot and through layoutTitle.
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

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView title;

  private LayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCenter, @NonNull ImageView ivRight, @NonNull ImageView ivTopLeft,
      @NonNull RelativeLayout layoutRight, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCenter = ivCenter;
    this.ivRight = ivRight;
    this.ivTopLeft = ivTopLeft;
    this.layoutRight = layoutRight;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the new root, which bind needs; with true,
    // LayoutInflater would return parent instead. If attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming the first
    // missing view in the order the checks run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      ImageView ivTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root itself is taken by a cast. A
      // root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutTitleBinding((RelativeLayout) rootView, ivBack, ivCenter, ivRight, ivTopLeft,
          layoutRight, layoutTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
