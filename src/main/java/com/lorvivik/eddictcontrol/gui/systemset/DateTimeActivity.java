/*
 * Shows and edits the device's date, time, zone and clock format. onResume registers the callbacks
 * with NettyData and asks for the current values with 1884, and dateTimeResp fills the rows and
 * keeps the reply in dateTime for the zone picker. Each edit goes out through
 * BottomDialogUtil.sendRequest, and any SetItemResp asks for 1884 again, so the rows show what the
 * device now holds rather than what was picked. Callbacks are removed in onStop.
 */
package com.lorvivik.eddictcontrol.gui.systemset;

import android.os.Bundle;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.DateTimeActivityBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.SetItemBean;
import com.lorvivik.eddictcontrol.gui.systemset.util.BottomDialogUtil;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.Config;

/**
 * The device's date, time, time zone and 24-hour format (1884 → 1885). Each change goes out as a
 * SetItemReq ("date" yyyyMMdd, "time" HHmm, "timezone" index, "time_format" 1/0) and the reply
 * brings a fresh 1884.
 */
public class DateTimeActivity extends BaseActivity {
    private DateTimeActivityBinding binding;
    /**
     * Starts as the empty default so the zone row can be tapped before the first reply; its zone
     * list is then empty and the index passed is -1.
     */
    private SyncLinkMsg.GetDateTimeResp dateTime = SyncLinkMsg.GetDateTimeResp.getDefaultInstance();
    // Off while the switch is set from the device, so that is not sent back.
    private boolean isChange = true;

    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void dateTimeResp(int clientMsgId, SyncLinkMsg.GetDateTimeResp resp) {
            dateTime = resp;
            binding.tvDate.setText(resp.getDate());
            binding.tvTime.setText(resp.getTime());
            binding.tvTimezone.setText(resp.getTimezone());
            // Any format other than 1 picks entry 0 of the format labels.
            binding.tvTimeFormat.setText(Config.timeformat()[resp.getFormat() == 1 ? 1 : 0]);
            isChange = false;
            binding.switchStatus.setChecked(resp.getFormat() == 1);
            isChange = true;
        }

        @Override
        public void setItemResp(int clientMsgId, SyncLinkMsg.SetItemResp resp) {
            // Every SetItemResp, whatever item it names, re-reads the whole date and time state.
            NettyShare.write(1884);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DateTimeActivityBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        binding.layoutTitle.title.setText(getString(R.string.time_or_timezone));
        binding.layoutTitle.ivBack.setOnClickListener(v -> finish());
        // Picker months start at zero, hence month + 1; e.g. month 2, day 7 packs as year * 10000
        // + 307.
        binding.rlDate.setOnClickListener(v -> BottomDialogUtil.showSettingDateDialog(this, getString(R.string.date),
                (view, year, month, day) -> BottomDialogUtil.sendRequest("date", year * 10000 + (month + 1) * 100 + day)));
        // Packs as hour * 100 + minute, so 9:05 is sent as 905 with no leading zero.
        binding.rlTime.setOnClickListener(v -> BottomDialogUtil.showSettingTimeDialog(this, getString(R.string.time),
                (view, hour, minute) -> BottomDialogUtil.sendRequest("time", hour * 100 + minute)));
        binding.rlZone.setOnClickListener(v -> {
            SetItemBean bean = new SetItemBean(2);
            bean.title = getString(R.string.timezone);
            bean.systemType = "timezone";
            // Passes the index of the current zone in the last reply's zone list; it is -1 when
            // that zone isn't listed.
            BottomDialogUtil.showBottomListDialog(this, 0, bean, dateTime.getZonesList(),
                    dateTime.getZonesList().indexOf(dateTime.getTimezone()), null);
        });
        binding.switchStatus.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChange) {
                BottomDialogUtil.sendRequest("time_format", isChecked ? 1 : 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        NettyData.register(TAG, absInterface);
        // Sent after registering so the reply has a handler.
        NettyShare.write(1884);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NettyData.unRegister(TAG);
    }
}
