/*
 * Lets the user browse network shares and media servers of one device type, tick folders or
 * entries, and send them to the connected peer as a library addition. Every request goes out
 * through NettyShare.write with a numeric message code. Every reply comes back asynchronously
 * through absInterface, which is registered with NettyData under TAG. Each successful descent
 * pushes the current list, scroll position and detailInfo onto three parallel stacks, and back
 * navigation pops them until they are empty before closing the screen. Login credentials are kept
 * in username and password and reused for later requests and for the final submission.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityAddLibraryNasEnterBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.music.adapter.AddLibraryNasEnterAdapter;
import com.lorvivik.eddictcontrol.gui.nas.NasLoginActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SmbInfo;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AddLibraryNasEnterActivity extends BaseActivity implements AddLibraryNasEnterAdapter.ItemClick{

    /**
     * Together with the next two stacks, holds one entry per level entered: enterSmb and startUpnp
     * push all three at once and finishs pops all three, so their sizes stay equal and an empty
     * cacheFileStack means the top level is showing.
     */
    private Stack<List<SmbInfo>> cacheFileStack;
    private Stack<Integer> cacheNowPosStack;
    private Stack<SmbInfo> cacheDetailStack;
    private LinearLayoutManager gridLayoutManager;
    /**
     * The list currently shown; the adapter is refreshed with this reference each time, and
     * finishs replaces the reference with a popped copy.
     */
    private List<SmbInfo> dataArray = new ArrayList<>();
    ActivityAddLibraryNasEnterBinding binding;
    /**
     * Shared credentials, overwritten by any clicked item that carries non-empty values and by a
     * successful login result. They are sent with share requests and stored in each submitted
     * entry, and going back does not reset them.
     */
    private String username="";
    private String password="";

    AddLibraryNasEnterAdapter adapter;
    /**
     * Read from the TYPE extra, 0 if absent. Only top-level entries of this type are listed, and a
     * value of 445 makes item clicks record the item in detailInfo before requesting.
     */
    int deviceType = 0;
    /**
     * The folder or device whose contents are being requested or shown. It starts null, which
     * makes the first requestData ask for the top-level list, and replies are matched against it
     * by UDN and name.
     */
    private SmbInfo detailInfo;
    /**
     * Set in onPause and cleared in onStart, so share listings that arrive while another screen,
     * such as the login page, covers this one are dropped.
     */
    private boolean isPause = false;
    /**
     * Ties the login activity's result back to onActivityResult.
     */
    private int request_code = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddLibraryNasEnterBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    private void initUI() {

        binding.layoutTitle.title.setText(R.string.add_folder);
        gridLayoutManager = new NoBugGridLayoutManager(this, 1);
        adapter = new AddLibraryNasEnterAdapter(this);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
        deviceType = getIntent().getIntExtra("TYPE", 0);
        cacheFileStack = new Stack<>();
        cacheNowPosStack = new Stack<>();
        cacheDetailStack = new Stack<>();

        // Registration must come before the first request so the reply to it is delivered; it is
        // removed only when finishs closes the screen.
        NettyData.register(TAG, absInterface);

        // detailInfo is still null here, so this sends message code 1832 with no payload.
        requestData(detailInfo);

        binding.layoutTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishs();
            }
        });

        // Builds one LibraryOperationReq from the ticked entries of the current list only, since
        // navigating swaps dataArray for another level's list.
        binding.tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存文件
                boolean isHaveItem = false;
                //整理数据
                SyncLinkMsg.LibraryOperationReq.Builder builderAdd = SyncLinkMsg.LibraryOperationReq.newBuilder();
                for (int i = 0; i < dataArray.size(); i++) {
                    SmbInfo add = dataArray.get(i);
                    if (add.select) {
                        SongDetail songDetail = new SongDetail();

                        Log.e(TAG, "onClick: name===" +add.name+" title="+add.title+" type="+add.type);
                        songDetail.title = add.title;

                        // Type 1 entries are addressed by mID and tagged with source 4. Every
                        // other type uses the UDN as its path, source 6, and also carries the
                        // shared username and password in the initial and codec fields.
                        if(add.type == 1){
                            songDetail.filepath = add.mID;
                            songDetail.source = 4;
                            songDetail.album = nullAble(add.pID);
                            songDetail.artist = nullAble(add.ip);
                            songDetail.coverUrl = nullAble(add.iconUrl);
                            songDetail.udn = nullAble(add.UDN);

                        }else{
                            songDetail.filepath = add.UDN;
                            songDetail.source = 6;
                            songDetail.album = nullAble(add.pID);
                            songDetail.artist = nullAble(add.ip);
                            songDetail.coverUrl = nullAble(add.iconUrl);
                            songDetail.udn = nullAble(add.UDN);
                            songDetail.initial = nullAble(username);
                            songDetail.codec = nullAble(password);
                            KLog.e(TAG, "onClick: filepath=="+songDetail.filepath+" title="+songDetail.title+" artist="+songDetail.artist+" album="+songDetail.album+" inti="+songDetail.initial+" source="+songDetail.source+" udn="+songDetail.udn);

                        }

                        builderAdd.addItems(SongDetail.songDetailChangeForStream(songDetail));
                        isHaveItem = true;

                    }
                }
                // Nothing is sent when no entry is ticked; the user gets a toast instead.
                if(!isHaveItem){
                    ToastUtil.showToast(AddLibraryNasEnterActivity.this,getString(R.string.unspecified_directory));
                    return;
                }
                // Operation type 2 is the same value libraryOperation waits for before closing the
                // screen.
                builderAdd.setType(2);
                NettyShare.write(2066, builderAdd.build().toByteArray());
            }
        });
        // The submit button stays hidden at the top level and appears only once a level has been
        // entered.
        binding.tvScan.setVisibility(View.GONE);

    }


    /**
     * Sends the request that matches the target's type: null asks for the top-level list, 445 and
     * 3 ask to open a share, and 0 and 1 ask to start browsing a media server. A loading indicator
     * is shown first and hidden by whichever reply arrives; other types send nothing.
     */
    private void requestData(SmbInfo info){

        show();
        if(info == null){
            NettyShare.write(1832);
        }else{   //请求子节点数据
            Log.e(TAG, "requestData: InfoType==="+info.type );
            // This branch reads detailInfo rather than info, which is why onItemClick assigns
            // detailInfo first in 445 mode. The password flag is true whenever a username is
            // known: an empty username gives false.
            if(info.type == 445){
                SyncLinkMsg.SmbInfo.Builder builder = SyncLinkMsg.SmbInfo.newBuilder();
                builder.setName(nullAble(detailInfo.name));
                builder.setUsername(username);
                builder.setPassword(password);
                builder.setTitle(nullAble(detailInfo.title));
                builder.setUdn(nullAble(detailInfo.UDN));
                builder.setPId(nullAble(detailInfo.pID));
                builder.setIp(nullAble(detailInfo.ip));
                SyncLinkMsg.SmbInfo smbInfo = builder.build();

                SyncLinkMsg.GetEnterSmbReq.Builder builderRequest = SyncLinkMsg.GetEnterSmbReq.newBuilder();
                builderRequest.setSmbInfo(smbInfo);
                builderRequest.setNeedPassword(username.length() > 0);
                Log.e(TAG, "requestData: username="+username+" aa="+(username.length()>0));
                NettyShare.write(1842, builderRequest.build().toByteArray());
            }else if(info.type == 0){
                // An entry of type 0 without a UDN is not requested, so nothing is sent.
                if(StringUtils.isEmpty(info.UDN)){
                    return;
                }
                SyncLinkMsg.GetStartUpnpReq.Builder builder = SyncLinkMsg.GetStartUpnpReq.newBuilder();
                // Type 0 passes the extra "0" argument to the conversion, while type 1 uses the
                // one-argument form; both replies arrive in startUpnp.
                builder.setSmbInfo(SmbInfo.getSyncSmbInfoFormInfo(info,"0"));
                NettyShare.write(1846, builder.build().toByteArray());

            }else if(info.type == 1){

                SyncLinkMsg.GetStartUpnpReq.Builder builder = SyncLinkMsg.GetStartUpnpReq.newBuilder();
                builder.setSmbInfo(SmbInfo.getSyncSmbInfoFormInfo(info));
                NettyShare.write(1846, builder.build().toByteArray());

            }else if(info.type == 3){
                // Here detailInfo follows the argument before the request, so enterSmb can match
                // the reply. Fields are set without nullAble, and no password flag is set.
                detailInfo = info;
                SyncLinkMsg.SmbInfo.Builder builder = SyncLinkMsg.SmbInfo.newBuilder();
                builder.setName(detailInfo.name);
                builder.setUsername(username);
                builder.setPassword(password);
                builder.setTitle(detailInfo.title);
                builder.setUdn(detailInfo.UDN);
                builder.setIp(detailInfo.ip);
                builder.setPId(detailInfo.pID);

                SyncLinkMsg.SmbInfo main = builder.build();

                SyncLinkMsg.GetEnterSmbReq.Builder enterSmbReq =  SyncLinkMsg.GetEnterSmbReq.newBuilder();
                enterSmbReq.setSmbInfo(main);
                NettyShare.write(1842, enterSmbReq.build().toByteArray());
            }

        }
    }

    /**
     * Maps null to an empty string. It is applied to values handed to message builders and copied
     * from replies, so those fields never hold null.
     */
    public static String nullAble(String s) {
        return s == null ? "" : s;
    }

    public AbsInterface absInterface = new AbsImpl() {

        // Handles the top-level listing. Items whose type differs from deviceType are dropped, and
        // converted items already present by equals are skipped, so a repeated reply does not
        // duplicate rows.
        @Override
        public void smbList(int requestCode, SyncLinkMsg.GetSmbListResp response) {
            hide();
            List<SyncLinkMsg.SmbInfo> infoArray = new ArrayList<>();
            for (int i = 0; i < response.getItemsList().size(); i++) {
                SyncLinkMsg.SmbInfo temp = response.getItemsList().get(i);
                if (deviceType == temp.getType()) {
                    infoArray.add(temp);
                }
            }
            for (int i = 0; i < infoArray.size(); i++) {
                SmbInfo smbInfo = SmbInfo.getSmbInfoFormSync(infoArray.get(i));
                if(!dataArray.contains(smbInfo))
                    dataArray.add(smbInfo);
            }
            //请求成功刷新UI
            if (adapter == null) {
                return;
            }
            adapter.notifyAdapter(dataArray);
        }

        @Override
        public void libraryOperation(int requestCode, SyncLinkMsg.LibraryOperationResp response) {
            // Other operation types are ignored; type 2, the one the submit button sends, closes
            // the screen.
            if (response.getType() != 2) {
                return;
            }
            finish();
        }

        // Handles the contents of an opened share. A successful non-empty reply becomes the new
        // level, and a failed one opens the login screen for detailInfo.
        @Override
        public void enterSmb(int requestCode, SyncLinkMsg.GetEnterSmbResp response) {
            hide();
            if (isPause) return;  //页面折叠  不刷新数据
            KLog.w("接收数据 " + response.getUniqueName());
            hide();
            // Replies are matched as UDN + "_" + name: for UDN "abc" and name "music" only
            // "abc_music" is accepted, so late replies for another share are ignored.
            if (!TextUtils.equals(response.getUniqueName(), detailInfo.UDN + "_" + detailInfo.name)) {     //判断请求页面是否一致
                return;
            }
            KLog.i(response.getUniqueName() + "  size: " + response.getItemsCount());
            if(response.getIsSuccess()){

                // An empty success neither pushes the stacks nor changes the list, so the user
                // stays on the current level.
                if (response.getItemsList().size() == 0) {
                    ToastUtil.showToast(AddLibraryNasEnterActivity.this, getString(R.string.no_search_results));    //空数据弹出toast
                    return;
                }
                // The list copy is shallow and keeps the same SmbInfo objects; finishs clears
                // their select flags when it restores them.
                cacheDetailStack.push(detailInfo);
                cacheFileStack.push(new ArrayList<>(dataArray));
                // Remembered so finishs can scroll back to the first row that was visible.
                int nowPos = gridLayoutManager.findFirstVisibleItemPosition();
                cacheNowPosStack.push(nowPos);

                binding.tvScan.setVisibility(View.VISIBLE);

                dataArray.clear();
                for (int i = 0; i < response.getItemsList().size(); i++) {
                    SyncLinkMsg.SmbInfo item = response.getItemsList().get(i);
                    SmbInfo info = new SmbInfo();
                    info.mID = nullAble(item.getMId());
                    info.name = nullAble(item.getName());
                    info.type = item.getType();
                    info.UDN = nullAble(item.getUdn());
                    info.ip = nullAble(item.getIp());
                    info.artist = nullAble(item.getArtist());
                    info.title = nullAble(item.getTitle());
                    info.pID = nullAble(item.getPId());
                    info.username = nullAble(item.getUsername());
                    info.password = nullAble(item.getPassword());
                    dataArray.add(info);
                }
                //请求成功刷新UI
                adapter.notifyAdapter(dataArray);

            }else{

                //请求失败  弹出登录页面
                Intent intent = new Intent(AddLibraryNasEnterActivity.this, NasLoginActivity.class);
                // The login result comes back in onActivityResult under request_code, which
                // retries the request with the new credentials.
                intent.putExtra(NasLoginActivity.INTENT_DATA,detailInfo);
                startActivityForResult(intent, request_code);

            }
        }

        // Handles the reply to starting a media server. A positive count descends into it and
        // requests its contents with code 1844, 0 means no content and -1 means the device is
        // offline; any other value only hides the loader.
        @Override
        public void startUpnp(int requestCode, SyncLinkMsg.GetStartUpnpResp response) {
            KLog.i();
            hide();
            if (response.getCount() > 0) {	//子设备不为0
                SyncLinkMsg.SmbInfo targetSmb = response.getSmbInfo();
                //进入子设备
                SmbInfo info = new SmbInfo();
                info.name = targetSmb.getName();
                info.ip = targetSmb.getIp();
                info.mID = targetSmb.getMId();
                info.title = targetSmb.getTitle();
                info.iconUrl = targetSmb.getIconUrl();
                info.type = targetSmb.getType();
                info.UDN = targetSmb.getUdn();
                info.pID = targetSmb.getPId();
                info.username = targetSmb.getUsername();
                info.password = targetSmb.getPassword();

                // Ticks are cleared before the list is cached, so returning to this level shows
                // nothing selected.
                for (SmbInfo data:dataArray){    //取消选中
                    data.select = false;
                }
                cacheDetailStack.push(detailInfo);
                cacheFileStack.push(new ArrayList<>(dataArray));
                int nowPos = gridLayoutManager.findFirstVisibleItemPosition();
                cacheNowPosStack.push(nowPos);

                // detailInfo must point at the server before the 1844 reply arrives, because
                // enterUpnp matches that reply against it and falls back to its ip.
                detailInfo = info;
                binding.tvScan.setVisibility(View.VISIBLE);

                SyncLinkMsg.GetEnterUpnpReq.Builder builder = SyncLinkMsg.GetEnterUpnpReq.newBuilder();
                builder.setSmbInfo(targetSmb);
                NettyShare.write(1844, builder.build().toByteArray());
                // The loader is shown again after the hide above because another reply, enterUpnp,
                // is now awaited.
                show();

            } else if(response.getCount() == 0){
                ToastUtil.showToast(AddLibraryNasEnterActivity.this, getString(R.string.no_search_results));    //空数据弹出toast
            }else if(response.getCount() == -1){
                ToastUtil.showToast(AddLibraryNasEnterActivity.this, getString(R.string.please_device_online));    //设备不在线弹出toast
            }
        }

        // Fills the current level with a media server's items page by page. Unlike enterSmb, it
        // does not check isPause and pushes nothing, because startUpnp already pushed the stacks.
        @Override
        public void enterUpnp(int requestCode, SyncLinkMsg.GetEnterUpnpResp response) {
            hide();
            if (!response.getUniqueName().equals(detailInfo.UDN + "_" + detailInfo.name)) return;
            if (response.getItemsList().size() == 0) {
                ToastUtil.showToast(AddLibraryNasEnterActivity.this, getString(R.string.no_search_results));    //空数据弹出toast
                return;
            }
            // With 1000 rows held and readPage 1, 1000 / 1000 equals 1, so the items are appended.
            // With 400 rows, 400 / 1000 is 0, so the list is cleared first, and page 0 always
            // clears.
            if (response.getReadPage() == 0 || dataArray.size() / 1000 != response.getReadPage())	// 第一页或页码与已有数据不符
                dataArray.clear();		//清空已有数据
            for (int i = 0; i < response.getItemsList().size(); i++) {
                SyncLinkMsg.SmbInfo item = response.getItemsList().get(i);
                SmbInfo info = new SmbInfo();
                if(StringUtils.isEmpty(item.getIp()) && detailInfo!= null && !StringUtils.isEmpty(detailInfo.ip)) {   //返回的子项没有ip时沿用上级目录的ip
                    info.ip = detailInfo.ip;
                }else{
                    info.ip = item.getIp();
                }
                info.mID = item.getMId();
                info.title = item.getTitle();
                info.name = item.getName();
                info.type = item.getType();
                info.iconUrl = item.getIconUrl();
                info.artist = item.getArtist();
                info.UDN = item.getUdn();
                info.pID = item.getPId();
                dataArray.add(info);
            }
            //请求成功刷新UI
            adapter.notifyAdapter(dataArray);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Clearing the flag in onStart means enterSmb accepts replies again once the screen is
     * visible, for example after returning from the login page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isPause = false;
    }

    /**
     * Opens an entry; clicks on types 5, 7 and 2 do nothing.
     */
    @Override
    public void onItemClick(int position, List<SmbInfo> data) {
        //进行进入目录操作
        SmbInfo detail = data.get(position);
        if(detail.type == 5 || detail.type == 7 || detail.type == 2){
            return;
        }
        // Empty credentials on the item keep the previous values, so credentials from a parent
        // level carry down.
        if(!StringUtils.isEmpty(detail.username)){
            username = detail.username;
        }
        if(!StringUtils.isEmpty(detail.password)){
            password = detail.password;
        }
        // Only in 445 mode does detailInfo follow the clicked item before the request. The 445
        // branch of requestData builds the request from detailInfo; the 3 branch sets detailInfo
        // from the argument first.
        if(deviceType == 445 ){
            detailInfo = detail;
        }
        requestData(detail);
    }

    /**
     * Ticking toggles the flag on the shown object itself and redraws only that row.
     */
    @Override
    public void onItemSelectClick(int position, List<SmbInfo> data) {
        SmbInfo detail = data.get(position);
        detail.select = !detail.select;
        adapter.notifyItemChanged(position);
    }

    /**
     * Steps back one level if any is cached; otherwise it closes the screen and unregisters the
     * reply handler.
     */
    private void finishs() {
        if (adapter == null) return;
        if (!cacheFileStack.isEmpty()) { //有缓存则销毁再直接返回

            dataArray = cacheFileStack.pop();
            //取消选中
            for (SmbInfo data:dataArray){
                data.select = false;
            }
            int index = cacheNowPosStack.pop();
            detailInfo = cacheDetailStack.pop();
            // After the last level is popped, the top-level list is shown again, and submitting is
            // not offered there.
            if (cacheFileStack.size() == 0) {      //缓存为0隐藏用作文件夹选择模式的界面
                binding.tvScan.setVisibility(View.GONE);
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            // Scrolling before notifying brings back the first row that was visible when this
            // level was left.
            layoutManager.scrollToPositionWithOffset(index, 0);
            adapter.notifyAdapter(dataArray);

        }else{
            finish();
            NettyData.unRegister(TAG);
        }
    }

    @Override
    public void backClick(View view) {
        finishs();
    }

    /**
     * The hardware back key is consumed and routed through finishs, so it walks up the levels like
     * the title-bar arrow and backClick.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //监听返回键，退出界面处理
            finishs();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the login screen's result. On success the returned entry is found in the current
     * list, and its credentials are stored on it, on the shared fields and on detailInfo before
     * the share is requested again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.i("requestCode: " + requestCode + "  resultCode："+resultCode);
        if(requestCode == request_code){
            if(resultCode == NasLoginActivity.result_success){
                //密码重新登录
                Bundle bundle = data.getBundleExtra("bundle");
                if(bundle!=null){
                    SmbInfo detail = bundle.getParcelable("smbInfo");
                    if(detail == null){
                        return;
                    }
                    // The lookup relies on SmbInfo equality; if the entry is not in the current
                    // list, for example after going back, nothing is updated or retried.
                    int index = dataArray.indexOf(detail);
                    Log.e(TAG, "onActivityResult: index ="+index);
                    if(index>=0 && index<dataArray.size()){
                        SmbInfo info = dataArray.get(index);
                        info.isAuto = detail.isAuto;
                        info.username = detail.username;
                        info.password = detail.password;
                        username = detail.username;
                        password = detail.password;

                        detailInfo.isAuto = detail.isAuto;
                        detailInfo.username = detail.username;
                        detailInfo.password = detail.password;

                        // Retries through requestData, so the branch is chosen again from
                        // detailInfo's type.
                        requestData(detailInfo);
                    }
                }
            }
        }
    }
}
