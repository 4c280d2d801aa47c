/*
 * Shows the connected device's details and lets the user rename it and check for firmware updates,
 * all over the NettyShare link. Requests are written as protobuf messages through
 * NettyShare.write. Replies are read by absInterface, which is registered with NettyData under TAG
 * in onResume and removed in onStop. Every resume asks for device info, and the rename dialog
 * sends that same info request with a name set. The version check sends an update request, and
 * updateVersionResp turns the reply status into a toast or a dialog that can open UpgradeActivity.
 */
package com.lorvivik.eddictcontrol.gui.systemset;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityAboutSetBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.AboutNormalDialog;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Upgrade;
import com.lorvivik.eddictcontrol.utils.Util;

import java.text.DecimalFormat;
import java.util.Locale;

public class AboutSetActivity extends BaseActivity {

    private ActivityAboutSetBinding binding;

    AlertDialog dialog;
    /**
     * Handles the device info and version replies; it receives them only while registered with
     * NettyData between onResume and onStop.
     */
    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void deviceInfoResp(int msgId, SyncLinkMsg.GetDeviceInfoResp resp) {
            // The details section is made visible once an info reply arrives, and every field is
            // then filled from that reply.
            binding.nestedScrollview.setVisibility(View.VISIBLE);
            KLog.i(resp.toString());
            // A custom name wins when present, otherwise the device type is shown, so an unnamed
            // device shows its type on both the name and type rows.
            if (!StringUtils.isEmpty(resp.getRename())) {
                binding.tvName.setText(resp.getRename());
            } else {
                binding.tvName.setText(resp.getDeviceType());
            }
            binding.tvType.setText(resp.getDeviceType());
            binding.tvVersion.setText(resp.getVersionCode());
            binding.tvIp.setText(resp.getIpaddr());
            binding.tvSn.setText(resp.getUniqueSn());
            binding.tvDac.setText(resp.getDacName());
            binding.tvXmos.setText(resp.getXmosName());
            binding.tvRandom.setText(resp.getRam() + " GB");
            // Storage figures are formatted to two decimals, so a usage of 3.456 and a total of 32
            // give 3.46 GB/32.00 GB.
            float usage = resp.getUsage();
            float total = resp.getTotal();
            DecimalFormat df = new DecimalFormat("0.00");
            String currently = df.format(usage) + " GB";
            String total1 = df.format(total) + " GB";
            binding.tvMemory.setText(currently + "/" + total1);
            binding.tvWeb.setText(resp.getOffice());
        }

        @Override
        public void updateVersionResp(int code, SyncLinkMsg.VersionUpdateResp resp) {
            // Replies that arrive while the activity is finishing are ignored, since the toast and
            // dialog below need a live window.
            if (isFinishing()) return;
            int status = resp.getStatus();

            KLog.e(TAG, "updateVersionResp: resp===" + resp.getDescCh() + " status=" + status);
            // Status 6 means the firmware is already current and 400 means the check failed; only
            // status 1 builds the update details and offers the dialog.
            if (status == 6) {
                //最新版本
                ToastUtil.showToast(AboutSetActivity.this, getString(R.string.latest_version));
            } else if (status == 400) { // 检测升级失败
                ToastUtil.showToast(AboutSetActivity.this, getString(R.string.no_network_device));
            } else if (status == 1) {
                Upgrade versionInfo = new Upgrade();
                versionInfo.filesize = resp.getFirmSize();
                versionInfo.versioncode = resp.getVersioncode();
                versionInfo.versionname = resp.getVersionname();
                versionInfo.notes_ch = resp.getNotesCh();
                versionInfo.notes_en = resp.getNotesEn();
                versionInfo.desc_ch = resp.getDescCh();
                versionInfo.desc_en = resp.getDescEn();
                versionInfo.downloadSize = resp.getDownloadSize();
                versionInfo.status = resp.getStatus();
                versionInfo.url = resp.getUrl();
                KLog.e("中文描述：" + versionInfo.desc_ch);

                String language = Locale.getDefault().getLanguage();
                //判断语言
                String desc = "zh".equals(language) ? versionInfo.desc_ch : versionInfo.desc_en;
                if (status == 6) {
                    //最新版本
                    ToastUtil.showToast(AboutSetActivity.this, getString(R.string.latest_version));
                } else if (status == 1) {
                    //有新版本
                    String title = getString(R.string.detect_new_versions) + " V" + versionInfo.versionname;
                    String left = getString(R.string.update_later);
                    String right = getString(R.string.update_now);

                    // The content argument is empty; the left button just cancels, while the right
                    // one passes the Upgrade object to UpgradeActivity as VersionInfo and then
                    // closes the dialog.
                    NormalDialog normalDialog = new NormalDialog(AboutSetActivity.this, title, desc, "", left, right);
                    normalDialog.show();
                    normalDialog.setDelegate(new NormalDialog.NormalDelegate() {
                        @Override
                        public void rightClick(String content) {
                            Intent intent = new Intent(AboutSetActivity.this, UpgradeActivity.class);
                            intent.putExtra("VersionInfo", versionInfo);
                            startActivity(intent);
                            normalDialog.cancel();
                        }

                        @Override
                        public void leftClick() {
                            normalDialog.cancel();
                        }
                    });
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initListen();
    }

    private void initView() {
        binding.layoutTitle.title.setText(getString(R.string.about));
        binding.layoutTitle.ivBack.setOnClickListener(v -> {
            finish();
        });

        binding.tvCheckVersion.setOnClickListener(v -> {
            requestData();
        });
    }

    private void requestData() {
        if (!NettyShare.getInstance().isConnected()) {
            ToastUtil.showToast(this, getString(R.string.no_network));
        }
        SyncLinkMsg.VersionUpdateReq.Builder versionUpdateReq = SyncLinkMsg.VersionUpdateReq.newBuilder();//1表示检测升级
        versionUpdateReq.setStatus(1);
        NettyShare.write(1893, versionUpdateReq.build().toByteArray());
    }

    private void initListen() {
        binding.rlEditName.setOnClickListener(v -> {
            // The dialog is prefilled with the name currently shown, which is either the custom
            // name or the device type.
            AboutNormalDialog normalDialog = new AboutNormalDialog(this, getString(R.string.device_name), "", binding.tvName.getText().toString() ,getString(R.string.cancel), getString(R.string.sure));

            normalDialog.setDelegate(new AboutNormalDialog.NormalDelegate() {
                @Override
                public void rightClick(String content ) {
                    // Empty input keeps the dialog open with a warning, and nothing is sent.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast(AboutSetActivity.this, getString(R.string.input_not_empty));
                        return;
                    }
                    // The new name goes out in a device info request, the same message onResume
                    // sends without a name.
                    requestData(content);
                    if (normalDialog != null) {
                        normalDialog.dismiss();
                    }
                }

                @Override
                public void leftClick() {
                    normalDialog.cancel();
                }
            });
            normalDialog.show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration comes before the info request, so the callback is already in place for any
        // reply.
        NettyData.register(TAG, absInterface);
        // An empty name leaves rename unset, so this call only fetches the details.
        requestData("");
    }

    @Override
    protected void onStop() {
        super.onStop();
        NettyData.unRegister(TAG);
    }


    private void versionDialog() {
        if (isFinishing()) return;
        if (dialog != null && !dialog.isShowing()) {
            dialog = new AlertDialog.Builder(this).create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            View view = LayoutInflater.from(this).inflate(R.layout.add_device_result, null);
            dialog.setView(view);
            dialog.show();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = getResources().getDisplayMetrics().widthPixels - Util.dip2px(this, 50);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            TextView textView = (TextView) view.findViewById(R.id.text_center);
            Drawable drawable;
            drawable = getDrawable(R.drawable.add_device_success);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setText(getString(R.string.device_add_success));
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }
    private void requestData(String name) {
        SyncLinkMsg.GetDeviceInfoReq.Builder builder = SyncLinkMsg.GetDeviceInfoReq.newBuilder();
        // Rename is set only for a non-empty string; with an empty one the request reads the
        // device info without changing its name.
        if (name.length() != 0) {
            builder.setRename(name);
        }
        // The plain fetch and the rename both go out as message 1569 and differ only in the rename
        // field.
        NettyShare.write(1569, builder.build().toByteArray());
    }
}
