/*
 * Binds a list of DownloadedImage items to filter_item rows in a RecyclerView, one row per item,
 * with its bitmap in imgFilter and its name in txtFilter. Each ViewHolder makes itself its row's
 * click handler and forwards clicks to the adapter's ItemclickListener, which is read at click
 * time, so it can be set at any point and clicks before then are dropped.
 */
package app.pic.editphoto.editor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.pic.editphoto.editor.R;
import app.pic.editphoto.editor.bin.DownloadedImage;
import app.pic.editphoto.editor.interfaces.ItemclickListener;

import java.util.ArrayList;

/**
 * Shows each filter preview with its name; a click goes to the ItemclickListener with the clicked
 * view and its position.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    ArrayList<DownloadedImage> arrayList;
    ItemclickListener itemclickListener;

    public FilterAdapter(ArrayList<DownloadedImage> arrayList) {
        // Keeps the caller's list, not a copy; RecyclerView shows later changes to it only after
        // the adapter is notified.
        this.arrayList = arrayList;
    }

    public void setItemclickListener(ItemclickListener itemclickListener) {
        this.itemclickListener = itemclickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row its layout params, and false leaves attaching to
        // RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.imgFilter.setImageBitmap(arrayList.get(position).getBitmap());
        holder.txtFilter.setText(arrayList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgFilter;
        TextView txtFilter;

        public ViewHolder(View itemView) {
            super(itemView);
            imgFilter = itemView.findViewById(R.id.imgFilter);
            txtFilter = itemView.findViewById(R.id.txtFilter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemclickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or not yet laid out, so the listener can receive -1.
                itemclickListener.onrecycleItemClick(view, getAdapterPosition());
            }
        }
    }
}
