/*
 * Exposes the seek bar and two text views of the dialog_set_time_shutdown layout, plus its
 * LinearLayout root, as final fields. Both inflate overloads hand the new tree to bind, which
 * finds seekBar, tv_min and tv_title by id in that order and throws if any is absent.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

/**
 * View binding for dialog_set_time_shutdown; each field is a view looked up by id in that layout.
 */
public final class DialogSetTimeShutdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTitle;

  private DialogSetTimeShutdownBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView tvMin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvMin = tvMin;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the LinearLayout root that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTimeShutdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTimeShutdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; the optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_time_shutdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTimeShutdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks to the throw with id still holding that view's id, e.g. R.id.tv_min
    // when the seek bar was found but tv_min was not.
    missingId: {
      // The id resource here is R.id.seekBar, not a snake-case name; renaming it in the layout
      // requires changing this line.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSetTimeShutdownBinding((LinearLayout) rootView, seekBar, tvMin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
