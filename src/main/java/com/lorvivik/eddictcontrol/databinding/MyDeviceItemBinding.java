/*
 * Holds typed references to the four views of the my_device_item layout: two images and two text
 * views, all under a LinearLayout root. Either inflate overload creates the view tree and hands it
 * to bind. bind looks up each child by id in a fixed order and builds the instance through the
 * private constructor, so a returned binding always has every field set. A layout missing any of
 * these ids fails with a NullPointerException naming that id.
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

/**
 * View binding for my_device_item; each field is a view looked up by id in that layout.
 */
public final class MyDeviceItemBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvIp;

  private MyDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivMore, @NonNull TextView tvDevice, @NonNull TextView tvIp) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivMore = ivMore;
    this.tvDevice = tvDevice;
    this.tvIp = tvIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets the parent supply LayoutParams
    // for the root's layout_ attributes. Attaching is then done by hand, so attachToParent true
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.my_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDeviceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried; when a lookup returns null, break skips the return and
    // the code below reports that id. Example: if tv_device and tv_ip are both absent, the message
    // names tv_device, the first one checked.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      return new MyDeviceItemBinding((LinearLayout) rootView, ivDevice, ivMore, tvDevice, tvIp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
