/*
 * Holds typed references to the thirteen child views of the activity_album layout, under a
 * CoordinatorLayout root. The children are an app bar, a collapsing toolbar, a toolbar, a cover
 * image, two LinearLayouts, four TextViews, a refresh layout, a RecyclerView and an included
 * operation section. That section is held as a TopOperationBinding. Either inflate overload
 * inflates the layout and calls bind, which looks up each child in a fixed order. bind constructs
 * the object only when every lookup succeeds, so no field is ever null afterwards. Otherwise it
 * throws, naming the first missing ID.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorvivik.eddictcontrol.R;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llCenter;

  /**
   * Unlike llCenter and llTop, this is not a view but a TopOperationBinding wrapping an included
   * layout; its children are read through it.
   */
  @NonNull
  public final TopOperationBinding llOperation;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the androidx.appcompat Toolbar, not the framework android.widget.Toolbar, so it fits
   * APIs that expect the appcompat type.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvTitle;

  private ActivityAlbumBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivCover, @NonNull LinearLayout llCenter,
      @NonNull TopOperationBinding llOperation, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolBar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvAlbum, @NonNull TextView tvArtist, @NonNull TextView tvCollect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivCover = ivCover;
    this.llCenter = llCenter;
    this.llOperation = llOperation;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.tvAlbum = tvAlbum;
    this.tvArtist = tvArtist;
    this.tvCollect = tvCollect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is added below when attachToParent is true,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Lookups stop at the first missing view. Example: if app_bar and tv_title are both absent,
      // only app_bar is reported, because it is checked first.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      // Found as a plain View, because the typed wrapper is built from it on the next step.
      View llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }
      // The wrapping happens mid-sequence, so a failure inside TopOperationBinding.bind surfaces
      // before the later IDs such as ll_top are checked.
      TopOperationBinding binding_llOperation = TopOperationBinding.bind(llOperation);

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id values are app-wide, so this refreshLayout ID and recycler_view share constants with
      // other layouts; each lookup still searches only under this rootView.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root. Arguments must follow the parameter order,
      // because several share a type (four TextViews, two LinearLayouts), so a swap would compile
      // silently.
      return new ActivityAlbumBinding((CoordinatorLayout) rootView, appBar, ivCover, llCenter,
          binding_llOperation, llTop, recyclerView, refreshLayout, toolBar, toolbarLayout, tvAlbum,
          tvArtist, tvCollect, tvTitle);
    }
    // Example: if only tv_collect is absent, id holds R.id.tv_collect at this point, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
