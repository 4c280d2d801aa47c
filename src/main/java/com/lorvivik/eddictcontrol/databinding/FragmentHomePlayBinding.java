/*
 * Collects the views of the fragment_home_play layout into one object of typed, non-null
 * references, so a fragment can reach each named control without repeated lookups. Callers either
 * use an inflate method, which builds the layout and ends in bind, or pass an already inflated
 * root straight to bind. bind finds each child by id under that root and stops at the first absent
 * one with an exception naming it. Otherwise it passes every view to the private constructor. The
 * stored references are final and never change afterwards.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.common.view.MySeekBar;
import com.lorvivik.eddictcontrol.gui.home.view.NiceImageView;

/**
 * Instances come only from bind, which creates one only after every lookup has succeeded, so a
 * caller holding a binding can rely on every public field being set.
 */
public final class FragmentHomePlayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it with the inflated root cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Typed as the project's NiceImageView rather than ImageView, so the layout must declare this id
   * with that class or a subclass, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final NiceImageView ivCover;

  @NonNull
  public final NiceImageView ivCoverShade;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivFormat;

  @NonNull
  public final ImageView ivHr;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivMqa;

  @NonNull
  public final ImageView ivMusicLogo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivQueue;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final RelativeLayout layoutCover;

  @NonNull
  public final LinearLayout layoutIo;

  @NonNull
  public final LinearLayout layoutLeftTop;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final LinearLayout layoutWirelessProjection;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llId3;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar progressBarLoad;

  @NonNull
  public final RelativeLayout rlSeekbar;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Typed as the project's MySeekBar, while the other seek bar field uses the platform SeekBar;
   * the layout must match each type for bind to succeed.
   */
  @NonNull
  public final MySeekBar seekBarVol;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvBits;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvIo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSamplerate;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVol;

  @NonNull
  public final TextView tvWirelessProjection;

  /**
   * Only bind calls this, and its argument order must follow this parameter order exactly. Many
   * neighbouring parameters share a type (for example ivNext and ivPlay, or tvStartTime and
   * tvTitle), so swapping two of them would still compile but would silently wire a field to the
   * wrong view.
   */
  private FragmentHomePlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull NiceImageView ivCover, @NonNull NiceImageView ivCoverShade,
      @NonNull ImageView ivDevice, @NonNull ImageView ivEnter, @NonNull ImageView ivFav,
      @NonNull ImageView ivFormat, @NonNull ImageView ivHr, @NonNull ImageView ivMinus,
      @NonNull ImageView ivMqa, @NonNull ImageView ivMusicLogo, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayMode, @NonNull ImageView ivPower,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivQueue, @NonNull ImageView ivSource,
      @NonNull RelativeLayout layoutCover, @NonNull LinearLayout layoutIo,
      @NonNull LinearLayout layoutLeftTop, @NonNull LinearLayout layoutScan,
      @NonNull LinearLayout layoutWirelessProjection, @NonNull LinearLayout llBg,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llId3, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llTitle, @NonNull ProgressBar progressBarLoad,
      @NonNull RelativeLayout rlSeekbar, @NonNull SeekBar seekBar, @NonNull MySeekBar seekBarVol,
      @NonNull TextView tvArtist, @NonNull TextView tvBits, @NonNull TextView tvChannel,
      @NonNull TextView tvEndTime, @NonNull TextView tvIo, @NonNull TextView tvName,
      @NonNull TextView tvSamplerate, @NonNull TextView tvScanTip, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle, @NonNull TextView tvVol,
      @NonNull TextView tvWirelessProjection) {
    // Stores each reference unchanged; no view is looked up, checked or altered here.
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCover = ivCover;
    this.ivCoverShade = ivCoverShade;
    this.ivDevice = ivDevice;
    this.ivEnter = ivEnter;
    this.ivFav = ivFav;
    this.ivFormat = ivFormat;
    this.ivHr = ivHr;
    this.ivMinus = ivMinus;
    this.ivMqa = ivMqa;
    this.ivMusicLogo = ivMusicLogo;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlayMode = ivPlayMode;
    this.ivPower = ivPower;
    this.ivPrevious = ivPrevious;
    this.ivQueue = ivQueue;
    this.ivSource = ivSource;
    this.layoutCover = layoutCover;
    this.layoutIo = layoutIo;
    this.layoutLeftTop = layoutLeftTop;
    this.layoutScan = layoutScan;
    this.layoutWirelessProjection = layoutWirelessProjection;
    this.llBg = llBg;
    this.llDesc = llDesc;
    this.llId3 = llId3;
    this.llPlay = llPlay;
    this.llTitle = llTitle;
    this.progressBarLoad = progressBarLoad;
    this.rlSeekbar = rlSeekbar;
    this.seekBar = seekBar;
    this.seekBarVol = seekBarVol;
    this.tvArtist = tvArtist;
    this.tvBits = tvBits;
    this.tvChannel = tvChannel;
    this.tvEndTime = tvEndTime;
    this.tvIo = tvIo;
    this.tvName = tvName;
    this.tvSamplerate = tvSamplerate;
    this.tvScanTip = tvScanTip;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvVol = tvVol;
    this.tvWirelessProjection = tvWirelessProjection;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the inflated root gets no layout params from a
   * container; the caller must place it in a container itself.
   */
  @NonNull
  public static FragmentHomePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because the root is added
   * to it directly.
   */
  @NonNull
  public static FragmentHomePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is only used to build the root's layout
    // params. LayoutInflater would otherwise return the parent instead of the layout's own root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_home_play, parent, false);
    // Attaching is done here, after inflating, so the same root view is both added to the parent
    // and handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on any view whose subtree holds these ids. It throws
   * NullPointerException naming the first missing id, or ClassCastException if a view or the root
   * has an unexpected class.
   */
  @NonNull
  public static FragmentHomePlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves this block with id still holding the id that failed. The return inside is the
    // only way out on success, so reaching the code after the block always means a view was
    // absent.
    missingId: {
      // The lookups run in this fixed order, and the first absent view decides the message. For
      // example, if tv_bits and tv_vol are both missing, the break fires at tv_bits with id set to
      // R.id.tv_bits, and tv_vol is never checked.
      id = R.id.iv_add;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id. If rootView is not a ViewGroup, every lookup returns null, so
      // the very first check fails and iv_add is reported.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The generic result is assigned to NiceImageView, so a view with this id of another class
      // raises ClassCastException here instead of producing null.
      NiceImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_shade;
      NiceImageView ivCoverShade = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverShade == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_format;
      ImageView ivFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivFormat == null) {
        break missingId;
      }

      id = R.id.iv_hr;
      ImageView ivHr = ViewBindings.findChildViewById(rootView, id);
      if (ivHr == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_mqa;
      ImageView ivMqa = ViewBindings.findChildViewById(rootView, id);
      if (ivMqa == null) {
        break missingId;
      }

      id = R.id.iv_music_logo;
      ImageView ivMusicLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicLogo == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_mode;
      ImageView ivPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMode == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_queue;
      ImageView ivQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivQueue == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      RelativeLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_io;
      LinearLayout layoutIo = ViewBindings.findChildViewById(rootView, id);
      if (layoutIo == null) {
        break missingId;
      }

      id = R.id.layout_left_top;
      LinearLayout layoutLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftTop == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layout_wireless_projection;
      LinearLayout layoutWirelessProjection = ViewBindings.findChildViewById(rootView, id);
      if (layoutWirelessProjection == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_id3;
      LinearLayout llId3 = ViewBindings.findChildViewById(rootView, id);
      if (llId3 == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar_load;
      ProgressBar progressBarLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoad == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      RelativeLayout rlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekbar == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the snake_case ids around it, and must match the
      // layout exactly.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBar_vol;
      // The result is assigned to MySeekBar, so the layout's seekBar_vol must be that class or a
      // subclass.
      MySeekBar seekBarVol = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVol == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_bits;
      TextView tvBits = ViewBindings.findChildViewById(rootView, id);
      if (tvBits == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_io;
      TextView tvIo = ViewBindings.findChildViewById(rootView, id);
      if (tvIo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_samplerate;
      TextView tvSamplerate = ViewBindings.findChildViewById(rootView, id);
      if (tvSamplerate == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vol;
      TextView tvVol = ViewBindings.findChildViewById(rootView, id);
      if (tvVol == null) {
        break missingId;
      }

      id = R.id.tv_wireless_projection;
      TextView tvWirelessProjection = ViewBindings.findChildViewById(rootView, id);
      if (tvWirelessProjection == null) {
        break missingId;
      }

      // The root is cast only after all children are found. As a result, a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when no child is missing.
      return new FragmentHomePlayBinding((ConstraintLayout) rootView, ivAdd, ivCover, ivCoverShade,
          ivDevice, ivEnter, ivFav, ivFormat, ivHr, ivMinus, ivMqa, ivMusicLogo, ivNext, ivPlay,
          ivPlayMode, ivPower, ivPrevious, ivQueue, ivSource, layoutCover, layoutIo, layoutLeftTop,
          layoutScan, layoutWirelessProjection, llBg, llDesc, llId3, llPlay, llTitle,
          progressBarLoad, rlSeekbar, seekBar, seekBarVol, tvArtist, tvBits, tvChannel, tvEndTime,
          tvIo, tvName, tvSamplerate, tvScanTip, tvStartTime, tvTitle, tvVol, tvWirelessProjection);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // shows something like the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
