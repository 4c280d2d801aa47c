/*
 * Holds typed references to the views of the layout_search layout: an EditText, two icons, a
 * LinearLayout background and a TextView, under a LinearLayout root. Both inflate methods inflate
 * that layout and pass the root to bind, which can also bind a tree the caller already has. bind
 * looks up five child ids in order and builds the holder only when every one is found, otherwise
 * throwing with the first missing id's name.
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

public final class LayoutSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from layoutSearchBg, which bind finds among the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layoutSearchBg;

  @NonNull
  public final TextView tvSearch;

  private LayoutSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull LinearLayout layoutSearchBg,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.layoutSearchBg = layoutSearchBg;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind; parent only lends
    // layout params, and the hand attach needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layout_search_bg;
      // Looked up by id rather than taken from the root, so this LinearLayout must be a descendant
      // carrying layout_search_bg.
      LinearLayout layoutSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBg == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all five
      // lookups have succeeded.
      return new LayoutSearchBinding((LinearLayout) rootView, etSearch, ivBack, ivClear,
          layoutSearchBg, tvSearch);
    }
    // id holds the failed lookup; if et_search and tv_search were both absent the message names
    // et_search, the first one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
