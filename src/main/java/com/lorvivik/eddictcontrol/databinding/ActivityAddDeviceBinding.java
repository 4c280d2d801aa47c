/*
 * Holds typed references to the add-device screen's views from the activity_add_device layout.
 * inflate builds the layout and passes the root to bind. bind looks up the three children in order
 * and throws on the first one missing, so a returned binding has every field set.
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

public final class ActivityAddDeviceBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAdd;

  /**
   * Binding for the included title bar, made from its child view once that view is found.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvAddDevice;

  private ActivityAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAdd, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.layoutAdd = layoutAdd;
    this.layoutTitle = layoutTitle;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The root is added to parent afterwards only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first records its ID in id. A missing view leaves the block with id naming it,
    // for the exception below.
    missingId: {
      id = R.id.layout_add;
      LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      return new ActivityAddDeviceBinding((LinearLayout) rootView, layoutAdd, binding_layoutTitle,
          tvAddDevice);
    }
    // Reached only through a break. For instance, a missing tv_add_device makes the message end
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
