/*
 * Holds typed references to the views of the device settings "about" screen, taken from the
 * activity_about_set layout. inflate creates the layout and hands its root to bind. bind resolves
 * each child by ID in a fixed order and throws on the first one that is absent, so every field of
 * a returned binding is set. The title bar comes wrapped in its own LayoutTitleBinding, and the
 * scroll container is exposed like any other child.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class ActivityAboutSetBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the root it receives to ConstraintLayout, so a
   * layout with another root type would fail at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Binding for the included title bar. It is created only after the title view itself has been
   * found.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RelativeLayout rlEditName;

  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvDac;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView tvXmos;

  /**
   * Private: the only caller is bind, which passes fifteen views it has already checked for null.
   */
  private ActivityAboutSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull NestedScrollView nestedScrollview,
      @NonNull RelativeLayout rlEditName, @NonNull TextView tvCheckVersion, @NonNull TextView tvDac,
      @NonNull TextView tvIp, @NonNull TextView tvMemory, @NonNull TextView tvName,
      @NonNull TextView tvRandom, @NonNull TextView tvSn, @NonNull TextView tvType,
      @NonNull TextView tvVersion, @NonNull TextView tvWeb, @NonNull TextView tvXmos) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.layoutTitle = layoutTitle;
    this.nestedScrollview = nestedScrollview;
    this.rlEditName = rlEditName;
    this.tvCheckVersion = tvCheckVersion;
    this.tvDac = tvDac;
    this.tvIp = tvIp;
    this.tvMemory = tvMemory;
    this.tvName = tvName;
    this.tvRandom = tvRandom;
    this.tvSn = tvSn;
    this.tvType = tvType;
    this.tvVersion = tvVersion;
    this.tvWeb = tvWeb;
    this.tvXmos = tvXmos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, so root layout attributes that depend on a parent's layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the most recent lookup. A null result jumps past the return to the
    // exception below, which reports that ID.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Nested title-bar binding built from the child view found just above.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.rl_editName;
      RelativeLayout rlEditName = ViewBindings.findChildViewById(rootView, id);
      if (rlEditName == null) {
        break missingId;
      }

      id = R.id.tv_check_version;
      TextView tvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_dac;
      TextView tvDac = ViewBindings.findChildViewById(rootView, id);
      if (tvDac == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_random;
      TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvRandom == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_xmos;
      TextView tvXmos = ViewBindings.findChildViewById(rootView, id);
      if (tvXmos == null) {
        break missingId;
      }

      // Cast and argument order must match the private constructor exactly; the title bar goes in
      // as its binding, not its view.
      return new ActivityAboutSetBinding((ConstraintLayout) rootView, ivEdit, binding_layoutTitle,
          nestedScrollview, rlEditName, tvCheckVersion, tvDac, tvIp, tvMemory, tvName, tvRandom,
          tvSn, tvType, tvVersion, tvWeb, tvXmos);
    }
    // Only reached after a break. If tv_xmos were missing, id would still equal R.id.tv_xmos and
    // the message would end with its full resource name, such as package:id/tv_xmos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
