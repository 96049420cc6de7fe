/*
 * Turns a list of MainBean items into RecyclerView tiles. One layout is inflated per tile, its
 * RoundImageView is filled with the drawable whose resource name the bean holds, and a click on
 * that image is passed out with the bound position. The caller owns the list and must register a
 * listener through setOnItemClickListener before tiles are clicked.
 */
package com.sydalin.video.Adaper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydalin.video.Bean.MainBean;
import com.sydalin.video.R;
import com.sydalin.video.utils.RoundImageView;

import java.util.ArrayList;

/**
 * Grid adapter for MainBean items; each tile shows a drawable found by its name and passes clicks
 * to onItemClickListener.
 */
public class MainAdaper extends RecyclerView.Adapter<MainAdaper.ViewHolder>{

        /**
         * Held by reference from the constructor; the adapter never copies or changes it.
         */
        public ArrayList<MainBean> list ;
        public OnItemClickListener onItemClickListener;
        public Activity mContext;

       public interface OnItemClickListener{
           void onItemClick(View v, int position);
       }


       public MainAdaper(Activity context, ArrayList<MainBean> data) {
           mContext = context;
           list = data;
       }


       public class ViewHolder extends RecyclerView.ViewHolder{
            public RoundImageView mainImage;

            public ViewHolder(View view) {
                super(view);
                mainImage = view.findViewById(R.id.mainImage);
            }
        }
        @Override
        public MainAdaper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_main,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MainAdaper.ViewHolder holder, int position) {
            String imageName = list.get(position).getImageName();
            // Resolves the name to a resource id in a fixed package; an unknown name yields 0,
            // which makes getDrawable throw Resources.NotFoundException.
            int imageId = mContext.getResources().getIdentifier(imageName,"drawable","voice.editpic.petfree");
            Drawable image = mContext.getResources().getDrawable(imageId);
            holder.mainImage.setImageDrawable(image);

            // A new listener is set on each bind, replacing the one from the holder's previous
            // item, so a recycled tile reports its current position.
            holder.mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClickListener is null until setOnItemClickListener is called, so it
                    // has to be set before the list can be clicked.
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
