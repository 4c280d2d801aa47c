/*
 * Maps the views of layout_title_search onto final fields. inflate creates the tree and passes its
 * root to bind. bind looks up seven children by id below the root and treats the root itself as
 * layoutTitle. It builds the instance only if every lookup succeeds; the first failed lookup ends
 * in a NullPointerException naming that id.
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

public final class LayoutTitleSearchBinding implements ViewBinding {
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

  /**
   * Required like the rest: a layout without tv_about_app makes bind throw rather than leave this
   * null.
   */
  @NonNull
  public final TextView tvAboutApp;

  private LayoutTitleSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCenter, @NonNull ImageView ivRight, @NonNull ImageView ivTopLeft,
      @NonNull RelativeLayout layoutRight, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView title, @NonNull TextView tvAboutApp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCenter = ivCenter;
    this.ivRight = ivRight;
    this.ivTopLeft = ivTopLeft;
    this.layoutRight = layoutRight;
    this.layoutTitle = layoutTitle;
    this.title = title;
    this.tvAboutApp = tvAboutApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done below, so the inflated root, not
    // parent, is what bind gets. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_title_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleSearchBinding bind(@NonNull View rootView) {
    int id;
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

      // The root is not searched by findChildViewById, which looks only at descendants, so it is
      // cast directly. No id is set because no lookup can fail here.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Checked last, so if both title and tv_about_app are missing, the error names title.
      id = R.id.tv_about_app;
      TextView tvAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutApp == null) {
        break missingId;
      }

      return new LayoutTitleSearchBinding((RelativeLayout) rootView, ivBack, ivCenter, ivRight,
          ivTopLeft, layoutRight, layoutTitle, title, tvAboutApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the form package:id/entry, so the message for a missing tv_about_app
    // ends in id/tv_about_app after the package name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
