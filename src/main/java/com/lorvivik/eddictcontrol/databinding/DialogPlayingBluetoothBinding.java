/*
 * Binds the Bluetooth info dialog layout. inflate builds R.layout.dialog_playing_bluetooth, and
 * bind finds four TextViews by id and keeps them beside the LinearLayout root. Callers work with
 * those public fields and show getRoot.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class DialogPlayingBluetoothBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view to LinearLayout, so the layout's root must be a
   * LinearLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so only bind creates instances, and only after all four views were found.
   */
  private DialogPlayingBluetoothBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMac,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayingBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayingBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The view is added by hand only if
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_playing_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayingBluetoothBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Four lookups run in field order. A miss breaks out with that id still stored, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new DialogPlayingBluetoothBinding((LinearLayout) rootView, tvMac, tvName, tvStatus,
          tvVersion);
    }
    // If tv_status were absent, the message would end with its full resource name,
    // com.lorvivik.eddictcontrol:id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
