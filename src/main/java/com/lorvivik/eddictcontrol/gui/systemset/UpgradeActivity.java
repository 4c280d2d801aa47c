/*
 * Drives a firmware download on the device and shows its progress. onCreate reads the Upgrade
 * passed as VersionInfo, shows its saved progress, registers the callbacks and sends 1862 with
 * status 1. Later replies and progress pushes all go through showProgress, which stores the latest
 * status; the pause button sends the opposite of that status, and status 3 hides it. Callbacks
 * stay from onCreate to onDestroy.
 */
package com.lorvivik.eddictcontrol.gui.systemset;

import android.os.Bundle;
import android.view.View;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.UpgradeActivityBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Upgrade;
import com.lorvivik.eddictcontrol.utils.Util;

/**
 * Device firmware download: 1862 (DownloadInfo: task = url, status 1 start / 2 pause) → 1863 with
 * the download's state, then pushes 1864 with its progress. Status 3: downloaded, the device
 * installs it.
 */
public class UpgradeActivity extends BaseActivity {
    private UpgradeActivityBinding binding;
    private Upgrade versionInfo;
    /**
     * Last status shown, set by every showProgress call; the pause button reads it.
     */
    private int status;

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void downloadInfoResp(int clientMsgId, SyncLinkMsg.GetDownloadInfoResp resp) {
            // A reply with no items leaves the display unchanged; otherwise only the first item is
            // shown.
            if (resp.getItemsCount() == 0) {
                return;
            }
            SyncLinkMsg.DownloadInfo info = resp.getItems(0);
            long size = info.getFileSize();
            // Percent done from bytes, 0 when the size is 0; e.g. 30 of 120 gives 25.
            showProgress(info.getStatus(), size == 0 ? 0 : (int) (info.getDownloadSize() * 100 / size),
                    info.getDownloadSize(), size);
        }

        @Override
        public void downloadProgressResp(int clientMsgId, SyncLinkMsg.DownloadInfoNotif notif) {
            // Pushes carry a ready-made percentage, so none is computed here.
            showProgress(notif.getStatus(), notif.getProgress(), notif.getDownloadSize(), notif.getFileSize());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UpgradeActivityBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        versionInfo = (Upgrade) getIntent().getSerializableExtra("VersionInfo");
        binding.layoutTitle.title.setText(getString(R.string.detect_new_versions) + " V" + versionInfo.versionname);
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        // Paused (2) resumes with 1; any other status, downloading included, pauses with 2.
        binding.textPause.setOnClickListener(v -> request(status == 2 ? 1 : 2));
        // Shows the saved progress at once with status 1, before the device answers.
        showProgress(1, versionInfo.filesize == 0 ? 0 : (int) (versionInfo.downloadSize * 100 / versionInfo.filesize),
                versionInfo.downloadSize, versionInfo.filesize);
        NettyData.register(TAG, absInterface);
        request(1);
    }

    /**
     * The url serves as the task id and the version name as the file name.
     */
    private void request(int status) {
        NettyShare.write(1862, SyncLinkMsg.DownloadInfo.newBuilder().setTaskId(versionInfo.url)
                .setFilename(versionInfo.versionname).setStatus(status).build().toByteArray());
    }

    private void showProgress(int status, int progress, long done, long size) {
        this.status = status;
        binding.progressBar.setProgress(progress);
        binding.textProgress.setText(progress + "%");
        binding.textSize.setText(Util.convertFileSize(done) + "/" + Util.convertFileSize(size));
        // Status 3 reads as installing, 2 as paused, and anything else as downloading.
        binding.textStatus.setText(getString(status == 3 ? R.string.upgrade_installing
                : status == 2 ? R.string.upgrade_paused : R.string.upgrade_downloading));
        binding.textPause.setText(getString(status == 2 ? R.string.upgrade_continue : R.string.upgrade_pause));
        binding.textPause.setVisibility(status == 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NettyData.unRegister(TAG);
    }
}
