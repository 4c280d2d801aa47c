/*
 * Holds typed references to the seven child views of the activity_add_queue layout, under a
 * LinearLayout root. The children include a RecyclerView, a SmartRefreshLayout, a RelativeLayout
 * and several TextViews. Calling either inflate overload inflates the layout and passes the root
 * to bind, which resolves each child by ID in a fixed order. It builds the instance only after
 * every lookup succeeds and otherwise throws a NullPointerException naming the first ID not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorvivik.eddictcontrol.R;

public final class ActivityAddQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOpClose;

  @NonNull
  public final RelativeLayout layoutOpreation;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvOpSelect;

  @NonNull
  public final TextView tvOpTitle;

  private ActivityAddQueueBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOpClose,
      @NonNull RelativeLayout layoutOpreation, @NonNull LinearLayout llAdd,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvOpSelect, @NonNull TextView tvOpTitle) {
    this.rootView = rootView;
    this.ivOpClose = ivOpClose;
    this.layoutOpreation = layoutOpreation;
    this.llAdd = llAdd;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvOpSelect = tvOpSelect;
    this.tvOpTitle = tvOpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so layout params come from parent without adding the
    // view twice; the manual addView below does the attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddQueueBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.iv_op_close;
      ImageView ivOpClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOpClose == null) {
        break missingId;
      }

      id = R.id.layout_opreation;
      RelativeLayout layoutOpreation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpreation == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This ID is camelCase while the others here use underscores; it must match the layout's ID
      // exactly, or this lookup fails and the exception names refreshLayout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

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

      // tvOpSelect and tvOpTitle are both TextViews, so swapping them compiles but crosses the
      // fields; arguments must follow the constructor's parameter order.
      return new ActivityAddQueueBinding((LinearLayout) rootView, ivOpClose, layoutOpreation, llAdd,
          recyclerView, refreshLayout, tvOpSelect, tvOpTitle);
    }
    // Example: if only tv_op_title is absent, every earlier lookup succeeds, id ends as
    // R.id.tv_op_title, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
