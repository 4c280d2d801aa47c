/*
 * Gives typed view access for the wireless_volume layout: a LinearLayout root holding an
 * ImageView, a TextView and a VerticalSeekBar from the app's screen-mirroring package. Both
 * inflate overloads build the layout and pass it to bind, which finds the three children by id in
 * order and throws on the first one that is missing. llVolume is the root itself, so it and
 * getRoot return the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.screenmrroring.VerticalSeekBar;

public final class WirelessVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVol;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * This is found by id like the other children; the generic result of findChildViewById is
   * assigned straight to VerticalSeekBar, so a view of another class under that id fails at the
   * assignment.
   */
  @NonNull
  public final VerticalSeekBar seekbarSlider;

  @NonNull
  public final TextView tvVolume;

  private WirelessVolumeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVol,
      @NonNull LinearLayout llVolume, @NonNull VerticalSeekBar seekbarSlider,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ivVol = ivVol;
    this.llVolume = llVolume;
    this.seekbarSlider = seekbarSlider;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WirelessVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WirelessVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wireless_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WirelessVolumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_vol;
      ImageView ivVol = ViewBindings.findChildViewById(rootView, id);
      if (ivVol == null) {
        break missingId;
      }

      // This view is not looked up: the root is reused as llVolume, so this step cannot trigger
      // the missing-id path.
      LinearLayout llVolume = (LinearLayout) rootView;

      id = R.id.seekbar_slider;
      VerticalSeekBar seekbarSlider = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSlider == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      return new WirelessVolumeBinding((LinearLayout) rootView, ivVol, llVolume, seekbarSlider,
          tvVolume);
    }
    // id still names the lookup that failed, e.g. seekbar_slider if only the slider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
