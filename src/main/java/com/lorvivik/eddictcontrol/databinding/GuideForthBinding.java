/*
 * Binds the guide_forth layout, a LinearLayout root holding one TextView. bind checks only
 * text_subtitle, so unlike the two-view guide bindings there is no labelled block, and a missing
 * view throws straight away.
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

public final class GuideForthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSubtitle;

  private GuideForthBinding(@NonNull LinearLayout rootView, @NonNull TextView textSubtitle) {
    this.rootView = rootView;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideForthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideForthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value; the addView call below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_forth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideForthBinding bind(@NonNull View rootView) {
    int id = R.id.text_subtitle;
    TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
    if (textSubtitle == null) {
      // The name has the form package:type/entry, so a missing subtitle reads as
      // com.lorvivik.eddictcontrol:id/text_subtitle in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the root of guide_forth is a LinearLayout; any other view type throws
    // ClassCastException.
    return new GuideForthBinding((LinearLayout) rootView, textSubtitle);
  }
}
