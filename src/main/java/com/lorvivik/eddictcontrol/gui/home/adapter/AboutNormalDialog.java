/*
 * Shows a centered two-button dialog with a title, an optional message and an optional text field,
 * and reports taps to a NormalDelegate. Views are inflated in onCreate from the strings given to
 * the constructor, and an empty message or hint hides its view. The right button sends back the
 * typed text when the field is in use, or an empty string otherwise. setNumberDecimal changes the
 * field only once the binding exists, so it has to be called after onCreate has run.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.RenameNormalDialogBinding;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.lorvivik.eddictcontrol.utils.Util;

public class AboutNormalDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until onCreate inflates the layout; setNumberDecimal and the view setup depend on it.
     */
    RenameNormalDialogBinding binding;
    private Context mContext;
    String title;
    String message;
    NormalDelegate delegate;
    String leftStr;
    String rightStr;
    String hint;
    private TextView text_message;
    private boolean isNumberDecimal = false;

    public void setDelegate(NormalDelegate delegate) {
        this.delegate = delegate;
    }

    private EditText ed_content;


    /**
     * Only stores the strings; all view work waits for onCreate.
     */
    public AboutNormalDialog(Context mContext, String title, String message, String hint, String leftStr, String rightStr) {
        super(mContext);
        this.mContext = mContext;
        this.title = title;
        this.message = message;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.hint = hint;
    }

    public void setNumberDecimal(boolean numberDecimal){
        isNumberDecimal = numberDecimal;
        if(isNumberDecimal){
            if(binding!=null){
                // The key listener is set after the input type and limits typed characters to 0-9
                // and '.'.
                binding.etContent.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.etContent.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        binding = RenameNormalDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // The transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (StringUtils.isEmpty(message)) {
            binding.tvMessage.setVisibility(View.GONE);
        }
        // With an empty hint the field is hidden, and onClick then sends an empty string instead
        // of reading it.
        if (StringUtils.isEmpty(hint)) {
            binding.etContent.setVisibility(View.GONE);
        } else {
            // Only when the title equals the rename string is the hint prefilled as text.
            if (title.equals(mContext.getString(R.string.rename))) {
                binding.etContent.setText(hint);
            }
        }
        text_message = binding.tvMessage;
        ed_content = binding.etContent;
        // When neither message nor field is shown, the title gets a 34dp top margin so it is not
        // pressed against the top edge.
        if (StringUtils.isEmpty(message) && StringUtils.isEmpty(hint)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.tvTitle.getLayoutParams();
            lp.topMargin = Util.dip2px(mContext, 34);
            binding.tvTitle.setLayoutParams(lp);
        }

        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.etContent.setHint(hint);
        binding.etContent.setMaxEms(30);
        binding.tvLeft.setText(leftStr);
        binding.tvRight.setText(rightStr);

        // 设置弹窗显示位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        // The width is the full screen width in pixels minus 38dp converted by Util.dip2px, which
        // leaves a side margin around the dialog.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels - Util.dip2px(mContext, 38);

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
                    // This local shadows the field: it holds the value sent to rightClick, which
                    // stays empty unless the input was shown.
                    String hint = "";
                    if (!StringUtils.isEmpty(this.hint) && ed_content != null) {
                        hint = ed_content.getText().toString();

                    }
                    delegate.rightClick(hint);
                }
                break;
        }
    }


    public interface NormalDelegate {
        void leftClick();

        void rightClick(String hint);
    }
}
