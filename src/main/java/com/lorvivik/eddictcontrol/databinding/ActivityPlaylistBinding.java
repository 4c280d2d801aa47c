/*
 * Wraps the inflated playlist layout and hands out typed references to its views, so callers never
 * look them up by ID. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child once, wraps the three included layouts in their own binding classes, and
 * returns an instance whose fields never change. If the layout lacks any required ID, bind throws
 * rather than return a partial binding.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorvivik.eddictcontrol.R;

public final class ActivityPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Included layouts are held as their own binding objects, not as plain views, so their inner
   * views are reached through these fields.
   */
  @NonNull
  public final LayoutOpreationBinding layoutOpreation;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TopOperationBinding llOperation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutOpreationBinding layoutOpreation, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull TopOperationBinding llOperation, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutOpreation = layoutOpreation;
    this.layoutTitle = layoutTitle;
    this.llOperation = llOperation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it. Attaching stays false
    // because inflating with attach true would return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_playlist, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching. A break out of this block therefore leaves id
    // holding the first absent view in this order, which the lines below turn into a resource name
    // for the exception message.
    missingId: {
      id = R.id.layout_opreation;
      View layoutOpreation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpreation == null) {
        break missingId;
      }
      LayoutOpreationBinding binding_layoutOpreation = LayoutOpreationBinding.bind(layoutOpreation);

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_operation;
      View llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }
      TopOperationBinding binding_llOperation = TopOperationBinding.bind(llOperation);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPlaylistBinding((LinearLayout) rootView, binding_layoutOpreation,
          binding_layoutTitle, binding_llOperation, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
