package com.lorvivik.eddictcontrol.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lorvivik.eddictcontrol.databinding.LxyDialogBinding;

/** Title, message and two buttons; neither button dismisses it, the delegate does. */
public class TipDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    String title, message, leftStr, rightStr;
    NormalDelegate delegate;
    private LxyDialogBinding binding;

    public interface NormalDelegate {
        void leftClick();

        void rightClick();
    }

    public void setDelegate(NormalDelegate delegate) {
        this.delegate = delegate;
    }

    public TipDialog(Context context, String title, String message, String leftStr, String rightStr) {
        super(context);
        mContext = context;
        this.title = title;
        this.message = message;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LxyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        binding.textTitle.setText(title);
        binding.textMessage.setText(message);
        if (StringUtils.isEmpty(message)) {
            binding.textMessage.setVisibility(View.GONE);
        }
        binding.textLeft.setText(leftStr);
        binding.textRight.setText(rightStr);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels - Util.dip2px(mContext, 50);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        binding.textLeft.setOnClickListener(this);
        binding.textRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (delegate == null) {
            return;
        }
        if (view == binding.textLeft) {
            delegate.leftClick();
        } else if (view == binding.textRight) {
            delegate.rightClick();
        }
    }
}
