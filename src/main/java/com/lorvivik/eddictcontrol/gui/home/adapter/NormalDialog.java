/*
 * Builds a centred dialog with a title, an optional message, an optional single-line input and two
 * buttons, and reports button taps to a NormalDelegate. The constructor only stores the texts. The
 * views are inflated and filled in init, which runs from onCreate, so setLimit must be called
 * before the dialog is first shown. The input appears only when hint is non-empty, and for the
 * rename title it is prefilled with hint and may be restricted to the characters of
 * edit_input_limit_1. The dialog never dismisses itself; the delegate decides what each tap does.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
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

public class NormalDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Receives the button taps; while it is null, taps do nothing.
     */
    NormalDelegate delegate;
    private boolean isNumberDecimal = false;
    /**
     * Read only in init and only for the rename title: true adds the character filter on top of
     * the 16-character limit.
     */
    private boolean isLimit = true;
    String title,message,leftStr,rightStr,  hint;

    public NormalDialog(Context context,String title,String message,String hint,String leftStr,String rightStr) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.message = message;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.hint = hint;
    }

    public void setDelegate(NormalDelegate delegate) {
        this.delegate = delegate;
    }


    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    /**
     * The decimal input type and digit key listener are applied only when binding already exists,
     * that is after onCreate has run; called earlier, only the flag is stored.
     */
    public void setNumberDecimal(boolean numberDecimal) {
        isNumberDecimal = numberDecimal;
        if (isNumberDecimal){
            if (binding!=null){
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


    NormalDialogBinding binding;
    private TextView text_message;
    private EditText ed_content;

    private void init() {
        binding = NormalDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // Clearing the window background removes the default dialog frame, so only the layout's
        // own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (StringUtils.isEmpty(message)) {
            binding.tvMessage.setVisibility(View.GONE);
        }

        //最多输入16个字符
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(16);

        // An empty hint hides the input entirely, and onClick then sends an empty string instead
        // of the field's text.
        if (StringUtils.isEmpty(hint)) {
            binding.etContent.setVisibility(View.GONE);
        } else {
            InputFilter[] filters_edit = null;
            // title must be non-null here whenever hint is non-empty. The prefill happens before
            // setFilters, so the hint text itself is not cut to 16 characters or checked against
            // the allowed set; only later edits are.
            if (title.equals(mContext.getString(R.string.rename))) {//如果是修改名字 则限制可输入的字符
                binding.etContent.setText(hint);
                String allowedCharacters = mContext.getString(R.string.edit_input_limit_1);
                // Rejects the whole inserted range if any one character is outside the allowed
                // set: pasting "ab#" with '#' not allowed inserts nothing, not "ab". Returning
                // null keeps the insertion unchanged.
                InputFilter charFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        for (int i = start; i < end; i++) {
                            char character = source.charAt(i);
                            // 检查字符是否在允许的字符集中
                            if (allowedCharacters.indexOf(character) == -1) {
                                // 如果字符不在允许的字符集中，则返回空字符串（拒绝此字符）
                                return "";
                            }
                        }
                        // 允许输入的字符
                        return null;
                    }
                };
                if (isLimit){
                    filters_edit =  new InputFilter[]{lengthFilter,charFilter};
                }else {
                    filters_edit =  new InputFilter[]{lengthFilter};
                }
            } else {
                filters_edit =  new InputFilter[]{lengthFilter};
            }
            binding.etContent.setFilters(filters_edit);
        }

        text_message = binding.tvMessage;
        ed_content = binding.etContent;

        // With neither the message nor the input visible, the title's top margin is set to
        // Util.dip2px of 34.
        if (StringUtils.isEmpty(message) && StringUtils.isEmpty(hint)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.tvTitle.getLayoutParams();
            marginLayoutParams.topMargin = Util.dip2px(mContext, 34);
            binding.tvTitle.setLayoutParams(marginLayoutParams);
        }

        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.etContent.setHint(hint);
        binding.tvLeft.setText(leftStr);
        binding.tvRight.setText(rightStr);

        // The width is the screen width in pixels minus Util.dip2px of 38, so the centred dialog
        // leaves a margin at the sides; the height follows the content.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.gravity = Gravity.CENTER;
        param.width = mContext.getResources().getDisplayMetrics().widthPixels - Util.dip2px(mContext, 38);
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(param);

        binding.llLeft.setOnClickListener(this);
        binding.llRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_left) {
            if (delegate != null) {
                delegate.leftClick();
            }
        } else if (id == R.id.ll_right) {
            if (delegate != null) {
                String edContent = "";
                // The field's text is sent only when the input was shown (non-empty hint) and init
                // has run; otherwise rightClick gets "".
                if (!StringUtils.isEmpty(hint) && ed_content != null) {
                    edContent = ed_content.getText().toString();
                }
                delegate.rightClick(edContent);
            }
        }
    }

    public interface NormalDelegate {
        void leftClick();

        void rightClick(String string);
    }
}
