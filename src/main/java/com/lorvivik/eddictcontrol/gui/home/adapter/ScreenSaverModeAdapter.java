/*
 * Shows screen saver choices from two parallel arrays, an image resource id and a title per index,
 * and marks the chosen one by setting its image's selected state. Taps go to MyDelegate with the
 * image array and position. The adapter does not move the selection itself, so the caller must
 * call refreshIndex to show the new choice.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.R;

public class ScreenSaverModeAdapter extends RecyclerView.Adapter<ScreenSaverModeAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Drawable resource ids. This array's length sets the item count, so titleArray must be at
     * least as long.
     */
    private Integer[] dataArray;
    private String[] titleArray;
    /**
     * Index of the selected item; a value outside 0 to count minus 1 leaves every item unselected.
     */
    private int seleIndex;

    public ScreenSaverModeAdapter(Context context, Integer[] array, String[] strings, int index) {
        this.mContext = context;
        this.dataArray = array;
        this.titleArray = strings;
        this.seleIndex = index;
    }

    public void refreshIndex(int index) {
        this.seleIndex = index;
        // Rebinds all rows so the previously selected image loses its selected state.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScreenSaverModeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.screen_saver_mode_item, parent, false);
        return new ScreenSaverModeAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataArray == null ? 0 : dataArray.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenSaverModeAdapter.ViewHolder viewHolder, int position) {
        viewHolder.setData(position);
    }

    public MyDelegate delegate;

    public void setDelegate(MyDelegate delegate) {
        this.delegate = delegate;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title, text_select;
        ImageView img_source;
        ConstraintLayout layout_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_title = itemView.findViewById(R.id.text_title);
            img_source = itemView.findViewById(R.id.img_source);
            text_select = itemView.findViewById(R.id.text_select);
            layout_bg = itemView.findViewById(R.id.layout_bg);
        }

        public void setData(final int position) {
            text_title.setText(titleArray[position]);
            img_source.setImageResource(dataArray[position]);
            layout_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.itemClick(dataArray, position);
                    }
                }
            });
            // text_select is hidden on every bind, so the only selection cue is the image's
            // selected state. With seleIndex 2, row 2's image is selected and every other row is
            // cleared, which also resets recycled holders.
            text_select.setVisibility(View.GONE);
            img_source.setSelected(seleIndex == position);
        }

    }

    public interface MyDelegate {
        void itemClick(Integer[] dataArray, int position);
    }
}
