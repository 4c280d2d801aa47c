/*
 * Shows the user's collected artists in a one-column list, pages them in over NettyShare, and
 * offers a multi-select edit mode for batch next-play, add-to-playlist and delete. initUI
 * registers absInterface with NettyData and sends the first page request. collectArtistList then
 * either replaces or extends dataArray, depending on offset, and moves offset to the number of
 * items held. Pull-to-refresh resets offset to 0, while load-more and scrolling to the end fetch
 * the next page. A long press enters edit mode, where taps toggle entries in adapter.selectArray
 * and chooseCount, and initStatu leaves it; operationResp updates the list after favourite and
 * delete results.
 */
package com.lorvivik.eddictcontrol.gui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.ActivityFavArtistBinding;
import com.lorvivik.eddictcontrol.gui.base.BaseActivity;
import com.lorvivik.eddictcontrol.gui.home.adapter.DeleteDialog;
import com.lorvivik.eddictcontrol.gui.home.adapter.MusicAdapter;
import com.lorvivik.eddictcontrol.gui.mine.adapter.GridItemDecoration2;
import com.lorvivik.eddictcontrol.gui.music.activity.ArtistActivity;
import com.lorvivik.eddictcontrol.gui.search.SearchActivity;
import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;
import com.lorvivik.eddictcontrol.utils.NoBugGridLayoutManager;
import com.lorvivik.eddictcontrol.utils.SongDetail;
import com.lorvivik.eddictcontrol.utils.ToastUtil;
import com.lorvivik.eddictcontrol.utils.Util;
import com.lorvivik.eddictcontrol.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing MusicAdapter.ItemClick lets the adapter forward taps and long presses on rows to
 * this activity.
 */
public class FavArtistActivity extends BaseActivity implements MusicAdapter.ItemClick {
   ActivityFavArtistBinding binding;
   MusicAdapter adapter;
   private NoBugGridLayoutManager gridLayoutManager;
   /**
    * Page size sent with every request; it is also the threshold for scroll-triggered loading and
    * for enabling load-more.
    */
   private int size = 50;
   /**
    * Index of the first item to request. Refresh sets it to 0, and each response or local removal
    * sets it to dataArray.size(): after a first page of 50 it is 50, so the next request starts at
    * item 50.
    */
   private int offset = 0;
   /**
    * Count reported by the last response; load-more stops once dataArray holds this many items.
    */
   private int total = 0;
   private int sort = -1;
   private boolean mode = true; //排序模式
   List<SongDetail> dataArray = new ArrayList<>();
   /**
    * True while edit mode is on: set by editStatu and cleared by initStatu, it decides whether a
    * tap toggles selection or opens the artist.
    */
   private boolean isCompileStatusFlag = false;
   private boolean isSelectAll = false;
   /**
    * Number of selected rows shown in the operation header, kept in step with adapter.selectArray
    * by onItemClick and the select-all toggle.
    */
   private int chooseCount = 0;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ActivityFavArtistBinding.inflate(getLayoutInflater());
      bindingView(binding.getRoot());
      initUI();
   }

   private void initUI() {
      binding.layoutTitle.title.setText(R.string.artist);
      binding.layoutTitle.ivRight.setVisibility(View.VISIBLE);
      binding.layoutTitle.ivRight.setImageResource(R.drawable.search);
      // The activity is the click listener for its own buttons; onClick dispatches on the view id.
      binding.layoutTitle.ivRight.setOnClickListener(this);

      //批量操作
      binding.layoutOpreation.tvOpSelect.setOnClickListener(this);
      binding.layoutOpreation.ivOpClose.setOnClickListener(this);

      // A span count of 1 gives a single column.
      gridLayoutManager = new NoBugGridLayoutManager(this, 1);
      adapter = new MusicAdapter(this, gridLayoutManager, 1);
      adapter.setItemDelegate(this);
      binding.recyclerView.addItemDecoration(new GridItemDecoration2(Util.dip2px(this, 20.0F)));
      binding.recyclerView.setLayoutManager(gridLayoutManager);
      binding.recyclerView.setAdapter(adapter);
      ClassicsHeader header = new ClassicsHeader(this);
      binding.refreshLayout.setRefreshHeader(header);
      binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {
            // When every reported item is already held, the footer shows no-more-data instead of
            // sending a request. Otherwise finishLoadMore(3000) closes the footer after three
            // seconds even if no reply arrives; a reply closes it earlier.
            if (dataArray.size() >= total) {
               binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
               requestCollectArtist();
               binding.refreshLayout.finishLoadMore(3000);
            }

         }
      });

      binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            // With offset at 0, collectArtistList replaces dataArray rather than appending to it.
            offset = 0;
            requestCollectArtist();
            binding.refreshLayout.finishRefresh(3000);
         }
      });
      binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Loads more only when the last row is visible and at least one full page is held. A
            // list of 30 items with size 50 never triggers it.
            if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 1 && dataArray.size() >= size) {
               //请求更多的数据
               binding.refreshLayout.autoLoadMore();
               binding.refreshLayout.finishLoadMore(3000);
            }
         }
      });

      //注册
      NettyData.register(TAG, absInterface);
      //发送数据，获取
      show();
      requestCollectArtist();
   }

   private void requestCollectArtist() {
      // The reply handler decides between replacing and appending from offset, so offset must
      // still hold the value sent here when the reply is handled.
      SyncLinkMsg.GetListParaReq.Builder para = SyncLinkMsg.GetListParaReq.newBuilder();
      para.setSize(size);
      para.setOffset(offset);
      NettyShare.write(1812, para.build().toByteArray());
   }


   @Override
   public void onClick(View v) {
      super.onClick(v);
      if (v.getId() == R.id.iv_right) {
         startActivity(new Intent(this, SearchActivity.class));
      } else if (v.getId() == R.id.iv_op_close) {
         initStatu();
      } else if (v.getId() == R.id.layout_next_play) {
         muchOperation(0);
      } else if (v.getId() == R.id.layout_playlist) {
         muchOperation(1);
      } else if (v.getId() == R.id.layout_delete) {
         muchOperation(3);
      } else if (v.getId() == R.id.tv_op_select) {
         // The count comes from selectArray after the adapter has applied select-all, so it
         // matches what is really marked. With 12 artists loaded it becomes 12; after deselecting
         // it becomes whatever selectArray still holds.
         isSelectAll = !isSelectAll;
         adapter.selectAll(isSelectAll);
         chooseCount = adapter.selectArray.size();
         binding.layoutOpreation.tvOpSelect.setSelected(isSelectAll);
         binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected)+chooseCount + getString(R.string.item));
      }
   }

   //批量操作 下一首播放0 添加playlist1 删除3
   private void muchOperation(int operation) {
      if (adapter == null) {
         return;
      }
      if (operation == 0) {
         // Takes a copy of the selection because initStatu, called next, clears
         // adapter.selectArray.
         List<SongDetail> array = new ArrayList<>(adapter.selectArray);
         SyncInstance.sendOperationData(array, SyncLinkMsg.LibraryType.ARTIST, SyncLinkMsg.OperationType.NEXT_PLAY, 0);
         initStatu();
      } else if (operation == 1) {
         List<SongDetail> array = new ArrayList<>(adapter.selectArray);
         // For the playlist case, edit mode ends only when the dialog calls okDismiss.
         ViewUtil.addPlaylistDialog(this, array, 4, new ViewUtil.OKCallback() {
            @Override
            public void okDismiss() {
               initStatu();
            }
         });
      } else if (operation == 3) {
         DeleteDialog dialog = new DeleteDialog(this, getString(R.string.sure_delete), getString(R.string.delete_source_file), getString(R.string.cancel), getString(R.string.ok));
         dialog.show();
         // The dialog cannot be dismissed by back or an outside tap, and both of its buttons leave
         // edit mode.
         dialog.setCancelable(false);
         dialog.setDelegate(new DeleteDialog.DeleteDelegate() {
            @Override
            public void rightClick(boolean selected) {
               // The dialog's boolean is sent as 1 or 0 in the final argument of the DELETE
               // operation.
               SyncInstance.sendOperationData(new ArrayList<>(adapter.selectArray), SyncLinkMsg.LibraryType.ARTIST, SyncLinkMsg.OperationType.DELETE, selected ? 1 : 0);
               initStatu();
               dialog.dismiss();
            }

            @Override
            public void leftClick() {
               dialog.dismiss();
               initStatu();
            }
         });
      }
   }

   /**
    * Leaves edit mode: hides the batch bars, restores the title bar, clears the selection and
    * resets the counters. The header text is written from chooseCount before chooseCount is set to
    * 0.
    */
   public void initStatu() {
      if (adapter == null) {
         return;
      }
      baseBinding.layoutMuch.layoutMuch.setVisibility(View.GONE);
      binding.layoutOpreation.layoutOpreation.setVisibility(View.GONE);
      binding.layoutTitle.layoutTitle.setVisibility(View.VISIBLE);

      binding.layoutOpreation.tvOpSelect.setSelected(false);
      isSelectAll = false;
      isCompileStatusFlag = false;
      // Item flags are cleared by walking the adapter's list only when something was selected.
      if (chooseCount > 0) {
         adapter.selectArray.clear();
         for (SongDetail model : ((MusicAdapter) adapter).dataArray) {
            model.isSelect = false;
         }
      }
      binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected)+chooseCount + getString(R.string.item));
      chooseCount = 0;
      adapter.setEditMode(isCompileStatusFlag);
   }

   /**
    * Enters edit mode with the batch bar labelled for artists and the favourite entry hidden.
    * chooseCount is not reset here; it is already 0 because initStatu zeroes it and a long press
    * enters only when edit mode is off.
    */
   public void editStatu() {
      if (adapter == null) {
         return;
      }
      baseBinding.layoutMuch.layoutMuch.setVisibility(View.VISIBLE);
      baseBinding.layoutMuch.tvFav.setText(R.string.collect_artist);
      binding.layoutOpreation.layoutOpreation.setVisibility(View.VISIBLE);
      binding.layoutTitle.layoutTitle.setVisibility(View.GONE);

      adapter.selectArray.clear();
      isSelectAll = false;
      if (baseBinding.layoutMuch.layoutFav.getVisibility() != View.GONE) {
         baseBinding.layoutMuch.layoutFav.setVisibility(View.GONE);
      }

      binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected)+chooseCount + getString(R.string.item));
      isCompileStatusFlag = true;
      adapter.setEditMode(isCompileStatusFlag);
   }

   @Override
   public void onItemClick(int pos, List<SongDetail> array) {
      // The row is looked up in this activity's dataArray by position, so positions must line up
      // with the list last passed to notifyAdapter.
      SongDetail detail = dataArray.get(pos);
      if (isCompileStatusFlag) {
         detail.isSelect = !detail.isSelect;
         if (detail.isSelect) {
            adapter.selectArray.add(detail);
            chooseCount++;
            // Selecting the last unselected row turns select-all on, so 3 of 3 lights the toggle.
            // Any deselection turns it off.
            if (chooseCount == array.size()) {
               isSelectAll = true;
               binding.layoutOpreation.tvOpSelect.setSelected(true);
            }
            binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected)+chooseCount + getString(R.string.item));
         } else {
            adapter.selectArray.remove(detail);
            chooseCount--;
            isSelectAll = false;
            binding.layoutOpreation.tvOpSelect.setSelected(false);
            binding.layoutOpreation.tvOpTitle.setText(getString(R.string.selected)+chooseCount + getString(R.string.item));
         }
         // Only the tapped row is redrawn.
         adapter.notifyItemChanged(pos);
      } else {
         Intent intent = new Intent(this, ArtistActivity.class);
         Bundle bundle = new Bundle();
         bundle.putSerializable(ArtistActivity.ENTER_ARTIST, detail);
         intent.putExtras(bundle);
         startActivity(intent);
      }
   }

   @Override
   public void onItemCollectClick(int position, List<SongDetail> array) {

   }

   @Override
   public void onItemLongClick(int position, List<SongDetail> array) {
      // A long press during edit mode is ignored, so it does not wipe the current selection.
      if (isCompileStatusFlag) {
         return;
      }
      editStatu();
   }

   @Override
   public void onItemMoreClick(int position, List<SongDetail> array) {

   }


   @Override
   public void refreshAdapter() {
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }


   /**
    * Receives responses routed by NettyData; only the artist list and operation results are
    * handled here.
    */
   public AbsInterface absInterface = new AbsImpl() {
      @Override
      public void collectArtistList(int code, SyncLinkMsg.GetArtistListResp resp) {
         hide();
         binding.refreshLayout.finishRefresh(true);
         binding.refreshLayout.finishLoadMore(true);
         total = resp.getTotal();
         sort = resp.getSort();
         mode = resp.getMode() > 0;
         if (total == 0) {
            binding.llNoMusic.setVisibility(View.VISIBLE);
         } else {
            binding.llNoMusic.setVisibility(View.GONE);
         }
         // Load-more is enabled only when there is more than one page: a total of 40 with size 50
         // disables it.
         binding.refreshLayout.setEnableLoadMore(total > size);

         // An offset of 0 means a first load or refresh, so the list is replaced; otherwise the
         // new page is appended. Offset then becomes the held count, for example 50 and then 100.
         if (offset == 0) {
            dataArray = SongDetail.getArtistList(resp.getItemsList());
         } else {
            dataArray.addAll(SongDetail.getArtistList(resp.getItemsList()));
         }
         offset = dataArray.size();
         adapter.notifyAdapter(dataArray);
      }

      @Override
      public void operationResp(int code, SyncLinkMsg.SetOperationResp resp) {
         if (adapter == null) {
            return;
         }
         SyncLinkMsg.OperationType opType = resp.getOpType();
         // The returned items are matched against held ones by remove and contains, which use
         // SongDetail's equals.
         List<SongDetail> array = SongDetail.getId3List(resp.getItemsList());
         adapter.getArray();
         if (opType == SyncLinkMsg.OperationType.FAV) {
            // FAV results for other library types leave this list unchanged.
            if (resp.getLibType() != SyncLinkMsg.LibraryType.ARTIST) {
               return;
            }
            // Artists no longer marked favourite are dropped, and newly favourited ones are
            // appended if not already held; offset then follows the new count.
            for (SongDetail detail : array) {
               if (!detail.isFav) {
                  dataArray.remove(detail);
               } else {
                  if (!dataArray.contains(detail)) {
                     dataArray.add(detail);
                  }
               }
            }
            offset = dataArray.size();
            if (dataArray.size() == 0) {
               binding.llNoMusic.setVisibility(View.VISIBLE);
            } else {
               binding.llNoMusic.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
         } else if (opType == SyncLinkMsg.OperationType.NEXT_PLAY) {
            // NEXT_PLAY needs no list change, only a confirmation toast.
            ToastUtil.showToast(FavArtistActivity.this, getString(R.string.next_play_operation_success));
         } else if (opType == SyncLinkMsg.OperationType.DELETE) {
            // Deleted items are removed from the local list without a new request; offset follows
            // the held count so the next page starts after the remaining items.
            for (SongDetail detail : array) {
               dataArray.remove(detail);
            }
            offset = dataArray.size();
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(FavArtistActivity.this, getString(R.string.operation_success));
         }
      }
   };
}
