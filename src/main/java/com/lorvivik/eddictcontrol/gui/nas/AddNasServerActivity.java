/*
 * Lets the user add a LAN SMB server, or edit one passed in, and asks the connected device to
 * store it. onCreate reads an optional "bundle" extra holding the known server list and the entry
 * being edited; initView prefills the form from that entry and initListen wires the controls. The
 * add button validates the input, builds an SmbInfo and hands it to sendMessageFromAddServer,
 * which writes the requests through NettyShare and shows a loading dialog. The reply arrives in
 * absInterface.addSmb, registered with NettyData from onResume to onStop, which closes the dialog,
 * reports the result and finishes on success.
 */
package com.lorvivik.eddictcontrol.gui.nas;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityAddNasServerBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.LoadingDialogUtils;
import com.lorvivik.eddictcontrol.utils.MessageEvent;
import com.lorvivik.eddictcontrol.utils.SmbInfo;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddNasServerActivity extends BaseActivity {

    private ActivityAddNasServerBinding binding;

    /**
     * Starts true, so the first tap on the eye icon reveals the password; each tap flips it after
     * updating the field.
     */
    private boolean showPassword = true;
    /**
     * When true, the server is saved with an empty username and password, and both fields are
     * disabled and dimmed.
     */
    private boolean isHideName = false;

    /**
     * Created once the add request is written; addSmb cancels it when a reply comes.
     */
    private Dialog loadingDialog;

    /**
     * Holds the last SmbInfo handed to sendMessageFromAddServer, while smbInfoEdit is the entry
     * being edited and is null when adding.
     */
    private SmbInfo smbInfo;
    private SmbInfo smbInfoEdit;

    /**
     * Servers already known, used only to reject a duplicate manual entry; it stays null when no
     * bundle is passed.
     */
    private ArrayList<SmbInfo> smbList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddNasServerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without the "bundle" extra, both smbList and smbInfoEdit stay null and the screen works
        // in add mode.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            smbList = bundle.getParcelableArrayList("smbList");
            smbInfoEdit = bundle.getParcelable("smbInfo");
        }

        initView();
        initListen();
    }

    private void initView() {
        binding.layoutTitle.title.setText(getString(R.string.add_lan_server));

        // Restricts typing to digits, dots and colons; isIPAddressValid still decides what is
        // accepted.
        binding.etIp.setKeyListener(DigitsKeyListener.getInstance("0123456789.:"));

        if (smbInfoEdit != null) {
            binding.etName.setText(TextUtils.isEmpty(smbInfoEdit.name) ? "" : smbInfoEdit.name);
            if (!TextUtils.isEmpty(smbInfoEdit.UDN)) {
                String ip = smbInfoEdit.UDN.replace("smb://", "");
                binding.etIp.setText(TextUtils.isEmpty(ip) ? "" : ip);
            }
            binding.etAccount.setText(TextUtils.isEmpty(smbInfoEdit.username) ? "" : smbInfoEdit.username);
            binding.etPassword.setText(TextUtils.isEmpty(smbInfoEdit.password) ? "" : smbInfoEdit.password);

            // In edit mode the button reads Save, and addSmb shows the edit-specific toasts
            // because smbInfoEdit is non-null.
            binding.tvAdd.setText(getString(R.string.save));
        }
    }

    private void initListen() {
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());

        binding.ivNameClear.setOnClickListener(v -> {
            binding.etName.setText("");
        });

        binding.ivIpClear.setOnClickListener(v -> {
            binding.etIp.setText("");
        });

        binding.ivAccountClear.setOnClickListener(v -> {
            binding.etAccount.setText("");
        });

        binding.ivPasswordClear.setOnClickListener(v -> {
            binding.etPassword.setText("");
        });

        showClear(binding.etName, binding.ivNameClear);
        showClear(binding.etIp, binding.ivIpClear);
        showClear(binding.etAccount, binding.ivAccountClear);
        showClear(binding.etPassword, binding.ivPasswordClear);

        binding.ivHide.setOnClickListener(v -> {
            if (showPassword) {
                binding.ivHide.setImageResource(R.mipmap.ic_eye_open);
                //显示密码
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the transformation changes.
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            } else {
                binding.ivHide.setImageResource(R.mipmap.ic_eye_hide);
                //隐藏密码
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            }
            showPassword = !showPassword;
        });

        binding.llAutoLogin.setOnClickListener(v -> {
            isHideName = !isHideName;
            binding.ivAuto.setImageResource(isHideName ? R.mipmap.ic_check_true : R.mipmap.ic_check_false);

            // The disabled fields keep their text, but the add handler ignores it while isHideName
            // is true.
            if (isHideName) {
                binding.etAccount.setEnabled(false);
                binding.etAccount.setAlpha(0.5F);
                binding.etPassword.setEnabled(false);
                binding.etPassword.setAlpha(0.5F);
            } else {
                binding.etAccount.setEnabled(true);
                binding.etAccount.setAlpha(1F);
                binding.etPassword.setEnabled(true);
                binding.etPassword.setAlpha(1F);
            }
        });

        binding.tvAdd.setOnClickListener(v -> {
            if (doubleClick()) {
                return;
            }
            // Rejects an empty name and one made only of whitespace; the name itself is saved
            // untrimmed.
            if (TextUtils.isEmpty(binding.etName.getText()) || TextUtils.isEmpty(binding.etName.getText().toString().trim())) {
                ToastUtil.showToast(this, getString(R.string.nas_add_server_empty_name));
                return;
            }
            String ip = binding.etIp.getText().toString();
            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(ip.trim())) {
                ToastUtil.showToast(this, getString(R.string.nas_add_server_empty_ip));
                return;
            }
            if (!isIPAddressValid(ip)) {
                ToastUtil.showToast(this, getString(R.string.error_ip));
                return;
            }
            if (!Util.isIPAddressValid(ip)) {
                ToastUtil.showToast(this, getString(R.string.error_ip));
            }

            if (smbList != null && smbList.size() > 0) {
                for (int i = 0; i < smbList.size(); i++) {
                    SmbInfo smbInfo1 = smbList.get(i);
                    if (smbInfo1.from == 1 && TextUtils.equals(smbInfo1.UDN, "smb://" + ip)) {
                        ToastUtil.showToast(this, getString(R.string.device_already_exists));
                        return;
                    }
                }
            }

            SmbInfo smbInfo = new SmbInfo();
            smbInfo.title = binding.etName.getText().toString();
            smbInfo.name = binding.etName.getText().toString();
            smbInfo.UDN = "smb://" + binding.etIp.getText().toString();
            smbInfo.ip = smbInfo.UDN;

            if (isHideName) {
                smbInfo.username = "";
                smbInfo.password = "";
            } else {
                smbInfo.username = binding.etAccount.getText().toString();
                smbInfo.password = binding.etPassword.getText().toString();
            }
            // These values are fixed for every server added here; from = 1 is what the duplicate
            // check above looks for.
            smbInfo.isSave = 1;
            smbInfo.type = 445;
            smbInfo.from = 1;
            smbInfo.isAuto = 1;

            sendMessageFromAddServer(smbInfo);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // absInterface is registered under TAG only between onResume and onStop.
        NettyData.register(TAG, absInterface);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NettyData.unRegister(TAG);
    }

    public AbsInterface absInterface = new AbsImpl() {

        @Override
        public void addSmb(int code, String msg) {
            KLog.i(msg);
            //恢复触摸操作
            if (loadingDialog != null) {
                // The loading dialog is cancelled before the message is checked, so it closes on
                // every reply, including an empty one.
                loadingDialog.cancel();
            }
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // Only the exact string "true" counts as success. Any other non-empty text shows the
            // add or edit failure toast and keeps the form open.
            if (TextUtils.equals(msg, "true")) {
                // Tells EventBus subscribers that a server was added or changed, before this
                // screen closes.
                EventBus.getDefault().post(new MessageEvent<>("controller_add_server"));
                if (smbInfoEdit != null) {
                    ToastUtil.showToast(AddNasServerActivity.this, getString(R.string.edit_success));
                } else {
                    ToastUtil.showToast(AddNasServerActivity.this, getString(R.string.add_success));
                }
                finish();
            } else {
                if (smbInfoEdit != null) {
                    ToastUtil.showToast(AddNasServerActivity.this, getString(R.string.edit_fail));
                } else {
                    ToastUtil.showToast(AddNasServerActivity.this, getString(R.string.add_fail));
                }
            }
        }

    };

    /**
     * Attaches a watcher that shows the clear icon only while the field has text, and hides it
     * with GONE once the field is emptied.
     */
    public static void showClear(EditText editText, ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                imageView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
    }

    private boolean isIPAddressValid(String ip) {
        // Accepts only dotted IPv4 text. Four one-digit parts plus three dots make 7 characters,
        // and four three-digit parts make 15, so anything outside that range fails before
        // splitting.
        if (ip == null || (ip.length() < 7) || (ip.length() > 15)) {
            return false;
        }
        String[] part = ip.split("\\.");
        if (part.length != 4) {
            return false;
        }
        try {
            for (String str : part) {
                // A part that is not a plain number, such as a last part "4:80" typed with a port,
                // makes parseInt throw, and the catch returns false. A part of "300" parses but
                // fails the range check.
                int i = Integer.parseInt(str);
                if ((i < 0) || (i > 255)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void sendMessageFromAddServer(SmbInfo smbInfo) {

        // Without a live connection, nothing is written and no loading dialog appears.
        if (!NettyShare.getInstance().isConnected()) {
            ToastUtil.showToast(this, getString(R.string.no_network));
            return;
        }

        this.smbInfo = smbInfo;

        // In edit mode the old entry is deleted first and the new one is added after it; both are
        // written before the loading dialog opens.
        delete();

        SyncLinkMsg.SmbInfo.Builder smbInfoBuilder = SyncLinkMsg.SmbInfo.newBuilder();
        smbInfoBuilder.setName(smbInfo.name);
        smbInfoBuilder.setTitle(smbInfo.title);
        smbInfoBuilder.setIp(smbInfo.ip);
        smbInfoBuilder.setUdn(smbInfo.UDN);
        smbInfoBuilder.setUsername(smbInfo.username);
        smbInfoBuilder.setPassword(smbInfo.password);
        smbInfoBuilder.setSave(smbInfo.isSave);
        smbInfoBuilder.setFrom(smbInfo.from);
        smbInfoBuilder.setType(smbInfo.type);
        SyncLinkMsg.SmbInfo smbInfos = smbInfoBuilder.build();

        SyncLinkMsg.AddSmbDeviceReq.Builder addSmbDeviceReq = SyncLinkMsg.AddSmbDeviceReq.newBuilder();
        addSmbDeviceReq.setSmbInfo(smbInfos);
        NettyShare.write(1836, addSmbDeviceReq.build().toByteArray());
        // Shown only after the writes; addSmb cancels it.
        loadingDialog = LoadingDialogUtils.createLoadingDialogNAS(this, "");
    }

    private void delete() {
        // When adding rather than editing, there is nothing to remove, so nothing is written.
        if (smbInfoEdit == null) {
            return;
        }
        // Rebuilds the old entry field by field from smbInfoEdit, using the values it had when the
        // screen opened, and writes the delete request with 1840.
        SyncLinkMsg.DelSmbDeviceReq.Builder delSmbDeviceReq = SyncLinkMsg.DelSmbDeviceReq.newBuilder();

        SyncLinkMsg.SmbInfo.Builder smbInfoBuilder1 = SyncLinkMsg.SmbInfo.newBuilder();
        smbInfoBuilder1.setName(smbInfoEdit.name);
        smbInfoBuilder1.setTitle(smbInfoEdit.title);
        smbInfoBuilder1.setIp(smbInfoEdit.ip);
        smbInfoBuilder1.setUdn(smbInfoEdit.UDN);
        smbInfoBuilder1.setUsername(smbInfoEdit.username);
        smbInfoBuilder1.setPassword(smbInfoEdit.password);
        smbInfoBuilder1.setSave(smbInfoEdit.isSave);
        smbInfoBuilder1.setFrom(smbInfoEdit.from);
        smbInfoBuilder1.setType(smbInfoEdit.type);

        SyncLinkMsg.SmbInfo smbInfos = smbInfoBuilder1.build();
        delSmbDeviceReq.setSmbInfo(smbInfos);
        NettyShare.write(1840, delSmbDeviceReq.build().toByteArray());
    }

}
