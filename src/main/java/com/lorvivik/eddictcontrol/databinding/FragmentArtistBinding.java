/*
 * Binds the fragment_artist layout to fields: mode and search ImageViews, a RecyclerView, a
 * SmartRefreshLayout, and ll_no_music wrapped as an LlNoMusicBinding. Both inflate overloads end
 * in bind. bind checks five ids in a fixed order and returns a binding only when all of them
 * resolve. When an id does not resolve, it throws naming the first missing one. Fields are final
 * and set once, so the binding always points at the tree it was built from.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorvivik.eddictcontrol.R;

/**
 * View binding for fragment_artist; each field is a view looked up by id in that layout.
 */
public final class FragmentArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Stores the binding made from the ll_no_music view rather than the View, giving typed access to
   * that subtree's children.
   */
  @NonNull
  public final LlNoMusicBinding llNoMusic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentArtistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMode,
      @NonNull ImageView ivSearch, @NonNull LlNoMusicBinding llNoMusic,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivMode = ivMode;
    this.ivSearch = ivSearch;
    this.llNoMusic = llNoMusic;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout params even though it is not attached here.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched, so a break reports the failing one. Lookups stop at
    // the first null, and later views are not searched.
    missingId: {
      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_no_music;
      // Kept as a View because it is only passed to LlNoMusicBinding.bind and not stored as-is.
      View llNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (llNoMusic == null) {
        break missingId;
      }
      LlNoMusicBinding binding_llNoMusic = LlNoMusicBinding.bind(llNoMusic);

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

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentArtistBinding((LinearLayout) rootView, ivMode, ivSearch, binding_llNoMusic,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
