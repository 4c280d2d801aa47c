/*
 * Runs the search screen: a text field, a FlowLayout of past search names, and navigation to
 * SearchResultActivity. During setup it registers absInterface with NettyData under TAG and sends
 * request 1824. The searchHistory reply rebuilds dataArray and the layout, and each saveSearch
 * reply removes one name or empties the view. Searching, deleting one entry and clearing all send
 * ReqData.saveSearchHistoryName with option 0, 1 or 2; the displayed list changes only when the
 * reply arrives, not on the click itself. The handler is unregistered when the window loses focus
 * while the activity is finishing.
 */
package com.lorvivik.eddictcontrol.gui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivitySearchBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.common.view.FlowLayout;
import com.lorvivik.eddictcontrol.gui.search.adapter.SearchAdapter;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.ReqData;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchAdapter.ItemClick{
    ActivitySearchBinding binding;
    /**
     * Holds the names from the last history reply; the reply callbacks update it and pass it to
     * dealSearchHistory.
     */
    List<String> dataArray = new ArrayList<>();
    public AbsInterface absInterface = new AbsImpl() {
        @Override
        public void searchHistory(int seqID, SyncLinkMsg.GetSearchHistoryResp label) {
            super.searchHistory(seqID, label);
            // Clearing first makes each history reply replace the list rather than append to it.
            dataArray.clear();
            for (int i = 0; i < label.getHisItemsList().size(); i++) {
                SyncLinkMsg.MenuInfo menuInfo = label.getHisItemsList().get(i);
                dataArray.add(menuInfo.getName());
            }
            Log.e(SearchActivity.this.TAG, "searchHistory: size=" + dataArray.size());
            dealSearchHistory(dataArray);
        }

        @Override
        public void saveSearch(int seqID, SyncLinkMsg.SaveSearchHistoryResp resp) {
            // 2: whole history deleted, 1: single entry deleted
            int opt = resp.getDelete();
            if (opt == 2) {
                // A fresh empty list is shown here, and dataArray keeps its old names until the
                // next history reply.
                dealSearchHistory(new ArrayList<>());
            } else if (opt == 1) {
                // remove(Object) drops only the first equal name and leaves the list unchanged
                // when the name is absent.
                dataArray.remove(resp.getName());
                dealSearchHistory(dataArray);
            }
        }
    };

    FlowLayout.OnDeleteAllListener onDeleteAllListener = new FlowLayout.OnDeleteAllListener() {
        @Override
        public void onDeleteAllListener() {
            // Sends the same request as the delete icon in onClick: an empty name with option 2.
            ReqData.saveSearchHistoryName("", 2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        bindingView(binding.getRoot());
        initUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unregistering only when focus is lost during finishing keeps the handler registered
        // while another screen merely covers this one.
        if (hasFocus == false && isFinishing()) {
            NettyData.unRegister(TAG);
        }
    }

    private void initUI() {
        binding.layoutSearch.ivBack.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        showKeyboard(binding.llContainer);
        binding.layoutSearch.etSearch.setOnEditorActionListener(editorActionListener);
        binding.layoutSearch.etSearch.addTextChangedListener(getTextWatcher(binding.layoutSearch.etSearch, binding.layoutSearch.ivClear));
        binding.layoutSearch.ivClear.setVisibility(View.GONE);
        binding.layoutSearch.tvSearch.setOnClickListener(this);
        // Registration comes before the 1824 request so that its reply has a handler.
        NettyData.register(TAG, absInterface);

        // request the search history
        NettyShare.write(1824);
        binding.flowLayout.setOnDeleteAllListener(onDeleteAllListener);

    }

    private void dealSearchHistory(List<String> searchHistoryItemList) {
        // Rebuilds the layout on each call, with listeners made for the list passed in.
        binding.flowLayout.addViews(searchHistoryItemList, setFlowOnItemClickListener(searchHistoryItemList), setFlowOnDeleteListener(searchHistoryItemList));
    }

    private FlowLayout.OnItemClickListener setFlowOnItemClickListener(List<String> searchHistoryItemList) {
        // Opens results for the tapped name and finishes this activity, so Back does not return to
        // it.
        return (item) -> {
            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
            intent.putExtra("editText", item);
            startActivity(intent);
            finish();
        };
    }

    private FlowLayout.OnItemClickListener setFlowOnDeleteListener(List<String> searchHistoryItemList) {
        return (item) -> {
            // Option 1 asks to delete that one name; the layout changes only when the saveSearch
            // reply comes back.
            ReqData.saveSearchHistoryName(item, 1);
        };
    }

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String name = binding.layoutSearch.etSearch.getText().toString();
                // The name is sent with option 0 even when it is empty, but navigation happens
                // only for non-empty text.
                ReqData.saveSearchHistoryName(name, 0);
                if (!TextUtils.isEmpty(name)) {
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("editText", name);
                    startActivity(intent);
                    finish();
                }
                // Returning true consumes the search action; any other action falls through to the
                // default handling.
                return true;
            }
            return false;
        }
    };
    /**
     * Shows the clear icon only while the text has a non-whitespace character, so "  " hides it
     * and " a" shows it.
     */
    public static TextWatcher getTextWatcher(EditText editText, ImageView deleImage) {

        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getText().toString().trim().length() != 0) {
                    deleImage.setVisibility(View.VISIBLE);
                } else {
                    deleImage.setVisibility(View.GONE);
                }
            }

        };
    }
    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case neither focus nor the keyboard is
        // requested.
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The ids are compared in turn; a click on any other view does nothing beyond the base
        // class handling.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_delete) {
            ReqData.saveSearchHistoryName("", 2);
        } else if (view.getId() == R.id.tv_search) {
            String name = binding.layoutSearch.etSearch.getText().toString();
            // Same steps as the editor action: save with option 0, then open results and finish
            // only for non-empty text.
            ReqData.saveSearchHistoryName(name, 0);
            if (!TextUtils.isEmpty(name)) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("editText", name);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onItemClick(int position, List<String> dataList) {
        // The adapter passes its own list, so position indexes dataList, not dataArray.
        String name = dataList.get(position);
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("editText", name);
        startActivity(intent);
        finish();
    }

    @Override
    public void onItemClickDelete(int position, List<String> dataList) {
        ReqData.saveSearchHistoryName(dataList.get(position), 1);
    }
}
