/*
 * Holds typed references to the views of the layout_opreation layout: a close icon, two TextViews
 * and the RelativeLayout root. Both inflate methods inflate that layout and pass the root to bind,
 * which can also be called on an existing tree. bind resolves three child ids in a fixed order and
 * builds the holder only when all three exist; otherwise it throws, naming the first id it could
 * not find.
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

public final class LayoutOpreationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as layoutOpreation.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOpClose;

  @NonNull
  public final RelativeLayout layoutOpreation;

  @NonNull
  public final TextView tvOpSelect;

  @NonNull
  public final TextView tvOpTitle;

  private LayoutOpreationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOpClose,
      @NonNull RelativeLayout layoutOpreation, @NonNull TextView tvOpSelect,
      @NonNull TextView tvOpTitle) {
    this.rootView = rootView;
    this.ivOpClose = ivOpClose;
    this.layoutOpreation = layoutOpreation;
    this.tvOpSelect = tvOpSelect;
    this.tvOpTitle = tvOpTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind; parent only lends
    // layout params, and attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_opreation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpreationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_op_close;
      ImageView ivOpClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOpClose == null) {
        break missingId;
      }

      // No lookup: the root fills layoutOpreation, and the cast fails with ClassCastException
      // unless it is a RelativeLayout.
      RelativeLayout layoutOpreation = (RelativeLayout) rootView;

      id = R.id.tv_op_select;
      TextView tvOpSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvOpSelect == null) {
        break missingId;
      }

      id = R.id.tv_op_title;
      TextView tvOpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTitle == null) {
        break missingId;
      }

      return new LayoutOpreationBinding((RelativeLayout) rootView, ivOpClose, layoutOpreation,
          tvOpSelect, tvOpTitle);
    }
    // id still holds the failed lookup; with both tv_op_select and tv_op_title absent the message
    // names tv_op_select, which is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
