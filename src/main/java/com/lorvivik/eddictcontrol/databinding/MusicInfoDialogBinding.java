/*
 * Holds the nine TextViews of the music_info_dialog layout under a LinearLayout root. The album,
 * bits, btl, codec, genre, path, samplerate, size and year views are each exposed as a final
 * field. Both inflate overloads inflate the layout and hand the root to bind. bind looks up the
 * nine ids in a fixed order and returns a binding only when every one is found. Otherwise it stops
 * at the first missing id and throws with that id's resource name, so a layout edit that drops or
 * renames one of these ids fails at bind time, not later at first use.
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

/**
 * View binding for music_info_dialog; each field is a view looked up by id in that layout.
 */
public final class MusicInfoDialogBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvBits;

  @NonNull
  public final TextView tvBtl;

  @NonNull
  public final TextView tvCodec;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSamplerate;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvYear;

  private MusicInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlbum,
      @NonNull TextView tvBits, @NonNull TextView tvBtl, @NonNull TextView tvCodec,
      @NonNull TextView tvGenre, @NonNull TextView tvPath, @NonNull TextView tvSamplerate,
      @NonNull TextView tvSize, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvAlbum = tvAlbum;
    this.tvBits = tvBits;
    this.tvBtl = tvBtl;
    this.tvCodec = tvCodec;
    this.tvGenre = tvGenre;
    this.tvPath = tvPath;
    this.tvSamplerate = tvSamplerate;
    this.tvSize = tvSize;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout params, while
    // attaching stays separate. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.music_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicInfoDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view that was null. If
    // tv_codec is absent, for example, the message names tv_codec and tv_genre through tv_year are
    // never searched.
    missingId: {
      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_bits;
      TextView tvBits = ViewBindings.findChildViewById(rootView, id);
      if (tvBits == null) {
        break missingId;
      }

      id = R.id.tv_btl;
      TextView tvBtl = ViewBindings.findChildViewById(rootView, id);
      if (tvBtl == null) {
        break missingId;
      }

      id = R.id.tv_codec;
      TextView tvCodec = ViewBindings.findChildViewById(rootView, id);
      if (tvCodec == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_samplerate;
      TextView tvSamplerate = ViewBindings.findChildViewById(rootView, id);
      if (tvSamplerate == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
      return new MusicInfoDialogBinding((LinearLayout) rootView, tvAlbum, tvBits, tvBtl, tvCodec,
          tvGenre, tvPath, tvSamplerate, tvSize, tvYear);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing tv_path is
    // reported as com.lorvivik.eddictcontrol:id/tv_path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
