/*
 * Shows a list of EditorBean entries as image tiles in a RecyclerView. onCreateViewHolder inflates
 * one tile layout, onBindViewHolder turns the bean's image name into a drawable through a resource
 * lookup, and a click on the tile's image is forwarded with its position to whatever listener was
 * set. The list is held by reference, so callers change it and then notify the adapter themselves.
 */
package com.sydalin.video.Adaper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydalin.video.Bean.EditorBean;
import com.sydalin.video.R;
import com.sydalin.video.utils.RoundImageView;

import java.util.ArrayList;

/**
 * Binds each EditorBean to one tile whose image is a drawable looked up by name; clicks go to the
 * listener set through setOnItemClickListener.
 */
public class Editor1Adaper extends RecyclerView.Adapter<Editor1Adaper.ViewHolder> {

        /**
         * Backing data, taken as-is from the constructor; getItemCount and onBindViewHolder read
         * it directly, so edits by the caller appear after a notify call.
         */
        public ArrayList<EditorBean> list;
        public OnItemClickListener onItemClickListener;
        public Activity mContext;

        public interface OnItemClickListener{
            void onItemClick(View view ,int position);
        }


        public Editor1Adaper(Activity context, ArrayList<EditorBean> data) {
            mContext = context;

            list = data;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            public RoundImageView itemImage;

            public ViewHolder(View view) {
                super(view);
                itemImage = view.findViewById(R.id.itemImage);
            }
        }
        @Override
        public Editor1Adaper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false lets the tile get the parent's
            // layout params while RecyclerView attaches it itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_editor_src,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Editor1Adaper.ViewHolder holder, int position) {
            String imageName = list.get(position).getImageName();
            // getIdentifier returns 0 when no drawable of that name exists in the given package,
            // and getDrawable(0) then throws, so every imageName must match a drawable resource
            // name.
            int imageId = mContext.getResources().getIdentifier(imageName,"drawable","voice.editpic.petfree");
            Drawable image = mContext.getResources().getDrawable(imageId);
            holder.itemImage.setImageDrawable(image);

            holder.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; onItemClickListener is null until
                    // setOnItemClickListener is called, so a click before that throws.
                    onItemClickListener.onItemClick(v,position);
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
