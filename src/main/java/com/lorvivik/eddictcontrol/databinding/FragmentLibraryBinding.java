/*
 * Collects the six named children of the fragment_library layout under its RelativeLayout root.
 * The inflate methods build the layout without attaching it, add it to the parent only on request,
 * and pass it to bind. bind looks each child up by id in a fixed order, throws naming the first
 * one absent, and otherwise fills the constructor.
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

/**
 * Only bind creates instances, and only once every child has been found, so every field is
 * non-null.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llNoMusic;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the imported SmartRefreshLayout class, so the layout must declare this id with that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSort;

  /**
   * llNoMusic and llOperation are both LinearLayout and sit next to each other, so swapping them
   * in bind's call would compile yet wire the wrong views.
   */
  private FragmentLibraryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llNoMusic, @NonNull LinearLayout llOperation,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llNoMusic = llNoMusic;
    this.llOperation = llOperation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; returning the layout's own root lets
    // bind search the right subtree.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // R.id.iv_add is the same app-wide constant used by the home play binding. The lookup is
      // confined to this rootView's subtree, so the two layouts do not clash.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_no_music;
      LinearLayout llNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (llNoMusic == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, and must match the layout exactly.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups pass, so a root of another
      // class shows up as ClassCastException.
      return new FragmentLibraryBinding((RelativeLayout) rootView, ivAdd, llNoMusic, llOperation,
          recyclerView, refreshLayout, tvSort);
    }
    // Runs only after a break, and turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
