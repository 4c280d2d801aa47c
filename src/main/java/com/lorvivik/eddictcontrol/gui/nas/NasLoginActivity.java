/*
 * Login screen for one NAS share, which reads an SmbInfo passed under INTENT_DATA, fills in the
 * stored account and, when the auto flag is set, the stored password. The login button builds a
 * GetEnterSmbReq from the typed credentials and the share's fields and sends it with
 * NettyShare.write. The reply comes back through absInterface, which is registered with NettyData
 * only while the window has focus. A reply whose unique name matches this share and that reports
 * success with items returns result_success with the item list and the updated SmbInfo; back
 * navigation returns result_fail.
 */
package com.lorvivik.eddictcontrol.gui.nas;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityNasLoginBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.KeyboardUtil;
import com.lorvivik.eddictcontrol.utils.SmbInfo;
import com.lorvivik.eddictcontrol.utils.ToastUtil;

import java.util.ArrayList;

/**
 * nas 登录
 */
public class NasLoginActivity extends BaseActivity {
    private ActivityNasLoginBinding binding;
    /**
     * Set from the intent in initView; the auto toggle edits isAuto on it, and a successful reply
     * writes the typed username and password into it.
     */
    private SmbInfo smbInfo;
    public static String INTENT_DATA = "intent_smbInfo";
    /**
     * True means the next tap on ivHide reveals the password; each tap flips it.
     */
    private boolean showPassword = true;
    /**
     * Result codes the caller receives through setResult: result_fail on back, result_success with
     * a bundle on a matching successful reply.
     */
    public static int result_fail = 222;
    public static int result_success = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNasLoginBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // Listeners are attached before initView fills the fields, so the TextWatchers already run
        // for the prefilled text and set the clear buttons' visibility to match.
        initListen();
        initView();
    }

    private void initView() {
        smbInfo = getIntent().getParcelableExtra(INTENT_DATA);
        // The screen needs a non-empty UDN because the request and the reply matching are built
        // from it; without one it logs and closes.
        if (smbInfo != null && !TextUtils.isEmpty(smbInfo.UDN)) {
            binding.layoutTitle.title.setText(smbInfo.name);
            binding.etAccount.setText(TextUtils.isEmpty(smbInfo.username) ? "" : smbInfo.username);
            // Only with isAuto above zero is the stored password filled in; the reveal icon is
            // shown only when there is no stored password.
            if (smbInfo.isAuto > 0) {
                binding.ivAuto.setImageResource(R.mipmap.ic_check_true);
                if (TextUtils.isEmpty(smbInfo.password)) {
                    binding.ivHide.setVisibility(View.VISIBLE);
                    binding.etPassword.setText("");
                } else {
                    binding.ivHide.setVisibility(View.GONE);
                    binding.etPassword.setText(smbInfo.password);
                }
            } else {
                binding.etPassword.setText("");
                binding.ivAuto.setImageResource(R.mipmap.ic_check_false);
            }
        } else {
            KLog.e("smbInfo == null");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key returns result_fail along with the original launch intent, unlike the
            // title back arrow, which sends no data.
            setResult(result_fail, getIntent());
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListen() {
        binding.layoutTitle.ivBack.setOnClickListener(view -> {
            setResult(result_fail);
            finish();
        });
        binding.ivAuto.setOnClickListener(view -> {
            // Flips isAuto between 0 and 1 on the SmbInfo object itself, so the new value is sent
            // with the next login request.
            if (smbInfo.isAuto > 0) {
                smbInfo.isAuto = 0;
            } else {
                smbInfo.isAuto = 1;
            }
            binding.ivAuto.setImageResource(smbInfo.isAuto > 0 ? R.mipmap.ic_check_true : R.mipmap.ic_check_false);
        });
        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // With both fields empty the reveal icon is shown again; the account clear button
                // is visible only while the account has text.
                if (TextUtils.isEmpty(editable)) {
                    if (TextUtils.isEmpty(binding.etPassword.getText())) {
                        binding.ivHide.setVisibility(View.VISIBLE);
                    }
                    binding.ivAccountClear.setVisibility(View.GONE);
                } else {
                    binding.ivAccountClear.setVisibility(View.VISIBLE);
                    TextUtils.isEmpty(binding.etPassword.getText());
                }
            }

        });
        binding.ivAccountClear.setOnClickListener(view -> binding.etAccount.setText(""));
        binding.ivPasswordClear.setOnClickListener(view -> {
            binding.ivHide.setVisibility(View.VISIBLE);
            binding.etPassword.setText("");
        });
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The password clear group llClear is visible only while the password field has
                // text.
                if (TextUtils.isEmpty(editable)) {
                    binding.llClear.setVisibility(View.GONE);
                } else {
                    binding.llClear.setVisibility(View.VISIBLE);
                    TextUtils.isEmpty(binding.etAccount.getText());
                }
            }
        });

        binding.ivHide.setOnClickListener(view -> {
            if (showPassword) {
                binding.ivHide.setImageResource(R.mipmap.ic_eye_open);
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // The cursor is moved to the end of the text after the transformation method is
                // swapped, so typing continues after the existing characters.
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            } else {
                binding.ivHide.setImageResource(R.mipmap.ic_eye_hide);
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            }
            showPassword = !showPassword;
        });

        binding.tvLogin.setOnClickListener(view -> {
            // Sends nothing when doubleClick() returns true.
            if (doubleClick()) return;

            SyncLinkMsg.SmbInfo.Builder smbInfoBuilder = SyncLinkMsg.SmbInfo.newBuilder();
            // Empty fields are sent as empty strings instead of being left unset.
            if (TextUtils.isEmpty(binding.etAccount.getText())) {
                smbInfoBuilder.setUsername("");
            } else {
                smbInfoBuilder.setUsername(binding.etAccount.getText().toString());
            }
            if (TextUtils.isEmpty(binding.etPassword.getText())) {
                smbInfoBuilder.setPassword("");
            } else {
                smbInfoBuilder.setPassword(binding.etPassword.getText().toString());
            }
            smbInfoBuilder.setUdn(smbInfo.UDN);
            smbInfoBuilder.setIp(smbInfo.ip);
            // Type and mId are fixed values; the other fields are copied from the SmbInfo received
            // at launch, including the possibly toggled isAuto.
            smbInfoBuilder.setType(445);
            smbInfoBuilder.setName(smbInfo.name);
            smbInfoBuilder.setTitle(smbInfo.title);
            smbInfoBuilder.setMId("0");
            smbInfoBuilder.setAuto(smbInfo.isAuto);
            smbInfoBuilder.setSave(smbInfo.isSave);
            smbInfoBuilder.setFrom(smbInfo.from);
            smbInfoBuilder.setIconUrl(smbInfo.iconUrl);
            SyncLinkMsg.GetEnterSmbReq.Builder getEnterSmbBuilder = SyncLinkMsg.GetEnterSmbReq.newBuilder();
            getEnterSmbBuilder.setSmbInfo(smbInfoBuilder);
            getEnterSmbBuilder.setNeedPassword(true);

            // The request is written and the keyboard hidden; the screen stays open until enterSmb
            // handles a matching reply.
            NettyShare.write(1842, getEnterSmbBuilder.build().toByteArray());
            KeyboardUtil.hideInput(this);
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Registration under TAG follows window focus, so replies that arrive while this window is
        // not focused do not reach absInterface.
        if (hasFocus) {
            NettyData.register(TAG, absInterface);
        } else {
            NettyData.unRegister(TAG);
        }
    }

    /**
     * Receives enterSmb replies; replies for other shares are ignored and the screen stays open on
     * any failure.
     */
    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void enterSmb(int reqId, SyncLinkMsg.GetEnterSmbResp msg) {
            KLog.w("接收数据 " + msg.getUniqueName() + "  " + msg.getIsSuccess());
            KLog.i(smbInfo.UDN + "_" + smbInfo.name);
            // Replies are matched by unique name built as UDN + "_" + name, e.g. UDN "u1" and name
            // "Media" give "u1_Media".
            if (!TextUtils.equals(msg.getUniqueName(), smbInfo.UDN + "_" + smbInfo.name)) {
                return;
            }
            if (msg.getIsSuccess()) {
                // A successful reply with no items shows a toast and keeps the screen open instead
                // of returning an empty list.
                if (msg.getItemsList().size() == 0) {
                    ToastUtil.showToast(NasLoginActivity.this, getString(R.string.no_search_results));
                } else {
                    ArrayList<SmbInfo> list = new ArrayList<>();
                    for (int i = 0; i < msg.getItemsList().size(); i++) {
                        SyncLinkMsg.SmbInfo item = msg.getItemsList().get(i);
                        // This local smbInfo exists only in the loop; after it, smbInfo again
                        // refers to the field.
                        SmbInfo smbInfo = new SmbInfo();
                        smbInfo.mID = item.getMId();
                        smbInfo.name = item.getName();
                        // Only these fields are copied from each reply item; fields such as
                        // iconUrl, isAuto and isSave stay at their SmbInfo defaults.
                        smbInfo.type = item.getType();
                        smbInfo.UDN = item.getUdn();
                        smbInfo.ip = item.getIp();
                        smbInfo.artist = item.getArtist();
                        smbInfo.title = item.getTitle();
                        smbInfo.username = item.getUsername();
                        smbInfo.password = item.getPassword();
                        list.add(smbInfo);
                    }
                    // The launched share gets the credentials currently in the fields, so the
                    // caller receives the ones that worked.
                    smbInfo.username = binding.etAccount.getText().toString();
                    smbInfo.password = binding.etPassword.getText().toString();
                    // The launch intent is reused as the result, with the list under "list" and
                    // the share under "smbInfo" inside a Bundle stored as "bundle".
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", list);
                    bundle.putParcelable("smbInfo", smbInfo);
                    intent.putExtra("bundle", bundle);
                    setResult(result_success, intent);
                    finish();
                }

            } else {
                // A reply reporting failure only shows the smb_error toast and the user can retry.
                ToastUtil.showToast(NasLoginActivity.this, getString(R.string.smb_error));
            }
        }
    };
}
