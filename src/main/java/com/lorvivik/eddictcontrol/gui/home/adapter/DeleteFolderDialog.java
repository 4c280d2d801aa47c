/*
 * Shows a centered confirmation for deleting a folder, built from its own layout, with a title, a
 * message that can be tapped on or off, and two buttons. onCreate inflates the views and fills
 * them from the constructor's strings. onClick sends the left tap to leftClick, and the right tap
 * to rightClick with the message's current selected state. The message's selected flag is the only
 * state the dialog keeps between taps, and the caller reads it through the right button.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.DialogDeleteFolderBinding;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.Util;

public class DeleteFolderDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    String title;
    String message;
    DeleteDelegate delegate;
    String leftStr;
    String rightStr;
    String hint;
    /**
     * Set in onCreate; onClick uses it both to toggle and to read the option.
     */
    private TextView tv_message;

    public void setDelegate(DeleteDelegate delegate) {
        this.delegate = delegate;
    }


    /**
     * Stores the strings only; nothing is inflated until the dialog is created.
     */
    public DeleteFolderDialog(Context mContext, String title, String message, String leftStr, String rightStr) {
        super(mContext);
        this.mContext = mContext;
        this.title = title;
        this.message = message;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        DialogDeleteFolderBinding binding = DialogDeleteFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With no message, the title gets an extra 34dp top margin.
        if (StringUtils.isEmpty(message) && StringUtils.isEmpty(hint)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.tvTitle.getLayoutParams();
            lp.topMargin = Util.dip2px(mContext, 34);
            binding.tvTitle.setLayoutParams(lp);
        }

        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvLeft.setText(leftStr);
        binding.tvRight.setText(rightStr);

        // 设置弹窗显示位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        // Fills the screen width minus 38dp, as converted by Util.dip2px.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels - Util.dip2px(mContext, 38);

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        tv_message = binding.tvMessage;
        binding.llLeft.setOnClickListener(this);
        binding.llRight.setOnClickListener(this);
        // The message gets a click listener so that tapping it toggles the option in onClick.
        binding.tvMessage.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                if (delegate != null) {
                    delegate.leftClick();
                }
                break;
            case R.id.ll_right:
                if (delegate != null) {

                    // Reports the option as it stands at the moment of the tap; each tap on the
                    // message inverts it.
                    delegate.rightClick(tv_message.isSelected());
                }
                break;
            case R.id.tv_message:
                if (tv_message == null) {
                    return;
                }
                // Flips the selected flag so the right button can report it later.
                tv_message.setSelected(!tv_message.isSelected());
                break;
        }
    }


    public interface DeleteDelegate {
        void leftClick();

        void rightClick(boolean hint);
    }
}
