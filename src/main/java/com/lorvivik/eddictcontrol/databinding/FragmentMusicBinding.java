/*
 * Turns the fragment_music layout into one object holding its RelativeLayout root, two included
 * sub-layouts wrapped in their own bindings, a RecyclerView and a SmartRefreshLayout. Both inflate
 * overloads end in bind. bind looks up each required id in turn and either returns a fully
 * populated instance or throws, naming the first id it could not find. Instances come only from
 * these static methods, so every public field is non-null once one exists.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorvivik.eddictcontrol.R;

public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LlNoMusicBinding llNoMusic;

  @NonNull
  public final TopOperationBinding llOperation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so callers must go through bind, which checks every view before this runs.
   */
  private FragmentMusicBinding(@NonNull RelativeLayout rootView, @NonNull LlNoMusicBinding llNoMusic,
      @NonNull TopOperationBinding llOperation, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llNoMusic = llNoMusic;
    this.llOperation = llOperation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself and not
    // parent, which is what bind needs; parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true with a null parent fails at
    // addView; that combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed one is reported by name.
    int id;
    missingId: {
      id = R.id.ll_no_music;
      View llNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (llNoMusic == null) {
        break missingId;
      }
      // The included view is wrapped at once in its own binding, and the llNoMusic field holds
      // that binding rather than the raw View.
      LlNoMusicBinding binding_llNoMusic = LlNoMusicBinding.bind(llNoMusic);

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

      // The cast assumes rootView is the root of fragment_music; a view of another type throws
      // ClassCastException here.
      return new FragmentMusicBinding((RelativeLayout) rootView, binding_llNoMusic,
          binding_llOperation, recyclerView, refreshLayout);
    }
    // Only a break reaches this line, so id holds the lookup that failed: if ll_no_music is found
    // but ll_operation is not, the message names ll_operation, and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
