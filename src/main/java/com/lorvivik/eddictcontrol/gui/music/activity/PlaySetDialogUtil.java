/*
 * Builds bottom-sheet dialogs for playback settings (fade timings, single-choice lists, USB mode,
 * timed stop and a custom hour and minute picker). It turns user input into
 * SyncLinkMsg.ItemSetBean messages written through NettyShare.write with code 2053. Each show
 * method inflates a binding, displays it through bottomBaseDialog and seeds the views from a
 * SetItemBean. It keeps that binding or adapter in a field until the sheet is dismissed, when the
 * field is nulled. The notify methods push incoming SetItemBean values into whichever of those
 * views are still open, with isController set so the fade senders and the timed-stop switch
 * listener stay silent while the views change.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.SLCApplication;
import com.lorvivik.eddictcontrol.databinding.DialogPlaySetFadeBinding;
import com.lorvivik.eddictcontrol.databinding.DialogPlayingTimeStopPlayBinding;
import com.lorvivik.eddictcontrol.databinding.DialogSettingBottomBinding;
import com.lorvivik.eddictcontrol.databinding.DialogTimePickBinding;
import com.lorvivik.eddictcontrol.gui.home.SetItemBean;
import com.lorvivik.eddictcontrol.gui.music.adapter.TimeClosureAdapter;
import com.lorvivik.eddictcontrol.gui.systemset.adapter.SettingDialogAdapter;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Holds one binding or adapter per dialog kind, so only the most recently opened dialog of each
 * kind receives notify updates.
 */
public class PlaySetDialogUtil {
    private DialogPlaySetFadeBinding fadeBinding;
    private SettingDialogAdapter playBackAdapter;
    /**
     * Kept as a field because the confirm button's click handler, created inside the builder
     * chain, must call returnData and dismiss on the picker that the chain produces.
     */
    private TimePickerView pvTime;
    private TimeClosureAdapter timeClosureAdapter;
    private DialogPlayingTimeStopPlayBinding timeStopPlayBinding;
    /**
     * True only while notifyItemUpdate or notifyListUpdate run; sendFadeData, sendFadeData2 and
     * the timed-stop switch listener check it so programmatic view changes are not sent back out.
     */
    private boolean isController = false;
    /**
     * Bean of the open list or USB dialog; notifyListUpdate applies grain and USB positions only
     * when its sysType matches, and either dialog clears it on dismiss.
     */
    private SetItemBean showingBean = null;
    private SettingDialogAdapter usbModeAdapter;

    /**
     * Handles a single bean: only the title time_closure_count has an effect, copying its content
     * into the custom-time label of the open timed-stop dialog, while null beans or empty titles
     * are ignored.
     */
    public void notifyItemUpdate(SetItemBean setItemBean) {
        if (setItemBean == null || TextUtils.isEmpty(setItemBean.title)) return;
        isController = true;
        if (TextUtils.equals(setItemBean.title, "time_closure_count")) {
            if (timeStopPlayBinding != null)
                timeStopPlayBinding.tvCustomTime.setText(setItemBean.content);
        }
        isController = false;
    }

    /**
     * Walks every bean and routes it by sysType to the matching open dialog; beans whose binding
     * or adapter is null and unknown sysTypes are skipped. Grain and USB beans also need
     * showingBean of the same sysType, because the list dialog and the USB dialog share that one
     * field.
     */
    public void notifyListUpdate(ArrayList<SetItemBean> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) return;
        isController = true;
        for (int i = 0; i < arrayList.size(); i++) {
            SetItemBean setItemBean = arrayList.get(i);
            if (setItemBean.sysType == PlaySetType.play_set_grain
                    && showingBean != null
                    && showingBean.sysType == setItemBean.sysType) {
                if (playBackAdapter != null) playBackAdapter.setCheck(setItemBean.position);
            } else if (setItemBean.sysType == PlaySetType.play_set_fade) {
                if (fadeBinding != null) {
                    fadeBinding.switchChange.setChecked(setItemBean.switchStatus);
                    fadeBinding.switchPlay.setChecked(setItemBean.switchStatus2);
                    fadeBinding.seekBarChange.setProgress(setItemBean.progress);
                    fadeBinding.seekBarPlay.setProgress(setItemBean.progress2);
                    // The string resource must contain a colon, since changeString splits on it to
                    // grey out the value part.
                    fadeBinding.tvFadeChange.setText(
                            changeString(
                                    SLCApplication.getAppResources().getString(R.string.song_change_fade_in_out)
                                            + setItemBean.progress + "ms"));
                    fadeBinding.tvFadePlay.setText(
                            changeString(
                                    SLCApplication.getAppResources().getString(R.string.playback_paused_fade_in_out)
                                            + setItemBean.progress2 + "ms"));
                }
            } else if (setItemBean.sysType == PlaySetType.play_set_usb
                    && showingBean != null
                    && showingBean.sysType == setItemBean.sysType) {
                KLog.i("" + setItemBean.position);
                if (usbModeAdapter != null) {
                    KLog.i("" + setItemBean.position);
                    usbModeAdapter.setCheck(setItemBean.position);
                }
            } else if (setItemBean.sysType == PlaySetType.play_set_stop_play) {
                // Sets both the preset selection and the switch; the switch listener sends nothing
                // here because isController is true.
                if (timeStopPlayBinding != null) {
                    if (timeClosureAdapter != null) timeClosureAdapter.setSelect(setItemBean.position);
                    KLog.i("switch " + setItemBean.switchStatus);
                    timeStopPlayBinding.switchTime.setChecked(setItemBean.switchStatus);
                }
            }
        }
        isController = false;
    }

    public void showFadeInAndOut(final Context context, String str, SetItemBean setItemBean) {
        // Kept in fadeBinding so notifyListUpdate can refresh these views while the sheet is open.
        fadeBinding = DialogPlaySetFadeBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog bottomSheetDialog2 =
                bottomBaseDialog(context, fadeBinding.getRoot());
        fadeBinding.tvTitle.setText(str);
        // Views are seeded before any listener is attached, so these initial values are not sent.
        fadeBinding.switchChange.setChecked(setItemBean.switchStatus);
        fadeBinding.switchPlay.setChecked(setItemBean.switchStatus2);
        fadeBinding.seekBarChange.setProgress(setItemBean.progress);
        fadeBinding.seekBarPlay.setProgress(setItemBean.progress2);
        fadeBinding.tvFadeChange.setText(
                changeString(
                        context.getString(R.string.song_change_fade_in_out) + setItemBean.progress + "ms"));
        fadeBinding.tvFadePlay.setText(
                changeString(
                        context.getString(R.string.playback_paused_fade_in_out) + setItemBean.progress2 + "ms"));

        fadeBinding.switchChange.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                        // Both seek bar values are read back into the bean so the message carries
                        // the full current fade state, not only the switch.
                        setItemBean.switchStatus = z;
                        setItemBean.progress = fadeBinding.seekBarChange.getProgress();
                        setItemBean.progress2 = fadeBinding.seekBarPlay.getProgress();
                        sendFadeData(setItemBean);
                    }
                });
        fadeBinding.switchPlay.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                        setItemBean.switchStatus2 = z;
                        setItemBean.progress = fadeBinding.seekBarChange.getProgress();
                        setItemBean.progress2 = fadeBinding.seekBarPlay.getProgress();
                        sendFadeData(setItemBean);
                    }
                });
        fadeBinding.seekBarChange.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Sending happens only when a drag ends, not on every progress change.
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // snap to the nearest multiple of 100
                        int progress = seekBar.getProgress();
                        // Rounds to the nearest multiple of 100 with halves going up: 1249 leaves
                        // 49 and becomes 1200, while 1250 leaves 50 and becomes 1300.
                        int i = progress % 100;
                        if (i < 50) {
                            seekBar.setProgress(progress - i);
                        } else {
                            seekBar.setProgress((progress - i) + 100);
                        }
                        setItemBean.progress = seekBar.getProgress();
                        setItemBean.progress2 = fadeBinding.seekBarPlay.getProgress();
                        sendFadeData(setItemBean);
                    }
                });
        fadeBinding.seekBarPlay.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Same rounding and send as the change bar, but this bar's value goes into
                    // progress2.
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // snap to the nearest multiple of 100
                        int progress = seekBar.getProgress();
                        int i = progress % 100;
                        if (i < 50) {
                            seekBar.setProgress(progress - i);
                        } else {
                            seekBar.setProgress((progress - i) + 100);
                        }
                        setItemBean.progress2 = seekBar.getProgress();
                        setItemBean.progress = fadeBinding.seekBarChange.getProgress();
                        sendFadeData(setItemBean);
                    }
                });
        fadeBinding.llRecover.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets 2000 on the bean only; the seek bars and labels keep their values
                        // unless notifyListUpdate later delivers new ones, and sendFadeData2 sends
                        // a recover request rather than these numbers.
                        setItemBean.progress = 2000;
                        setItemBean.progress2 = 2000;
                        sendFadeData2(setItemBean);
                    }
                });
        // Clearing the binding stops notifyListUpdate from touching views of a closed sheet.
        bottomSheetDialog2.setOnDismissListener(dialog -> fadeBinding = null);
    }

    /**
     * Sends every fade field with type 520, the same value as PlaySetType.play_set_fade, and an
     * empty customS; nothing is sent while isController is true.
     */
    private void sendFadeData(SetItemBean setItemBean) {
        if (isController) return;
        SyncLinkMsg.ItemSetBean.Builder newBuilder = SyncLinkMsg.ItemSetBean.newBuilder();
        newBuilder.setType(520);
        newBuilder.setName(setItemBean.title);
        newBuilder.setPosition(setItemBean.position);
        newBuilder.setSwitch(setItemBean.switchStatus);
        newBuilder.setSwitch2(setItemBean.switchStatus2);
        newBuilder.setProgress(setItemBean.progress);
        newBuilder.setProgress2(setItemBean.progress2);
        newBuilder.setCustomS("");
        NettyShare.write(2053, newBuilder.buildPartial().toByteArray());
    }

    /**
     * Sends only type 520, the title and the customS marker play_set_recover_default, leaving
     * position, switches and progress unset.
     */
    private void sendFadeData2(SetItemBean setItemBean) {
        if (isController) return;
        SyncLinkMsg.ItemSetBean.Builder newBuilder = SyncLinkMsg.ItemSetBean.newBuilder();
        newBuilder.setType(520);
        newBuilder.setName(setItemBean.title);
        newBuilder.setCustomS("play_set_recover_default");
        NettyShare.write(2053, newBuilder.buildPartial().toByteArray());
    }

    /**
     * Shows a single-choice list for any setting bean, with the bean's position as the checked
     * row; showingBean is set so notifyListUpdate can move the check when a grain bean arrives.
     */
    public void showBottomListDialog(
            Context context, String str, List<String> list, SetItemBean setItemBean) {
        showingBean = setItemBean;
        DialogSettingBottomBinding inflate =
                DialogSettingBottomBinding.inflate(LayoutInflater.from(context), null, false);
        BottomSheetDialog bottomSheetDialog2 = bottomBaseDialog(context, inflate.getRoot());
        inflate.tvTitle.setText(str);
        playBackAdapter = new SettingDialogAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        inflate.recyclerView.setLayoutManager(linearLayoutManager);
        inflate.recyclerView.setAdapter(playBackAdapter);
        playBackAdapter.setNewInstance(list);
        playBackAdapter.setCheck(setItemBean.position);
        playBackAdapter.setOnItemClickListener(
                (baseQuickAdapter, view, i) -> {
                    // Updates the bean and sends its sysType, title and clicked index; this
                    // listener does not call setCheck itself.
                    setItemBean.position = i;
                    SyncLinkMsg.ItemSetBean.Builder newBuilder = SyncLinkMsg.ItemSetBean.newBuilder();
                    newBuilder.setType(setItemBean.sysType);
                    newBuilder.setName(setItemBean.title);
                    newBuilder.setPosition(i);
                    NettyShare.write(2053, newBuilder.buildPartial().toByteArray());
                });
        bottomSheetDialog2.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing both ends grain updates for this list once it closes.
                        playBackAdapter = null;
                        showingBean = null;
                    }
                });
    }

    /**
     * Works like showBottomListDialog but keeps its adapter in usbModeAdapter, so notifyListUpdate
     * routes play_set_usb beans here; it shares showingBean with the list dialog.
     */
    public void showBottomUsbDialog(Context context, String str, List<String> list, SetItemBean setItemBean) {
        showingBean = setItemBean;
        DialogSettingBottomBinding inflate =
                DialogSettingBottomBinding.inflate(LayoutInflater.from(context), null, false);
        BottomSheetDialog bottomSheetDialog2 = bottomBaseDialog(context, inflate.getRoot());
        inflate.tvTitle.setText(str);
        usbModeAdapter = new SettingDialogAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        inflate.recyclerView.setLayoutManager(linearLayoutManager);
        inflate.recyclerView.setAdapter(usbModeAdapter);
        usbModeAdapter.setNewInstance(list);
        usbModeAdapter.setCheck(setItemBean.position);
        usbModeAdapter.setOnItemClickListener(
                (baseQuickAdapter, view, i) -> {
                    setItemBean.position = i;
                    SyncLinkMsg.ItemSetBean.Builder newBuilder = SyncLinkMsg.ItemSetBean.newBuilder();
                    newBuilder.setType(setItemBean.sysType);
                    newBuilder.setName(setItemBean.title);
                    newBuilder.setPosition(i);
                    NettyShare.write(2053, newBuilder.buildPartial().toByteArray());
                });
        bottomSheetDialog2.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing either the list or the USB dialog clears the shared showingBean.
                        usbModeAdapter = null;
                        showingBean = null;
                    }
                });
    }

    /**
     * Shows the timed-stop sheet: a switch, a preset list from Config.timeClose_resource and a
     * custom-time row that opens timingClosure. All three send through sendData, each with a fresh
     * SetItemBean whose title names the control that changed.
     */
    public void showTimeStopPlay(Context context, String title, SetItemBean setItemBean) {
        String[] timeClose_resource = Config.timeClose_resource();
        timeStopPlayBinding = DialogPlayingTimeStopPlayBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog bottomSheetDialog2 =
                bottomBaseDialog(context, timeStopPlayBinding.getRoot());
        timeStopPlayBinding.tvTitle.setText(title);
        timeStopPlayBinding.switchTime.setChecked(setItemBean.switchStatus);
        timeClosureAdapter = new TimeClosureAdapter();
        timeStopPlayBinding.recyclerView.setAdapter(timeClosureAdapter);
        timeClosureAdapter.setNewInstance(Arrays.asList(timeClose_resource));
        // The bean's position picks the highlighted preset.
        timeClosureAdapter.setSelect(setItemBean.position);
        timeClosureAdapter.setOnItemClickListener(
                (baseQuickAdapter, view, i) -> {
                    // The preset is selected locally right away, then sent with title
                    // playing_set_time_closure; index 0 also resets the custom-time label to
                    // 00:00:00.
                    timeClosureAdapter.setSelect(i);
                    SetItemBean setItemBean1 = new SetItemBean(1);
                    setItemBean1.position = i;
                    setItemBean1.title = "playing_set_time_closure";
                    sendData(setItemBean1);
                    if (i == 0) timeStopPlayBinding.tvCustomTime.setText("00:00:00");
                });
        timeStopPlayBinding.switchTime.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                        // Guarded because notifyListUpdate sets this switch programmatically.
                        if (isController) return;
                        SetItemBean setItemBean1 =
                                new SetItemBean(1);
                        setItemBean1.switchStatus = z;
                        setItemBean1.title = "playing_set_switch";
                        sendData(setItemBean1);
                    }
                });
        timeStopPlayBinding.rlCustom.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timingClosure(context, timeStopPlayBinding.tvCustomTime);
                    }
                });
        bottomSheetDialog2.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Nulling these makes notifyItemUpdate and notifyListUpdate skip the
                        // closed sheet.
                        timeClosureAdapter = null;
                        timeStopPlayBinding = null;
                    }
                });
    }

    /**
     * Creates, fills and shows the sheet in one step, returning it already visible so callers can
     * still attach dismiss listeners or change its cancel behaviour.
     */
    private BottomSheetDialog bottomBaseDialog(Context context, View view) {
        BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(context);
        bottomSheetDialog2.setCancelable(true);
        bottomSheetDialog2.setCanceledOnTouchOutside(true);
        bottomSheetDialog2.setContentView(view);
        // design_bottom_sheet is the Material sheet container; making it transparent lets the
        // inflated layout's own background show.
        FrameLayout frameLayout = bottomSheetDialog2.findViewById(R.id.design_bottom_sheet);
        frameLayout.setBackgroundResource(R.color.transparent);
        bottomSheetDialog2.show();
        return bottomSheetDialog2;
    }

    /**
     * Sends type 514, the same value as PlaySetType.play_set_stop_play, with title, position,
     * switch and content as customS; unlike the fade senders it does not check isController.
     */
    private void sendData(SetItemBean setItemBean) {
        SyncLinkMsg.ItemSetBean.Builder newBuilder = SyncLinkMsg.ItemSetBean.newBuilder();
        newBuilder.setType(514);
        newBuilder.setName(setItemBean.title);
        newBuilder.setPosition(setItemBean.position);
        newBuilder.setSwitch(setItemBean.switchStatus);
        newBuilder.setCustomS(setItemBean.content + "");
        NettyShare.write(2053, newBuilder.buildPartial().toByteArray());
    }

    /**
     * Opens a second sheet holding an hour and minute picker; a confirmed non-zero choice is sent
     * as a duration in milliseconds, and the back icon resets textView to 00:00:00 without
     * sending.
     */
    private void timingClosure(final Context context, final TextView textView) {
        DialogTimePickBinding inflate = DialogTimePickBinding.inflate(LayoutInflater.from(context));
        final BottomSheetDialog bottomSheetDialog2 = bottomBaseDialog(context, inflate.getRoot());
        // Set after show, so only the confirm button, the back icon or the picker's own dismiss
        // can close this sheet.
        bottomSheetDialog2.setCancelable(false);
        bottomSheetDialog2.setCanceledOnTouchOutside(false);
        Calendar instance = Calendar.getInstance();
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the picker starts at
        // 00:00.
        instance.set(11, 0);
        instance.set(12, 0);
        // Built with isDialog(false) and setDecorView(inflate.rlTimePick), so the picker draws
        // inside this sheet; setType turns on only the hour and minute wheels.
        pvTime = new TimePickerBuilder(context, (date, view) -> {
            int hours = date.getHours();
            int minutes = date.getMinutes();
            // A 00:00 choice sends nothing.
            if (hours == 0 && minutes == 0) return;
            // chosen duration in milliseconds
            long j = (hours * 60 * 60 * 1000) + (minutes * 60 * 1000);
            // For 1 hour 30 minutes this is 3,600,000 + 1,800,000 = 5,400,000, sent as the content
            // string with title playing_set_count.
            SetItemBean setItemBean = new SetItemBean(1);
            setItemBean.content = j + "";
            setItemBean.title = "playing_set_count";
            sendData(setItemBean);
            // A custom time clears the preset highlight by selecting -1.
            if (timeClosureAdapter != null) timeClosureAdapter.setSelect(-1);
        }).setLayoutRes(R.layout.dialog_play_set_custom, view -> {
            TextView textView2 = view.findViewById(R.id.tv_sure);
            ImageView imageView = view.findViewById(R.id.iv_back);
            textView2.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // returnData runs the time-select callback above with the current
                            // wheel values; then both the picker and its sheet are closed.
                            pvTime.returnData();
                            pvTime.dismiss();
                            bottomSheetDialog2.cancel();
                        }
                    });
            imageView.setOnClickListener(view2 -> {
                textView.setText("00:00:00");
                pvTime.dismiss();
                bottomSheetDialog2.cancel();
            });
        }).isCyclic(true).setContentTextSize(20).setItemVisibleCount(5)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", context.getString(R.string.hour), context.getString(R.string.minute), "秒")
                .setLineSpacingMultiplier(5.0F).setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false).setDividerColor(context.getColor(R.color.lineColor))
                .setTextColorCenter(context.getColor(R.color.font4)).setTextColorOut(context.getColor(R.color.font1))
                .setBgColor(context.getColor(R.color.bg3)).setDate(instance).isAlphaGradient(true).isDialog(false)
                .setDecorView(inflate.rlTimePick).build();
        // Any dismissal of the picker also cancels its sheet, so the two close together.
        pvTime.setOnDismissListener(new OnDismissListener() {
            public void onDismiss(Object obj) {
                if (bottomSheetDialog2 != null) bottomSheetDialog2.cancel();
            }
        });
        pvTime.show();
    }

    /**
     * Rebuilds the text as the part before the first colon, a colon and a space, then the part up
     * to any second colon, coloring that last part grey; for example name:1500ms becomes name:
     * 1500ms with 1500ms grey. Input without a colon makes split[1] throw.
     */
    private SpannableStringBuilder changeString(String str) {
        String[] split = str.split(":");
        StringBuilder sb = new StringBuilder();
        sb.append(split[0]);
        sb.append(": ");
        String sb2 = sb.toString();
        String str2 = sb2 + split[1];
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str2);
        // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text later appended at the end would
        // also take the grey color.
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#aaaaaa")),
                sb2.length(),
                str2.length(),
                34);
        return spannableStringBuilder;
    }
}
