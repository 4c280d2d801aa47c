/*
 * Holds typed references to the activity_fav_music layout: a LinearLayout root with a
 * RecyclerView, a SmartRefreshLayout, an empty-state LinearLayout and three included sub-layouts.
 * bind resolves six ids in a fixed order. It wraps each include in its own binding class, so
 * nested views are reached through layoutOpreation, layoutTitle and llOperation. A missing id
 * stops the lookups and throws a NullPointerException naming it.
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

/**
 * View binding for activity_fav_music; each field is a view looked up by id in that layout.
 */
public final class ActivityFavMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view under R.id.layout_opreation.
   */
  @NonNull
  public final LayoutOpreationBinding layoutOpreation;

  /**
   * Nested binding for the view under R.id.layout_title.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llNoMusic;

  /**
   * Holds a TopOperationBinding built from the view under R.id.ll_operation, not a view itself.
   */
  @NonNull
  public final TopOperationBinding llOperation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so each instance comes from bind with all six references set.
   */
  private ActivityFavMusicBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutOpreationBinding layoutOpreation, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull LinearLayout llNoMusic, @NonNull TopOperationBinding llOperation,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutOpreation = layoutOpreation;
    this.layoutTitle = layoutTitle;
    this.llNoMusic = llNoMusic;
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
  public static ActivityFavMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; a given parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.activity_fav_music, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is layout_opreation, layout_title, ll_no_music, ll_operation, recycler_view,
    // refreshLayout. A null result breaks out with id left at that step, so a missing ll_operation
    // reports R.id.ll_operation after three successful lookups.
    missingId: {
      id = R.id.layout_opreation;
      View layoutOpreation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpreation == null) {
        break missingId;
      }
      // Each include is wrapped as soon as it is found, before the next id is looked up.
      LayoutOpreationBinding binding_layoutOpreation = LayoutOpreationBinding.bind(layoutOpreation);

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_no_music;
      LinearLayout llNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (llNoMusic == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      View llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }
      // The view at R.id.ll_operation is looked up as a plain View and then wrapped, which is why
      // the field's type is TopOperationBinding.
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

      // Argument order must match the constructor; the cast requires a LinearLayout root.
      return new ActivityFavMusicBinding((LinearLayout) rootView, binding_layoutOpreation,
          binding_layoutTitle, llNoMusic, binding_llOperation, recyclerView, refreshLayout);
    }
    // Converts the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
