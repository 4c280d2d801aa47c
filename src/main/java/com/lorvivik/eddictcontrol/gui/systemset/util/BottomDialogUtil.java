/*
 * Opens the device-setting bottom sheets and sends each change to the device as a SetItemReq
 * message. showSettingDialog picks the UI for an item's systemType: a list sheet, a seek-bar sheet
 * or a separate activity. Each open sheet keeps its binding, and the adapter or bean it edits, in
 * static fields, and its cancel or dismiss listener clears them. notifyItemChange uses these
 * fields to push values reported by the device into whichever sheet is still open, and guard flags
 * keep those updates from being sent back. Only one sheet of each kind is tracked at a time,
 * because a new sheet overwrites its static field.
 */
package com.lorvivik.eddictcontrol.gui.systemset.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.DialogSetDateBinding;
import com.lorvivik.eddictcontrol.databinding.DialogSetShuttimeBinding;
import com.lorvivik.eddictcontrol.databinding.DialogSetTimeBinding;
import com.lorvivik.eddictcontrol.databinding.DialogSetTimeShutdownBinding;
import com.lorvivik.eddictcontrol.databinding.DialogSetVolumnDefaultBinding;
import com.lorvivik.eddictcontrol.databinding.DialogSettingBottomBinding;
import com.lorvivik.eddictcontrol.databinding.DialogSettingRotateBrightness2Binding;
import com.lorvivik.eddictcontrol.databinding.DialogSettingSeekbarBinding;
import com.lorvivik.eddictcontrol.gui.common.bean.LanguageBean;
import com.lorvivik.eddictcontrol.gui.home.SetItemBean;
import com.lorvivik.eddictcontrol.gui.systemset.AboutSetActivity;
import com.lorvivik.eddictcontrol.gui.systemset.DateTimeActivity;
import com.lorvivik.eddictcontrol.gui.systemset.IisActivity;
import com.lorvivik.eddictcontrol.gui.systemset.MusicControlServiceActivity;
import com.lorvivik.eddictcontrol.gui.systemset.RestoreFactoryActivity;
import com.lorvivik.eddictcontrol.gui.systemset.ScreenSaverModeActivity;
import com.lorvivik.eddictcontrol.gui.systemset.StorageSpaceActivity;
import com.lorvivik.eddictcontrol.gui.systemset.adapter.SettingDialogAdapter;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.Macro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BottomDialogUtil {

    /**
     * Entries whose names fill the "language" list sheet, in list order. The position a user picks
     * indexes into this list.
     */
    public static List<LanguageBean> languagesList = new ArrayList<>();
    /**
     * Each binding below is non-null only while its sheet is open. notifyItemChange tests for null
     * to tell whether that sheet can still be updated.
     */
    private static DialogSettingSeekbarBinding screenLightBinding;
    private static DialogSettingRotateBrightness2Binding rotateBrightnessBinding;
    private static DialogSetVolumnDefaultBinding volumnDefaultBinding;
    private static DialogSettingSeekbarBinding channelBalanceBinding;
    private static DialogSetTimeShutdownBinding itemSetTimeShutBinding;
    /**
     * Set false only while notifyItemChange moves a seek bar from a reported value. Seek-bar
     * listeners send a request only while it is true.
     */
    private static boolean seekBarScroll = true;

    /**
     * Binding of the time-shutdown summary sheet; the sheet's cancel listener sets it back to
     * null.
     */
    private static DialogSetShuttimeBinding timeShutBinding = null;
    /**
     * The sleep or power-saving item edited in the minutes sheet. Its systemType tells
     * notifyItemChange which of the two reported times to apply.
     */
    private static SetItemBean itemTimeShutdown;
    /**
     * Last known minutes for sleep shutdown (times index 0) and power-saving shutdown (times index
     * 1); 0 means off.
     */
    private static int sleepTime, powerTime;

    /**
     * Adapter of the most recently opened list sheet. A later list sheet replaces it.
     */
    private static  SettingDialogAdapter adapter;
    /**
     * Item whose sheet was opened last. notifyItemChange applies an update only to an item with
     * the same systemType.
     */
    private static SetItemBean currentBean;
    /**
     * Second guard like seekBarScroll. The volume bar and the rotate-light switch send only while
     * it is true.
     */
    private static boolean isChange = true;

    /**
     * Moves the list sheet's check mark to the reported position, but only when the reported item
     * has the same systemType as the item whose sheet was opened last.
     */
    public static void notifyItemChange(SetItemBean selectBean) {
        KLog.i();
        if (adapter != null && currentBean != null && selectBean != null) {
            if (TextUtils.equals(selectBean.systemType, currentBean.systemType)) {
                adapter.setCheck(selectBean.position);
            }
        }
    }

    /**
     * Sets currentBean before branching, so notifyItemChange can find this item even when the
     * branch opens an activity. An item is one of three kinds: list items open
     * showBottomListDialog with option strings from Config or from the item's data; balance,
     * brightness, rotate and volume items open seek-bar sheets; the rest start an activity. A
     * systemType that matches no branch does nothing.
     */
    public static void showSettingDialog(Context context, int count, SetItemBean itemBean, BottomClickListen listen) {
        if (context == null || itemBean == null) {
            return;
        }
        currentBean = itemBean;
        int selectIndex = itemBean.position;
        if (TextUtils.equals(itemBean.systemType, "sampling_rate_output")) {
            showBottomListDialog(context, count, currentBean, Arrays.asList(Config.samplerateOutput()), selectIndex, listen);
        } else if (TextUtils.equals(itemBean.systemType, "iis_input_mode")) {
            Intent intent = new Intent(context, IisActivity.class);
            intent.putExtra(Macro.SYSTEM_ITEM_NAME, itemBean.systemType);
            intent.putExtra(Macro.SELECT_INDEX, selectIndex);
            context.startActivity(intent);
        } else if (TextUtils.equals(itemBean.systemType, "digital_filter")) {
            showBottomListDialog(context, count, currentBean, Arrays.asList(Config.filter()), selectIndex, listen);
        } else if (TextUtils.equals(itemBean.systemType, "gain")) {
            showBottomListDialog(context, count, currentBean, Arrays.asList(Config.gain()), selectIndex, listen);
        } else if (TextUtils.equals(itemBean.systemType, "channel_balance")) {
            showChannelBalanceDialog(context, currentBean);
        } else if (TextUtils.equals(itemBean.systemType, "screen_brightness")) {
            showScreenBrightnessDialog(context, currentBean);
        } else if (TextUtils.equals(itemBean.systemType, "rotate_brightness")) {
            showSettingRotateDialog(context, currentBean);
        } else if (TextUtils.equals(itemBean.systemType, "screen_saver_time")) {
            showBottomListDialog(context, count, currentBean, Arrays.asList(Config.screenSaverTime()), selectIndex, listen);
        } else if (TextUtils.equals(itemBean.systemType, "screen_saver_mode")) {
            Intent intent = new Intent(context, ScreenSaverModeActivity.class);
            intent.putExtra(Macro.SELECT_INDEX, selectIndex);
            context.startActivity(intent);
        } else if (TextUtils.equals(itemBean.systemType, "language")) {
            // Builds the option strings from languagesList names. If that list is empty,
            // showBottomListDialog returns without showing anything.
            List<String> languages = new ArrayList<>();
            languagesList.forEach(languageBean -> {
                languages.add(languageBean.name);
            });
            showBottomListDialog(context, count, currentBean, languages, itemBean.position, listen);
        } else if (TextUtils.equals(itemBean.systemType, "storage_space")) {
            Intent intent = new Intent(context, StorageSpaceActivity.class);
            context.startActivity(intent);
        } else if (TextUtils.equals(itemBean.systemType, "usb_otg_port")) {
            showBottomListDialog(context, count, currentBean, Arrays.asList(Config.usbOTG()), selectIndex, listen);
        } else if (TextUtils.equals(itemBean.systemType, "input_method")) {
            // Input methods are the only list whose options come from the item itself rather than
            // from Config.
            showBottomListDialog(context, count, currentBean, itemBean.data, selectIndex, listen);
        } else if (TextUtils.equals(itemBean.systemType, "custom_fn")) {
            showBottomListDialog(context, count, currentBean, Arrays.asList(Config.customFN()), selectIndex, listen);
        } else if (TextUtils.equals(itemBean.systemType, "time_or_timezone")) {
            Intent intent = new Intent(context, DateTimeActivity.class);
            intent.putExtra(Macro.SELECT_INDEX, selectIndex);
            context.startActivity(intent);
        } else if (TextUtils.equals(itemBean.systemType, "time_shutdown")) {
            // no dialog is opened from here for this item
        } else if (TextUtils.equals(itemBean.systemType, "boot_sound_settting")) {
            // Boot sound and maximum volume share one 0..100 slider sheet. The item's systemType
            // decides which setting each request changes.
            showVolumeDialog(context, currentBean);
        } else if (TextUtils.equals(itemBean.systemType, "max_volume_settting")) {
            showVolumeDialog(context, currentBean);
        } else if (TextUtils.equals(itemBean.systemType, "restore_factory")) {
            Intent intent = new Intent(context, RestoreFactoryActivity.class);
            context.startActivity(intent);
        } else if (TextUtils.equals(itemBean.systemType, "about")) {
            Intent intent = new Intent(context, AboutSetActivity.class);
            context.startActivity(intent);
        } else if (TextUtils.equals(itemBean.systemType, "music_control_service")) {
            Intent intent = new Intent(context, MusicControlServiceActivity.class);
            context.startActivity(intent);
        } else if (TextUtils.equals(itemBean.systemType, "wireless_screen")) {
            showBottomListDialog(context, count, currentBean, Arrays.asList(Config.wireless_screen()), selectIndex, listen);
        }
    }

    /**
     * Returns before touching any state when there are no options, so an empty list leaves
     * currentBean and adapter unchanged. The selectIndex check mark must be set after
     * setNewInstance, because the adapter has no rows before that.
     */
    public static void showBottomListDialog(Context context, int count, SetItemBean bean, List<String> data, int selectIndex, BottomClickListen listen) {
        if (data == null || data.isEmpty()) {
            return;
        }
        currentBean = bean;
        DialogSettingBottomBinding binding = DialogSettingBottomBinding.inflate(LayoutInflater.from(context), null, false);
        BottomSheetDialog dialog = showBottomBaseDialog(context, binding.getRoot());
        binding.tvTitle.setText(bean.title);
        adapter = new SettingDialogAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Only the custom FN list shows icons, two arrays of six drawables. setLogo and
        // setCheckLogo receive them in opposite order, so each option has one icon for the checked
        // state and one for the unchecked state.
        if (TextUtils.equals(bean.systemType, "custom_fn")) {
            adapter.setLogo(new int[]{R.mipmap.ic_fn_back_check, R.mipmap.ic_fn_main_check, R.mipmap.ic_fn_input, R.mipmap.ic_fn_collect_check, R.mipmap.ic_fn_gain_check, R.mipmap.ic_fn_playset_check});
            adapter.setCheckLogo(new int[]{R.mipmap.ic_fn_back, R.mipmap.ic_fn_main, R.mipmap.ic_fn_input_false, R.mipmap.ic_fn_collect, R.mipmap.ic_fn_gain, R.mipmap.ic_fn_playset});
        }
        adapter.setNewInstance(data);
        adapter.setCheck(selectIndex);
        // On a tap the check mark moves, the bean's content becomes the tapped option's text, and
        // the zero-based position is sent as the value. For example, tapping the third option
        // sends 2. The listener then gets the updated bean and the unchanged count.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BottomDialogUtil.adapter.setCheck(position);
            bean.content = BottomDialogUtil.adapter.getItem(position);
            sendRequest(bean.systemType, position);
            if (listen != null) {
                listen.click(bean, count);
            }
        });
    }

    /**
     * Shows the sleep and power-saving shutdown times. Each row opens its own minutes sheet. times
     * must hold at least two entries, sleep minutes at index 0 and power-saving minutes at index
     * 1; with fewer, only the title is filled.
     */
    public static void showTimeShutdownDialog(Context context, SetItemBean itemBean, List<Integer> times) {
        seekBarScroll = true;
        currentBean = itemBean;
        timeShutBinding = DialogSetShuttimeBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog dialog = showBottomBaseDialog(context, timeShutBinding.getRoot());
        if (timeShutBinding == null) {
            return;
        }
        timeShutBinding.tvTitle.setText(itemBean.title);
        if (times == null || times.size() < 2) {
            return;
        }
        sleepTime = times.get(0);
        powerTime = times.get(1);
        // Zero minutes is shown as "OFF". Any other value is shown as minutes, so 30 becomes "30
        // min".
        if (sleepTime == 0) {
            timeShutBinding.tvStatusSleep.setText("OFF");
        } else {
            timeShutBinding.tvStatusSleep.setText(sleepTime + " min");
        }
        if (powerTime == 0) {
            timeShutBinding.tvStatusIdleTime.setText("OFF");
        } else {
            timeShutBinding.tvStatusIdleTime.setText(powerTime + " min");
        }

        // Builds a new bean for the minutes sheet whose position carries the current sleep
        // minutes. It then cancels this summary sheet, which also clears timeShutBinding through
        // the cancel listener set below.
        timeShutBinding.rlSleep.setOnClickListener(view -> {
            SetItemBean sleepTime = new SetItemBean(0);
            sleepTime.title = context.getString(R.string.sleep_shutdown);
            sleepTime.systemType = "sleep_shutdown";
            sleepTime.position = BottomDialogUtil.sleepTime;
            showTimeShutdownEnterDialog(context, sleepTime);
            dialog.cancel();
        });
        timeShutBinding.rlIdle.setOnClickListener(view -> {
            SetItemBean idleTime = new SetItemBean(0);
            idleTime.title = context.getString(R.string.power_saving_shutdown);
            idleTime.systemType = "power_saving_shutdown";
            idleTime.position = BottomDialogUtil.powerTime;
            showTimeShutdownEnterDialog(context, idleTime);
            dialog.cancel();
        });
        dialog.setOnCancelListener(dialogInterface -> {
            timeShutBinding = null;
        });
    }

    /**
     * Minutes sheet for one shutdown timer. Dragging updates the "N min" label, and releasing
     * sends the final minute value under the item's systemType.
     */
    private static void showTimeShutdownEnterDialog(Context context, SetItemBean itemBean) {
        seekBarScroll = true;
        itemTimeShutdown = itemBean;
        DialogSetTimeShutdownBinding binding = DialogSetTimeShutdownBinding.inflate(LayoutInflater.from(context));
        itemSetTimeShutBinding = binding;
        BottomSheetDialog dialog = showBottomBaseDialog(context, itemSetTimeShutBinding.getRoot());
        itemSetTimeShutBinding.tvTitle.setText(itemBean.title);
        itemSetTimeShutBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvMin.setText(progress + " min");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A request goes out only when a drag ends, not on every progress step. It builds
                // the same message as sendRequest.
                if (seekBarScroll) {
                    SyncLinkMsg.SetItemReq.Builder builder = SyncLinkMsg.SetItemReq.newBuilder();
                    builder.setName(itemBean.systemType);
                    builder.setValue(seekBar.getProgress());
                    NettyShare.write(1880, builder.build().toByteArray());
                }
            }
        });
        // Called after the listener is attached, so the onProgressChanged listener fills the
        // minutes label for the initial value too.
        itemSetTimeShutBinding.seekBar.setProgress(itemBean.position);
        // Clears both statics when the sheet is cancelled, so notifyItemChange no longer writes to
        // this sheet.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                itemSetTimeShutBinding = null;
                itemTimeShutdown = null;
            }
        });
    }

    /**
     * Slider for a volume level from 0 to 100. The label shows the raw number, and the level is
     * sent when a drag ends.
     */
    private static void showVolumeDialog(Context context, SetItemBean itemBean) {
        currentBean = itemBean;
        DialogSetVolumnDefaultBinding binding = DialogSetVolumnDefaultBinding.inflate(LayoutInflater.from(context));
        volumnDefaultBinding = binding;
        BottomSheetDialog dialog = showBottomBaseDialog(context, volumnDefaultBinding.getRoot());
        volumnDefaultBinding.tvTitle.setText(itemBean.title);
        // SeekBar.setMin exists only from API 26. On older systems the minimum stays at its
        // default of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            volumnDefaultBinding.seekBar.setMin(0);
        }
        volumnDefaultBinding.seekBar.setMax(100);
        volumnDefaultBinding.seekBar.setProgress(itemBean.position);
        volumnDefaultBinding.tvMin.setText("" + itemBean.position);
        volumnDefaultBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvMin.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isChange) {
                    sendRequest(itemBean.systemType, seekBar.getProgress());
                }
            }
        });
        // Uses a dismiss listener, which runs on every way the sheet closes, including cancel, so
        // the binding is always cleared.
        dialog.setOnDismissListener(dialogInterface -> {
            volumnDefaultBinding = null;
        });
    }

    /**
     * Slider for screen brightness whose range comes from Config. It starts with the item's
     * content text, shows a percentage while dragging, and sends the raw progress plus 1000 when
     * the drag ends.
     */
    private static void showScreenBrightnessDialog(Context context, SetItemBean itemBean) {
        seekBarScroll = true;
        DialogSettingSeekbarBinding binding = DialogSettingSeekbarBinding.inflate(LayoutInflater.from(context));
        screenLightBinding = binding;
        BottomSheetDialog dialog = showBottomBaseDialog(context, screenLightBinding.getRoot());
        screenLightBinding.tvTitle.setText(itemBean.title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            screenLightBinding.seekBar.setMin(Config.min_brightNess_balue());
        }
        screenLightBinding.seekBar.setMax(Config.max_brightNess_balue());
        screenLightBinding.tvLeft.setVisibility(View.GONE);
        screenLightBinding.tvRight.setVisibility(View.GONE);
        screenLightBinding.seekBar.setProgress(itemBean.position);
        screenLightBinding.tvValue.setText(itemBean.content);
        screenLightBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                KLog.w("seekbar " + progress);
                // Maps progress onto 0..100 within the configured range using integer division.
                // With a range of 20..220, progress 120 gives (100*100)/200 = 50, shown as "50%".
                int temp = (progress - Config.min_brightNess_balue()) * 100 / (Config.max_brightNess_balue() - Config.min_brightNess_balue());
                binding.tvValue.setText(temp + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBarScroll) {
                    // The value sent is offset by 1000, so progress 150 is sent as 1150.
                    sendRequest(itemBean.systemType, seekBar.getProgress() + 1000);
                }
            }
        });
        dialog.setOnCancelListener(dialogInterface -> {
            screenLightBinding = null;
        });
    }

    /**
     * Slider for left and right channel balance. The maximum is twice the Config center value, and
     * the item's content text is shown until the first change.
     */
    private static void showChannelBalanceDialog(Context context, SetItemBean itemBean) {
        seekBarScroll = true;
        DialogSettingSeekbarBinding binding = DialogSettingSeekbarBinding.inflate(LayoutInflater.from(context));
        channelBalanceBinding = binding;
        BottomSheetDialog dialog = showBottomBaseDialog(context, channelBalanceBinding.getRoot());
        channelBalanceBinding.tvTitle.setText(itemBean.title);
        channelBalanceBinding.seekBar.setMax(Config.channel_blance_center_zero() * 2);
        channelBalanceBinding.tvLeft.setVisibility(View.VISIBLE);
        channelBalanceBinding.tvRight.setVisibility(View.VISIBLE);
        channelBalanceBinding.tvValue.setText(itemBean.content);
        channelBalanceBinding.seekBar.setProgress(itemBean.position);
        channelBalanceBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                KLog.w("seekbar " + progress);
                // Labels are measured from progress 10. Progress 10 shows "0", 13 shows "R3" and 7
                // shows "L3". A progress above 20 leaves the label unchanged. The raw progress is
                // what gets sent.
                if (progress == 10) {
                    binding.tvValue.setText("0");
                } else if (progress > 10 && progress <= 20) {
                    binding.tvValue.setText("R" + (progress - 10));
                } else if (progress >= 0 && progress < 10) {
                    binding.tvValue.setText("L" + (10 - progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBarScroll) {
                    sendRequest(itemBean.systemType, seekBar.getProgress());
                }
            }
        });
        dialog.setOnCancelListener(dialogInterface -> {
            channelBalanceBinding = null;
        });
    }

    /**
     * Applies values reported by the device to the open sheet. It takes only the first item whose
     * systemType equals currentBean's and returns after it. Each seek-bar update is made with
     * seekBarScroll or isChange false, so listeners that check those flags do not send the value
     * back.
     */
    public static void notifyItemChange(ArrayList<SetItemBean> items, List<Integer> times) {
        KLog.i();
        if (currentBean == null || items == null || items.isEmpty()) {
            return;
        }
        KLog.i(currentBean.systemType);
        for (int index = 0; index < items.size(); index++) {
            SetItemBean itemBean = items.get(index);
            if (TextUtils.equals(itemBean.systemType, currentBean.systemType)) {
                if (volumnDefaultBinding != null && TextUtils.equals(itemBean.systemType, "boot_sound_settting")) {
                    isChange = false;
                    volumnDefaultBinding.seekBar.setProgress(itemBean.position);
                    isChange = true;
                    if (adapter != null) {
                        adapter.setCheck(itemBean.position);
                    }
                } else if (volumnDefaultBinding != null && TextUtils.equals(itemBean.systemType, "max_volume_settting")) {
                    isChange = false;
                    volumnDefaultBinding.seekBar.setProgress(itemBean.position);
                    isChange = true;
                    if (adapter != null) {
                        adapter.setCheck(itemBean.position);
                    }
                } else if (TextUtils.equals(itemBean.systemType, "time_shutdown")) {
                    // Refreshes the summary sheet's two labels using the same OFF and minutes rule
                    // as showTimeShutdownDialog. It also keeps sleepTime and powerTime current for
                    // the next row tap.
                    if (timeShutBinding != null) {
                        sleepTime = times.get(0);
                        powerTime = times.get(1);
                        if (sleepTime == 0) {
                            timeShutBinding.tvStatusSleep.setText("OFF");
                        } else {
                            timeShutBinding.tvStatusSleep.setText(sleepTime + " min");
                        }
                        if (powerTime == 0) {
                            timeShutBinding.tvStatusIdleTime.setText("OFF");
                        } else {
                            timeShutBinding.tvStatusIdleTime.setText(powerTime + " min");
                        }
                    }
                    // When a minutes sheet is open, it picks the reported time that matches its
                    // item: index 0 for sleep_shutdown, otherwise index 1. It then stores that
                    // time in the item's position and moves the bar.
                    if (itemSetTimeShutBinding != null) {
                        int min_sleep = times.get(0);
                        int min_power = times.get(1);
                        if (itemTimeShutdown == null) {
                            return;
                        }
                        if (TextUtils.equals(itemTimeShutdown.systemType, "sleep_shutdown")) {
                            itemTimeShutdown.position = min_sleep;
                            seekBarScroll = false;
                            itemSetTimeShutBinding.seekBar.setProgress(min_sleep);
                            seekBarScroll = true;
                        } else {
                            itemTimeShutdown.position = min_power;
                            seekBarScroll = false;
                            itemSetTimeShutBinding.seekBar.setProgress(min_power);
                            seekBarScroll = true;
                        }
                    }
                } else if (TextUtils.equals(itemBean.systemType, "channel_balance")) {
                    if (channelBalanceBinding != null) {
                        seekBarScroll = false;
                        channelBalanceBinding.seekBar.setProgress(itemBean.position);
                        seekBarScroll = true;
                    }
                } else if(TextUtils.equals(itemBean.systemType, "screen_brightness")){
                    if(screenLightBinding != null){
                        seekBarScroll = false;
                        screenLightBinding.seekBar.setProgress(itemBean.position);
                        seekBarScroll = true;
                    }
                }else if (TextUtils.equals(itemBean.systemType, "rotate_brightness")) {
                    if (rotateBrightnessBinding != null) {
                        seekBarScroll = false;
                        isChange = false;
                        // Position -1 means the rotating light is off: the switch is cleared and
                        // the color row dimmed to 30% alpha. Any other position is the light color
                        // and also tints the thumb, decoded as in showSettingRotateDialog.
                        if (itemBean.position == -1) {
                            rotateBrightnessBinding.switchStatus.setChecked(false);
                            rotateBrightnessBinding.rlColorFull.setAlpha(0.3f);
                        } else {
                            rotateBrightnessBinding.rlColorFull.setAlpha(1f);
                            rotateBrightnessBinding.switchStatus.setChecked(true);
                            rotateBrightnessBinding.sbColorfulLight.setProgress(itemBean.position);
                            int type = itemBean.position / 256;
                            int value = itemBean.position % 256;
                            String hex = getColorHex(type, value);
                            rotateBrightnessBinding.sbColorfulLight.getThumb().setTint(Color.parseColor(hex));
                        }
                        isChange = true;
                        seekBarScroll = true;
                    }
                } else {
                    // Items without their own sheet are list items, so only the list check mark
                    // moves.
                    if (adapter != null) {
                        adapter.setCheck(itemBean.position);
                    }
                }
                return;
            }
        }
    }

    /**
     * Shared setup for the seek-bar and list sheets. The sheet can be cancelled by back or by an
     * outside touch, and the library's design_bottom_sheet container gets a transparent background
     * so the inflated layout's own background shows. The dialog is returned already showing.
     */
    private static BottomSheetDialog showBottomBaseDialog(Context context, View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        FrameLayout parentLayout = dialog.findViewById(R.id.design_bottom_sheet);
        parentLayout.setBackgroundResource(R.color.transparent);
        dialog.show();
        return dialog;
    }

    /**
     * Sheet with an on/off switch and a color slider for the rotating light. The initial switch
     * and slider state is set before any listener is attached, so opening the sheet sends nothing.
     */
    private static void showSettingRotateDialog(Context context, SetItemBean itemBean) {
        seekBarScroll = true;
        isChange = true;
        KLog.i("颜色值  " + itemBean.position);
        DialogSettingRotateBrightness2Binding binding = DialogSettingRotateBrightness2Binding.inflate(LayoutInflater.from(context));
        rotateBrightnessBinding = binding;
        BottomSheetDialog dialog = showBottomBaseDialog(context, rotateBrightnessBinding.getRoot());
        rotateBrightnessBinding.tvTitle.setText(itemBean.title);
        if (itemBean.position == -1) {
            rotateBrightnessBinding.switchStatus.setChecked(false);
        } else {
            // A non-negative position is a color index: position/256 picks the segment and
            // position%256 the step within it. For example, 600 gives segment 2 and step 88.
            rotateBrightnessBinding.switchStatus.setChecked(true);
            rotateBrightnessBinding.sbColorfulLight.setProgress(itemBean.position);
            int type = itemBean.position / 256;
            int value = itemBean.position % 256;
            String hex = getColorHex(type, value);
            rotateBrightnessBinding.sbColorfulLight.getThumb().setTint(Color.parseColor(hex));
        }
        rotateBrightnessBinding.tvCancel.setOnClickListener(view -> {
            dialog.cancel();
        });
        // Save and Cancel both only close the sheet. Values have already been sent as the user
        // changed them.
        rotateBrightnessBinding.tvSave.setOnClickListener(view -> {
            dialog.cancel();
        });
        rotateBrightnessBinding.switchStatus.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            KLog.i(seekBarScroll + "  isChecked: " + isChecked);
            if(!isChange){
                return;
            }
            // Switching on sends -2 and switching off sends -1, the same -1 that notifyItemChange
            // reads as off. The isChange check above skips both when notifyItemChange changes the
            // switch.
            if (isChecked) {
                binding.rlColorFull.setAlpha(1f);
                sendRequest(itemBean.systemType, -2);
            } else {
                sendRequest(itemBean.systemType, -1);
                binding.rlColorFull.setAlpha(0.3f);
            }
        });
        rotateBrightnessBinding.sbColorfulLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                KLog.i();
                // Recolors the thumb on every step so it previews the color of the current index.
                // The index itself is sent only when the drag ends.
                int type = progress / 256;
                int value = progress % 256;
                String hex = getColorHex(type, value);
                binding.sbColorfulLight.getThumb().setTint(Color.parseColor(hex));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                KLog.i(seekBar.getProgress() + "");
                if (seekBarScroll) {
                    sendRequest(itemBean.systemType, binding.sbColorfulLight.getProgress());
                }
            }
        });
        dialog.setOnCancelListener(dialogInterface -> {
            rotateBrightnessBinding = null;
        });
    }

    /**
     *
     * @param type 段号 0~5，其余值为红色
     * @param value  渐变值，
     */
    public static String getColorHex(int type,int value){
        // Builds a color around the hue circle: each segment holds one channel at FF and one at
        // 00, and moves the third up or down by value. A value below 16, or above 239 when it is
        // reversed as 255-value, gives a single hex digit, so a "0" is added to keep the string
        // six digits. Example: type 0, value 10 gives "#FF0a00"; type 1, value 250 gives
        // "#05FF00"; type 2, value 88 gives "#00FF58".
        String hex ;
        if(type == 0){
            if(value < 16){
                hex = "FF0" +Integer.toHexString(value)+"00";
            }else{
                hex = "FF" +Integer.toHexString(value)+"00";
            }
        }else if(type == 1){
            if(value > 239){
                hex = "0" +Integer.toHexString(255- value)+"FF00";
            }else{
                hex = Integer.toHexString(255-value)+"FF00";
            }
        }else if(type == 2){
            if(value < 16){
                hex = "00FF0" +Integer.toHexString(value);
            }else{
                hex = "00FF" +Integer.toHexString(value);
            }
        }else if(type == 3){
            if(value > 239){
                hex = "000" +Integer.toHexString(255 -value)+"FF";
            }else{
                hex = "00" +Integer.toHexString(255 -value)+"FF";
            }
        }else if(type == 4){
            if(value < 16){
                hex = "0" +Integer.toHexString(value)+"00FF";
            }else{
                hex = Integer.toHexString(value)+"00FF";
            }
        }else if(type == 5){
            if(value > 239){
                hex = "FF000" +Integer.toHexString(255 -value);
            }else{
                hex = "FF00" +Integer.toHexString(255 -value);
            }
        }else {
            // Any segment outside 0..5 falls back to pure red.
            hex = "FF0000";
        }
        return "#"+hex;
    }

    /**
     * Called after a list option is tapped and sent. It receives the bean with its content already
     * updated and the count passed to showSettingDialog.
     */
    public interface BottomClickListen {
        void click(SetItemBean itemBean, int count);
    }

    /**
     * Date picker sheet set up like showBottomBaseDialog. The picker starts at today's date, using
     * Calendar's zero-based month as DatePicker expects, and each change is passed to the
     * listener. Nothing is sent to the device here.
     */
    public static void showSettingDateDialog(Context context, String title, DatePicker.OnDateChangedListener listener) {
        DialogSetDateBinding binding = DialogSetDateBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(binding.getRoot());
        FrameLayout parentLayout = dialog.findViewById(R.id.design_bottom_sheet);
        parentLayout.setBackgroundResource(R.color.transparent);
        dialog.show();
        binding.tvTitle.setText(title);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        binding.datePicker.init(year, month, day, listener);
    }

    /**
     * Time picker sheet in 24-hour view. Every time change goes to the caller's listener, and
     * nothing is sent from here.
     */
    public static void showSettingTimeDialog(Context context, String title, TimePicker.OnTimeChangedListener listener) {
        DialogSetTimeBinding binding = DialogSetTimeBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(binding.getRoot());
        FrameLayout parentLayout = dialog.findViewById(R.id.design_bottom_sheet);
        parentLayout.setBackgroundResource(R.color.transparent);
        dialog.show();
        binding.tvTitle.setText(title);
        Calendar calendar = Calendar.getInstance();
        binding.timePicker.setIs24HourView(true);
        binding.timePicker.setOnTimeChangedListener(listener);
    }

    /**
     * Builds a SetItemReq with the item's systemType as name and the given integer as value,
     * serializes it with toByteArray, and writes the bytes through NettyShare under code 1880. The
     * seek-bar sheets, switch and list sheets all send their changes this way.
     */
    public static void sendRequest(String systemType, int value) {
        SyncLinkMsg.SetItemReq.Builder builder = SyncLinkMsg.SetItemReq.newBuilder();
        builder.setName(systemType);
        builder.setValue(value);
        NettyShare.write(1880, builder.build().toByteArray());
    }
}
