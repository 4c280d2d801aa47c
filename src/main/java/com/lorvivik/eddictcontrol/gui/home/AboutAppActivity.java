/*
 * Shows the about screen: the installed version name, a fixed registration text, two
 * locale-dependent policy links and an update check. onCreate reads the locale's language and
 * country once into fields. The two link listeners later compare those fields against "zh" and
 * "CN" to choose the Chinese or English page, then open it through intiWebsite. getUpdradeInfo
 * fetches JSON over HTTP, takes the first controller entry and hands it to updateUI. It runs
 * silently once on creation and again, with visible feedback, when the version row is tapped.
 * updateUI compares the server version code with the installed one and switches between the "new
 * version" views and the "latest" view.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityAboutAppBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.common.bean.UpgradeBean;
import com.lorvivik.eddictcontrol.gui.home.adapter.NormalDialog;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Locale;

import okhttp3.Call;

public class AboutAppActivity extends BaseActivity{
    private ActivityAboutAppBinding binding;

    /**
     * Holds the page chosen by whichever link was tapped last; both link listeners overwrite it
     * before passing it on, so its earlier value never matters.
     */
    private String PRIVACY_POLICY_URL;

    private String countryStr;
    private String languageStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutTitle.title.setText(getString(R.string.about_app));
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version name is appended straight after "Version" with no separator, e.g.
            // "Version1.2.0"; if the package lookup fails, the view keeps the text from its
            // layout.
            binding.tvAppVersion.setText("Version" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e(e.toString());
        }
        binding.tvIcp.setText("ICP备案号：粤ICP备13024371号-7A");
        Resources resources = getResources();
        // The locale is read once here, so the link choice follows the configuration at creation
        // time only.
        Locale locale = resources.getConfiguration().locale;
        countryStr = locale.getCountry();
        languageStr = locale.getLanguage();
        // initListen must run after countryStr and languageStr are assigned, because the link
        // listeners call equals on them.
        initListen();
        initData();
    }

    private void initListen() {
        binding.rlVersion.setOnClickListener(v -> {
            getUpgradeInfo(true);
        });

        binding.tvPrivacyPolicy.setOnClickListener(v -> {
            // Only the exact pair language "zh" with country "CN" selects the Chinese page; for
            // example, "zh" with "TW" or "en" with "CN" both get the English page.
            if (languageStr.equals("zh") && countryStr.equals("CN")) {
                PRIVACY_POLICY_URL = "https://portal.example:9000/pdf/Controller_Yszc_cn.html";
            } else {
                PRIVACY_POLICY_URL = "https://portal.example:9000/pdf/Controller_Yszc_en.html";
            }
            intiWebsite(this,PRIVACY_POLICY_URL);
        });

        binding.tvUserAgreement.setOnClickListener(v -> {
            if (languageStr.equals("zh") && countryStr.equals("CN")) {
                PRIVACY_POLICY_URL = "https://portal.example:9000/pdf/Controller_Yhxy_cn.html";
            } else {
                PRIVACY_POLICY_URL = "https://portal.example:9000/pdf/Controller_Yhxy_en.html";
            }
            intiWebsite(this,PRIVACY_POLICY_URL);
        });
    }

    private void initData() {
        getUpgradeInfo(false);
    }

    /**
     * checkBoolean marks a user-started check: true shows a dialog when a newer version exists or
     * a toast when none does, while false only updates the version row.
     */
    private void getUpgradeInfo(boolean checkBoolean) {
        String urlStr = "https://portal.example:9000/IOtaServer/otaserver?para0=SLApp&para1=EddictController";
        OkHttpUtils.get().url(urlStr).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, so the version row keeps its previous state and
                // a manual check gives the user no feedback.
                KLog.e();
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.i(response);
                Gson gson = new Gson();
                // Gson returns null for an empty body, which the next check turns into an early
                // return.
                UpgradeBean upgradeBean = gson.fromJson(response, UpgradeBean.class);
                // Only the first controller entry is used; an empty list or a null entry stops the
                // update with a log message.
                if (upgradeBean == null || upgradeBean.getEddictController().isEmpty()) {
                    KLog.e("升级信息错误");
                    return;
                }
                UpgradeBean.EddictControllerBean eddictControllerBean = upgradeBean.getEddictController().get(0);
                if (eddictControllerBean == null) {
                    KLog.e("升级信息错误2");
                    return;
                }

                updateUI(eddictControllerBean, checkBoolean);
            }
        });
    }

    private void updateUI(@NonNull UpgradeBean.EddictControllerBean eddictControllerBean, boolean checkBoolean) {
        // The server sends the version code as text, and it is parsed to an int so it can be
        // compared numerically; for example, "12" against an installed 11 takes the update branch.
        int newVersionCode = Integer.valueOf(eddictControllerBean.getVersioncode());
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int appVersionCode = packageInfo.versionCode;
            String appVersionName = packageInfo.versionName;
            // Only a strictly higher code counts as new, so equal codes fall through to the
            // "latest" branch.
            if (newVersionCode > appVersionCode) {
                binding.tvCheckVersion.setVisibility(View.VISIBLE);
                binding.ivEnter.setVisibility(View.VISIBLE);
                binding.tvLatest.setVisibility(View.GONE);
                binding.tvCheckVersion.setText("NEW V" + eddictControllerBean.getVersionname());
                if (checkBoolean) {
                    // The dialog title is the upgrade text, the "new" text, "V" and the server
                    // version name joined together; the left button reads "update later" and the
                    // right one reads "update now".
                    NormalDialog normalDialog = new NormalDialog(this, getString(R.string.version_upgrade) + getString(R.string.version_new) + "V" + eddictControllerBean.getVersionname(), "", "", getString(R.string.update_later), getString(R.string.update_now));
                    // Outside taps cannot dismiss the dialog, so it closes only through one of its
                    // two buttons.
                    normalDialog.setCanceledOnTouchOutside(false);
                    normalDialog.show();
                    normalDialog.setDelegate(new NormalDialog.NormalDelegate() {
                        @Override
                        public void rightClick(String value) {
                            KLog.e();
                            normalDialog.cancel();
                            String[] permissionArray = new String[]{Manifest.permission.INTERNET, Manifest.permission.POST_NOTIFICATIONS};
                        }

                        @Override
                        public void leftClick() {
                            normalDialog.cancel();
                        }
                    });
                }
            } else {
                binding.tvCheckVersion.setVisibility(View.GONE);
                binding.ivEnter.setVisibility(View.GONE);
                binding.tvLatest.setVisibility(View.VISIBLE);
                if (checkBoolean) {
                    // The toast appears only on a manual check, so the silent check from initData
                    // never shows it.
                    ToastUtil.showToast(this, getString(R.string.latest_version));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e(e.toString());
        }
    }

    /*
     * 网页拉起
     * */
    public static void intiWebsite(Context mContext,String url) {
        try {
            // CATEGORY_BROWSABLE limits the match to activities that can be opened from a link,
            // and NEW_TASK lets the static helper start it from a non-activity context; if no
            // activity can handle the URL, the exception is caught and the browser toast is shown
            // instead.
            Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.check_the_browser));
        }
    }

}
