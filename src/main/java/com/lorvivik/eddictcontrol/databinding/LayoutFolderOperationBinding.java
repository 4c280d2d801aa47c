/*
 * Holds typed references to the views of the layout_folder_operation layout, so callers can reach
 * its two icons, its check-all row and its title text without repeated lookups. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * existing view tree straight to bind. bind resolves each required child id in a fixed order and
 * builds the holder only when every one is present; otherwise it throws, naming the first id it
 * could not find.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class LayoutFolderOperationBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; bind passes this same object in as
   * layoutOperation.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final RelativeLayout layoutOperation;

  @NonNull
  public final LinearLayout llCheckAll;

  @NonNull
  public final TextView tvOpTitle;

  private LayoutFolderOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivCheckAll,
      @NonNull RelativeLayout layoutOperation, @NonNull LinearLayout llCheckAll,
      @NonNull TextView tvOpTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivCheckAll = ivCheckAll;
    this.layoutOperation = layoutOperation;
    this.llCheckAll = llCheckAll;
    this.tvOpTitle = tvOpTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFolderOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFolderOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the layout's own root, which bind needs; attaching is done by hand below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_folder_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFolderOperationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      // The root itself fills layoutOperation with no lookup; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout layoutOperation = (RelativeLayout) rootView;

      id = R.id.ll_check_all;
      LinearLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_op_title;
      TextView tvOpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTitle == null) {
        break missingId;
      }

      return new LayoutFolderOperationBinding((RelativeLayout) rootView, ivCancel, ivCheckAll,
          layoutOperation, llCheckAll, tvOpTitle);
    }
    // Reached only through a break, so id still holds the failed lookup: if both ll_check_all and
    // tv_op_title were absent, the message names ll_check_all because it is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
