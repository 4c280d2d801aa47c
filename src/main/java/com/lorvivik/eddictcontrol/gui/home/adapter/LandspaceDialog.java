/*
 * Shows a two-button confirm dialog with a title, an optional message and an optional text field,
 * at a fixed 300dp width. Views are inflated in onCreate from the constructor's strings, and an
 * empty message or hint hides the matching view. The left button calls leftClick. The right button
 * calls rightClick with the typed text when a field was shown, or an empty string otherwise.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.NormalDialogBinding;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.Util;

public class LandspaceDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    String title;
    String message;
    private Delegate delegate;
    String leftStr;
    String rightStr;
    String hint;
    private TextView text_message;
    private EditText ed_content;


    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }


    /**
     * Keeps the strings for onCreate, where all views are set up.
     */
    public LandspaceDialog(Context mContext, String title, String message, String hint, String leftStr, String rightStr) {
        super(mContext);
        this.mContext = mContext;
        this.title = title;
        this.message = message;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.hint = hint;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        NormalDialogBinding binding = NormalDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (StringUtils.isEmpty(message)) {
            binding.tvMessage.setVisibility(View.GONE);
        }
        // Hiding the field also makes onClick send an empty string, since it reads the field only
        // when hint is not empty.
        if (StringUtils.isEmpty(hint)) {
            binding.etContent.setVisibility(View.GONE);
        }
        text_message = binding.tvMessage;
        ed_content = binding.etContent;
        // When both message and field are hidden, the title moves down by a 34dp top margin.
        if (StringUtils.isEmpty(message) && StringUtils.isEmpty(hint)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.tvTitle.getLayoutParams();
            lp.topMargin = Util.dip2px(mContext, 34);
            binding.tvTitle.setLayoutParams(lp);
        }

        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.etContent.setHint(hint);
        binding.tvLeft.setText(leftStr);
        binding.tvRight.setText(rightStr);

        // 设置弹窗显示位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        // A fixed 300dp width that does not depend on the screen width, unlike the
        // screen-minus-38dp width in AboutNormalDialog.
        lp.width = Util.dip2px(mContext, 300);

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        binding.llLeft.setOnClickListener(this);
        binding.llRight.setOnClickListener(this);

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
                    // This local shadows the hint field; it starts empty and takes the typed text
                    // only when the field was shown.
                    String hint = "";
                    if (!StringUtils.isEmpty(this.hint) && ed_content != null) {
                        hint = ed_content.getText().toString();

                    }
                    delegate.rightClick(hint);
                }
                break;
        }
    }


    public interface Delegate{
        void leftClick();

        void rightClick(String hint);
    }
}
