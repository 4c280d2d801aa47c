/*
 * Gives typed access to the views of the dialog_setting_rotate_brightness2 layout: a
 * RelativeLayout, a SeekBar, a Switch and three TextViews under a LinearLayout root. The inflate
 * methods create the tree and pass it to bind, which looks up all six ids in a fixed order and
 * builds the object only when each one is found, so no field is ever null after construction; the
 * first missing id ends in an exception naming it.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

/**
 * View binding for dialog_setting_rotate_brightness2; each field is a view looked up by id in that layout.
 */
public final class DialogSettingRotateBrightness2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlColorFull;

  @NonNull
  public final SeekBar sbColorfulLight;

  /**
   * Typed as the platform android.widget.Switch; bind assigns the found view to this type, so the
   * layout's switch_status must be that class.
   */
  @NonNull
  public final Switch switchStatus;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after all six lookups returned views.
   */
  private DialogSettingRotateBrightness2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlColorFull, @NonNull SeekBar sbColorfulLight,
      @NonNull Switch switchStatus, @NonNull TextView tvCancel, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlColorFull = rlColorFull;
    this.sbColorfulLight = sbColorfulLight;
    this.switchStatus = switchStatus;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingRotateBrightness2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingRotateBrightness2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; the addView
    // below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_rotate_brightness2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingRotateBrightness2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is rl_color_full, sb_colorful_light, switch_status, tv_cancel, tv_save, tv_title; id
    // is set before each lookup, so a null breaks out with that entry, e.g. R.id.tv_cancel when
    // the first three were found.
    missingId: {
      id = R.id.rl_color_full;
      RelativeLayout rlColorFull = ViewBindings.findChildViewById(rootView, id);
      if (rlColorFull == null) {
        break missingId;
      }

      id = R.id.sb_colorful_light;
      SeekBar sbColorfulLight = ViewBindings.findChildViewById(rootView, id);
      if (sbColorfulLight == null) {
        break missingId;
      }

      id = R.id.switch_status;
      Switch switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSettingRotateBrightness2Binding((LinearLayout) rootView, rlColorFull,
          sbColorfulLight, switchStatus, tvCancel, tvSave, tvTitle);
    }
    // The message carries the full resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
