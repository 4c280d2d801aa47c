/*
 * Gives typed access to the four text views of the device_more_dialog layout under its
 * LinearLayout root. Callers either inflate the layout here or pass an existing tree to bind; both
 * routes end in bind, which resolves every view by id before any field is set, so a built object
 * never holds a null view.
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

/**
 * View binding for device_more_dialog; each field is a view looked up by id in that layout.
 */
public final class DeviceMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRename;

  /**
   * Only reached from bind, after all four lookups succeeded.
   */
  private DeviceMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConnect,
      @NonNull TextView tvDelete, @NonNull TextView tvName, @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.tvConnect = tvConnect;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs; attaching is done next, only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.device_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMoreDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order tv_connect, tv_delete, tv_name, tv_rename; id is updated
    // before each one, so the first null leaves it naming that view for the message below.
    missingId: {
      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      return new DeviceMoreDialogBinding((LinearLayout) rootView, tvConnect, tvDelete, tvName,
          tvRename);
    }
    // getResourceName gives the package:type/entry form, e.g. ending in id/tv_delete when
    // tv_connect was found and tv_delete was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
