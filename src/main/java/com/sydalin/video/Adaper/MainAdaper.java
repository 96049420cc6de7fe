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
 * to maina.
 */
public class MainAdaper extends RecyclerView.Adapter<MainAdaper.ViewHolder>{

        public ArrayList<MainBean> list ;
        public mainA maina;
        public Activity mContext;

       public interface mainA{
           void setonListener(View v, int position);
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
            String MainsName = list.get(position).getImageName();
            // A name missing from that package returns 0, and getDrawable(0) then throws, so every
            // MainBean name must match a drawable.
            int MainId = mContext.getResources().getIdentifier(MainsName,"drawable","voice.editpic.petfree");
            Drawable MainImage = mContext.getResources().getDrawable(MainId);
            holder.mainImage.setImageDrawable(MainImage);

            holder.mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // maina is null until setMaina is called, so it has to be set before the list
                    // can be clicked.
                    maina.setonListener(v,position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }


       public void setMaina(mainA maina) {
            this.maina = maina;
        }
    }
