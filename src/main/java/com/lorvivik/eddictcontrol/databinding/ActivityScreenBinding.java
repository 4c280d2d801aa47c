/*
 * Binds the screen layout, a RelativeLayout root with seven required children including a
 * SurfaceView and a VerticalSeekBar, to typed fields. Either inflate overload builds the tree and
 * calls bind. bind looks up each child in a fixed order and returns an instance only when all are
 * present. It has no included layouts, so every field is a plain view. If any ID is absent, it
 * throws a NullPointerException naming the first one not found.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.screenmrroring.VerticalSeekBar;

public final class ActivityScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivVol;

  @NonNull
  public final LinearLayout llIcloud;

  @NonNull
  public final LinearLayout llRight;

  /**
   * bind assigns the found view to this app-defined type, so the element with ID seekbar_slider
   * must be a VerticalSeekBar.
   */
  @NonNull
  public final VerticalSeekBar seekbarSlider;

  @NonNull
  public final SurfaceView svRemoteDesktop;

  @NonNull
  public final TextView tvVolume;

  /**
   * Private, so fields are only ever set from views bind has already found.
   */
  private ActivityScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivExit,
      @NonNull ImageView ivVol, @NonNull LinearLayout llIcloud, @NonNull LinearLayout llRight,
      @NonNull VerticalSeekBar seekbarSlider, @NonNull SurfaceView svRemoteDesktop,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ivExit = ivExit;
    this.ivVol = ivVol;
    this.llIcloud = llIcloud;
    this.llRight = llRight;
    this.seekbarSlider = seekbarSlider;
    this.svRemoteDesktop = svRemoteDesktop;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout parameters, while attach stays false
    // so the return value is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    // Calls addView on parent, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. For example, if iv_exit and iv_vol are found but
    // ll_icloud is not, the break leaves id at R.id.ll_icloud and the thrown message names it.
    missingId: {
      id = R.id.iv_exit;
      // ViewBindings.findChildViewById searches only the root's descendants, so an ID on the root
      // itself would not be found.
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_vol;
      ImageView ivVol = ViewBindings.findChildViewById(rootView, id);
      if (ivVol == null) {
        break missingId;
      }

      id = R.id.ll_icloud;
      LinearLayout llIcloud = ViewBindings.findChildViewById(rootView, id);
      if (llIcloud == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.seekbar_slider;
      VerticalSeekBar seekbarSlider = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSlider == null) {
        break missingId;
      }

      id = R.id.sv_remote_desktop;
      SurfaceView svRemoteDesktop = ViewBindings.findChildViewById(rootView, id);
      if (svRemoteDesktop == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new ActivityScreenBinding((RelativeLayout) rootView, ivExit, ivVol, llIcloud, llRight,
          seekbarSlider, svRemoteDesktop, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
