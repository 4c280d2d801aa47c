/*
 * Switches one playing screen between its display modes: no playback, a third-party app, Bluetooth
 * input, a wired input (USB DAC, coaxial or optical) and local or streamed tracks. Each public
 * method takes a SongDetail, changes the visibility of the same shared set of bound views and
 * fills the labels that mode uses. Views that a method does not touch keep whatever an earlier
 * call set. The third-party, Bluetooth and local/stream paths size the seek bar from time_end and
 * place it at position minus time, clamped at zero. Local and stream playback hands the track to
 * updateDesc, which uses getSamrate for the sample-rate label.
 */
package com.lorvivik.eddictcontrol.gui.playing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.databinding.ActivityPlayingBinding;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ThirdAppUtils;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

public class PlayingActivityUI {

    /**
     * Generated view binding of the playing screen; every method writes to its views directly.
     */
    private ActivityPlayingBinding binding;
    /**
     * May be null; initValue checks both fragments before asking them to refresh, and the other
     * methods do not use them.
     */
    private DescFragment descFragment;
    private LrcViewFragment lrcFragment;

    private Context mContext;


    /**
     * Created once per instance and used only by thirdAppPlaying to draw the app's logo into
     * ivLogo and ivSource.
     */
    private final ThirdAppUtils thirdAppUtils;

    public PlayingActivityUI(Context mContext, ActivityPlayingBinding binding, DescFragment descFragment, LrcViewFragment lrcFragment) {
        this.mContext = mContext;

        this.binding = binding;
        this.descFragment = descFragment;
        this.lrcFragment = lrcFragment;

        thirdAppUtils = new ThirdAppUtils();

    }

    /**
     * Resets the screen to idle defaults: placeholder title and artist, 44.1KHz, 2ch and 16bit
     * labels, zeroed times, and both pager fragments refreshed. It shows the pager and hides the
     * logo, shade and USB DAC panels that the input modes turn on.
     */
    public void initValue() {
        KLog.i("没有播放，显示默认值");
        binding.tvSourceName.setText("");
        binding.ivSource.setVisibility(View.GONE);
        binding.llAudio.setVisibility(View.VISIBLE);
        binding.ivMore.setVisibility(View.VISIBLE);
        binding.ivBluetoothDis.setVisibility(View.GONE);
        binding.ivInfo.setVisibility(View.GONE);



        binding.llCirclePoint.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);

        if (descFragment != null) {
            descFragment.setPlayingInfo();
        }
        if (lrcFragment != null) {
            lrcFragment.setPlayingInfo();
        }

        binding.rlLogo.setVisibility(View.GONE);
        binding.ivCoverShade.setVisibility(View.GONE);

        binding.rlUsbDac.setVisibility(View.GONE);

        // 详情
        binding.llDesc.setVisibility(View.VISIBLE);
        binding.ivFav.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(R.string.lorvivik_music);
        binding.tvArtist.setText(R.string.app_name);
        binding.tvAlbum.setText("");

        binding.llInfo.setVisibility(View.VISIBLE);
        binding.ivFormat2.setVisibility(View.GONE);
        binding.tvSamplerate2.setText("44.1KHz");
        binding.tvChannel2.setText("2ch");
        binding.tvBits2.setText("16bit");
        binding.ivHr2.setVisibility(View.GONE);
        binding.ivMqa2.setVisibility(View.GONE);
        // 控制appbar
        binding.llController.setVisibility(View.VISIBLE);
        binding.llBluetooth.setVisibility(View.GONE);

        binding.rlProgress.setVisibility(View.VISIBLE);
        binding.ivPlayMode.setVisibility(View.VISIBLE);
        binding.ivQueue.setVisibility(View.VISIBLE);
        binding.seekBar.setEnabled(true);
        binding.tvStartTime.setText("00:00");
        binding.tvEndTime.setText("00:00");
        // A max of 1000 with progress 0 gives an empty bar. The other methods call setMax only
        // when time_end differs from the current max, so a later track length of exactly 1000
        // keeps this value.
        binding.seekBar.setMax(1000);
        binding.seekBar.setProgress(0);
        // The idle screen shows the pause drawable, the same one the other methods pick when
        // playStatus is not PLAY_SONG.
        binding.ivPlay.setImageResource(R.drawable.pause);
    }

    /**
     * Shows a third-party app as the source. The pager, cover and details are hidden, and the app
     * logo is drawn on the logo panel from the package name carried in the composer field. The
     * progress panel is hidden, but the seek bar and time labels are still updated.
     */
    public void thirdAppPlaying(SongDetail ret) {
        String packageName = ret.composer;
        KLog.i("第三方 " + packageName);
        Config.thirdName(ret == null ? "" : ret.composer);
        binding.ivSource.setVisibility(View.GONE);
        binding.tvSourceName.setText("");

        binding.llCirclePoint.setVisibility(View.GONE);
        binding.llAudio.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.ivCoverPlaying.setVisibility(View.GONE);
        // 显示第三方logo，隐藏cover
        binding.rlLogo.setVisibility(View.VISIBLE);
        binding.ivCoverShade.setVisibility(View.VISIBLE);
        binding.rlLogo.setBackgroundResource(R.drawable.shape_playing_logo);
        // Both the large logo and the small source icon are filled from this package name.
        thirdAppUtils.updateThirdApp2(binding.ivLogo, binding.ivSource, packageName);

        binding.llDesc.setVisibility(View.INVISIBLE);
        binding.rlUsbDac.setVisibility(View.GONE);

        // 控制appbar
        binding.llController.setVisibility(View.VISIBLE);

        binding.llBluetooth.setVisibility(View.GONE);
        binding.ivPlayMode.setVisibility(View.INVISIBLE);
        binding.ivQueue.setVisibility(View.INVISIBLE);
        binding.rlProgress.setVisibility(View.GONE);

        // 进度条
        int total = ret.time_end;
        // Elapsed time is position minus time and never goes below zero. For example, position
        // 95000 with time 5000 gives 90000, and position 3000 with time 5000 gives 0.
        int cur = ret.position - ret.time;
        cur = cur < 0 ? 0 : cur;
        String end_time = Util.stringForTime(total);
        String start_time = Util.stringForTime(cur);
        // setMax is skipped when the length is unchanged, so repeated updates for one track only
        // move the progress.
        if (binding.seekBar.getMax() != total) {
            binding.seekBar.setMax(total);
        }
        binding.seekBar.setProgress(cur);
        binding.tvStartTime.setText(start_time);
        binding.tvEndTime.setText(end_time);
    }

    /**
     * Shows Bluetooth input. The source name comes from the connected device's rename field, the
     * cover loads from coverUrl, and the disconnect and info icons replace the more button. The
     * seek bar is shown but disabled. The format labels fall back to 44.1kHz, 2ch and 16bit when
     * the track reports zero or a negative value.
     */
    public void blueToothPlaying(SongDetail ret) {
        KLog.i("蓝牙输入");
        binding.ivSource.setVisibility(View.GONE);
        // Reads the device that NettyShare returns; an empty rename clears the label instead of
        // keeping an older name.
        NsdInfo nsdInfo = NettyShare.getConnectDevice();
        if (!StringUtils.isEmpty(nsdInfo.rename)) {
            binding.tvSourceName.setText(nsdInfo.rename);
        } else {
            binding.tvSourceName.setText("");
        }
        binding.llCirclePoint.setVisibility(View.GONE);
        binding.llAudio.setVisibility(View.VISIBLE);
        binding.ivMore.setVisibility(View.GONE);
        binding.ivBluetoothDis.setVisibility(View.VISIBLE);
        binding.ivInfo.setVisibility(View.VISIBLE);

        binding.viewPager.setVisibility(View.GONE);
        binding.rlLogo.setVisibility(View.VISIBLE);
        binding.rlLogo.setBackground(null);
        binding.ivCoverShade.setVisibility(View.GONE);
        binding.ivLogo.setVisibility(View.GONE);
        binding.ivCoverShade.setVisibility(View.VISIBLE);
        binding.ivCoverPlaying.setVisibility(View.VISIBLE);

        binding.rlUsbDac.setVisibility(View.GONE);

        binding.llDesc.setVisibility(View.VISIBLE);
        // 控制appbar
        binding.llController.setVisibility(View.VISIBLE);


        binding.llBluetooth.setVisibility(View.GONE);
        binding.rlProgress.setVisibility(View.VISIBLE);
        binding.ivFav.setVisibility(View.GONE);
        binding.ivPlayMode.setVisibility(View.INVISIBLE);
        binding.ivQueue.setVisibility(View.INVISIBLE);
        binding.ivMqa2.setVisibility(View.GONE);

        // Progress still updates below, but the user cannot drag the bar in this mode.
        binding.seekBar.setEnabled(false);

        // 规格格式
        int codeId = ViewUtil.getPlayDrawbleId(ret.codec);
        if (codeId != 0) {

            // 显示
            if (binding.ivFormat2.getVisibility() != View.VISIBLE) {
                binding.ivFormat2.setVisibility(View.VISIBLE);
            }
            binding.ivFormat2.setImageResource(codeId);
        } else {

            binding.ivFormat2.setVisibility(View.GONE);
        }

        // Only a positive sample rate goes through getSamrate; for example, 96000 gives 96KHz.
        if (ret.samplerate > 0) binding.tvSamplerate2.setText(getSamrate(ret));
        else binding.tvSamplerate2.setText("44.1kHz");

        if (ret.channel > 0) binding.tvChannel2.setText(ret.channel + "ch");
        else binding.tvChannel2.setText("2ch");

        if (ret.bitsPerSample > 0) binding.tvBits2.setText(ret.bitsPerSample + "bit");
        else binding.tvBits2.setText("16bit");

        // The title is set only when its text differs, so an unchanged title keeps its current
        // TextView state.
        if (!TextUtils.equals(ret.title, binding.tvTitle.getText())) {
            binding.tvTitle.setText(ret.title);
        }

        binding.tvArtist.setText(ret.artist);
        binding.tvAlbum.setVisibility(View.GONE);

        // The current cover drawable serves as the placeholder, so the old image stays until the
        // new one loads; a failed load shows the bg6 colour.
        Glide.with(mContext).load(ret.coverUrl)
                .error(R.color.bg6)
                .placeholder(binding.ivCoverPlaying.getDrawable()).into(binding.ivCoverPlaying);
        // 进度条
        int total = ret.time_end;
        int cur = ret.position - ret.time;
        cur = cur < 0 ? 0 : cur;
        String end_time = Util.stringForTime(total);
        String start_time = Util.stringForTime(cur);
        if (binding.seekBar.getMax() != total) {
            binding.seekBar.setMax(total);
        }

        binding.seekBar.setProgress(cur);
        binding.tvStartTime.setText(start_time);
        binding.tvEndTime.setText(end_time);
        // A PLAY_SONG status picks the play drawable, and any other status picks pause.
        if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
            binding.ivPlay.setImageResource(R.drawable.play);
        } else {
            binding.ivPlay.setImageResource(R.drawable.pause);
        }

    }

    /**
     * Shows a wired input. inputPort values 1, 2 and 3 choose the USB DAC, coaxial and optical
     * labels, and any other value leaves the source name as it was. The control bar and details
     * are hidden, and the USB DAC panel is shown with its connection state taken from genre.
     */
    public void inAndOut(SongDetail ret) {
        binding.ivSource.setVisibility(View.GONE);
        // 同轴，光纤，usb dac
        if (ret.inputPort == 1) {
            KLog.i("usb dac " + ret.genre);
            // genre 为 "0" 表示未连接，其他表示已连接
            binding.tvSourceName.setText("USB DAC");

        } else if (ret.inputPort == 2) {
            KLog.i("同轴输入");
            binding.tvSourceName.setText(SLCApplication.getAppResources().getString(R.string.coaxial_input));

        } else if (ret.inputPort == 3) {
            KLog.i("光纤输入");
            binding.tvSourceName.setText(SLCApplication.getAppResources().getString(R.string.fiber_optic_input));
        }
        binding.llCirclePoint.setVisibility(View.GONE);
        binding.llAudio.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.rlLogo.setVisibility(View.VISIBLE);
        binding.rlLogo.setBackground(null);
        binding.ivCoverShade.setVisibility(View.VISIBLE);
        binding.ivLogo.setVisibility(View.GONE);
        binding.ivCoverPlaying.setVisibility(View.VISIBLE);
        binding.rlUsbDac.setVisibility(View.VISIBLE);
        binding.llDesc.setVisibility(View.GONE);
        binding.llController.setVisibility(View.GONE);


        if (TextUtils.equals(ret.genre, "0")) {
            binding.layoutUsbDac.tvUnconnected.setText(R.string.unlocked);
            binding.layoutUsbDac.llInfo.setVisibility(View.GONE);
        } else {
            binding.layoutUsbDac.tvUnconnected.setText(R.string.connected);
            binding.layoutUsbDac.llInfo.setVisibility(View.VISIBLE);
            // In this mode the title field is shown as the rate text, followed by a fixed 32bit
            // label.
            binding.layoutUsbDac.tvSamplerate.setText(ret.title + "  " + "32bit");
            binding.layoutUsbDac.tvSamplerate.setVisibility(View.VISIBLE);
            // 规格格式
            binding.layoutUsbDac.ivFormat.setVisibility(View.GONE);
        }

        // Loads the cover the same way as the Bluetooth path, keeping the previous drawable while
        // the new one loads.
        Glide.with(mContext).load(ret.coverUrl)
                .error(R.color.bg6)
                .placeholder(binding.ivCoverPlaying.getDrawable()).into(binding.ivCoverPlaying);


    }

    /**
     * Shows local or streamed playback. A positive id from Config.apiName marks a stream, which
     * gets a source icon chosen by its code and hides the favourite button. Otherwise the
     * favourite button is shown with its selected state taken from isFav. The method then restores
     * the pager and controls that other modes hid, and fills the details through updateDesc using
     * the context passed here rather than mContext.
     */
    public void localAndStream(SongDetail ret, int descPage, Context context) {
        // 本地播放或者stream
        Integer apIds = Config.apiName(ret.source);
        KLog.i("本地或者stream播放 " + apIds);
        if (apIds > 0) {
            // stream 来源
            binding.ivFav.setVisibility(View.GONE);
            binding.tvSourceName.setText("");
            binding.ivSource.setVisibility(View.VISIBLE);
            // A source code with no case here leaves ivSource visible with whatever image it held
            // before.
            switch (ret.source) {
                case 301:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_upnp);
                    break;
                case 302:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_smb);
                    break;
                case 303:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_baidu);
                    break;
                case 304:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_dlna);
                    break;
                case 305:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_tidal);
                    break;
                case 306:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_hifi);
                    break;
                case 307:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_souni);
                    break;
                case 308:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_webdav);
                    break;
                case 309:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_subsonic);
                    break;
                case 1001:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_airplay);
                    break;
                case 1002:
                    binding.ivSource.setImageResource(R.mipmap.ic_playing_roon_ready);
                    break;
            }
        } else {
            binding.tvSourceName.setText("");
            binding.ivSource.setVisibility(View.GONE);
            binding.ivFav.setVisibility(View.VISIBLE);
            binding.ivFav.setSelected(ret.isFav);
        }


        binding.llCirclePoint.setVisibility(View.VISIBLE);
        binding.llAudio.setVisibility(View.VISIBLE);
        binding.ivMore.setVisibility(View.VISIBLE);
        binding.ivBluetoothDis.setVisibility(View.GONE);
        binding.ivInfo.setVisibility(View.GONE);


        binding.viewPager.setVisibility(View.VISIBLE);
        binding.rlLogo.setVisibility(View.GONE);
        binding.ivCoverShade.setVisibility(View.GONE);

        binding.rlUsbDac.setVisibility(View.GONE);
        switch (descPage) {
            case 1:
                binding.llDesc.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.llDesc.setVisibility(View.VISIBLE);
                break;
            default:
                binding.llDesc.setVisibility(View.VISIBLE);
                break;
        }
        // 控制appbar
        binding.llController.setVisibility(View.VISIBLE);
        binding.ivPlayMode.setVisibility(View.VISIBLE);
        binding.ivQueue.setVisibility(View.VISIBLE);
        // Re-enables the seek bar that blueToothPlaying disables.
        binding.seekBar.setEnabled(true);

        updateDesc(ret, context);


    }

    /**
     * Fills title, artist, album, format badges, progress and the play button for local or stream
     * playback; a null context returns before any view changes. Unlike blueToothPlaying, channel
     * and bit depth are hidden rather than defaulted when they are zero or less.
     */
    private void updateDesc(SongDetail ret, Context context) {
        if (context == null) return;

        // 基本信息
        binding.tvTitle.setText(TextUtils.isEmpty(ret.title) ? "" : ret.title);

        // An empty artist or album falls back to the unknown_artist or unknown_album string, while
        // an empty title is shown as blank.
        binding.tvArtist.setText(TextUtils.isEmpty(ret.artist) ?
                SLCApplication.getAppResources().getString(R.string.unknown_artist) : ret.artist);

        binding.tvAlbum.setText(TextUtils.isEmpty(ret.album) ?
                SLCApplication.getAppResources().getString(R.string.unknown_album) : ret.album);
        // The album is made visible again because blueToothPlaying hides it.
        binding.tvAlbum.setVisibility(View.VISIBLE);

        // 规格格式
        int codeId = ViewUtil.getPlayDrawbleId(ret.codec);
        if (codeId != 0) {

            // 显示
            if (binding.ivFormat2.getVisibility() != View.VISIBLE) {
                binding.ivFormat2.setVisibility(View.VISIBLE);
            }
            binding.ivFormat2.setImageResource(codeId);
        } else {

            binding.ivFormat2.setVisibility(View.GONE);
        }

        // Called even for a zero rate, which gives 0KHz.
        binding.tvSamplerate2.setText(getSamrate(ret));


        if (ret.channel > 0) {
            if (binding.tvChannel2.getVisibility() != View.VISIBLE) {
                binding.tvChannel2.setVisibility(View.VISIBLE);
            }

            binding.tvChannel2.setText(ret.channel + "ch");
        } else {
            if (binding.tvChannel2.getVisibility() != View.GONE) {
                binding.tvChannel2.setVisibility(View.GONE);
            }
        }

        if (ret.bitsPerSample > 0) {
            if (binding.tvBits2.getVisibility() != View.VISIBLE) {
                binding.tvBits2.setVisibility(View.VISIBLE);
            }
            binding.tvBits2.setText(ret.bitsPerSample + "bit");
        } else {
            if (binding.tvBits2.getVisibility() != View.GONE) {
                binding.tvBits2.setVisibility(View.GONE);
            }
        }

        // 进度条
        int total = ret.time_end;
        int cur = ret.position - ret.time;
        cur = cur < 0 ? 0 : cur;
        String end_time = Util.stringForTime(total);
        String start_time = Util.stringForTime(cur);
        if (binding.seekBar.getMax() != total) {
            binding.seekBar.setMax(total);
        }

        binding.seekBar.setProgress(cur);
        binding.tvStartTime.setText(start_time);
        binding.tvEndTime.setText(end_time);

        // The hi-res badge shows for at least 16 bits above 48000, at least 24 bits from 44100, or
        // a bit depth of exactly 1. For example, 16 bit at 48000 gets no badge, while 16 bit at
        // 96000 and 24 bit at 44100 both get it.
        int samplerate = ret.samplerate;
        if ((ret.bitsPerSample >= 16 && samplerate > 48000)
                || (ret.bitsPerSample >= 24 && samplerate >= 44100)
                || ret.bitsPerSample == 1) {
            binding.ivHr2.setVisibility(View.VISIBLE);
        } else {
            binding.ivHr2.setVisibility(View.GONE);
        }

        // MQA values 1, 2 and 3 pick the green, blue and purple badges; any other value hides the
        // badge.
        int mqaType = ret.mqa;
        switch (mqaType) {
            case 1:
                binding.ivMqa2.setVisibility(View.VISIBLE);
                binding.ivMqa2.setImageResource(R.mipmap.ic_mqa_green);
                break;
            case 2:
                binding.ivMqa2.setVisibility(View.VISIBLE);
                binding.ivMqa2.setImageResource(R.mipmap.ic_mqa_blue);

                break;
            case 3:
                binding.ivMqa2.setVisibility(View.VISIBLE);
                binding.ivMqa2.setImageResource(R.mipmap.ic_mqa_purple);
                break;
            default:
                binding.ivMqa2.setVisibility(View.GONE);
                break;
        }

        if (SyncInstance.getInstance().playStatus == SyncLinkMsg.ControlType.PLAY_SONG) {
            binding.ivPlay.setImageResource(R.drawable.play);
        } else {
            binding.ivPlay.setImageResource(R.drawable.pause);
        }


    }


    /**
     * Formats samplerate as a label. When it divides evenly by 1000, the whole kHz count is used,
     * so 48000 gives 48KHz. Otherwise the rate is divided by 1000.0 and shown with one decimal, so
     * 44100 gives 44.1KHz and 88200 gives 88.2KHz.
     */
    private String getSamrate(SongDetail ret) {
        int rate = ret.samplerate % 1000;
        int raw = ret.samplerate / 1000;
        String st;
        if (rate == 0) {
            st = raw + "KHz";
        } else {
            double rawRate = rate * 1.0 / 1000.0;
            if (rawRate > 1.0) {
                st = String.format("%.2fMHz", rawRate);
            } else {
                double auxRate = ret.samplerate / 1000.0;
                st = String.format("%.1fKHz", auxRate);
            }
        }
        return st;
    }


}
