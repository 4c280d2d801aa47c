/*
 * Binds the views of layout_title_folder to typed final fields. Callers either use inflate, which
 * builds the tree and delegates to bind, or call bind on an existing tree. bind resolves each
 * required id below the root and builds the instance only when all are found; otherwise it throws.
 * The root is cast to RelativeLayout and stored as both rootView and layoutTitle.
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

public final class LayoutTitleFolderBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView title;

  private LayoutTitleFolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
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
  public static LayoutTitleFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and the root's XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and then added by hand, so bind receives the inflated
    // root rather than parent. parent is still passed so the root gets layout params generated for
    // it.
    View root = inflater.inflate(R.layout.layout_title_folder, parent, false);
    if (attachToParent) {
      // Attaching requires a parent; reaching this with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleFolderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // reassigned before every lookup, so it always names the view that was not found.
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

      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutTitleFolderBinding((RelativeLayout) rootView, ivBack, ivCenter, ivRight,
          ivTopLeft, layoutRight, layoutTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With no layout_right child, for instance, the message ends in that view's resource name in
    // package:id/layout_right form, taken from the root's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
