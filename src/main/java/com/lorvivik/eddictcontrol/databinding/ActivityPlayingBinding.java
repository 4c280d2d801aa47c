/*
 * Holds typed references to the views of the activity_playing layout, so callers need no
 * findViewById calls of their own. There are two ways to get an instance. inflate inflates
 * R.layout.activity_playing and passes the new tree to bind. Callers can also call bind directly
 * on a tree that already exists. bind looks up each required id under the root in a fixed order
 * and passes them to the private constructor only when all are found. The first id that cannot be
 * found ends the lookups and raises a NullPointerException naming that id's resource, so a partly
 * filled instance is never returned.
 */
package com.lorvivik.eddictcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.common.view.MySeekBar;
import com.lorvivik.eddictcontrol.gui.home.view.NiceImageView;

/**
 * Every reference is set once in the constructor and never reassigned, so a binding stays tied to
 * the one view tree it was built from. Inflating again yields a new, separate binding.
 */
public final class ActivityPlayingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views that draw nothing, yet bind still
   * treats them as required, so removing either id from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final Guideline guideImage;

  @NonNull
  public final ImageView ivBluetoothDis;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivCircle1;

  @NonNull
  public final ImageView ivCircle2;

  @NonNull
  public final ImageView ivCircle3;

  /**
   * Declared as NiceImageView rather than ImageView, so the layout must inflate that class for
   * this id. The same rule holds for every field: a mismatched class fails with a
   * ClassCastException inside bind.
   */
  @NonNull
  public final NiceImageView ivCoverPlaying;

  @NonNull
  public final NiceImageView ivCoverShade;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivFormat2;

  @NonNull
  public final ImageView ivHr2;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final NiceImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMqa2;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final ImageView ivPlayingAdd;

  @NonNull
  public final ImageView ivPlayingMinus;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivQueue;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivThree;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. It is built by
   * passing the view found under R.id.layout_usb_dac to LayoutPlayingUsbDacBinding.bind.
   */
  @NonNull
  public final LayoutPlayingUsbDacBinding layoutUsbDac;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llCirclePoint;

  @NonNull
  public final LinearLayout llController;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInputType;

  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlUsbDac;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Typed as MySeekBar, while seekBar above is a plain SeekBar, so the two ids must be backed by
   * those respective classes in the layout.
   */
  @NonNull
  public final MySeekBar seekBarPlayingVol;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvBits2;

  @NonNull
  public final TextView tvChannel2;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLyric;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSamplerate2;

  @NonNull
  public final TextView tvSourceName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVol;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPlayingBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierImage,
      @NonNull Guideline guideImage, @NonNull ImageView ivBluetoothDis, @NonNull ImageView ivBlur,
      @NonNull ImageView ivCircle1, @NonNull ImageView ivCircle2, @NonNull ImageView ivCircle3,
      @NonNull NiceImageView ivCoverPlaying, @NonNull NiceImageView ivCoverShade,
      @NonNull ImageView ivFav, @NonNull ImageView ivFormat2, @NonNull ImageView ivHr2,
      @NonNull ImageView ivInfo, @NonNull NiceImageView ivLogo, @NonNull ImageView ivMore,
      @NonNull ImageView ivMqa2, @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayMode, @NonNull ImageView ivPlayingAdd,
      @NonNull ImageView ivPlayingMinus, @NonNull ImageView ivPrevious, @NonNull ImageView ivQueue,
      @NonNull ImageView ivSource, @NonNull ImageView ivThree,
      @NonNull LayoutPlayingUsbDacBinding layoutUsbDac, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llBluetooth, @NonNull LinearLayout llCirclePoint,
      @NonNull LinearLayout llController, @NonNull LinearLayout llDesc,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llInputType,
      @NonNull RelativeLayout rlLogo, @NonNull RelativeLayout rlProgress,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlUsbDac, @NonNull SeekBar seekBar,
      @NonNull MySeekBar seekBarPlayingVol, @NonNull TextView tvAlbum, @NonNull TextView tvArtist,
      @NonNull TextView tvBits2, @NonNull TextView tvChannel2, @NonNull TextView tvEndTime,
      @NonNull TextView tvLyric, @NonNull TextView tvProgress, @NonNull TextView tvSamplerate2,
      @NonNull TextView tvSourceName, @NonNull TextView tvStartTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVol, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.barrierImage = barrierImage;
    this.guideImage = guideImage;
    this.ivBluetoothDis = ivBluetoothDis;
    this.ivBlur = ivBlur;
    this.ivCircle1 = ivCircle1;
    this.ivCircle2 = ivCircle2;
    this.ivCircle3 = ivCircle3;
    this.ivCoverPlaying = ivCoverPlaying;
    this.ivCoverShade = ivCoverShade;
    this.ivFav = ivFav;
    this.ivFormat2 = ivFormat2;
    this.ivHr2 = ivHr2;
    this.ivInfo = ivInfo;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.ivMqa2 = ivMqa2;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlayMode = ivPlayMode;
    this.ivPlayingAdd = ivPlayingAdd;
    this.ivPlayingMinus = ivPlayingMinus;
    this.ivPrevious = ivPrevious;
    this.ivQueue = ivQueue;
    this.ivSource = ivSource;
    this.ivThree = ivThree;
    this.layoutUsbDac = layoutUsbDac;
    this.llAudio = llAudio;
    this.llBluetooth = llBluetooth;
    this.llCirclePoint = llCirclePoint;
    this.llController = llController;
    this.llDesc = llDesc;
    this.llInfo = llInfo;
    this.llInputType = llInputType;
    this.rlLogo = rlLogo;
    this.rlProgress = rlProgress;
    this.rlTop = rlTop;
    this.rlUsbDac = rlUsbDac;
    this.seekBar = seekBar;
    this.seekBarPlayingVol = seekBarPlayingVol;
    this.tvAlbum = tvAlbum;
    this.tvArtist = tvArtist;
    this.tvBits2 = tvBits2;
    this.tvChannel2 = tvChannel2;
    this.tvEndTime = tvEndTime;
    this.tvLyric = tvLyric;
    this.tvProgress = tvProgress;
    this.tvSamplerate2 = tvSamplerate2;
    this.tvSourceName = tvSourceName;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvVol = tvVol;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use it
   * as a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached tree. With no parent, the layout_* attributes on the XML root
   * are not resolved against any container, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When attachToParent is false, parent may be null and only informs inflation.
   */
  @NonNull
  public static ActivityPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent. Passing parent still lets the root's layout_* attributes become matching
    // layout parameters. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the tree has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout containing every required id, whether it
   * came from inflate or was inflated elsewhere. A root of another type fails with a
   * ClassCastException at the constructor call, after all lookups have passed.
   */
  @NonNull
  public static ActivityPlayingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when the lookup returns null and the break
      // fires, id still names the view that was missing. Checks run top to bottom and stop at the
      // first gap: if both iv_fav and tv_vol were absent, only iv_fav would be reported.
      id = R.id.barrier_image;
      // findChildViewById is generic, so its result is cast to the declared local type. Every step
      // below follows the same find, null-check, break pattern.
      Barrier barrierImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierImage == null) {
        break missingId;
      }

      id = R.id.guide_image;
      Guideline guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_dis;
      ImageView ivBluetoothDis = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothDis == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_circle_1;
      ImageView ivCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle1 == null) {
        break missingId;
      }

      id = R.id.iv_circle_2;
      ImageView ivCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle2 == null) {
        break missingId;
      }

      id = R.id.iv_circle_3;
      ImageView ivCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle3 == null) {
        break missingId;
      }

      id = R.id.iv_cover_playing;
      NiceImageView ivCoverPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPlaying == null) {
        break missingId;
      }

      id = R.id.iv_cover_shade;
      NiceImageView ivCoverShade = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverShade == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_format2;
      ImageView ivFormat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFormat2 == null) {
        break missingId;
      }

      id = R.id.iv_hr2;
      ImageView ivHr2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHr2 == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      NiceImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_mqa2;
      ImageView ivMqa2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMqa2 == null) {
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

      id = R.id.iv_playing_add;
      ImageView ivPlayingAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingAdd == null) {
        break missingId;
      }

      id = R.id.iv_playing_minus;
      ImageView ivPlayingMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingMinus == null) {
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

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View because it is handed on to
      // LayoutPlayingUsbDacBinding.bind rather than stored directly.
      id = R.id.layout_usb_dac;
      View layoutUsbDac = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsbDac == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups, so any exception it raises
      // surfaces ahead of the checks for ll_audio and later ids.
      LayoutPlayingUsbDacBinding bindingLayoutUsbDac = LayoutPlayingUsbDacBinding.bind(layoutUsbDac);

      id = R.id.ll_audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_circle_point;
      LinearLayout llCirclePoint = ViewBindings.findChildViewById(rootView, id);
      if (llCirclePoint == null) {
        break missingId;
      }

      id = R.id.ll_controller;
      LinearLayout llController = ViewBindings.findChildViewById(rootView, id);
      if (llController == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_input_type;
      LinearLayout llInputType = ViewBindings.findChildViewById(rootView, id);
      if (llInputType == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_usb_dac;
      RelativeLayout rlUsbDac = ViewBindings.findChildViewById(rootView, id);
      if (rlUsbDac == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBar_playing_vol;
      MySeekBar seekBarPlayingVol = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayingVol == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_bits2;
      TextView tvBits2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBits2 == null) {
        break missingId;
      }

      id = R.id.tv_channel2;
      TextView tvChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel2 == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_lyric;
      TextView tvLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_samplerate2;
      TextView tvSamplerate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSamplerate2 == null) {
        break missingId;
      }

      id = R.id.tv_source_name;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when no break fired. The cast to ConstraintLayout is the one place the root's
      // own type is checked. bindingLayoutUsbDac goes into the slot for the layoutUsbDac field.
      return new ActivityPlayingBinding((ConstraintLayout) rootView, barrierImage, guideImage,
          ivBluetoothDis, ivBlur, ivCircle1, ivCircle2, ivCircle3, ivCoverPlaying, ivCoverShade,
          ivFav, ivFormat2, ivHr2, ivInfo, ivLogo, ivMore, ivMqa2, ivNext, ivPlay, ivPlayMode,
          ivPlayingAdd, ivPlayingMinus, ivPrevious, ivQueue, ivSource, ivThree, bindingLayoutUsbDac,
          llAudio, llBluetooth, llCirclePoint, llController, llDesc, llInfo, llInputType, rlLogo,
          rlProgress, rlTop, rlUsbDac, seekBar, seekBarPlayingVol, tvAlbum, tvArtist, tvBits2,
          tvChannel2, tvEndTime, tvLyric, tvProgress, tvSamplerate2, tvSourceName, tvStartTime,
          tvTitle, tvVol, viewPager);
    }
    // Reached only through a break. getResourceName turns the integer id into a package:type/entry
    // name, so a missing iv_fav yields a message ending in :id/iv_fav. If the id were unknown to
    // these resources, getResourceName would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the @NonNull return of bind true. Callers
    // that want a fallback must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
