/*
 * Fragment that shows the device's system settings as a list built from messages on the Netty
 * link. onResume registers absInterface with NettyData under TAG and writes message 1878; onStop
 * removes that listener. systemSetResp reads a JSON array of setting groups. Each group becomes a
 * header row, with a spacer row before every known group except audio, followed by one row per
 * setting. The resulting list goes to HomeSetAdapter and BottomDialogUtil. Taps send changes or
 * open dialogs through BottomDialogUtil, and every set response except two rotate_brightness
 * values writes 1878 again. The isHavaData flag is shared across these callbacks and stops
 * viewWillAppear from requesting again once a list has arrived.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.ProtocolStringList;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentHomeSetBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.common.bean.LanguageBean;
import com.lorvivik.eddictcontrol.gui.home.adapter.HomeSetAdapter;
import com.lorvivik.eddictcontrol.gui.home.view.SystemSetBeam;
import com.lorvivik.eddictcontrol.gui.systemset.util.BottomDialogUtil;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.SPUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HomeSetFragment extends BaseFragment {
    FragmentHomeSetBinding binding;
    private HomeSetAdapter setAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Filled by getItemResp with the first two names of a "shutdown" item reply, keyed
     * "sleep_shutdown" and "power_saving_shutdown".
     */
    private HashMap<String, String> itemMap = new HashMap<>();
    /**
     * Input method names from the last settings reply; set before the rows are parsed so the
     * input_method row can index into it.
     */
    private List<String> inputTitleList;
    /**
     * Shutdown time choices from the last settings reply, handed to the shutdown dialog and to
     * BottomDialogUtil.notifyItemChange.
     */
    private List<Integer> timeShutList;
    /**
     * Becomes true only when systemSetResp receives a non-null reply and is never reset, so
     * viewWillAppear asks for data only until the first reply.
     */
    private boolean isHavaData;
    MainActivity activity;

    /**
     * With this constructor activity stays null, so the show/hide calls are skipped and dialogs
     * get a null activity.
     */
    public HomeSetFragment(){
        super();
        isHavaData = false;
    }
    public HomeSetFragment(MainActivity activity){
        super();
        isHavaData = false;
        this.activity = activity;
    }

    @Override
    protected View setLayout() {
        binding = FragmentHomeSetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        setAdapter = new HomeSetAdapter();
        // Uses the activity passed to the constructor as the context, not the fragment's own host.
        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerSet.setLayoutManager(layoutManager);
        binding.recyclerSet.setAdapter(setAdapter);

        initListen();
        if(activity != null && !activity.isFinishing()){
            // Shows a busy indicator that systemSetResp hides when a reply arrives, even a null
            // one.
            activity.show();
        }
    }

    private void initListen() {
        setAdapter.addChildClickViewIds(R.id.switch_status);
        // The Switch has already toggled by the time its click listener runs, so isChecked() is
        // the new state, sent as 1 for on and 0 for off.
        setAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SetItemBean bean = setAdapter.getData().get(position);
            if (view.getId() == R.id.switch_status && view instanceof Switch) {
                Switch switchView = (Switch) view;
                BottomDialogUtil.sendRequest(bean.systemType, switchView.isChecked()?1:0);
            }
        });
        setAdapter.setOnItemClickListener((adapter, view, position) -> {
            SetItemBean bean = setAdapter.getData().get(position);
            String systemType = bean.systemType;
            // The delayed-shutdown row opens its own dialog with the time list from the last
            // reply; every other row uses the generic settings dialog.
            if (TextUtils.equals(systemType, "time_shutdown")) {      //设备设置，延迟关机
                BottomDialogUtil.showTimeShutdownDialog(activity, bean, timeShutList);
            } else {
                // The callback redraws only the row at the position the dialog reports.
                BottomDialogUtil.showSettingDialog(activity, position, bean, (v,adapterPosition) -> {
                    KLog.i("修改位置 "+adapterPosition);
                    setAdapter.notifyItemChanged(adapterPosition);
                });
            }
        });

        binding.tvAboutApp.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AboutAppActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.i(NettyData.isRegist(TAG)+"");
        // Registered on every resume and removed in onStop, so replies that arrive while the
        // fragment is stopped do not reach absInterface.
        NettyData.register(TAG, absInterface);
        // Requests on every resume, whether or not data already arrived.
        sendRequest();
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.i();
        NettyData.unRegister(TAG);
    }

    /**
     * Writes message code 1878 with no body. It is the only request this fragment sends on resume,
     * after a set response and on appearance without data.
     */
    private void sendRequest() {
        NettyShare.write(1878);
    }

    @Override
    public void viewWillAppear() {
        super.viewWillAppear();
        // Skips the request once a list has been received, because onResume already fetches on
        // each return.
        if (!isHavaData) {
            sendRequest();
        }
    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData: set");
    }
    /**
     * Listener registered with NettyData. Its callbacks fill the shared fields and rebuild the
     * adapter list.
     */
    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void getItemResp(int errorCode, SyncLinkMsg.GetItemResp resp) {
            String name = resp.getTitle();
            KLog.e(TAG, "getItemResp: name=" + name);
            // Only a "shutdown" reply is stored: names 0 and 1 go into itemMap.
            if(TextUtils.equals(name, "shutdown")){
                itemMap.put("sleep_shutdown", resp.getName(0));
                itemMap.put("power_saving_shutdown", resp.getName(1));
            }
        }

        @Override
        public void systemSetResp(int errorCode, SyncLinkMsg.GetSystemResp resp) {
            if(activity != null && !activity.isFinishing()){
                // Hidden before the null check so the busy indicator clears even when the reply is
                // empty.
                activity.hide();
            }
            // A null reply leaves isHavaData false, so the next viewWillAppear asks again.
            if (resp == null) return;
            isHavaData = true;
            inputTitleList = new ArrayList<>(resp.getInputItemsList());
            KLog.i("inputTitleList " + inputTitleList );
            KLog.i("服务列表："+resp.getGroupsItemsList());
            KLog.i("关机时间："+resp.getTimeShutList());
            timeShutList = resp.getTimeShutList();
            // An absent or empty group list leaves the adapter and the shared language list as
            // they were.
            if(resp.getGroupsItemsList() != null && !resp.getGroupsItemsList().isEmpty()){
                Gson gson = new Gson();
                Type type = new TypeToken<List<SystemSetBeam>>() {
                }.getType();
                ProtocolStringList groupsItemsList = resp.getGroupsItemsList();
                // Only the first string of the repeated field is parsed; it holds the whole JSON
                // array of groups, each with a title and a list of settings.
                List<SystemSetBeam> systemSetBeams = gson.fromJson(groupsItemsList.get(0).toString(), type);
                // Returns before the language list is cleared, so an empty array changes nothing
                // shown.
                if(systemSetBeams == null || systemSetBeams.isEmpty()){
                    return;
                }
                // The language list is refilled before the rows are built, because parseGeneral
                // matches the saved language against it for the language row.
                BottomDialogUtil.languagesList.clear();
                resp.getLanguagesList().forEach(languageBean -> {
                    LanguageBean bean = new LanguageBean();
                    bean.name = languageBean.getName();
                    bean.key = languageBean.getKey();
                    BottomDialogUtil.languagesList.add(bean);
                });
                ArrayList<SetItemBean> setItemBeanList = new ArrayList<>();
                // Rows are appended in reply order: header, then that group's settings, group
                // after group.
                for(int i = 0;i<systemSetBeams.size();i++){
                    SystemSetBeam beam = systemSetBeams.get(i);
                    parseTitle(setItemBeanList, beam.getTitle());
                    parseContent(setItemBeanList, beam.getList());
                }
                setAdapter.setNewInstance(setItemBeanList);
                // Passes the same row list and shutdown times to the dialog helper so it works on
                // the rows the adapter shows.
                BottomDialogUtil.notifyItemChange(setItemBeanList,timeShutList);
            }
        }

        @Override
        public void setItemResp(int errorCode, SyncLinkMsg.SetItemResp resp) {
            String name = resp.getName();
            int value = resp.getValue();
            KLog.i(name + "  " + value);
            // A rotate_brightness response with value -1 or 0 ends here with no new request; every
            // other response writes 1878 again.
            if(TextUtils.equals("rotate_brightness", name) && (value == -1 || value == 0)){
                return;
            }
            sendRequest();
        }
    };
    /**
     * Sends message 1882 with a GetItemReq whose name is the given title.
     */
    private static void requestItem(String title){
        SyncLinkMsg.GetItemReq.Builder builder = SyncLinkMsg.GetItemReq.newBuilder();
        builder.setName(title);
        NettyShare.write(1882, builder.build().toByteArray());
    }

    /**
     * Adds a type 0 spacer row and then a type 1 header row. Audio gets only the header, so a list
     * starting with audio has no leading gap. An unknown title still adds a header, but with no
     * text and no spacer.
     */
    private void parseTitle(ArrayList<SetItemBean> list, String title) {
        SetItemBean titleItemBean = new SetItemBean(1);
        if (TextUtils.equals(title, "audio")) {    //音频设置
            titleItemBean.title = getString(R.string.audio);
        } else if (TextUtils.equals(title, "display")) {    //显示设置
            list.add(new SetItemBean(0));
            titleItemBean.title = getString(R.string.display);
        } else if (TextUtils.equals(title, "network")) {    //网络设置
            list.add(new SetItemBean(0));
            titleItemBean.title = getString(R.string.network);
        } else if (TextUtils.equals(title, "general")) {    //设备设置
            list.add(new SetItemBean(0));
            titleItemBean.title = getString(R.string.general);
        } else if (TextUtils.equals(title, "storage")) {    //存储
            list.add(new SetItemBean(0));
            titleItemBean.title = getString(R.string.storage);
        } else if (TextUtils.equals(title, "about")) {    //关于
            list.add(new SetItemBean(0));
            titleItemBean.title = getString(R.string.about);
        }
        list.add(titleItemBean);
    }

    /**
     * Every setting becomes a type 2 row carrying the device's position value and its type string.
     * The first parse method that knows the type fills in the text and icon, and may switch the
     * row to type 3 (switch). An unknown type is still added, with no title or icon.
     */
    private void parseContent(ArrayList<SetItemBean> list, List<SystemSetBeam.NettySystemSetBean> contentList) {
        for(int i = 0;i<contentList.size();i++){
            SystemSetBeam.NettySystemSetBean content = contentList.get(i);
            SetItemBean setItemBean = new SetItemBean(2);

            setItemBean.position = content.getPosition();
            setItemBean.systemType = content.getType();
            setItemBean.type = 2;

            if (parseAudio(setItemBean)) {
            } else if (parseDisplay(setItemBean)) {
            } else if (parseNetWork(setItemBean)) {
            } else if (parseGeneral(setItemBean)) {
            }
            list.add(setItemBean);
        }
    }

    /**
     * Returns true when the type is an audio setting, which stops parseContent from trying the
     * later groups.
     */
    private boolean parseAudio(SetItemBean setItemBean) {
        String title = setItemBean.systemType;
        if (TextUtils.equals(title, "sampling_rate_output")) {
            setItemBean.title = getString(R.string.sampling_rate_output);
            setItemBean.imgRes = R.mipmap.set_sampling_rate_output;
            // For list-based settings, position is an index into the Config array; an index at or
            // past the end leaves content null.
            String[] samplingRate = Config.samplerateOutput();
            if(samplingRate != null && samplingRate.length > setItemBean.position){

                setItemBean.content = samplingRate[setItemBean.position];
            }
            return true;
        } else if (TextUtils.equals(title, "iis_input_mode")) {
            setItemBean.title = getString(R.string.iis_input_mode);
            setItemBean.imgRes = R.mipmap.set_iis_input_mode;
            String[] iisModel = Config.iis_model();
            if(iisModel != null && iisModel.length > setItemBean.position){

                setItemBean.content = iisModel[setItemBean.position];
            }
            return true;
        } else if (TextUtils.equals(title, "digital_filter")) {
            setItemBean.title = getString(R.string.digital_filter);
            setItemBean.imgRes = R.mipmap.set_digital_filter;
            String[] filter = Config.filter();
            if(filter != null && filter.length > setItemBean.position){

                setItemBean.content = filter[setItemBean.position];
            }
            return true;
        } else if (TextUtils.equals(title, "gain")) {
            setItemBean.title = getString(R.string.gain);
            setItemBean.imgRes = R.mipmap.set_gain;
            String[] gains = Config.gain();
            if(gains != null && gains.length > setItemBean.position){

                setItemBean.content = gains[setItemBean.position];
            }
            return true;
        } else if (TextUtils.equals(title, "channel_balance")) {
            setItemBean.title = getString(R.string.channel_balance);
            setItemBean.imgRes = R.mipmap.set_channel_balance;
            // Position maps to a balance label in 0..20: 10 gives "0", 13 gives "R3", 7 gives
            // "L3". Any other value leaves content null.
            if(setItemBean.position == 10){
                setItemBean.content = "0";
            }else if(setItemBean.position>10 && setItemBean.position <= 20){
                setItemBean.content = "R"+(setItemBean.position - 10);
            }else if(setItemBean.position >= 0 && setItemBean.position<10){
                setItemBean.content = "L"+(10 - setItemBean.position);
            }
            return true;
        } else if (TextUtils.equals(title, "phase_invert")) {
            setItemBean.type = 3;
            setItemBean.title = getString(R.string.phase_invert);
            setItemBean.imgRes = R.mipmap.ic_phase_invert;
            // For switch rows, a position of -1 means on; any other value means off.
            setItemBean.switchStatus = setItemBean.position == -1;
            return true;
        }
        return false;
    }

    private boolean parseDisplay(SetItemBean setItemBean) {
        String title = setItemBean.systemType;
        // A position of 1000 or more carries the brightness plus 1000, so 1050 becomes 50.
        // Otherwise the value is raised to the minimum, unless Config's maximum is negative, in
        // which case that maximum is used.
        if (TextUtils.equals(title, "screen_brightness")) {
            setItemBean.title = getString(R.string.screen_brightness);
            setItemBean.imgRes = R.mipmap.set_screen_brightness;
            int position = 0;
            if(setItemBean.position>=1000){
                position = setItemBean.position - 1000;
            }else if(Config.max_brightNess_balue()<0){
                position = Config.max_brightNess_balue();
            }else if(setItemBean.position<Config.min_brightNess_balue()){
                position = Config.min_brightNess_balue();
            }else{
                position = setItemBean.position;
            }
            // The corrected brightness replaces position, so dialogs start from the same value the
            // percentage shows.
            setItemBean.position = position;
            // Percentage of the min..max span, with integer division. For example, with min 10,
            // max 255 and brightness 132, (122*100)/245 gives 49, so the row shows "49%".
            int pro = (position-Config.min_brightNess_balue())*100/(Config.max_brightNess_balue()-Config.min_brightNess_balue());
            setItemBean.content = pro+"%";
            return true;
        } else if (TextUtils.equals(title, "rotate_brightness")) {
            setItemBean.title = getString(R.string.rotate_brightness);
            setItemBean.imgRes = R.mipmap.set_rotate_brightness;
            // Shows "close" only for -1; every other value, 0 included, shows "open".
            if(setItemBean.position == -1){
                setItemBean.content = getString(R.string.close);
            }else {
                setItemBean.content = getString(R.string.open);
            }
            return true;
        } else if (TextUtils.equals(title, "screen_saver_time")) {
            setItemBean.title = getString(R.string.screen_saver_time);
            setItemBean.imgRes = R.mipmap.set_screen_saver_time;
            String[] screenSaverTime = Config.screenSaverTime();
            if (screenSaverTime != null && screenSaverTime.length > setItemBean.position) {
                setItemBean.content = screenSaverTime[setItemBean.position];
            }

            return true;
        } else if (TextUtils.equals(title, "screen_saver_mode")) {
            setItemBean.title = getString(R.string.screen_saver_mode);
            setItemBean.imgRes = R.mipmap.set_screen_saver_mode;
            String[] modes = Config.screenSaverMode();
            if (modes != null && modes.length > setItemBean.position) {
                setItemBean.content = modes[setItemBean.position];
            }
            return true;
        } else if (TextUtils.equals(title, "uv_form")) {
            setItemBean.title = getString(R.string.uv_form);
            setItemBean.imgRes = R.mipmap.set_uv;
            // UV form has a title and icon but no value text.
            return true;
        }
        return false;
    }
    private boolean parseNetWork(SetItemBean setItemBean) {
        String title = setItemBean.systemType;
        if (TextUtils.equals(title, "upnp")) {
            setItemBean.type = 3;
            setItemBean.title = getString(R.string.upnp_share_service);
            setItemBean.imgRes = R.mipmap.set_upnp_share_service;
            setItemBean.switchStatus = setItemBean.position == -1;
            return true;
        } else if (TextUtils.equals(title, "music_control_service")) {
            // Music control stays a type 2 row with no content text, unlike its switch-type
            // neighbours.
            setItemBean.type = 2;
            setItemBean.title = getString(R.string.music_control_service);
            setItemBean.imgRes = R.mipmap.set_music_control_service;
            return true;
        } else if (TextUtils.equals(title, "dlna")) {
            setItemBean.type = 3;
            setItemBean.title = getString(R.string.dlna);
            setItemBean.imgRes = R.mipmap.set_dlna;
            setItemBean.switchStatus = setItemBean.position == -1;
            // Streaming-service switches set isAddAsk, and UPnP does not.
            setItemBean.isAddAsk = true;
            return true;
        } else if (TextUtils.equals(title, "airplay")) {
            setItemBean.type = 3;
            setItemBean.title = getString(R.string.airplay);
            setItemBean.imgRes = R.mipmap.set_airplay;
            setItemBean.switchStatus = setItemBean.position == -1;
            setItemBean.isAddAsk = true;
            return true;
        } else if (TextUtils.equals(title, "roon_ready")) {
            setItemBean.type = 3;
            setItemBean.title = getString(R.string.roon_ready);
            setItemBean.imgRes = R.mipmap.set_roon_ready;
            setItemBean.switchStatus = setItemBean.position == -1;
            setItemBean.isAddAsk = true;
            return true;
        } else if (TextUtils.equals(title, "tidal_connect")) {
            setItemBean.type = 3;
            setItemBean.title = getString(R.string.tidal);
            setItemBean.imgRes = R.mipmap.set_tidal_connect;
            setItemBean.switchStatus = setItemBean.position == -1;
            setItemBean.isAddAsk = true;
            return true;
        } else if (TextUtils.equals(title, "spotify_connect")) {
            setItemBean.type = 3;
            setItemBean.title = getString(R.string.spotify);
            setItemBean.imgRes = R.mipmap.set_spotify_connect;
            setItemBean.switchStatus = setItemBean.position == -1;
            setItemBean.isAddAsk = true;
            return true;
        } else if (TextUtils.equals(title, "qobuz_connect")) {
            setItemBean.type = 3;
            setItemBean.title = getString(R.string.qobuz);
            setItemBean.imgRes = R.mipmap.set_qobuz_connect;
            setItemBean.switchStatus = setItemBean.position == -1;
            setItemBean.isAddAsk = true;
            return true;
        } else if(TextUtils.equals(title, "wireless_screen")){
            setItemBean.title = getString(R.string.wireless_screen);

            setItemBean.imgRes = R.mipmap.ic_set_wireless_screen;
            String[] wireless_screen = Config.wireless_screen();
            if(wireless_screen.length>setItemBean.position){
                setItemBean.content = wireless_screen[setItemBean.position];
            }
            return true;
        }
        return false;
    }

    private boolean parseGeneral(SetItemBean setItemBean) {
        String title = setItemBean.systemType;
        if (TextUtils.equals(title, "language")) {
            setItemBean.title = getString(R.string.language);
            setItemBean.imgRes = R.mipmap.set_language;
            // The saved language key comes from shared preferences, with "" as the default. An
            // empty key or an empty language list leaves content null and position unchanged.
            String languages = (String) SPUtils.get(activity, "sp_language", "");
            KLog.i("当前语言 "+languages);
            if(BottomDialogUtil.languagesList != null && !BottomDialogUtil.languagesList.isEmpty() && !TextUtils.isEmpty(languages)){
                for(int i = 0 ;i<BottomDialogUtil.languagesList.size();i++){
                    LanguageBean bean = BottomDialogUtil.languagesList.get(i);
                    // The match is case-insensitive, and position is replaced by the index in
                    // languagesList, not the device's value.
                    if(bean.key.equalsIgnoreCase(languages)){
                        setItemBean.content = bean.name;
                        setItemBean.position = i;
                        break;
                    }
                }
            }
            return true;
        } else if (TextUtils.equals(title, "storage_space")) {
            setItemBean.title = getString(R.string.save_file);
            setItemBean.imgRes = R.mipmap.set_save_file;
            return true;
        } else if (TextUtils.equals(title, "usb_otg_port")) {
            setItemBean.title = getString(R.string.usb_otg_port);
            String[] mode = Config.usbOTG();
            if (mode != null && mode.length > setItemBean.position) {
                setItemBean.content = mode[setItemBean.position];
            }
            setItemBean.imgRes = R.mipmap.set_usb_otg;
            return true;
        } else if (TextUtils.equals(title, "input_method")) {   //输入法
            setItemBean.title = getString(R.string.input_method);
            setItemBean.imgRes = R.mipmap.set_input_method;
            if (inputTitleList != null && inputTitleList.size() > setItemBean.position) {
                setItemBean.content = inputTitleList.get(setItemBean.position);
                // The whole name list goes with the row so the dialog can offer every input
                // method.
                setItemBean.data = inputTitleList;
            }
            return true;
        } else if (TextUtils.equals(title, "custom_fn")) {
            setItemBean.title = getString(R.string.fn_key_custom);
            setItemBean.imgRes = R.mipmap.set_custom_fn;
            String[] custom = Config.customFN();
            if (custom != null && custom.length > setItemBean.position) {
                setItemBean.content = custom[setItemBean.position];
            }
            return true;
        } else if (TextUtils.equals(title,"time_or_timezone")) {               // 时间
            setItemBean.title =getString(R.string.time_or_timezone);
            setItemBean.imgRes = R.mipmap.set_time_or_timezone;
            // Shows today's date from this phone's clock in yyyy/MM/dd form; the device's position
            // value is not used.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            setItemBean.content = simpleDateFormat.format(Calendar.getInstance().getTimeInMillis());
            return true;
        } else if (TextUtils.equals(title, "display_volumn")) {
            setItemBean.title =getString(R.string.display_volumn);
            setItemBean.imgRes = R.mipmap.set_display_volumn;
            setItemBean.type = 3;
            // -1 turns the switch on and -2 turns it off; any other value keeps the default of
            // off.
            if(setItemBean.position == -1){
                setItemBean.switchStatus = true;
            }else if(setItemBean.position == -2){
                setItemBean.switchStatus = false;
            }
            return true;
        } else if (TextUtils.equals(title, "time_shutdown")) {          //延时关机
            setItemBean.title = getString(R.string.time_shutdown);
            setItemBean.imgRes = R.mipmap.set_time_shutdown;
            return true;
        } else if (TextUtils.equals(title, "boot_sound_settting")) {
            setItemBean.title = getString(R.string.boot_sound_settting);
            setItemBean.imgRes = R.mipmap.set_boot_sound_setting;
            // Boot sound and maximum volume show the raw position number as text.
            setItemBean.content = "" + setItemBean.position;
            return true;
        } else if (TextUtils.equals(title, "max_volume_settting")) {
            setItemBean.title = getString(R.string.max_volume_settting);
            setItemBean.imgRes = R.mipmap.set_max_volume_setting;
            setItemBean.content = "" + setItemBean.position;
            return true;
        } else if (TextUtils.equals(title, "restore_factory")) {               // 恢复出厂设置
            setItemBean.title = getString(R.string.restore_factory);
            setItemBean.imgRes = R.mipmap.set_restore_factory;
            return true;
        } else if (TextUtils.equals(title, "about")) {
            setItemBean.title = getString(R.string.about);
            setItemBean.imgRes = R.mipmap.set_about;
            return true;
        }
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
