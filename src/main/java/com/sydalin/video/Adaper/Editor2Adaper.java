/*
 * Binds EditorsBean entries to plain ImageView tiles. Each bind maps the bean's image name to a
 * drawable and sends clicks to the listener set by setOnItemClickListener, which must be in place
 * before any tile is clicked.
 */
package com.sydalin.video.Adaper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydalin.video.Bean.EditorsBean;
import com.sydalin.video.R;

import java.util.ArrayList;

public class Editor2Adaper extends RecyclerView.Adapter<Editor2Adaper.ViewHolder> {

    /**
     * Shared with the caller; getItemCount reports its current size.
     */
    public ArrayList<EditorsBean> list;
    public OnItemClickListener onItemClickListener;
    public Activity mContext;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public Editor2Adaper(Activity context, ArrayList<EditorsBean> data) {
        mContext = context;
        list = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;

        public ViewHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.itemImage);
        }
    }

    @Override
    public Editor2Adaper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the tile to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_editors_src, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Editor2Adaper.ViewHolder holder, int position) {

        // Logs the list size on every bind, so it prints once per tile bound, including while
        // scrolling.
        Log.i("qx", "编辑表情个数" + list.size());
        String imageName = list.get(position).getImageName();
        // Looks the drawable up by name in a fixed package; a name with no match gives id 0, and
        // getDrawable then throws.
        int imageId = mContext.getResources().getIdentifier(imageName, "drawable", "voice.editpic.petfree");
        Drawable image = mContext.getResources().getDrawable(imageId);
        holder.itemImage.setImageDrawable(image);

        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position from bind time, which can be stale once items move without
                // a rebind; onItemClickListener must be set through setOnItemClickListener first.
                onItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
