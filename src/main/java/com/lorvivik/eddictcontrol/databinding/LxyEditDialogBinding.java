/*
 * Binds lxy_edit_dialog: an EditText, an ImageView and three TextViews found by id below a
 * LinearLayout root, with the root itself also exposed as layoutBg. inflate produces the tree and
 * passes its root to bind. bind fills its pre-declared locals in a labeled block and either
 * constructs the instance or throws NullPointerException naming the first missing id.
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

public final class LxyEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Same object as rootView, taken from the root by a cast in bind.
   */
  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView textTitle;

  private LxyEditDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivDelete, @NonNull LinearLayout layoutBg, @NonNull TextView textLeft,
      @NonNull TextView textRight, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivDelete = ivDelete;
    this.layoutBg = layoutBg;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxyEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LxyEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result the new root rather than parent. Any attaching
    // happens in the next step, which calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.lxy_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxyEditDialogBinding bind(@NonNull View rootView) {
    EditText etContent;
    ImageView ivDelete;
    LinearLayout layoutBg;
    TextView textLeft;
    TextView textRight;
    TextView textTitle;
    int id;
    missingId: {
      // id is assigned before each lookup so the error path can name the failing view; et_content
      // is checked first.
      id = R.id.et_content;
      etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. A tree missing et_content or iv_delete reports
      // that id, while a non-LinearLayout root that has both fails here with ClassCastException.
      layoutBg = (LinearLayout) rootView;
      id = R.id.text_left;
      textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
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

      return new LxyEditDialogBinding((LinearLayout) rootView, etContent, ivDelete, layoutBg,
          textLeft, textRight, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
