/*
 * Binds the shutdown-time dialog layout. inflate builds R.layout.dialog_set_shuttime, and bind
 * finds seven views: two ImageViews, two RelativeLayouts and three TextViews. It stores them
 * beside the ConstraintLayout root. Both inflate overloads go through bind, so every instance has
 * all seven views present. The binding keeps no state beyond these references, so what the views
 * show is left to callers.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class DialogSetShuttimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivIdleTime and ivShutTime are separate required views. bind fails if either one is missing
   * from the layout.
   */
  @NonNull
  public final ImageView ivIdleTime;

  @NonNull
  public final ImageView ivShutTime;

  @NonNull
  public final RelativeLayout rlIdle;

  @NonNull
  public final RelativeLayout rlSleep;

  @NonNull
  public final TextView tvStatusIdleTime;

  @NonNull
  public final TextView tvStatusSleep;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. It stores the seven found views and the root without further checks.
   */
  private DialogSetShuttimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIdleTime, @NonNull ImageView ivShutTime, @NonNull RelativeLayout rlIdle,
      @NonNull RelativeLayout rlSleep, @NonNull TextView tvStatusIdleTime,
      @NonNull TextView tvStatusSleep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIdleTime = ivIdleTime;
    this.ivShutTime = ivShutTime;
    this.rlIdle = rlIdle;
    this.rlSleep = rlSleep;
    this.tvStatusIdleTime = tvStatusIdleTime;
    this.tvStatusSleep = tvStatusSleep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetShuttimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetShuttimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but without attaching it. addView runs only when attachToParent is
    // true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_set_shuttime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetShuttimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Seven lookups run in field order, from iv_idle_time to tv_title. A miss breaks out at once
    // with id left at that view's id.
    missingId: {
      id = R.id.iv_idle_time;
      ImageView ivIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (ivIdleTime == null) {
        break missingId;
      }

      id = R.id.iv_shut_time;
      ImageView ivShutTime = ViewBindings.findChildViewById(rootView, id);
      if (ivShutTime == null) {
        break missingId;
      }

      id = R.id.rl_idle;
      RelativeLayout rlIdle = ViewBindings.findChildViewById(rootView, id);
      if (rlIdle == null) {
        break missingId;
      }

      id = R.id.rl_sleep;
      RelativeLayout rlSleep = ViewBindings.findChildViewById(rootView, id);
      if (rlSleep == null) {
        break missingId;
      }

      id = R.id.tv_status_idle_time;
      TextView tvStatusIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusIdleTime == null) {
        break missingId;
      }

      id = R.id.tv_status_sleep;
      TextView tvStatusSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSleep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogSetShuttimeBinding((ConstraintLayout) rootView, ivIdleTime, ivShutTime,
          rlIdle, rlSleep, tvStatusIdleTime, tvStatusSleep, tvTitle);
    }
    // If tv_status_sleep were absent, this would resolve to
    // com.lorvivik.eddictcontrol:id/tv_status_sleep for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
