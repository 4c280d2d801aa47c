/*
 * Gives typed access to the seven views of the queue_dialog layout: two action images, a progress
 * bar, a RecyclerView, a SmartRefreshLayout, and two text views for a name and a play mode.
 * inflate produces the tree, and bind finds each id under the given root, building the binding
 * only when every one is present. refreshLayout is typed as SmartRefreshLayout from the imported
 * refresh library, so the layout must declare that class or a subclass under R.id.refreshLayout.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorvivik.eddictcontrol.R;

/**
 * View binding for queue_dialog; each field is a view looked up by id in that layout.
 */
public final class QueueDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddPlaylist;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under the id refreshLayout; a view of another class there makes the assignment in bind
   * throw ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayMode;

  /**
   * Private; bind is the only caller and passes it views that have all been checked non-null.
   */
  private QueueDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddPlaylist,
      @NonNull ImageView ivDelete, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvName, @NonNull TextView tvPlayMode) {
    this.rootView = rootView;
    this.ivAddPlaylist = ivAddPlaylist;
    this.ivDelete = ivDelete;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvName = tvName;
    this.tvPlayMode = tvPlayMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is always the dialog's own root.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.queue_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in the order iv_add_playlist, iv_delete, progress_bar, recycler_view,
    // refreshLayout, tv_name, tv_play_mode. The first null ends the block, so later ids are never
    // checked and the message names only that first gap.
    missingId: {
      id = R.id.iv_add_playlist;
      ImageView ivAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_mode;
      TextView tvPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayMode == null) {
        break missingId;
      }

      return new QueueDialogBinding((LinearLayout) rootView, ivAddPlaylist, ivDelete, progressBar,
          recyclerView, refreshLayout, tvName, tvPlayMode);
    }
    // Reached only through a break, with id equal to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
