/*
 * Binds the fragment_playing_desc layout: a ConstraintLayout root holding a NestedScrollView and
 * nine TextViews, each exposed as a public final field. Callers either inflate the layout or pass
 * an existing root to bind, which looks up the ten ids one after another. Every lookup must
 * succeed. The first one that returns null ends the search, and the method throws a
 * NullPointerException naming that id, so a returned binding never has a null field.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class FragmentPlayingDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvBit;

  @NonNull
  public final TextView tvBitRate;

  @NonNull
  public final TextView tvDsf;

  @NonNull
  public final TextView tvNoPlaying;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, and all ten views plus the root are passed in at once, so an instance can never exist
   * with only some of its views found.
   */
  private FragmentPlayingDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollview, @NonNull TextView tvAlbum, @NonNull TextView tvBit,
      @NonNull TextView tvBitRate, @NonNull TextView tvDsf, @NonNull TextView tvNoPlaying,
      @NonNull TextView tvPath, @NonNull TextView tvSize, @NonNull TextView tvStyle,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.nestedScrollview = nestedScrollview;
    this.tvAlbum = tvAlbum;
    this.tvBit = tvBit;
    this.tvBitRate = tvBitRate;
    this.tvDsf = tvDsf;
    this.tvNoPlaying = tvNoPlaying;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
    this.tvStyle = tvStyle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayingDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayingDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent says, so the inflater returns the layout root for
    // bind, while parent, when given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_playing_desc, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayingDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed one is reported by name.
    int id;
    missingId: {
      // Ten lookups follow in a fixed order; if tv_path and tv_year were both missing, only
      // tv_path would be reported, because the break leaves at the first failure.
      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_bit;
      TextView tvBit = ViewBindings.findChildViewById(rootView, id);
      if (tvBit == null) {
        break missingId;
      }

      id = R.id.tv_bit_rate;
      TextView tvBitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvBitRate == null) {
        break missingId;
      }

      id = R.id.tv_dsf;
      TextView tvDsf = ViewBindings.findChildViewById(rootView, id);
      if (tvDsf == null) {
        break missingId;
      }

      id = R.id.tv_no_playing;
      TextView tvNoPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPlaying == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only after all ten lookups have found their views; the cast assumes rootView is a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new FragmentPlayingDescBinding((ConstraintLayout) rootView, nestedScrollview, tvAlbum,
          tvBit, tvBitRate, tvDsf, tvNoPlaying, tvPath, tvSize, tvStyle, tvYear);
    }
    // For a missing tv_year the message reads "Missing required view with ID:
    // com.lorvivik.eddictcontrol:id/tv_year".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
