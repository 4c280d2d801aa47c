/*
 * Holds typed references to the activity_input_ip layout: a LinearLayout root with an EditText, an
 * ImageView, a TextView and an included title sub-layout. inflate builds the tree and bind
 * resolves the four ids in order, wrapping the include in a LayoutTitleBinding. bind returns a
 * complete instance or throws a NullPointerException naming the first missing id.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

/**
 * View binding for activity_input_ip; each field is a view looked up by id in that layout.
 */
public final class ActivityInputIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Nested binding for the include under R.id.layout_title, not a plain view.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, so every instance comes from bind with all four references present.
   */
  private ActivityInputIpBinding(@NonNull LinearLayout rootView, @NonNull EditText etIp,
      @NonNull ImageView ivDelete, @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.etIp = etIp;
    this.ivDelete = ivDelete;
    this.layoutTitle = layoutTitle;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_input_ip, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputIpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run et_ip, iv_delete, layout_title, tv_add. The first null breaks out with id left
    // at that step; a missing tv_add is reported only after the other three were found.
    missingId: {
      id = R.id.et_ip;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before tv_add is looked up.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast requires a LinearLayout root.
      return new ActivityInputIpBinding((LinearLayout) rootView, etIp, ivDelete,
          binding_layoutTitle, tvAdd);
    }
    // Converts the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
