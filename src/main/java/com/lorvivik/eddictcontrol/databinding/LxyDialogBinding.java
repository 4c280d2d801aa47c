/*
 * Binds the lxy_dialog layout to typed fields: four TextViews found by id and the LinearLayout
 * root, kept both as rootView and as layoutBg. inflate builds the tree and calls bind. bind
 * declares every local up front and fills them inside a labeled block. The block ends either in
 * the constructor or in a NullPointerException naming the missing id.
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

public final class LxyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView textTitle;

  private LxyDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutBg,
      @NonNull TextView textLeft, @NonNull TextView textMessage, @NonNull TextView textRight,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.textLeft = textLeft;
    this.textMessage = textMessage;
    this.textRight = textRight;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LxyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attaching is deferred; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.lxy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxyDialogBinding bind(@NonNull View rootView) {
    LinearLayout layoutBg;
    TextView textLeft;
    TextView textMessage;
    TextView textRight;
    TextView textTitle;
    int id;
    missingId: {
      // The root cast runs before any id is set, so a root that is not a LinearLayout throws
      // ClassCastException here before any child is checked.
      layoutBg = (LinearLayout) rootView;
      id = R.id.text_left;
      textLeft = ViewBindings.findChildViewById(rootView, id);
      // Any break from this point leaves id on the lookup that failed. text_left is checked first,
      // then text_message, text_right and text_title.
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_message;
      textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_right;
      textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.text_title;
      textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LxyDialogBinding((LinearLayout) rootView, layoutBg, textLeft, textMessage, textRight,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing text_right, say, yields the message prefix followed by its full resource name,
    // package:id/text_right.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
