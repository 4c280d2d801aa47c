/*
 * Shows a bottom-anchored dialog that lists the sort options for one library type and sends the
 * chosen option's index to the connected device. The constructor only stores the list, the current
 * index and the type. onCreate builds the views and the SortAdapter through initUI. SortAdapter
 * reports taps back through onItemClick, which writes a SetSortTypeReq through NettyShare and
 * closes the dialog.
 */
package com.lorvivik.eddictcontrol.gui.music.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.SortDialogBinding;
import com.lorvivik.eddictcontrol.gui.music.adapter.SortAdapter;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.List;

public class SortDialog extends Dialog implements SortAdapter.ItemClick {
    private List<String> dataArray;
    private Context mContext;
    /**
     * Index of the option already in effect; SortAdapter receives it, and onItemClick uses it to
     * ignore taps on that same row.
     */
    private int selectIndex;
    private SortAdapter adapter;
    SyncLinkMsg.LibraryType libraryType;

    private SortDialogBinding binding;

    public SortDialog(Context context, List<String> array, int searchIndex, SyncLinkMsg.LibraryType type) {
        super(context);
        this.mContext = context;
        this.selectIndex = searchIndex;
        this.libraryType = type;
        this.dataArray = array;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        binding = SortDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;

        // The height is half the screen height plus the pixel value Util.dip2px gives for 80 dp.
        // On a 2000-pixel-tall screen that is 1000 pixels plus that amount. The width takes the
        // full screen width.
        layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels
                / 2 + Util.dip2px(mContext, 80.0F);

        binding.getRoot().setLayoutParams(layoutParams);

        getWindow().setGravity(Gravity.BOTTOM);
        // The transparent window background together with BOTTOM gravity lets the root layout show
        // as a sheet along the bottom edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
        binding.tvName.setText(mContext.getString(R.string.sort));
        NoBugGridLayoutManager linearLayoutManager = new NoBugGridLayoutManager(mContext, 1);
        adapter = new SortAdapter(mContext, dataArray, selectIndex);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setItemDelegate(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, List<String> datas) {
        // Tapping the option already in use sends nothing and leaves the dialog open.
        if (selectIndex == position) {
            return;
        }
        SyncLinkMsg.SetSortTypeReq.Builder builder = SyncLinkMsg.SetSortTypeReq.newBuilder();
        builder.setReqType(libraryType);
        // The row position is sent as the sort index, so reordering dataArray changes which index
        // each label sends.
        builder.setIndex(position);
        NettyShare.write(1309, builder.build().toByteArray());

        // Closes right after the write, without waiting for any reply.
        dismiss();
    }
}
