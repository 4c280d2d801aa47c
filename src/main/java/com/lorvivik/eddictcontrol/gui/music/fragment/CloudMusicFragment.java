/*
 * Shows a cloud-storage menu with a text header and a netdisk entry. Tapping the entry opens a
 * loading dialog and sends a netdisk data request. The reply, received through absInterface,
 * either shows an error toast or opens NetdiskActivity. The handler is registered only between
 * onStart and onStop.
 */
package com.lorvivik.eddictcontrol.gui.music.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.FragmentCloudMusicBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseFragment;
import com.lorvivik.eddictcontrol.gui.common.bean.CloudBean;
import com.lorvivik.eddictcontrol.gui.home.HomeMusicFragment;
import com.lorvivik.eddictcontrol.gui.music.activity.NetdiskActivity;
import com.lorvivik.eddictcontrol.gui.music.adapter.CloudAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.LoadingDialogUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Cloud-source picker whose single active row starts the netdisk connection check.
 */
public class CloudMusicFragment extends BaseFragment {

    private HomeMusicFragment fragment;
    private FragmentCloudMusicBinding binding;
    private CloudAdapter cloudAdapter;
    private ArrayList<CloudBean> mList = new ArrayList<CloudBean>();
    /**
     * Created when the netdisk row is tapped and cancelled by baiduDataResp; it stays null until
     * the first tap.
     */
    private Dialog loadingDialog;

    public CloudMusicFragment() {
    }

    public CloudMusicFragment(HomeMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected View setLayout() {
        binding = FragmentCloudMusicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

        // Clearing first keeps a repeated initData from duplicating the two rows.
        mList.clear();
        mList.add(new CloudBean(CloudBean.item_text, 0, getString(R.string.network_hard)));
        mList.add(new CloudBean(CloudBean.item_image, R.mipmap.ic_baidu_logo, getString(R.string.network_hard_baidu)));
        cloudAdapter = new CloudAdapter();
        binding.recyclerView.setAdapter(cloudAdapter);
        cloudAdapter.setNewInstance(mList);
        cloudAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (doubleClick())return;
                CloudBean mData = cloudAdapter.getData().get(i);
                if (mData != null) {
                    // Rows are told apart by their image resource; the text header has image 0, so
                    // tapping it does nothing.
                    if (mData.image != 0) {
                        if (mData.image ==(R.mipmap.ic_baidu_logo)){
                            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(),"");
                            SyncLinkMsg.GetBaiduDataReq.Builder builder = SyncLinkMsg.GetBaiduDataReq.newBuilder();
                            // Type 0 here matches the only response type that baiduDataResp acts
                            // on.
                            builder.setType(0);
                            // Baidu netdisk data request
                            NettyShare.write(1858, builder.build().toByteArray());
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Keyed by TAG, so the isRegist check stops a double registration. The matching unRegister
        // in onStop means replies are ignored while the fragment is not visible.
        if (!NettyData.isRegist(TAG)) {
            NettyData.register(TAG, absInterface);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NettyData.unRegister(TAG);
    }

    public AbsInterface absInterface = new AbsImpl() {

        @Override
        public void cloud(int seq, SyncLinkMsg.GetCloudListResp resp) {

        }

        @Override
        public void baiduDataResp(int seq, SyncLinkMsg.GetBaiduDataResp resp) {
            int type = resp.getType();
            Log.e(TAG, "baiduDataResp: respType=" + type + " msg=" + resp.getErrorMsg() + " auto=" + resp.getAuto());
            // Only a type 0 reply with a nonzero auto value is handled. A non-empty error message
            // becomes a toast; an empty one opens the netdisk browser.
            if (type == 0) {
                if (resp.getAuto() != 0) {
                  cancelLoading();
                    String errorMsg = resp.getErrorMsg();
                    if (errorMsg.length()>0){
                        ToastUtil.showToast(getContext(),errorMsg);
                    }else {
                       startActivity(new Intent(getContext(), NetdiskActivity.class));
                    }
                }
            }

        }
    };
    private void cancelLoading(){
        // Guards against a reply that arrives before any row tap has created the dialog.
        if (loadingDialog!=null){
            loadingDialog.cancel();
        }
    }

}
