/*
 * Shows the connected device's current playback state and sends control requests back over the
 * link. State comes in two ways: the AbsImpl callbacks built in registAbs, and the shared play and
 * volume info held by SyncInstance. viewWillAppear and refreshAdapter redraw the texts, badges,
 * seek bar and cover from that shared state. Click, touch and seek-bar handlers send requests
 * through ReqData, NettyShare and SyncInstance. Callbacks are registered in the MainActivity
 * constructor, before any view exists, so binding may still be null when they fire. Holding a
 * volume button repeats the step once per volume reply, and a scan banner follows scan notices
 * until a 3-second timer clears it.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.databinding.FragmentHomePlayBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.common.view.MySeekBar;
import com.lorvivik.eddictcontrol.gui.device.MyDeviceActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.gui.home.view.QueueDialog;
import com.lorvivik.eddictcontrol.gui.io.IOActivity;
import com.lorvivik.eddictcontrol.gui.playing.PlayingActivity;
import com.lorvivik.eddictcontrol.gui.scan.activity.ScanActivity;
import com.lorvivik.eddictcontrol.gui.screenmrroring.ScreenActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.ReqData;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringSignature;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ThirdAppUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click and touch listener, so the handlers below pick their action from
 * the view id.
 */
public class HomePlayFragment extends BaseFragment implements View.OnClickListener,View.OnTouchListener {

    /**
     * Null until setLayout inflates the view; the view-touching methods that check it return early
     * while it is null.
     */
    FragmentHomePlayBinding binding ;

    private ThirdAppUtils thirdAppUtils;

    /**
     * Set by scan progress notices. While true, loadTopVaue leaves the scan banner to the scan
     * callbacks. It is cleared by the scanFinish timer or by an empty-message database reset
     * response.
     */
    private boolean isScanning = false;

    /**
     * Counts consecutive disconnected loadTopVaue calls and is reset on any connected call.
     * Starting from 0, seven disconnected calls raise it to 7 and the eighth opens the device
     * list. Because the count is not raised past 7, each later disconnected call opens the list
     * again.
     */
    int connectCount=0;

    /**
     * Time of the last progress change the shared listener accepted, used for the 200 ms throttle
     * below.
     */
    private long intervaltime = 0;
    /**
     * The bar's id decides its role: R.id.seekBar is the track position, and any other bar using
     * this listener is treated as volume.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener=new SeekBar.OnSeekBarChangeListener(){

        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
            // Changes that come within 200 ms of the last accepted one are dropped. Events at 0,
            // 150 and 250 ms lead to handling only the first and the last. Because intervaltime
            // starts at 0, the first event always passes.
            if (System.currentTimeMillis() - intervaltime > 200) {
                intervaltime = System.currentTimeMillis();
                if (seek.getId()==R.id.seekBar){
                    // While dragging, only the elapsed-time label moves; the actual seek is sent
                    // on release.
                    String time = Util.stringForTime(progress);
                    binding.tvStartTime.setText(time);

                }else {

                    // When getLo() returns 1, volume changes are refused: a tip is shown, the bar
                    // snaps back to its max, and nothing is sent.
                    if (SyncInstance.getInstance().getVolumeInfo().getLo()==1){
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.lo_mode_tip));
                        seek.setProgress(seek.getMax());
                        return;
                    }
                    // A volume request goes out for each accepted change, so a drag sends at most
                    // about five requests per second.
                    ReqData.sendSetVolume( getContext(),seek.getProgress());
                }


            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            if (seek.getId()==R.id.seekBar){
                // The progress is in the same unit as time_end, because viewWillAppear sets the
                // bar's max to time_end.
                ReqData.seek(seek.getProgress());
            }else {

                if (SyncInstance.getInstance().getVolumeInfo().getLo()==1){
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.lo_mode_tip));
                    seek.setProgress(seek.getMax());
                    return;
                }
                ReqData.sendSetVolume(getContext(), seek.getProgress());
            }

        }
    };
    /**
     * Last known play mode (1 to 4). It is refreshed from the play info before use and again when
     * a playMode callback arrives.
     */
    int playerModeFlag;
    /**
     * Kept so that a second power tap while the dialog is showing does not open another one.
     */
    NormalDialog powDialog;
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null and
     * the actions guarded on it are skipped.
     */
    MainActivity activity;

    /**
     * Leaves activity null and does not register the link callbacks.
     */
    public HomePlayFragment() {
    }
    /**
     * Registers the link callbacks when the object is built, before setLayout, so early callbacks
     * can find binding still null.
     */
    public HomePlayFragment(MainActivity activity) {
        this.activity=activity;
        registAbs();
    }
    @Override
    protected View setLayout() {
        binding=FragmentHomePlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        // All buttons go through onClick except minus and add. Those use onTouch so that holding
        // them can repeat the volume step.
        binding.layoutLeftTop.setOnClickListener(this);
        binding.ivPower.setOnClickListener(this);
        binding.ivFav.setOnClickListener(this);
        binding.ivPlayMode.setOnClickListener(this);
        binding.ivPrevious.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivQueue.setOnClickListener(this);
        binding.layoutWirelessProjection.setOnClickListener(this);
        binding.ivCover.setOnClickListener(this);
        binding.ivMinus.setOnTouchListener(this);
        binding.ivAdd.setOnTouchListener(this);
        binding.layoutIo.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The volume bar has its own callback. Its label follows every change, but the volume is
        // sent only on release, unlike the volume branch of the shared listener.
        binding.seekBarVol.setProgressChangedCallback(new MySeekBar.ValidateSeekBarCallBack() {
            @Override
            public void onProgressChangedCallBack(SeekBar seek, int progress, boolean fromUser) {

                // Same refusal as the shared listener when getLo() returns 1: show the tip, snap
                // to max, and skip the label update.
                if (SyncInstance.getInstance().getVolumeInfo().getLo()==1){
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.lo_mode_tip));
                    seek.setProgress(seek.getMax());
                    return;
                }
                binding.tvVol.setText(""+progress);
            }

            @Override
            public void onStartTrackingTouchCallBack(SeekBar seek) {

            }

            @Override
            public void onStopTrackingTouchCallBack(SeekBar seek) {

                if (SyncInstance.getInstance().getVolumeInfo().getLo()==1){
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.lo_mode_tip));
                    seek.setProgress(seek.getMax());
                    return;
                }

                ReqData.sendSetVolume(getContext(),seek.getProgress());
            }
        });
           // Once the listeners are set, the first paint runs: text and badges first, then the
           // cover.
           viewWillAppear();
          refreshAdapter();
    }


    @Override
    public void viewWillAppear() {
        // Redraws the whole panel from SyncInstance's shared play info. It does nothing before the
        // view exists.
        if (binding==null)
            return;
        // The top bar is refreshed first, whatever the play info holds.
        loadTopVaue();
        SongDetail playInfo =  SyncInstance.getInstance().getPlayInfo();
        String composer="";
        if (playInfo!=null)
            composer=playInfo.composer;
        // With no play info, an empty composer is passed, and the branches below treat that as the
        // no-info case first.
        Integer thirdId= Config.thirdName(composer);


        // Every element is reset to its default visibility first, because each branch below only
        // hides or shows what differs for its case.
        binding.rlSeekbar.setVisibility(View.VISIBLE);
        binding.llDesc.setVisibility(View.VISIBLE);
        binding.llId3.setVisibility(View.VISIBLE);
        binding.llPlay.setVisibility(View.VISIBLE);
        binding.ivFav.setVisibility(View.VISIBLE);
        binding.ivMusicLogo.setVisibility(View.GONE);
        binding.ivPlayMode.setVisibility(View.VISIBLE);
        binding.ivQueue.setVisibility(View.VISIBLE);
        // Branch order matters: no info, then third-party (thirdId > 0), then input port
        // (inputPort > 0), then library track. A track with both thirdId > 0 and an input port
        // takes the third-party branch.
        if (playInfo==null){
            initValue();

        }else if (thirdId>0){
            // In third-party mode the view shows only the app logo, title area and transport
            // buttons; the seek bar, details, mode and queue are hidden.
            binding.ivSource.setVisibility(View.GONE);
            binding.ivFav.setVisibility(View.GONE);
            binding.rlSeekbar.setVisibility(View.INVISIBLE);
            binding.llDesc.setVisibility(View.GONE);
            binding.ivMusicLogo.setVisibility(View.VISIBLE);
            binding.ivMusicLogo.setImageResource(Config.thirdLogo(composer));
            binding.ivPlayMode.setVisibility(View.INVISIBLE);
            binding.ivQueue.setVisibility(View.INVISIBLE);

            Log.e(TAG, "viewWillAppear: SyncInstance.getInstance().playStatus=="+ SyncInstance.getInstance().playStatus);

            // PLAY_SONG shows the R.drawable.play image, and any other status shows
            // R.drawable.pause. The same mapping is used in every branch.
            if (SyncInstance.getInstance().playStatus==SyncLinkMsg.ControlType.PLAY_SONG)
                binding.ivPlay.setImageResource(R.drawable.play);
            else
                binding.ivPlay.setImageResource(R.drawable.pause);
        }else if (playInfo.inputPort>0) {
            binding.ivSource.setVisibility(View.GONE);
            binding.ivFav.setVisibility(View.GONE);
            binding.ivMusicLogo.setVisibility(View.GONE);
            // Port 4 is drawn like a track, with seek bar, format badge and audio details; any
            // other port is drawn as a plain input.
            if (playInfo.inputPort==4){
                binding.rlSeekbar.setVisibility(View.VISIBLE);
                binding.ivPlayMode.setVisibility(View.INVISIBLE);
                binding.ivQueue.setVisibility(View.INVISIBLE);

                // getPlayDrawbleId returns 0 when the codec has no badge, and the badge is then
                // hidden.
                int playDrawbleId= ViewUtil.getPlayDrawbleId(playInfo.codec);
                if (playDrawbleId!=0){
                    if (binding.ivFormat.getVisibility()!=View.VISIBLE)
                        binding.ivFormat.setVisibility(View.VISIBLE);
                    binding.ivFormat.setImageResource(playDrawbleId);
                } else{
                    binding.ivFormat.setVisibility(View.GONE);
                }
                // When a field is zero or less, fixed defaults are shown: 44.1kHz, 2ch and 16bit.
                if ( playInfo.samplerate>0){
                    binding.tvSamplerate.setText(getSamrate(playInfo));
                }else
                    binding.tvSamplerate .setText("44.1kHz");


                if (playInfo.channel>0)
                    binding.tvChannel.setText(playInfo.channel+"ch");
                else
                    binding.tvChannel.setText("2ch");


                if ( playInfo.bitsPerSample >0)
                    binding.tvBits.setText(playInfo.bitsPerSample+"bit");
                else
                    binding.tvBits.setText("16bit");


                binding.tvTitle.setText(playInfo.title);
                binding.tvArtist.setText(playInfo.artist);

                int time_end = playInfo.time_end;
                // Elapsed time is position minus time, clamped at 0. For example, position 95000
                // with time 90000 gives 5000, and 80000 with 90000 gives 0.
                int curprogress = playInfo.position-playInfo.time;
                if (curprogress<0){
                    curprogress=0;
                }

                String endTime = Util.stringForTime(time_end);
                String startTime = Util.stringForTime(curprogress);

                // The max is set only when it differs from the current one.
                if (binding.seekBar.getMax()!=time_end)
                    binding.seekBar.setMax(time_end);

                binding.seekBar.setProgress(curprogress);
                binding.tvStartTime.setText(startTime);
                binding.tvEndTime.setText(endTime);

                if (SyncInstance.getInstance().playStatus==SyncLinkMsg.ControlType.PLAY_SONG)
                    binding.ivPlay.setImageResource(R.drawable.play);
                else
                    binding.ivPlay.setImageResource(R.drawable.pause);
            }else{
                //线路输入
                binding.rlSeekbar.setVisibility(View.INVISIBLE);
                // Hiding the detail and play rows leaves only the title lines for a plain input.
                binding.llId3.setVisibility(View.GONE);
                binding.llPlay.setVisibility(View.GONE);


                // A null or "0" genre shows the unlocked string with a blank artist line;
                // otherwise the title is shown with a fixed "32bit" artist line.
                if (playInfo.genre==null||playInfo.genre.equals("0")){
                    binding.tvTitle.setText(R.string.unlocked);
                    binding.tvArtist.setText("");
                }else {
                    binding.tvTitle.setText(playInfo.title);
                    binding.tvArtist.setText("32bit");
                }
            }


        }else {
            //设置数据源 图标
            if ((Config.apiName( playInfo.source)) > 0) {
                // When Config.apiName recognises the source, the favorite button gives way to a
                // source badge.
                binding.ivFav.setVisibility(View.GONE);
                binding.ivSource.setVisibility(View.VISIBLE);

                // Each source code selects its badge icon. A code that is not listed leaves
                // whatever image the badge already had, still visible.
                switch (playInfo.source) {
                    case 301:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_upnp);
                        break;
                    case 302:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_smb);
                        break;
                    case 303:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_baidu);
                        break;
                    case 304:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_dlna);
                        break;
                    case 305:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_tidal);
                        break;
                    case 306:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_hifi);
                        break;
                    case 1001:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_airplay);
                        break;
                    case 307:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_souni);
                        break;
                    case 308:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_webdav);
                        break;
                    case 309:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_subsonic);
                        break;
                    case 1002:
                        binding.ivSource.setImageResource( R.mipmap.ic_playing_roon_ready);
                        break;
                }
            }else {
                binding.ivSource.setVisibility(View.GONE);
            }

            // An empty title falls back to the placeholder state and skips all badges below; the
            // source badge set above stays as it is.
            if ( StringUtils.isEmpty( playInfo.title)) {
                //无数据
                initValue();
                return;
            }

            binding.ivFav.setSelected( playInfo.isFav);
            // The current text is compared first, so an unchanged title or artist is not assigned
            // again.
            if (!binding.tvTitle.getText().toString().equals( playInfo.title)) {
                binding.tvTitle.setText( playInfo.title);
            }

            if (!binding.tvArtist.getText().toString().equals( playInfo.artist)) {
                binding.tvArtist.setText( playInfo.artist);
            }

            if (SyncInstance.getInstance().playStatus==SyncLinkMsg.ControlType.PLAY_SONG)
                binding.ivPlay.setImageResource(R.drawable.play);
            else
                binding.ivPlay.setImageResource(R.drawable.pause);

            int playDrawbleId= ViewUtil.getPlayDrawbleId(playInfo.codec);
            if (playDrawbleId!=0){
                if (binding.ivFormat.getVisibility()!=View.VISIBLE)
                    binding.ivFormat.setVisibility(View.VISIBLE);
                binding.ivFormat.setImageResource(playDrawbleId);
            } else{
                binding.ivFormat.setVisibility(View.GONE);
            }

            // Unlike the port-4 branch, there is no positive check here: a samplerate of 0 passes
            // the modulo test in getSamrate and shows "0KHz".
            binding.tvSamplerate.setText(getSamrate(playInfo));


            // For library tracks, a zero channel or bit count hides the label instead of showing a
            // default.
            if ( playInfo.channel >0){
                if (binding.tvChannel.getVisibility()!=View.VISIBLE)
                    binding.tvChannel.setVisibility(View.VISIBLE);
                binding.tvChannel.setText(playInfo.channel+"ch");
            }else {
                if (binding. tvChannel.getVisibility()!=View.GONE)
                    binding. tvChannel.setVisibility(View.GONE);

            }

            if ( playInfo.bitsPerSample >0){

                if (binding.tvBits.getVisibility()!=View.VISIBLE)
                    binding.tvBits.setVisibility(View.VISIBLE);
                binding.tvBits.setText(playInfo.bitsPerSample+"bit");
            }else {
                if (binding. tvBits.getVisibility()!=View.GONE)
                    binding. tvBits.setVisibility(View.GONE);

            }


            int samrate=  playInfo.samplerate;
            //高解析
            if ((playInfo.bitsPerSample >=16&&samrate>48000)||(playInfo.bitsPerSample >=24&&samrate>=44100)||  playInfo.bitsPerSample ==1){
                binding.ivHr.setVisibility(View.VISIBLE);
            }else {
                binding.ivHr.setVisibility(View.GONE);
            }

            // MQA badge colour by mqa value
            int mqa=  playInfo.mqa;
            // Any mqa value other than 1, 2 or 3, including 0, hides the badge.
            switch (mqa){
                case 1:
                    binding.ivMqa.setVisibility(View.VISIBLE);
                    binding.ivMqa.setImageResource(R.mipmap.ic_mqa_green) ;
                    break;
                case 2:
                    binding.ivMqa.setVisibility(View.VISIBLE);
                    binding.ivMqa.setImageResource(R.mipmap.ic_mqa_blue) ;
                    break;
                case 3:
                    binding.ivMqa.setVisibility(View.VISIBLE);
                    binding.ivMqa.setImageResource(R.mipmap.ic_mqa_purple) ;
                    break;
                default:
                    binding.ivMqa.setVisibility(View.GONE);
                    break;
            }


            // Same elapsed-time rule as the port-4 branch: position minus time, never below 0.
            int total = playInfo.time_end;
            int curprogress =  playInfo.position- playInfo.time;
            if (curprogress<0){
                curprogress=0;
            }

            String endTime = Util.stringForTime(total);
            String startTime = Util.stringForTime(curprogress);

            if (binding.seekBar.getMax()!=total)
                binding.seekBar.setMax(total);

            binding.seekBar.setProgress(curprogress);
            binding.tvStartTime.setText(startTime);
            binding.tvEndTime.setText(endTime);
        }
    }

    @Override
    public void refreshAdapter() {
        if (binding==null)
            return;
        if (getContext()==null)
            return;
        SongDetail playInfo =  SyncInstance.getInstance().getPlayInfo();

        String composer="";
        if (playInfo!=null)
            composer=playInfo.composer;
        Integer thirdId= Config.thirdName(composer);

        if ( playInfo == null) {
            binding.ivCover.setImageResource(R.drawable.default_cover_1);

        }else if (thirdId>0){
            // Third-party playback shows a plain colour resource instead of artwork.
            binding.ivCover.setImageResource(R.color.bg6);

        }else if (playInfo.inputPort>0){
            // For input ports, the URL is loaded without the http check. The current image stays
            // as placeholder until the load finishes, and the default cover shows on error.
            Glide.with(getContext())
                    .load( playInfo.coverUrl)
                    .placeholder(binding.ivCover.getDrawable())
                    .error(R.drawable.default_cover_1)
                    .signature(new StringSignature(Config.getLastModified(playInfo.filename)))
                    .into(binding.ivCover);


        } else if (StringUtils.isEmpty( playInfo.coverUrl) || (!playInfo.coverUrl.startsWith("http"))) {
            // An empty URL, or one not starting with "http", gets the default cover with no
            // network request.
            binding.ivCover.setImageResource(R.drawable.default_cover_1);
        } else {
            KLog.e(TAG, "refreshAdapter: cover===" + playInfo.coverUrl);
            Glide.with(getContext())
                    .load( playInfo.coverUrl)
                    .placeholder(binding.ivCover.getDrawable())
                    .error(R.drawable.default_cover_1)
                    .signature(new StringSignature(Config.getLastModified(playInfo.filename)))
                    .into(binding.ivCover);
        }
    }

    /**
     * Fills the background layout: the theme colour when there is no play info, otherwise a
     * drawable that ViewUtil.virtualization builds from the cover URL.
     */
    private void updataDefaultBg(SongDetail playInfo){

        if (getContext()==null)
            return;

        if (playInfo==null) {
            binding.llBg.setBackgroundColor(getContext().getColor(R.color.theme_bg));
        } else {
            SLCApplication.runBackground(new Runnable() {
                @Override
                public void run() {
                    // This call runs on the thread that SLCApplication.runBackground provides, not
                    // on the main thread.
                    Drawable drawable = ViewUtil.virtualization(getContext(), playInfo.coverUrl);
                    if (drawable == null) {
                        binding.llBg.setBackgroundColor(getContext().getColor(R.color.theme_bg));
                        return;
                    }

                    // The result is posted back to the main thread, and applied only while the
                    // owning activity is set and not finishing.
                    SLCApplication.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (activity!=null&&!activity.isFinishing())
                            binding.llBg.setBackground(drawable);
                        }
                    });

                }
            });
        }
    }

    /**
     * Formats the sample rate. A whole multiple of 1000 gives an integer: 48000 gives "48KHz".
     * Otherwise one decimal is used: 44100 leaves remainder 100, tempf 0.1, and gives "44.1KHz".
     */
    private String getSamrate(SongDetail songBean) {
        String tip = "";
        double tempf ;

        if (songBean.samplerate%1000 == 0) {
            tip += (songBean.samplerate/1000)+ "KHz";
        } else {
            tempf = (songBean.samplerate%1000)/(1000*1.0);
            if (tempf > 1.0) {
                tip +=  String.format( "%.2fMHz", tempf);
            } else {
                tip +=  String.format( "%.1fKHz", ( (double) songBean.samplerate/1000));
            }
        }
        return tip;
    }

    @Override
    protected void initData() {
        // Sets the play-mode icon from the stored play info once the data phase runs.
        playModeSetting(false);

    }

    /**
     * Refreshes the device icon and name, advances the disconnect counter, and shows or hides the
     * scan banner by connection state.
     */
    private void loadTopVaue() {
        if (getActivity()==null)
            return;
        binding.ivDevice.setImageResource(R.drawable.search_product_icon);


        NsdInfo nsdInfo = NettyShare.getConnectDevice();
        // A user-given rename takes priority, and the model name is the fallback.
        if (!StringUtils.isEmpty( nsdInfo.rename)) {
            binding.tvName.setText( nsdInfo.rename);
        } else {
            binding.tvName.setText( nsdInfo.model);
        }

        boolean isConnected = NettyShare.getInstance().isConnected();
       
        if (isConnected)
            connectCount=0;
        else if (connectCount==7)
            startActivity(new Intent(getActivity(), MyDeviceActivity.class));
        else connectCount++;

        // The connect counter above still runs during a scan; only the banner is left alone.
        if (isScanning)
            return;

        if (isConnected) {
            binding.layoutScan.setVisibility(View.GONE);
        } else {
            // When disconnected, the scan banner is reused to show the connection-failure tip.
            Log.e(TAG, "loadTopVaue: 已断开连接");
            binding.layoutScan.setVisibility(View.VISIBLE);
            binding.tvScanTip.setText(R.string.connect_fail_tip);
        }
    }

    /**
     * Placeholder state for when nothing is playing: app texts, default audio details, reset seek
     * bar, pause icon, sequential-mode icon and default cover.
     */
    private void initValue() {
        KLog.i();
        binding.tvTitle.setText(R.string.lorvivik_music);
        binding.tvArtist.setText(R.string.app_name);
        binding.ivSource.setVisibility(View.GONE);
        if (binding.ivFormat.getVisibility()!=View.GONE)
            binding.ivFormat.setVisibility(View.GONE);
        binding.tvSamplerate.setText("44.1KHz");
        binding.tvChannel.setText("2ch");
        binding.tvBits.setText("16bit");

        binding.ivFav.setSelected(false);
        binding.seekBar.setProgress(0);
        binding.seekBar.setEnabled(true);
        binding.tvStartTime.setText("00:00");
        binding.tvEndTime.setText("00:00");
        binding.ivPlay.setImageResource(R.drawable.pause);
        binding.ivPlayMode.setImageResource(R.drawable.play_order);

        binding.ivCover.setImageResource(R.drawable.default_cover_1);
    }

    @Override
    public void registAbs() {
        NettyShare.write( 774);
        absInterface = new AbsImpl() {

            @Override
            public void volumeInfo(int seq, SyncLinkMsg.VolumeInfo volumeInfo) {
                super.volumeInfo(seq, volumeInfo);
                if (binding!=null&&binding.seekBarVol!=null) {

                    if (binding.seekBarVol.getMax() != volumeInfo.getMaxVol()) {
                        binding.seekBarVol.setMax(volumeInfo.getMaxVol());
                    }
                    binding.seekBarVol.setProgress(volumeInfo.getCurVol());
                    binding.tvVol.setText("" + volumeInfo.getCurVol());
                    // This repeats the held button: while the finger stays down, each volume reply
                    // sends one more step in the last direction. With vol 10 and max 12 held on
                    // add, the touch sends 11, the reply sends 12, and the reply at 12 sends
                    // nothing, which ends the chain.
                    if (isLongPress){
                        if (isAdd)
                           volAdd();
                         else
                            volMinus();
                    }

                    Log.e(TAG, "volumeInfo: vol===" + volumeInfo.getCurVol()+" lo=="+ volumeInfo.getLo() );

                }
            }

            @Override
            public void playMode(int seq, int playmode) {
                // A mode of 0 is ignored and leaves the stored mode unchanged.
                if (playmode==0)
                    return;
                // With no current track there is no play info to store the mode in.
                SongDetail playInfo = SyncInstance.getInstance().getPlayInfo();
                if (playInfo != null) {
                    playInfo.playmode = playmode;
                }
                // playModeSetting reads the mode back from the play info, so with no play info the
                // flag changes but the icon does not.
                playerModeFlag = playmode;
                KLog.e(TAG, "playMode: playerModeFlag=="+playerModeFlag );
                playModeSetting(true);

            }

            @Override
            public void operationResp(int seq, SyncLinkMsg.SetOperationResp operationResp) {

                // Only the current track's favorite state is updated, and only from FAV responses.
                SongDetail localSong = SyncInstance.getInstance().getPlayInfo();
                if (localSong==null)
                    return;

                if (operationResp.getOpType() != SyncLinkMsg.OperationType.FAV) {
                    return;
                }

                // The current track is found in the returned items by SongDetail equality, and its
                // isFav value replaces the local one.
                List<SongDetail> songDetailList = SongDetail.getId3List(operationResp.getItemsList());

                if (!songDetailList.contains(localSong))
                    return;

                int position =songDetailList.indexOf(localSong);
                if (position>=0&&position<songDetailList.size()) {
                    SongDetail songDetail = songDetailList.get(position);
                    // This overwrites the optimistic toggle made in onClick with the state the
                    // device reports.
                    localSong.isFav = songDetail.isFav;
                    binding.ivFav.setSelected(songDetail.isFav);
                }

            }

            @Override
            public void setItemResp(int seq, SyncLinkMsg.SetItemResp setItemResp) {
                // After shutdown is confirmed, the app marks an intentional disconnect and drops
                // the link. After 2.5 s it opens the device list if this page is still attached.
                // The toast appears only when the response carries no message.
                if (setItemResp.getName().equals( "shutdown_now")) {
                    NettyShare.getInstance().isDis = true;
                    NettyShare.disConnect();
                    if (StringUtils.isEmpty( setItemResp.getMsg()))
                        ToastUtil.showToast(getContext(), getString(R.string.device_off));

                    new CountDownTimer(2500, 1000) {

                        @Override
                        public void onTick(long arg0) {
                        }

                        @Override
                        public void onFinish() {
                            if (!isAdded())
                                return;
                            Intent intent = new Intent(getActivity(), MyDeviceActivity.class);
                            startActivity(intent);
                        }
                    }.start();
                }
            }

            @Override
            public void onScanningUpdateNotify(int seq, int number) {
                isScanning=true;
                // Before the view exists the banner waits for the next progress notice.
                if (binding==null)
                    return;
                if (binding.layoutScan.getVisibility()!=View.VISIBLE){
                    binding.layoutScan.setVisibility(View.VISIBLE);
                    binding.layoutScan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, ScanActivity.class));
                        }
                    });
                }
                // Shows the running count of scanned items together with the piece unit string.
                binding.tvScanTip.setText(getString(R.string.scanned) +":  "+number+getString(R.string.piece));
                KLog.i("扫描进度+"+number);
            }

            @Override
            public void onScanFinishedNotify(int seq, int count) {
                // The final count stays on screen until the scanFinish timer hides the banner.
                Log.e(TAG, "onScanFinishedNotify: 扫描完成ount="+count );
                if (binding!=null)
                    binding.tvScanTip.setText(getString(R.string.scan_done) +":  "+count+getString (R.string.piece));
                scanFinish();
                KLog.i("扫描完成");
            }

            @Override
            public void onPauseScanningNotify(int seq) {
                // A paused scan ends the banner the same way a finished scan does.
                super.onPauseScanningNotify(seq);
                KLog.i("暂停扫描");
                if (binding!=null)
                    binding.tvScanTip.setText(R.string.pause_scan);
                scanFinish();
            }

            @Override
            public void resetDatabaseResp(int seq, SyncLinkMsg.ResetDatabaseResp result) {
                super.resetDatabaseResp(seq, result);

                if (!TextUtils.isEmpty( result.getMsg())) {
                } else {
                    if (isScanning) {
                        isScanning=false;
                        binding.layoutScan.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void playQueueRest(int seq, SyncLinkMsg.PlayQueueResp result) {
            }
        };

        super.registAbs();
    }

    /**
     * Keeps isScanning true for 3 seconds after a scan ends or pauses, so loadTopVaue does not
     * overwrite the final message. Then it clears the flag, removes the banner's click action and
     * hides it.
     */
    private void scanFinish() {
        new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isScanning=false;
                if (binding==null)
                    return;
                binding.layoutScan.setOnClickListener(null);
                 binding.layoutScan.setVisibility(View.GONE);
            }
        }.start();
    }


    @Override
    public void onClick(View view) {
        SongDetail playInfo= SyncInstance.getInstance().getPlayInfo();
        Integer thirdId=Config.thirdName(playInfo==null?"":playInfo.composer);
        int ioPort=playInfo==null?0:playInfo.inputPort;
        switch (view.getId()) {
            case R.id.layout_left_top:
                Intent intent = new Intent( getActivity(), MyDeviceActivity.class);
                startActivity(intent);

                break;

            case R.id.iv_cover:
                // Opens the now-playing screen only while the owning activity is alive.
                if (activity!=null&&!activity.isFinishing()){
                    PlayingActivity.startPlayingActivity(activity,null );
                }
                break;
            case R.id.iv_power:
                // A second tap while the dialog is showing is ignored.
                if (powDialog!=null&&powDialog.isShowing())
                    return;
                if (activity!=null&&!activity.isFinishing()) {
                    // Wi-Fi and link checks both show the same network tip and open no dialog.
                    if (!SLCApplication.isWifiConnect()) {
                        ToastUtil.showToast(activity, getString(R.string.network_tip));
                        return;
                    }
                    if (!NettyShare.getInstance().isConnected()) {
                        ToastUtil.showToast(activity, getString(R.string.network_tip));
                        return;
                    }
                    powDialog = new NormalDialog(activity, getString(R.string.device_shutdown), "", "",
                            getString(R.string.cancel), getString(R.string.ok));
                    powDialog.setDelegate(new NormalDialog.NormalDelegate() {
                                @Override
                                public void rightClick(String newName) {
                                    // Confirming sends a SetItemReq named shutdown_now. The
                                    // device's reply comes back through setItemResp, which
                                    // disconnects and opens the device list.
                                    SyncLinkMsg.SetItemReq.Builder builder = SyncLinkMsg.SetItemReq.newBuilder();
                                    builder.setName("shutdown_now");
                                    NettyShare.write(1880, builder.build().toByteArray());
                                    powDialog.dismiss();
                                }

                                @Override
                                public void leftClick() {
                                    powDialog.dismiss();
                                }
                            });
                    powDialog.show();
                }
                break;
            case R.id.layout_wireless_projection:
                startActivity(new Intent( getActivity(), ScreenActivity.class));
                break;

            case R.id.layout_io:
                startActivity(new Intent( getActivity(), IOActivity.class));
                break;
            case R.id.iv_fav:
                // Favorites only apply to library tracks, so both input ports and third-party
                // playback are refused.
                if (ioPort > 0||thirdId>0) {
                    ToastUtil.showToast(getContext(), getString (R.string.no_local_song));
                    return;
                }

                if (playInfo==null||TextUtils.isEmpty(playInfo.title)){
                    ToastUtil.showToast(getContext(), getString(R.string.no_playing));
                    return;
                }


                // The flag is toggled locally before the request, and the FAV response in
                // operationResp later sets it to the device's value.
                playInfo.isFav = !playInfo.isFav;

                List<SongDetail> songDetailList=new ArrayList<>();
                songDetailList.add( playInfo);

                SyncInstance.sendOperationData(songDetailList, SyncLinkMsg.LibraryType.SINGLE, SyncLinkMsg.OperationType.FAV, 0);
                break;
            case R.id.iv_play_mode:
                if (playInfo==null)
                    return;
                if (ioPort > 0||thirdId>0) {
                    ToastUtil.showToast(getContext(), getString (R.string.no_local_song));
                    return;
                }
                if (SyncInstance.getInstance().getPlayInfo()!=null)
                  playerModeFlag = SyncInstance.getInstance().getPlayInfo().playmode ;

                SyncLinkMsg.SetPlayModeReq.Builder builder=          SyncLinkMsg.SetPlayModeReq.newBuilder();
                // Modes cycle 1→2→3→4→1. For example, 4 becomes 5, which wraps to 1, and a stored
                // 0 becomes 1.
                int mode= playerModeFlag +1;
                if (mode>4){
                    mode=1;
                }
                builder.setModeValue(mode);
                // The icon is not changed here; it updates when the device answers through the
                // playMode callback.
                NettyShare.write( 771,builder.build().toByteArray());
                break;
            case R.id.iv_previous:
                // Transport buttons are blocked only for input ports other than 4 with no
                // third-party app. Port 2 with thirdId 0 is refused, while port 4, or port 2 with
                // a third-party app, goes through.
                if (ioPort > 0&&ioPort!=4&&thirdId<=0) {
                    ToastUtil.showToast(getContext(), getString (R.string.no_local_song));
                    return;
                }
                ReqData.requestPlaySet(SyncLinkMsg.ControlType.PREV_SONG);
                break;
            case R.id.iv_play:
                if (ioPort > 0&&ioPort!=4&&thirdId<=0) {
                    ToastUtil.showToast(getContext(), getString (R.string.no_local_song));
                    return;
                }
                ReqData.requestPlaySet(null);
                break;
            case R.id.iv_next:
                Log.e(TAG, "onClick: ioPort=="+ioPort );
                if (ioPort > 0&&ioPort!=4&&thirdId<=0) {
                    ToastUtil.showToast(getContext(), getString (R.string.no_local_song));
                    return;
                }
                ReqData.requestPlaySet(SyncLinkMsg.ControlType.NEXT_SONG);
                break;
            case R.id.iv_queue:
                if (activity==null||activity.isFinishing())
                    return;
                if (ioPort > 0||thirdId>0) {
                    ToastUtil.showToast(getContext(), getString (R.string.no_local_song));
                    return;
                }

                if (playInfo == null || StringUtils.isEmpty(playInfo.title)) {
                    ToastUtil.showToast(activity, getString( R.string.no_playing));
                    return;
                }
                // The dialog is held on the activity, so only one queue dialog is open at a time.
                if (activity.queueDialog != null && activity.queueDialog.isShowing()){
                    return;
                }
                activity.queueDialog = new QueueDialog(activity);
                activity.queueDialog.show();

                break;
            case R.id.iv_minus:
                int vol=SyncInstance.getInstance().getVolumeInfo().getCurVol();
                // At the limit, the unchanged volume is still sent; the toast appears only when
                // the value actually moves. The add branch follows the same rule at the maximum.
                if (vol-1>=0){
                    ToastUtil.showToast(getContext(), getString(R.string.volume) + "-");
                    vol=vol-1;
                }
                ReqData.sendSetVolume( getContext(),vol);
                break;
            case R.id.iv_add:
                vol=SyncInstance.getInstance().getVolumeInfo().getCurVol();
                if (vol+1<=SyncInstance.getInstance().getVolumeInfo().getMaxVol()){
                    ToastUtil.showToast(getContext(), getString(R.string.volume) + "+");
                    vol=vol+1;
                }
                ReqData.sendSetVolume( getContext(),vol);
                break;
        }
    }

    /**
     * Maps modes 1 to 4 to their icons. Any other value leaves the current icon unchanged, and
     * nothing changes when there is no play info.
     */
    private void playModeSetting(boolean isShow) {
        if (SyncInstance.getInstance().getPlayInfo() == null)
            return;
        playerModeFlag = SyncInstance.getInstance().getPlayInfo().playmode;
        if (playerModeFlag == 1) {
            binding.ivPlayMode.setImageResource(R.drawable.play_order);
            getString(R.string.play_order);
        } else if (playerModeFlag == 2) {
            binding.ivPlayMode.setImageResource(R.drawable.play_random);
            getString (R.string.play_random);
        } else if (playerModeFlag == 3) {
            binding.ivPlayMode.setImageResource(R.drawable.play_list);
            getString (R.string.play_list);
        } else if (playerModeFlag == 4) {
            binding.ivPlayMode.setImageResource(R.drawable.play_single);
            getString (R.string.play_one);
        }
    }

    /**
     * Time of the last touch-down on a volume button.
     */
    long pressStartTime = 0;
    /**
     * True from touch-down until release or cancel; the volumeInfo callback reads it to keep
     * stepping.
     */
    boolean isLongPress = false;
    /**
     * Direction of the last step. volAdd and volMinus set it before their checks, so a refused
     * step still fixes the direction for the chain.
     */
    boolean isAdd = true;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch-down sends one step and marks the press; further steps come from volumeInfo
        // replies, not from this handler.
        switch (motionEvent.getAction()) {
            // 按下事件
            case MotionEvent.ACTION_DOWN:
                pressStartTime = System.currentTimeMillis();
                isLongPress = true;
                if (view.getId() == R.id.iv_minus) {
                    volMinus();
                } else if (view.getId() == R.id.iv_add) {
                    volAdd();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松开事件
                isLongPress=false;

                break;
            case MotionEvent.ACTION_MOVE:
                // 移动事件

                break;
        }
        // Returning true keeps the rest of the gesture, including the release, coming to this
        // handler, which is what ends the chain.
        return true;
    }

    private void volMinus(){
        isAdd=false;
        // When getLo() returns 1, a tip is shown and no step is sent, so a held button stops
        // repeating.
        if (SyncInstance.getInstance().getVolumeInfo().getLo() == 1) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.lo_mode_tip));
            return;
        }

        int vol = SyncInstance.getInstance().getVolumeInfo().getCurVol();
        // At 0 nothing is sent, so the reply chain ends there.
        if (vol <= 0) {
            return;
        }
        vol--;
        ReqData.sendSetVolume( getContext(),vol);
    }

    private void volAdd(){
        isAdd=true;
        if (SyncInstance.getInstance().getVolumeInfo().getLo() == 1) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.lo_mode_tip));
            return;
        }
        int vol = SyncInstance.getInstance().getVolumeInfo().getCurVol();
        int maxvol=SyncInstance.getInstance().getVolumeInfo().getMaxVol();

        // The value is raised first and then compared. At max it exceeds maxvol, so no request
        // goes out and a long press stops.
        vol++;
        if (vol > maxvol) {
            return;
        }
        ReqData.sendSetVolume( getContext(),vol);
    }
}
