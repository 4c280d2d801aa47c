/*
 * Binds the playing-queue dialog layout. inflate builds R.layout.dialog_playing_queue, and bind
 * finds five views by id: an ImageView, a LinearLayout, a RecyclerView, a RelativeLayout and a
 * title TextView. It stores them beside the ConstraintLayout root. The binding holds only view
 * references, with no data or listeners of its own.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class DialogPlayingQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llCircle;

  /**
   * This class sets no adapter on the RecyclerView. Whatever it displays has to be supplied by the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path to an instance, and every argument is non-null by then.
   */
  private DialogPlayingQueueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llCircle, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llCircle = llCircle;
    this.recyclerView = recyclerView;
    this.rlAll = rlAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayingQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayingQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching. The later addView runs only when attachToParent
    // is true, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_playing_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayingQueueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Runs iv_delete, ll_circle, recycler_view, rl_all, tv_title in that order. The first miss
    // stops the search with its id kept in id.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_circle;
      LinearLayout llCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five were found. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogPlayingQueueBinding((ConstraintLayout) rootView, ivDelete, llCircle,
          recyclerView, rlAll, tvTitle);
    }
    // id still holds the value from the failed lookup. For example, a missing rl_all yields
    // com.lorvivik.eddictcontrol:id/rl_all in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
