package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

/**
 * View binding for dialog_time_pick; each field is a view looked up by id in that layout.
 */
public final class DialogTimePickBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, and rl_time_pick is its only required child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTimePick;

  private DialogTimePickBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTimePick) {
    this.rootView = rootView;
    this.rlTimePick = rlTimePick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here. The explicit addView below does
    // any attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_time_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, every missing-view failure from this method names rl_time_pick.
    missingId: {
      id = R.id.rl_time_pick;
      RelativeLayout rlTimePick = ViewBindings.findChildViewById(rootView, id);
      if (rlTimePick == null) {
        break missingId;
      }

      return new DialogTimePickBinding((LinearLayout) rootView, rlTimePick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
