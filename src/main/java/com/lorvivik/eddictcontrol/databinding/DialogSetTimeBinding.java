/*
 * Binds the time dialog layout. inflate builds R.layout.dialog_set_time, and bind finds a
 * RelativeLayout, a TimePicker and a title TextView and keeps them beside the ConstraintLayout
 * root. Callers read or set the time through timePicker.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class DialogSetTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlAll;

  /**
   * No time is set here. The picker starts with what the layout and the widget default to.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind found all three views.
   */
  private DialogSetTimeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlAll,
      @NonNull TimePicker timePicker, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlAll = rlAll;
    this.timePicker = timePicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The view is added only through addView when attachToParent is true,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // rl_all is checked before time_picker and tv_title. The first one missing ends the search and
    // stays in id.
    missingId: {
      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of dialog_set_time is not a
      // ConstraintLayout.
      return new DialogSetTimeBinding((ConstraintLayout) rootView, rlAll, timePicker, tvTitle);
    }
    // A missing time_picker, for example, gives a message ending in
    // com.lorvivik.eddictcontrol:id/time_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
