/*
 * Lets the user pick a music track bundled in the app's assets. initView fills a plain ListView
 * with the names from the asset folder, and a tap copies that asset into the FileUtils storage
 * directory through MainActivity.readInputStream. The copy's path is then wrapped by
 * MessageWrap.getInstance and posted on the default EventBus for whoever subscribes. Window size
 * and outside-touch come from the Builder, converted from dp to pixels when each setter is called.
 */
package com.sydalin.video.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sydalin.video.Bean.MessageWrap;
import com.sydalin.video.MainActivity;
import com.sydalin.video.R;
import com.sydalin.video.utils.FileUtils;
import com.sydalin.video.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * Lists the tracks in assets/music. Picking one copies it into the storage directory, posts its
 * path as a MessageWrap and dismisses the dialog.
 */
public class MusicDialog extends Dialog {

    private static final String MUSIC_DIR = "music";
    private int height;
    private int width;
    private boolean cancelTouchout;
    /**
     * Held as an Activity; it serves for the asset listing and opening, the list adapter and
     * FileUtils.
     */
    private Activity mContext;

    private MusicDialog(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialog_music);
        setCanceledOnTouchOutside(cancelTouchout);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = height;
        lp.width = width;
        dialogWindow.setAttributes(lp);
        initView();
    }

    private void initView() {
        // The array is final so the click listener can index the same array the adapter shows; a
        // list position maps straight to names[position].
        final String[] names = listMusic();
        ListView musicList = findViewById(R.id.musicList);
        musicList.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names));
        musicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // copyMusic returns null on an IOException, so a failed copy posts nothing and
                // subscribers are not told.
                String path = copyMusic(names[position]);
                if (path != null) {
                    EventBus.getDefault().post(MessageWrap.getInstance(path));
                }
                // The dialog closes whether or not the copy succeeded.
                dismiss();
            }
        });
    }

    private String[] listMusic() {
        try {
            String[] names = mContext.getAssets().list(MUSIC_DIR);
            // A null listing becomes an empty array so the adapter always gets an array; with no
            // tracks the list is simply empty.
            return names == null ? new String[0] : names;
        } catch (IOException e) {
            Log.w("qx", "music list " + e);
            return new String[0];
        }
    }

    /**
     * Copies assets/music/name into the storage directory and returns the copy's path.
     */
    private String copyMusic(String name) {
        // The copy keeps the asset's file name, e.g. tone440.mp3 goes to <storage
        // directory>/tone440.mp3, so picking the same track again targets the same path.
        String path = new FileUtils(mContext).getStorageDirectory() + File.separator + name;
        try {
            // The asset path is joined with "/", as asset names are, while the target path uses
            // File.separator.
            MainActivity.readInputStream(path, mContext.getAssets().open(MUSIC_DIR + "/" + name));
            return path;
        } catch (IOException e) {
            Log.w("qx", "music copy " + e);
            return null;
        }
    }

    public static final class Builder {
        private Activity context;
        private int height;
        private int width;
        private boolean cancelTouchout;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder heightdp(int val) {
            height = Utils.dip2px(context, val);
            return this;
        }

        public Builder widthdp(int val) {
            width = Utils.dip2px(context, val);
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public MusicDialog build() {
            return new MusicDialog(this);
        }
    }
}
