/*
 * Shows a centered dialog with one text field, a title, a hint and two text buttons, and reports
 * results through a NormalDelegate that the caller sets. The layout is inflated in onCreate, so
 * the strings given to the constructor are applied only when the dialog is first created. The
 * right button and the keyboard Done action share one path: if the text is empty after trimming,
 * both show a toast and stop; otherwise they pass the untrimmed text to rightClick. A clear icon
 * beside the field is shown while the field holds non-blank text.
 */
package com.lorvivik.eddictcontrol.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.R;

public class EditDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Optional, since every callback site checks for null; without a delegate, taps do nothing
     * beyond the empty-input toast.
     */
    NormalDelegate delegate;
    String title, hint, leftStr, rightStr;
    EditText et_content;

    public void setDelegate(NormalDelegate delegate) {
        this.delegate = delegate;
    }

    // 自定义接口，用于回调左右按钮点击事件
    public interface NormalDelegate {
        void leftClick();

        /**
         * Receives the raw field text, including any leading or trailing spaces, and is called
         * only when the trimmed text is non-empty.
         */
        void rightClick(String text);
    }

    /**
     * Only stores the strings. title must be non-null because init calls title.length(), and an
     * empty title hides the title view.
     */
    public EditDialog(Context context, String title, String hint, String leftStr, String rightStr) {
        super(context);
        mContext = context;
        this.title = title;
        this.hint = hint;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.lxy_edit_dialog, null);
        setContentView(contentView);

        setCanceledOnTouchOutside(true);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView text_title = contentView.findViewById(R.id.text_title);
         et_content = contentView.findViewById(R.id.et_content);
        ImageView iv_delete = contentView.findViewById(R.id.iv_delete);
        // Starts hidden with GONE, so the field uses the full row until text is typed.
        iv_delete.setVisibility(View.GONE);
        TextView text_left = contentView.findViewById(R.id.text_left);
        TextView text_right = contentView.findViewById(R.id.text_right);

        text_title.setText(title);
        et_content.setHint(hint);
        text_left.setText(leftStr);
        text_right.setText(rightStr);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is the full display width minus 50 dp, converted to pixels by Util.dip2px; the
        // height follows the content.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels - Util.dip2px(mContext, 50);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher synchronously, which sets the icon to
                // INVISIBLE; the next line then forces GONE so the field gets the icon's space
                // back.
                et_content.setText("");
                iv_delete.setVisibility(View.GONE);
            }
        });

        et_content.addTextChangedListener(getTextWatcher(et_content, iv_delete));

        et_content.setOnEditorActionListener(editorActionListener);
        if (title.length() == 0) {
            text_title.setVisibility(View.GONE);
        }

        text_left.setOnClickListener(this);
        text_right.setOnClickListener(this);

    }

    /**
     * Whitespace-only text counts as blank and hides the icon with INVISIBLE, which keeps its
     * layout space, unlike the GONE used at startup and on clear.
     */
    public TextWatcher getTextWatcher(final EditText editText, final ImageView deleImage) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getText().toString().trim().length() != 0) {
                    deleImage.setVisibility(View.VISIBLE);
                } else {
                    deleImage.setVisibility(View.INVISIBLE);
                }
            }
        };
    }


    /**
     * Neither branch dismisses the dialog, so it stays open unless the delegate closes it or the
     * user touches outside.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_left:
                if (null != delegate) {
                    delegate.leftClick();
                }

                break;
            case R.id.text_right:
                // Returning here skips the delegate entirely, so rightClick never receives blank
                // input.
                if (StringUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.input_not_empty));
                    return;
                }
                if (null != delegate) {
                    delegate.rightClick(et_content.getText().toString());
                }

                break;

        }

    }

    /**
     * Mirrors the right button for the keyboard Done action and returns true, so the IME does not
     * run its default handling; other action ids return false and get the default behavior.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (StringUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.input_not_empty));
                    return true;
                }
                if (null != delegate) {
                    delegate.rightClick(et_content.getText().toString());
                }
                return true;
            }
            return false;
        }
    };
}
