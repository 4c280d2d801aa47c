/*
 * Binds the timed-stop dialog layout. inflate builds R.layout.dialog_playing_time_stop_play, and
 * bind looks up six views, among them a RecyclerView, a Switch and a RelativeLayout, and keeps
 * them with the ConstraintLayout root. As in the other bindings, an instance exists only once
 * every id has been found, so callers can use each public field without a null check.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class DialogPlayingTimeStopPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCustom;

  /**
   * The binding neither reads nor sets the switch's checked state. That state comes from the
   * layout and whatever the caller does.
   */
  @NonNull
  public final Switch switchTime;

  @NonNull
  public final TextView tvCustomTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. It only stores what bind passes in.
   */
  private DialogPlayingTimeStopPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnter, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlCustom, @NonNull Switch switchTime,
      @NonNull TextView tvCustomTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.recyclerView = recyclerView;
    this.rlCustom = rlCustom;
    this.switchTime = switchTime;
    this.tvCustomTime = tvCustomTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayingTimeStopPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayingTimeStopPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for inflation but not attached here. addView follows only when
    // attachToParent is true, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_playing_time_stop_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayingTimeStopPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Six lookups run in field order. The first miss breaks out with its id, so later views are
    // not searched.
    missingId: {
      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      // recycler_view is also an id in the queue dialog. Because the search covers only this
      // rootView's tree, the two bindings do not pick up each other's list.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_custom;
      RelativeLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.switch_time;
      Switch switchTime = ViewBindings.findChildViewById(rootView, id);
      if (switchTime == null) {
        break missingId;
      }

      id = R.id.tv_custom_time;
      TextView tvCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogPlayingTimeStopPlayBinding((ConstraintLayout) rootView, ivEnter, recyclerView,
          rlCustom, switchTime, tvCustomTime, tvTitle);
    }
    // A missing rl_custom, for example, gives a message ending in
    // com.lorvivik.eddictcontrol:id/rl_custom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
