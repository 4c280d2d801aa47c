/*
 * Wraps the fade-settings dialog layout. inflate builds the view tree from
 * R.layout.dialog_play_set_fade, and bind looks up thirteen child views by id and keeps them in
 * final fields next to the ConstraintLayout root. Both inflate overloads end in bind, so every
 * instance comes out of a lookup that found each required view. Callers read the public fields
 * directly and use getRoot as the view to show. A layout that lacks any listed id fails inside
 * bind instead of leaving a null field behind.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;

public final class DialogPlaySetFadeBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot. bind casts the passed view to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final fields hold the views that bind found. Once the object exists, none of them
   * is null, and none is ever reassigned.
   */
  @NonNull
  public final LinearLayout llRecover;

  @NonNull
  public final SeekBar seekBarChange;

  @NonNull
  public final SeekBar seekBarPlay;

  @NonNull
  public final Switch switchChange;

  @NonNull
  public final Switch switchPlay;

  @NonNull
  public final TextView tvFadeChange;

  @NonNull
  public final TextView tvFadeChangeMax;

  @NonNull
  public final TextView tvFadeChangeMin;

  @NonNull
  public final TextView tvFadePlay;

  @NonNull
  public final TextView tvFadePlayMax;

  @NonNull
  public final TextView tvFadePlayMin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to build an instance. It stores the references and checks
   * nothing itself.
   */
  private DialogPlaySetFadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llRecover, @NonNull SeekBar seekBarChange, @NonNull SeekBar seekBarPlay,
      @NonNull Switch switchChange, @NonNull Switch switchPlay, @NonNull TextView tvFadeChange,
      @NonNull TextView tvFadeChangeMax, @NonNull TextView tvFadeChangeMin,
      @NonNull TextView tvFadePlay, @NonNull TextView tvFadePlayMax, @NonNull TextView tvFadePlayMin,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llRecover = llRecover;
    this.seekBarChange = seekBarChange;
    this.seekBarPlay = seekBarPlay;
    this.switchChange = switchChange;
    this.switchPlay = switchPlay;
    this.tvFadeChange = tvFadeChange;
    this.tvFadeChangeMax = tvFadeChangeMax;
    this.tvFadeChangeMin = tvFadeChangeMin;
    this.tvFadePlay = tvFadePlay;
    this.tvFadePlayMax = tvFadePlayMax;
    this.tvFadePlayMin = tvFadePlayMin;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller has to place getRoot somewhere itself.
   */
  @NonNull
  public static DialogPlaySetFadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaySetFadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate, but attachToRoot is false, so the view joins the parent
    // only through the addView below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_play_set_fade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a lookup then fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPlaySetFadeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id into id before it searches, so a break leaves id naming the view
    // that was not found. Lookups stop at the first miss, and later ids are never checked.
    missingId: {
      id = R.id.ll_recover;
      // findChildViewById returns null when no view under rootView carries this id, and that null
      // is what triggers the break.
      LinearLayout llRecover = ViewBindings.findChildViewById(rootView, id);
      if (llRecover == null) {
        break missingId;
      }

      id = R.id.seekBar_change;
      SeekBar seekBarChange = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChange == null) {
        break missingId;
      }

      id = R.id.seekBar_play;
      SeekBar seekBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlay == null) {
        break missingId;
      }

      id = R.id.switch_change;
      Switch switchChange = ViewBindings.findChildViewById(rootView, id);
      if (switchChange == null) {
        break missingId;
      }

      id = R.id.switch_play;
      Switch switchPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchPlay == null) {
        break missingId;
      }

      id = R.id.tv_fade_change;
      TextView tvFadeChange = ViewBindings.findChildViewById(rootView, id);
      if (tvFadeChange == null) {
        break missingId;
      }

      id = R.id.tv_fade_change_max;
      TextView tvFadeChangeMax = ViewBindings.findChildViewById(rootView, id);
      if (tvFadeChangeMax == null) {
        break missingId;
      }

      id = R.id.tv_fade_change_min;
      TextView tvFadeChangeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvFadeChangeMin == null) {
        break missingId;
      }

      id = R.id.tv_fade_play;
      TextView tvFadePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvFadePlay == null) {
        break missingId;
      }

      id = R.id.tv_fade_play_max;
      TextView tvFadePlayMax = ViewBindings.findChildViewById(rootView, id);
      if (tvFadePlayMax == null) {
        break missingId;
      }

      id = R.id.tv_fade_play_min;
      TextView tvFadePlayMin = ViewBindings.findChildViewById(rootView, id);
      if (tvFadePlayMin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new DialogPlaySetFadeBinding((ConstraintLayout) rootView, llRecover, seekBarChange,
          seekBarPlay, switchChange, switchPlay, tvFadeChange, tvFadeChangeMax, tvFadeChangeMin,
          tvFadePlay, tvFadePlayMax, tvFadePlayMin, tvTitle, viewLine);
    }
    // Turns the failing id into its full resource name. For example, if tv_title is absent, the
    // result is com.lorvivik.eddictcontrol:id/tv_title, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, not later when code touches a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
