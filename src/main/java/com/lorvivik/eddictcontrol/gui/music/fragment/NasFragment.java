/*
 * Shows a list of network storage and UPnP devices that arrive as protobuf replies over the shared
 * Netty connection, and opens the browse or login screen for the entry the user taps. initView
 * wires the list and listeners and sends a history request, while onResume registers absInterface
 * with NettyData under TAG so that replies reach its callbacks. smbList fills dataArray, which the
 * adapter shares. Taps send a request whose reply lands in enterSmb or startUpnp. The field info
 * remembers the tapped entry across that round trip and into onActivityResult. isAccept gates the
 * callbacks from onResume until onStop, and startRotateAnimation clears and re-requests the list.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentNasBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.music.adapter.NasSmbInfoAdapter;
import com.lorvivik.eddictcontrol.gui.nas.AddNasServerActivity;
import com.lorvivik.eddictcontrol.gui.nas.NasEnterActivity;
import com.lorvivik.eddictcontrol.gui.nas.NasLoginActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.MessageEvent;
import com.lorvivik.eddictcontrol.utils.NetUtils;
import com.lorvivik.eddictcontrol.utils.NobugLinearLayoutManager;
import com.lorvivik.eddictcontrol.utils.SmbInfo;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.TipDialog;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NasFragment extends BaseFragment {
    /**
     * smbList accepts only responses whose unique name equals this value, and drops every other
     * response.
     */
    public static String UPNP_DATA = "UPNP_DATA";
    private NasSmbInfoAdapter adapter;
    /**
     * This same list instance is handed to the adapter through setNewInstance, so the callbacks
     * change it in place and then call notifyDataSetChanged; it is emptied at each refresh start
     * and in onDestroy.
     */
    private ArrayList<SmbInfo> dataArray = new ArrayList<>();
    private FragmentNasBinding binding;
    private RotateAnimation rotate;
    /**
     * The last tapped entry. The click handler sets it before sending a request, and enterSmb and
     * onActivityResult read it; it stays null until the first tap.
     */
    private SmbInfo info;
    /**
     * Request code 256 for the login screen, which onActivityResult checks against.
     */
    private int request_code = 0x100;
    private HomeMusicFragment fragment;
    /**
     * Set true in onResume and false in onStop; the Netty callbacks that check it ignore replies
     * while the fragment is stopped.
     */
    private boolean isAccept = true;

    /**
     * Android recreates fragments through the public no-argument constructor; in that case
     * fragment stays null.
     */
    public NasFragment() {
    }

    public NasFragment(HomeMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected View setLayout() {
        // The binding is kept because the listeners, the overlay and the refresh animation all
        // reach views through it.
        binding = FragmentNasBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        NobugLinearLayoutManager manager = new NobugLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new NasSmbInfoAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Shares dataArray with the adapter rather than copying it, so later changes to dataArray
        // are what the list shows.
        adapter.setNewInstance(dataArray);
        initListen();
        // initData sends the same history request again.
        getHistoryData();
    }

    private void initListen() {

        //屏蔽事件穿透
        binding.rlProgress.setOnClickListener(v -> {
        });

        // A tap only starts the spin; the list request itself is sent from the animation's start
        // callback, after the connectivity checks pass.
        binding.llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRotateAnimation();
            }
        });
        //添加nas服务器
        binding.ivAdd.setOnClickListener(v -> {
            //跳转到添加nas界面
            Intent intent = new Intent(getContext(), AddNasServerActivity.class);
            Bundle bundle = new Bundle();
            // A copy of the current entries goes to the add screen under "smbList", wrapped in a
            // bundle under "bundle".
            ArrayList<SmbInfo> smbInfos = new ArrayList<>(adapter.getData());
            bundle.putParcelableArrayList("smbList", smbInfos);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // doubleClick comes from the base class; a rapid second tap returns before any
                // request is built.
                if (doubleClick()) {//防抖
                    return;
                }

                // The list may have been cleared or shrunk by a refresh since the row was drawn,
                // so an out-of-range position is dropped instead of indexing past the end.
                synchronized (NasFragment.this.adapter) {
                    if (NasFragment.this.adapter.getData().size() <= position) {
                        return;
                    }
                }

                // Stored before the request goes out so that enterSmb can match the reply name
                // against this entry.
                info = NasFragment.this.adapter.getData().get(position);
                SyncLinkMsg.SmbInfo.Builder builder = SyncLinkMsg.SmbInfo.newBuilder();
                builder.setName(info.name);
                builder.setIp(info.ip);
                // mId is always sent as "0" here, whatever the entry holds.
                builder.setMId("0");
                builder.setTitle(info.title);
                builder.setIconUrl(info.iconUrl);
                builder.setType(info.type);
                builder.setUdn(info.UDN);
                builder.setAuto(info.isAuto);
                builder.setSave(info.isSave);
                builder.setUsername(info.username);
                builder.setPassword(info.password);
                SyncLinkMsg.SmbInfo build = builder.build();

                // Only types 445 and 0 send anything; a tap on an entry of any other type does
                // nothing.
                if (info.type == 445) {//smb进入
                    SyncLinkMsg.GetEnterSmbReq.Builder gBuilder = SyncLinkMsg.GetEnterSmbReq.newBuilder();
                    gBuilder.setSmbInfo(build);
                    gBuilder.setNeedPassword(false);
                    // needPassword is sent as false. The reply arrives in enterSmb, which picks
                    // between the browse screen and login.
                    NettyShare.write(1842, gBuilder.build().toByteArray());
                } else if (info.type == 0) {//upnp设备
                    // A UPnP entry with an empty UDN is skipped, so no request is sent for it.
                    if (StringUtils.isEmpty(info.UDN)) {
                        return;
                    }
                    SyncLinkMsg.GetStartUpnpReq.Builder uBuilder = SyncLinkMsg.GetStartUpnpReq.newBuilder();
                    uBuilder.setSmbInfo(build);
                    // The reply arrives in startUpnp.
                    NettyShare.write(1846, uBuilder.build().toByteArray());
                }

            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Returning true on every path consumes the long press, so no click follows it.
                // Only entries with from equal to 1 get the edit and delete dialog.
                if (NasFragment.this.adapter.getData().size() <= position) {
                    return true;
                }
                SmbInfo smbInfo = NasFragment.this.adapter.getData().get(position);
                if (smbInfo != null) {
                    if (smbInfo.from == 1) {
                        deleteAndEditServer(smbInfo);
                    }
                }
                return true;
            }
        });
    }

    private void deleteAndEditServer(SmbInfo smbInfo) {
        // Delete is the left button and edit is the right one, matching leftClick and rightClick
        // below.
        TipDialog tipDialog = new TipDialog(getContext(), getString(R.string.nas_add_server_edit), "", getString(R.string.delete), getString(R.string.edit));
        tipDialog.show();
        tipDialog.setDelegate(new TipDialog.NormalDelegate() {
            @Override
            public void rightClick() {
                // Edit passes the single entry under "smbInfo" in the "bundle" extra, while the
                // add button passes the whole list under "smbList".
                Intent intent = new Intent(getContext(), AddNasServerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("smbInfo", smbInfo);
                intent.putExtra("bundle", bundle);
                startActivity(intent);

                tipDialog.cancel();
            }

            @Override
            public void leftClick() {
                // When the connection is down, a toast is shown and the dialog stays open.
                if (!NettyShare.getInstance().isConnected()) {
                    ToastUtil.showToast(getContext(), getString(R.string.no_network));
                    return;
                }
                // The reply comes back through delSmb, which starts a refresh so the list is
                // rebuilt without the removed entry.
                SyncLinkMsg.DelSmbDeviceReq.Builder builder = SyncLinkMsg.DelSmbDeviceReq.newBuilder();
                SyncLinkMsg.SmbInfo.Builder b = SyncLinkMsg.SmbInfo.newBuilder();
                b.setName(smbInfo.name);

                b.setTitle(smbInfo.title);
                b.setIp(smbInfo.ip);
                b.setUdn(smbInfo.UDN);
                b.setUsername(smbInfo.username);
                b.setPassword(smbInfo.password);
                b.setSave(smbInfo.isSave);
                b.setFrom(smbInfo.from);
                b.setType(smbInfo.type);
                builder.setSmbInfo(b);
                NettyShare.write(1840, builder.build().toByteArray());

                tipDialog.cancel();
            }
        });
    }

    @Override
    protected void initData() {
        getHistoryData();
    }

    @Override
    public void onResume() {
        // Registration is skipped when TAG is already registered, so returning to the fragment
        // does not add a second listener.
        isAccept = true;
        if (!NettyData.isRegist(TAG)) {
            NettyData.register(TAG, absInterface);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart but unregistered only in onDestroy, so events can still arrive
        // while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void getHistoryData() {
        KLog.i("nas 历史数据");
        // A request with no payload; its reply is expected through the registered callbacks.
        NettyShare.write(2073);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (NettyData.isRegist(TAG)) {
            NettyData.unRegister(TAG, absInterface);
            dataArray.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because startRotateAnimation touches views and shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
        // Returns while the inherited view field is null, because the refresh touches the binding.
        if (view == null) {
            return;
        }

        // Only the "controller_add_server" message triggers a refresh; all other messages are
        // ignored.
        if (message.getMessage().equals("controller_add_server")) {
            startRotateAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Besides gating the callbacks, the spin is cancelled and isRotate is reset directly, so
        // the next refresh after returning is not blocked.
        isAccept = false;
        if (rotate != null) {
            rotate.cancel();
        }
        isRotate = false;
    }

    /**
     * Each override handles one kind of reply from the Netty link; NettyData routes replies here
     * once onResume has registered this object.
     */
    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void smbListNotif(int code) {
            KLog.i();
        }

        @Override
        public void smbList(int code, SyncLinkMsg.GetSmbListResp resp) {
            KLog.i();
            if (!isAccept) {
                return;
            }
            KLog.e(TAG, "smbList: List size=" + resp.getItemsList().size() + " name=" + resp.getUniqueName());

            // Other list responses can arrive on the same callback; only the one tagged UPNP_DATA
            // feeds this screen.
            if (!resp.getUniqueName().equals(UPNP_DATA)) {
                return;
            }
            for (SyncLinkMsg.SmbInfo smbInfo : resp.getItemsList()) {
                SmbInfo info = new SmbInfo();
                info.name = smbInfo.getName();
                info.ip = smbInfo.getIp();
                info.title = smbInfo.getTitle();
                info.artist = smbInfo.getArtist();
                info.iconUrl = smbInfo.getIconUrl();
                info.isAuto = smbInfo.getAuto();
                info.isSave = smbInfo.getSave();
                info.mID = smbInfo.getMId();
                info.username = smbInfo.getUsername();
                info.password = smbInfo.getPassword();
                info.UDN = smbInfo.getUdn();
                info.type = smbInfo.getType();
                info.from = smbInfo.getFrom();

                // Whether an entry counts as already present depends on SmbInfo equality. New
                // entries with from equal to 1 go to the front and others go to the end; for
                // example, [A] plus an incoming B with from equal to 1 gives [B, A].
                if (!dataArray.contains(info)) {
                    if (smbInfo.getFrom() == 1) {
                        dataArray.add(0, info);
                    } else {
                        dataArray.add(info);
                    }
                }
            }
            // This second pass removes entries that share both ip and from, which catches
            // duplicates the contains check let through.
            dealSame(dataArray);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void enterSmb(int code, SyncLinkMsg.GetEnterSmbResp resp) {
            if (!isAccept) {
                return;
            }
            KLog.w(resp.getUniqueName() + "  success: " + resp.getIsSuccess());
            // Replies for any entry other than the tapped one are ignored. For example, an entry
            // with UDN "u1" and name "nas" accepts only a reply named "u1_nas".
            if (!TextUtils.equals(resp.getUniqueName(), info.UDN + "_" + info.name)) {
                return;
            }
            // Converted before the success check, although only the success branch uses the
            // converted list.
            ArrayList<SmbInfo> smbArray = smbInfoConvert(resp.getItemsList());
            if (resp.getIsSuccess()) {//跳转到其他映射界面
                Intent intent = new Intent(getContext(), NasEnterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("smbArray", smbArray);
                intent.putExtra("bundle_smbArray", bundle);
                SmbInfo info = NasFragment.this.info;
                intent.putExtra(NasEnterActivity.DEVICE_INFO, info);
                startActivity(intent);
            } else {//跳转到登陆界面
                Intent intent = new Intent(getContext(), NasLoginActivity.class);
                intent.putExtra(NasLoginActivity.INTENT_DATA, info);
                // The login screen's result comes back in onActivityResult under request_code.
                startActivityForResult(intent, request_code);
            }

        }

        @Override
        public void setSmb(int code, String appInfo) {
            KLog.i();
            ToastUtil.showToast(getContext(), appInfo);
            // After showing the returned text as a toast, the list request is sent again without
            // clearing dataArray or starting the spin.
            NettyShare.write(1832);
        }

        @Override
        public void delSmb(int code, String data) {
            KLog.i();
            // The refresh clears dataArray when the spin starts, so the deleted entry is not
            // rebuilt from stale data.
            startRotateAnimation();
        }

        @Override
        public void startUpnp(int code, SyncLinkMsg.GetStartUpnpResp resp) {
            KLog.i();
            if (!isAccept) {
                return;
            }
            Log.e(TAG, "startUpnp: count=" + resp.getCount());
            // A count above 0 opens the browse screen with only this device's info and no share
            // list. A count of 0 or -1 shows a toast, and any other negative count does nothing.
            if (resp.getCount() > 0) {
                SyncLinkMsg.SmbInfo smbInfo = resp.getSmbInfo();
                SmbInfo info = new SmbInfo();
                info.name = smbInfo.getName();
                info.ip = smbInfo.getIp();
                info.mID = smbInfo.getMId();
                info.title = smbInfo.getTitle();
                info.iconUrl = smbInfo.getIconUrl();
                info.type = smbInfo.getType();
                info.UDN = smbInfo.getUdn();

                Intent intent = new Intent(getContext(), NasEnterActivity.class);
                intent.putExtra(NasEnterActivity.DEVICE_INFO, info);
                startActivity(intent);
            } else if (resp.getCount() == 0) {
                ToastUtil.showToast(getContext(), getString(R.string.no_search_results));
            } else if (resp.getCount() == -1) {
                ToastUtil.showToast(getContext(), getString(R.string.please_device_online));
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the one-argument unRegister, while onDestroy checks isRegist again before the
        // two-argument form.
        NettyData.unRegister(TAG);
    }

    /*
     * 去除重复数据
     * */
    private synchronized void dealSame(List<SmbInfo> list) {
        // Keeps the first occurrence of each ip and from pair. The j-- after a removal rechecks
        // the element that shifted into slot j. For example, [x/0, y/0, x/0, x/1] becomes [x/0,
        // y/0, x/1], because x/1 has a different from.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    if (TextUtils.equals(list.get(i).ip, list.get(j).ip) && list.get(i).from == list.get(j).from) {
                        list.remove(j);
                        j--;
                    }
                }
            }
        }
    }

    /**
     * True from onAnimationStart until onAnimationEnd or onStop, so taps and events during a spin
     * do not start a second refresh.
     */
    private boolean isRotate = false;

    /**
     * 开始刷新动画
     */
    public void startRotateAnimation() {
        // The connection check and the local address check both come before the isRotate check, so
        // either failure shows a no-network toast even while a spin is running.
        if (!NettyShare.getInstance().isConnected()) {
            ToastUtil.showToast(getContext(), getString(R.string.no_network));
            return;
        }

        String localIPAddress = NetUtils.getLocalIPAddress();
        if (StringUtils.isEmpty(localIPAddress)) {
            ToastUtil.showToast(getContext(), getString(R.string.no_network));
            return;
        }

        if (isRotate) {
            return;
        }
        // Spins the refresh icon about its own centre.
        rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//初始化
        //插入器
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        // 700 ms per turn with 4 repeats gives 5 turns, about 3.5 s plus the 10 ms offset, and the
        // progress overlay stays up that long.
        rotate.setDuration(700);
        //设置重复次数
        rotate.setRepeatCount(4);
        //动画结束后不保持状态
        rotate.setFillAfter(false);
        rotate.setStartOffset(10);
        binding.ivRefresh.startAnimation(rotate);
        // Setting the listener right after startAnimation still catches onAnimationStart, since
        // the animation only begins on a later frame.
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRotate = true;
                // The list request is sent when the spin actually starts, together with showing
                // the overlay; the search's replies rebuild the list, so edited or deleted servers
                // do not linger.
                dataArray.clear();
                NettyShare.write(1832);
                binding.rlProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRotate = false;
                // Hiding the overlay lets taps reach the list again; while it is visible, its
                // empty click listener absorbs them.
                binding.rlProgress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * SyncLinkMsg 转换
     */
    private ArrayList<SmbInfo> smbInfoConvert(List<SyncLinkMsg.SmbInfo> itemsList) {
        // A null or empty input gives an empty list. Unlike smbList, this conversion copies
        // cueTitle and does not copy from.
        ArrayList<SmbInfo> smbInfos = new ArrayList<>();
        if (itemsList != null && !itemsList.isEmpty()) {
            for (int i = 0; i < itemsList.size(); i++) {
                SmbInfo info = new SmbInfo();
                SyncLinkMsg.SmbInfo smb = itemsList.get(i);
                info.type = smb.getType();
                info.title = smb.getTitle();
                info.name = smb.getName();
                info.UDN = smb.getUdn();
                info.ip = smb.getIp();
                info.artist = smb.getArtist();
                info.username = smb.getUsername();
                info.password = smb.getPassword();
                info.cueTitle = smb.getCueTitle();
                info.iconUrl = smb.getIconUrl();
                info.isAuto = smb.getAuto();
                info.isSave = smb.getSave();
                info.mID = smb.getMId();
                smbInfos.add(info);
            }
        }
        return smbInfos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.i("requestCode: " + requestCode + "  resultCode：" + resultCode);
        // Only a result from the login request with NasLoginActivity.result_success proceeds; any
        // other request code or result is ignored.
        if (requestCode == request_code && resultCode == NasLoginActivity.result_success) {
            Bundle bundleExtra = data.getBundleExtra("bundle");
            if (bundleExtra != null) {
                Log.e(TAG, "onActivityResult: 跳转");
                // The list returned by the login screen is forwarded exactly as enterSmb forwards
                // a successful reply, under "smbArray" in "bundle_smbArray".
                ArrayList<SmbInfo> list = bundleExtra.getParcelableArrayList("list");
                //跳转到其他映射界面
                Intent intent = new Intent(getContext(), NasEnterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("smbArray", list);
                intent.putExtra("bundle_smbArray", bundle);
                // info still holds the entry tapped before login, so the browse screen receives
                // that device.
                SmbInfo info = NasFragment.this.info;
                intent.putExtra(NasEnterActivity.DEVICE_INFO, info);
                startActivity(intent);
            }
        }
    }

}
