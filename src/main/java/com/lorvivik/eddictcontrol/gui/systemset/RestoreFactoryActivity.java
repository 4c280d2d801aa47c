/*
 * Asks for confirmation, then orders a factory reset and leaves the device. Confirming sends 1887,
 * sets isDis on the link, disconnects, shows a toast and opens MyDeviceActivity with
 * RESTORY_INTENT set to 1; cancelling only closes the dialog.
 */
package com.lorvivik.eddictcontrol.gui.systemset;

import android.content.Intent;
import android.os.Bundle;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityRestoreFactoryBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.device.MyDeviceActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

/**
 * Factory reset: after a confirmation it sends 1887, drops the link as the device restarts and
 * returns to the device list with RESTORY_INTENT.
 */
public class RestoreFactoryActivity extends BaseActivity {
    private ActivityRestoreFactoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRestoreFactoryBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        binding.layoutTitle.title.setText(getString(R.string.restore_factory));
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        binding.tvReset.setText(getString(R.string.restore_factory));
        binding.tvReset.setOnClickListener(v -> {
            // The right button confirms and the left one cancels; the empty fourth argument is
            // passed as is.
            NormalDialog dialog = new NormalDialog(this, getString(R.string.restore_factory),
                    getString(R.string.restore_factory_tip), "", getString(R.string.cancel), getString(R.string.sure));
            dialog.setDelegate(new NormalDialog.NormalDelegate() {
                @Override
                public void rightClick(String content) {
                    dialog.dismiss();
                    // Sent before disConnect below closes the link.
                    NettyShare.write(1887);
                    NettyShare.getInstance().isDis = true;
                    NettyShare.disConnect();
                    ToastUtil.showToast(RestoreFactoryActivity.this, getString(R.string.reset_complete));
                    Intent intent = new Intent(RestoreFactoryActivity.this, MyDeviceActivity.class);
                    intent.putExtra(MyDeviceActivity.RESTORY_INTENT, 1);
                    // With CLEAR_TOP, if the device list is already in the back stack, the screens
                    // above it, this one included, are closed and it comes to the front.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void leftClick() {
                    // Cancelling sends nothing to the device.
                    dialog.cancel();
                }
            });
            dialog.show();
        });
    }
}
