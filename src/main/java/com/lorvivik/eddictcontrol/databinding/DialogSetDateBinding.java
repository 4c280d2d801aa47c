/*
 * Binds the date dialog layout. inflate builds R.layout.dialog_set_date, and bind finds a
 * DatePicker, a RelativeLayout and a title TextView and stores them beside the ConstraintLayout
 * root. Callers read or set the date through datePicker.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class DialogSetDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No date is set here. The picker starts with whatever the layout and the widget default to.
   */
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance always comes from a successful bind.
   */
  private DialogSetDateBinding(@NonNull ConstraintLayout rootView, @NonNull DatePicker datePicker,
      @NonNull RelativeLayout rlAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.rlAll = rlAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The view joins parent only through addView when attachToParent is
    // true, and that call throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_set_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Looks up date_picker, rl_all and tv_title in that order, and stops at the first one not
    // found.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogSetDateBinding((ConstraintLayout) rootView, datePicker, rlAll, tvTitle);
    }
    // For a missing date_picker, the message ends with com.lorvivik.eddictcontrol:id/date_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
