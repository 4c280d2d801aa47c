/*
 * A RecyclerView adapter that lists saved devices. Each row shows the device's rename, or its
 * model when there is no rename, plus its IP. The row is coloured with the theme colour when it is
 * the device NettyShare reports as connected. notifyAdapter supplies the list and redraws all
 * rows. Row taps and taps on the "more" icon go to separate ItemClick callbacks, each given the
 * bound position and the full list. The constructor's Context is used to resolve colours while
 * binding.
 */
package com.lorvivik.eddictcontrol.gui.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.databinding.MyDeviceItemBinding;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.utils.StringUtils;

import java.util.List;

public class MyDeviceAdapter extends RecyclerView.Adapter<MyDeviceAdapter.ViewHolder> {

    public interface ItemClick{
        void onItemClick( int position,List<NsdInfo> data);
        void onItemMoreClick( int position,List<NsdInfo> data);
    }
    private Context context;
    private List<NsdInfo> dataArray;
    private MyDeviceAdapter.ItemClick itemDelegate;

    public MyDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list reference. A null list shows zero rows.
     */
    public void notifyAdapter(List<NsdInfo> data){
        this.dataArray = data;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataArray == null) {
            return 0;
        }
        return dataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyDeviceItemBinding binding = MyDeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final MyDeviceAdapter.ViewHolder holder, final int position) {
        // Binds using the holder's adapter position from RecyclerView rather than the position
        // parameter.
        holder.setData(holder.getAdapterPosition());
    }

    public void setItemDelegate(MyDeviceAdapter.ItemClick listener) {
        this.itemDelegate = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final MyDeviceItemBinding binding;

        public ViewHolder(MyDeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(int position) {
            NsdInfo info = dataArray.get(position);

            // The same icon is set for every row on each bind.
            binding.ivDevice.setImageResource(R.drawable.search_product_icon);
            // The rename wins whenever StringUtils.isEmpty says it is not empty. Otherwise the
            // model name is shown.
            if (!StringUtils.isEmpty(info.rename)) {
                binding.tvDevice.setText(info.rename);
            } else {
                binding.tvDevice.setText(info.model);
            }
            binding.tvIp.setText(info.ip);
            // Visibility is set again on every bind because holders are reused between rows.
            binding.tvIp.setVisibility(View.VISIBLE);

            // Highlighting needs two things: the entry must equal the connected device, and the
            // connection must still be live. A matching device that is no longer connected gets
            // white and gray. Both branches set both colours so a reused holder never keeps the
            // theme colour from an earlier row.
            if (NettyShare.getConnectDevice().equals(info) && NettyShare.getInstance().isConnected()) {
                binding.tvDevice.setTextColor(context.getColor(R.color.theme));
                binding.tvIp.setTextColor(context.getColor(R.color.theme));
            } else {
                binding.tvDevice.setTextColor(context.getColor(R.color.white));
                binding.tvIp.setTextColor(context.getColor(R.color.gray));
            }

            // Listeners are replaced on each bind and capture the position passed to setData. A
            // tap reports that bound position, not one looked up at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemClick(position, dataArray);
                    }
                }
            });
            // The "more" icon has its own callback, so the host can handle it apart from a plain
            // row tap.
            binding.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDelegate != null) {
                        itemDelegate.onItemMoreClick(position, dataArray);
                    }
                }
            });
        }
    }
}
