/*
 * Holds typed references to the views of the layout_playing_usb_dac layout: three icons, two
 * LinearLayout groups, a MySeekBar, three TextViews and the ConstraintLayout root. Both inflate
 * methods inflate that layout and end in bind, which callers may also use on a view tree they
 * already have. bind resolves nine child ids in field order and constructs the holder only when
 * all nine are found; the first missing id ends the lookups and is reported by name in the
 * exception. Unlike some sibling layouts, no field here is filled by the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.common.view.MySeekBar;

public final class LayoutPlayingUsbDacBinding implements ViewBinding {
  /**
   * Returned by getRoot; not exposed under any other field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddUsb;

  @NonNull
  public final ImageView ivFormat;

  @NonNull
  public final ImageView ivMinusUsb;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llVolumeUsb;

  @NonNull
  public final MySeekBar seekBarVolUsb;

  @NonNull
  public final TextView tvSamplerate;

  @NonNull
  public final TextView tvUnconnected;

  @NonNull
  public final TextView tvVolUsb;

  private LayoutPlayingUsbDacBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddUsb, @NonNull ImageView ivFormat, @NonNull ImageView ivMinusUsb,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llVolumeUsb,
      @NonNull MySeekBar seekBarVolUsb, @NonNull TextView tvSamplerate,
      @NonNull TextView tvUnconnected, @NonNull TextView tvVolUsb) {
    this.rootView = rootView;
    this.ivAddUsb = ivAddUsb;
    this.ivFormat = ivFormat;
    this.ivMinusUsb = ivMinusUsb;
    this.llInfo = llInfo;
    this.llVolumeUsb = llVolumeUsb;
    this.seekBarVolUsb = seekBarVolUsb;
    this.tvSamplerate = tvSamplerate;
    this.tvUnconnected = tvUnconnected;
    this.tvVolUsb = tvVolUsb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayingUsbDacBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayingUsbDacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value at this layout's root, which bind
    // needs; parent only supplies layout params, and the manual attach below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_playing_usb_dac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayingUsbDacBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_add_usb;
      ImageView ivAddUsb = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUsb == null) {
        break missingId;
      }

      id = R.id.iv_format;
      ImageView ivFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivFormat == null) {
        break missingId;
      }

      id = R.id.iv_minus_usb;
      ImageView ivMinusUsb = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusUsb == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_volume_usb;
      LinearLayout llVolumeUsb = ViewBindings.findChildViewById(rootView, id);
      if (llVolumeUsb == null) {
        break missingId;
      }

      id = R.id.seekBar_vol_usb;
      // findChildViewById is generic in its return type, so if the view with this id is not a
      // MySeekBar the assignment throws ClassCastException rather than yielding null.
      MySeekBar seekBarVolUsb = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolUsb == null) {
        break missingId;
      }

      id = R.id.tv_samplerate;
      TextView tvSamplerate = ViewBindings.findChildViewById(rootView, id);
      if (tvSamplerate == null) {
        break missingId;
      }

      id = R.id.tv_unconnected;
      TextView tvUnconnected = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconnected == null) {
        break missingId;
      }

      id = R.id.tv_vol_usb;
      TextView tvVolUsb = ViewBindings.findChildViewById(rootView, id);
      if (tvVolUsb == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all nine lookups have passed.
      return new LayoutPlayingUsbDacBinding((ConstraintLayout) rootView, ivAddUsb, ivFormat,
          ivMinusUsb, llInfo, llVolumeUsb, seekBarVolUsb, tvSamplerate, tvUnconnected, tvVolUsb);
    }
    // Reached only through a break, so id is the lookup that failed; with ll_info and tv_vol_usb
    // both missing the message names ll_info, which comes earlier in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
