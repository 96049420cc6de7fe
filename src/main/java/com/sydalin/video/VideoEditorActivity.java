/*
 * Runs a video editing screen that uses FFmpeg to split a clip into video.mp4 and audio.aac, plays
 * the two parts side by side, and lets the user mix in a picked music track before sharing. The
 * clip is either a bundled raw resource, picked by its position among R.raw's reflected fields, or
 * a camera recording passed by path, and onCreate picks the branch from intent extras. Each FFmpeg
 * job is started from the previous job's onEnd, and together they fill mMediaPath in order: video
 * at slot 0, audio at slot 1, music at slot 2. A MessageWrap arriving through EventBus starts a
 * second chain that rescales volumes, mixes the audio tracks and muxes them with the video into
 * videoMusicAudio.mp4. Progress and results reach the main thread through the Handler field, where
 * message 1 points the share button at the finished file.
 */
package com.sydalin.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.sydalin.video.Adaper.Editor1Adaper;
import com.sydalin.video.Adaper.Editor2Adaper;
import com.sydalin.video.Bean.EditorBean;
import com.sydalin.video.Bean.EditorsBean;
import com.sydalin.video.Bean.ImageEditor;
import com.sydalin.video.Bean.MessageWrap;
import com.sydalin.video.Dialog.LoadingDialog;
import com.sydalin.video.Dialog.MusicDialog;
import com.sydalin.video.Pay.GooglePayHelper;
import com.sydalin.video.ffmpeg.FFmpegCommands;
import com.sydalin.video.ffmpeg.FFmpegRun;
import com.sydalin.video.utils.BitmapUtil;
import com.sydalin.video.utils.Constants;
import com.sydalin.video.utils.FileUtils;
import com.sydalin.video.utils.SequenceEncoderMp4;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.fmod.FMOD;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the listener of mMusicSeekBar, so dragging that bar changes the music
 * player's volume live.
 */
public class VideoEditorActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    private static final String SEPARATOR = File.separator;
    private RelativeLayout mEditorMusic;
    private VideoView mEditorVideo;
    private TextView mEditorText1;
    private TextView mEditorText2;
    private TextView mEditorText3;
    private TextView mMasks;
    private ImageView mPets;
    private RecyclerView mEditor1Recy;
    private RelativeLayout mPlayVideo;
    private RecyclerView mEditor2Recy;
    private ExecutorService fixedThreadPool;
    private FileUtils mFileUtils;
    /**
     * Directory from FileUtils.getStorageDirectory that receives every FFmpeg output (video.mp4,
     * audio.aac, tempAudio.aac, tempMusic.aac, audioMusic.aac, bgMusic.aac, videoMusicAudio.mp4);
     * it stays null when the camera branch runs with isPlayer set.
     */
    private String mTargetPath;
    /**
     * Loops the extracted audio from slot 1; it is created in the audio job's onStart and released
     * in onDestroy.
     */
    private MediaPlayer mAudioPlayer;
    /**
     * Plays the picked music. When it is non-null, slot 2 of mMediaPath already holds a music
     * path, so GetMessage and cutSelectMusic drop that last entry before adding the new one.
     */
    private MediaPlayer mMusicPlayer;
    private SeekBar mMusicSeekBar;
    /**
     * Paths in a fixed order: 0 the extracted video, 1 the extracted audio, 2 the music once
     * picked. The compose methods read slots by index, and a size of 3 is the only sign that music
     * is present.
     */
    private ArrayList<String> mMediaPath;
    private ImageView mVip;
    private ImageView mBtnSetting;
    private LinearLayout mLl;
    private LinearLayout mLls;
    private RelativeLayout mRlPhoto;
    private RelativeLayout mRlPhotos;
    private ArrayList<EditorBean> editorBeans;
    private int count;
    private Editor1Adaper editor1Adaper;
    private ArrayList<EditorsBean> editorsBeans;
    private Editor2Adaper editor2Adaper;
    private RelativeLayout mShare;
    /**
     * Last path received through GetMessage; null until the first MessageWrap arrives.
     */
    private String musicPath;
    public boolean isRawClip = true;
    private Uri paths;

    /**
     * Set to video.mp4 when either extraction starts; the share listener installed by initView
     * shares this file until message 1 rebinds the button.
     */
    public String sharePath;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);
        EventBus.getDefault().register(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        mBtnSetting = findViewById(R.id.btnSetting);
        mVip = findViewById(R.id.vip);
        mLl = findViewById(R.id.ll);
        mMasks = findViewById(R.id.masks);
        mRlPhoto = findViewById(R.id.rl_photo);
        mPets = findViewById(R.id.pets);
        mLls = findViewById(R.id.lls);
        mShare = findViewById(R.id.share);
        mRlPhotos = findViewById(R.id.rl_photos);
        mEditor1Recy = findViewById(R.id.editor1Recy);
        mEditorText1 = findViewById(R.id.editorText1);
        mEditorText2 = findViewById(R.id.editorText2);
        mEditorText3 = findViewById(R.id.editorText3);
        mEditorMusic = findViewById(R.id.editorMusic);
        mMusicSeekBar = findViewById(R.id.musicSeekBar);
        mMusicSeekBar.setOnSeekBarChangeListener(this);

        count = getIntent().getIntExtra("index", -9);
        mPlayVideo = findViewById(R.id.playVideo);
        Log.w("qx", "count" + count);
        mEditorVideo = findViewById(R.id.editorVideo);
        FMOD.init(this);
        fixedThreadPool = Executors.newFixedThreadPool(1);
        // When isPlayer is true in the camera branch no extraction runs, so mFileUtils,
        // mTargetPath, sharePath and mMediaPath keep their null defaults.
        boolean isPlayer = getIntent().getBooleanExtra("isPlayer", false);
        Log.w("qx", "isPlayer:"+isPlayer);
        // An "index" extra of -1 or more selects a bundled raw clip. The default of -9, used when
        // the extra is missing, selects the camera path given in the "path" extra. The flag
        // isRawClip records which branch ran, and GetMessage and initShare depend on it later.
        if (count >= -1) {
            isRawClip = true;
            mFileUtils = new FileUtils(this);
            mTargetPath = mFileUtils.getStorageDirectory();
            Log.w("qx", "mTargetPath:" + mTargetPath);
            // The clip is read from the storage directory, so it must already have been copied
            // there, as initCopy does through MainActivity.copyFilesFromRaw.
            extractVideoLocality(count);
        } else if (count< -1) {
            isRawClip = false;
            if (!isPlayer) {
            mFileUtils = new FileUtils(this);
            mTargetPath = mFileUtils.getStorageDirectory();
            extractVideo();
        }
        }
        initView();

        Log.w("qx", "文件夹路径" + Constants.FILE_SCREEN_FLODER);
    }
    /**
     * Encodes every image in Constants.FILE_SCREEN_FLODER into 11233.mp4 under
     * Constants.FILE_FOLDER with SequenceEncoderMp4, one bitmap per frame, and then asks the media
     * scanner to index the new file. Frames follow the order listFiles returns, and the loop stops
     * at the first entry that no longer exists. Only IOException is caught; when it is thrown the
     * scan broadcast is skipped.
     */
    private void initffmpeg() {
        try {
            Log.w("performJcodec: ", "执行开始");
            File dirs=new File(Constants.FILE_SCREEN_FLODER);
            File file = new File(Constants.FILE_FOLDER, "11233" + ".mp4");

            SequenceEncoderMp4 encoder = new SequenceEncoderMp4(file);
            File[] files = dirs.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].exists()) {
                    Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(files[i].getAbsolutePath(), 480, 320);
                    encoder.encodeImage(bitmap);
                    Log.w("performJcodec: ", "执行到的图片是 " + i);
                } else {
                    break;
                }

            }
            encoder.finish();
            Log.w("performJcodec: ", "执行完成");
                    //执行完成后刷新扫描新生成的文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
        } catch (IOException e) {
            Log.w("performJcodec: ", "执行异常 " + e.toString());
        }
    }
    /**
     * 提取本地视频资源对应的视频与音频
     *
     * @param index
     */
    private void extractVideoLocality(int index) {
        // Starts the raw-clip chain. FFmpeg writes the video part of the copied clip to video.mp4,
        // and onEnd stores that path as slot 0 and hands the same source file to
        // extractAudioLocality.
        Field[] fields = R.raw.class.getDeclaredFields();
        try {
            // Entries in R.raw are looked up by their position in the reflected field list, offset
            // by 3, so a caller's index of -1 maps to fields[2]. Any change to the order or
            // count of raw resources shifts which clip is picked. An index below -3 or past the
            // end throws, and the catch only logs it, so no extraction starts.
            final String rawName = fields[index + 3].getName()+".mp4";
            Log.w("qx", "rawName=========" +rawName);
            mFileUtils = new FileUtils(this);
            final String paths=mFileUtils.getStorageDirectory() + SEPARATOR +rawName;
            final String outVideo = mTargetPath + "/video.mp4";
            String[] commands = FFmpegCommands.extractVideo(paths, outVideo);
            Log.w("qx", "extractVideoLocalityOutVideo:" +outVideo);
            Log.w("qx", "extractVideoLocalityCommands:" +commands);
            // sharePath is set before FFmpeg runs, so the first share button points at video.mp4
            // even while extraction is still going on.
            this.sharePath = outVideo;
            FFmpegRun.execute(commands, new FFmpegRun.FFmpegRunListener() {

                @Override
                public void onStart() {
                    // mMediaPath is created anew when the job starts, so a list from an earlier
                    // run is dropped before slot 0 is added.
                    mMediaPath = new ArrayList<>();
                    Log.w("qx", "extractVideo ffmpeg start...");
                }

                @Override
                public void onEnd(int result) {
                    Log.w("qx", "extractVideo ffmpeg end...");
                    mMediaPath.add(outVideo);
                    // The audio job takes the original clip, not outVideo, as its source.
                    extractAudioLocality(paths);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 提取拍照视频与音频
     */
    private void extractVideo() {
        // Camera-branch counterpart of extractVideoLocality. The source is the "path" extra, read
        // from the intent each time it is needed, and the output is the same video.mp4 in
        // mTargetPath.
        final String outVideo = mTargetPath + "/video.mp4";
        this.sharePath = outVideo;

        String[] commands = FFmpegCommands.extractVideo(getIntent().getStringExtra("path"), outVideo);
        Log.w("qx", "extractVideouri=========" +getIntent().getStringExtra("path") );
        FFmpegRun.execute(commands, new FFmpegRun.FFmpegRunListener() {

            @Override
            public void onStart() {
                mMediaPath = new ArrayList<>();
                Log.w("qx", "extractVideo ffmpeg start...");
            }

            @Override
            public void onEnd(int result) {
                Log.w("qx", "extractVideo ffmpeg end...");
                mMediaPath.add(outVideo);
                extractAudio();
            }
        });
    }
    /**
     * 提取本地音频
     */
    private void extractAudioLocality(String path) {
        // Second job of the raw-clip chain. Its onEnd adds audio.aac as slot 1 and starts
        // playback: the VideoView loops slot 0 by restarting itself on completion, while
        // mAudioPlayer loops slot 1 at half volume, so the two parts play in parallel.
        final String outVideo = mTargetPath + "/audio.aac";
        String[] commands = FFmpegCommands.extractAudio(path, outVideo);
        FFmpegRun.execute(commands, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                mAudioPlayer = new MediaPlayer();
            }

            @Override
            public void onEnd(int result) {
                // FFmpeg may finish after the user leaves, and this check stops the callback from
                // touching views and a player that onDestroy has already released.
                if (isDestroyed()) {
                    return;
                }
                Log.w("qx", "extractAudio ffmpeg end...");
                mMediaPath.add(outVideo);
                String videoPath = mMediaPath.get(0);
                mEditorVideo.setVideoPath(videoPath);
                mEditorVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mEditorVideo.start();
                    }
                });
                mEditorVideo.start();
                try {
                    // get(1) returns the path added above only if slot 0 was the single entry
                    // before that add.
                    mAudioPlayer.setDataSource(mMediaPath.get(1));
                    mAudioPlayer.setLooping(true);
                    mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mAudioPlayer.setVolume(0.5f, 0.5f);
                            mAudioPlayer.start();
                        }
                    });
                    // prepare blocks until the file is opened; the listener set above then applies
                    // volume 0.5 and starts the loop.
                    mAudioPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 提取拍照视频音频
     */
    private void extractAudio() {
        // Camera-branch twin of extractAudioLocality: it extracts from the "path" extra into the
        // same audio.aac and starts the same paired playback.
        final String outVideo = mTargetPath + "/audio.aac";
        String[] commands = FFmpegCommands.extractAudio(getIntent().getStringExtra("path"), outVideo);
        FFmpegRun.execute(commands, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                mAudioPlayer = new MediaPlayer();
            }

            @Override
            public void onEnd(int result) {
                if (isDestroyed()) {
                    return;
                }
                Log.w("qx", "extractAudio ffmpeg end...");
                mMediaPath.add(outVideo);
                String videoPath = mMediaPath.get(0);
                mEditorVideo.setVideoPath(videoPath);
                mEditorVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mEditorVideo.start();
                    }
                });
                mEditorVideo.start();
                try {
                    mAudioPlayer.setDataSource(mMediaPath.get(1));
                    mAudioPlayer.setLooping(true);
                    mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mAudioPlayer.setVolume(0.5f, 0.5f);
                            mAudioPlayer.start();
                        }
                    });
                    mAudioPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * EventBus calls this on the main thread for each posted MessageWrap between registration in
     * onCreate and unregistration in onDestroy, so it may touch players and views directly. A null
     * message does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetMessage(MessageWrap wrap) {
        musicPath = wrap.message;
        // In the raw-clip branch the chosen music takes slot 2, replacing an earlier track as
        // cutSelectMusic does, plays on a new looping mMusicPlayer in place of the last one, and
        // is then composed. In the camera branch it is first trimmed by cutSelectMusic.
        // cutSelectMusic runs asynchronously, so composeVideoAudio may start before slot 2 is
        // filled.
        if (musicPath!=null && isRawClip) {
            // A live music player means slot 2 already holds a track, so the last entry is dropped
            // first; this keeps mMediaPath at three entries.
            if (mMusicPlayer != null) {
                mMediaPath.remove(mMediaPath.size() - 1);
            }
            mMediaPath.add(musicPath);
            stopMediaPlayer();
            // The new player is prepared synchronously and restarted from its completion listener
            // instead of using setLooping; its volume stays at the MediaPlayer default until the
            // seek bar moves.
            MediaPlayer mPlayer = mMusicPlayer = new MediaPlayer();
            try {
                mPlayer.setDataSource(musicPath);
                mPlayer.prepare();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mPlayer.start();
                    }
                });
                mPlayer.start();
                // Composition starts only after playback has started; if setDataSource or prepare
                // throws, the catch skips it, although the path is already in slot 2.
                composeVideoAudio();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (musicPath!=null && !isRawClip) {
                Log.w("qx","音频地址"+musicPath);
                cutSelectMusic(musicPath);
            composeVideoAudio();
        }
    }
    /**
     * Mixes the rescaled original audio and the music into audioMusic.aac, then passes that file
     * to composeMusicAndAudio. With a null audioOutUrl there is nothing to mix, so the music file
     * alone goes straight to the final mux.
     */
    public void composeAudioAndMusic(String audioOutUrl, String tempMusicAudioUrl) {
        if (audioOutUrl == null) {
            composeMusicAndAudio(tempMusicAudioUrl);
        } else {
            final String musicAudioPath = mTargetPath + "/audioMusic.aac";
            String[] commands = FFmpegCommands.composeAudio(audioOutUrl, tempMusicAudioUrl, musicAudioPath);
            FFmpegRun.execute(commands, new FFmpegRun.FFmpegRunListener() {
                @Override
                public void onStart() {
                    Log.w("qx", "composeAudioAndMusic ffmpeg start...");
                    // Message 0 shows the loading dialog. Each compose job posts it when it
                    // starts, and showProgressLoading reuses one dialog, so repeats only call show
                    // again.
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onEnd(int result) {
                    Log.w("qx", "composeAudioAndMusic ffmpeg end...");
                    composeMusicAndAudio(musicAudioPath);
                }
            });
        }
    }

    /**
     * Starts the compose chain by rewriting the slot 1 audio into tempAudio.aac with 200 as the
     * volume argument. When the job ends, three entries in mMediaPath send the result to
     * composeVideoMusic to mix in music; otherwise the rescaled audio is muxed with the video
     * alone. Slot 1 must exist when this is called.
     */
    private void composeVideoAudio() {
        final String audioPath = mMediaPath.get(1);
        final String audioOutUrl = mTargetPath + "/tempAudio.aac";
        String[] commands = FFmpegCommands.changeAudioOrMusicVol(audioPath, 200, audioOutUrl);
        FFmpegRun.execute(commands, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                Log.w("qx", "changeAudioVol ffmpeg start...");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onEnd(int result) {
                Log.w("qx", "changeAudioVol ffmpeg end...");
                // The size is checked when this job ends, not when it starts, so a music slot
                // filled meanwhile by cutSelectMusic still counts.
                if (mMediaPath.size() == 3) {
                    composeVideoMusic(audioOutUrl);
                } else {

                    composeMusicAndAudio(audioOutUrl);
                }
            }
        });
    }

    /**
     * Rescales the music from the seek bar: progress times 10 is the volume argument, so progress
     * 20 gives 200, the value composeVideoAudio uses for the original audio, and progress 50 gives
     * 500. The resulting tempMusic.aac goes with audioOutUrl to composeAudioAndMusic.
     */
    private void composeVideoMusic(final String audioOutUrl) {
        int musicProgress = mMusicSeekBar.getProgress();
        // With a null audioOutUrl the track at slot 1 is taken as the music; otherwise the music
        // is slot 2.
        String musicPath = audioOutUrl == null ? mMediaPath.get(1) : mMediaPath.get(2);
        final String musicOutUrl = mTargetPath + "/tempMusic.aac";
        String[] commands = FFmpegCommands.changeAudioOrMusicVol(musicPath, musicProgress * 10, musicOutUrl);
        FFmpegRun.execute(commands, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                Log.w("qx", "changeMusicVol ffmpeg start...");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onEnd(int result) {
                Log.w("qx", "changeMusicVol ffmpeg end...");

                composeAudioAndMusic(audioOutUrl, musicOutUrl);
            }
        });
    }

    /**
     * Final mux: the video at slot 0 and the given audio file become videoMusicAudio.mp4, and the
     * path is posted through handleVideoNext to the main thread.
     */
    private void composeMusicAndAudio(String audioOutUrl) {
        final String videoAudioPath = mTargetPath + "/videoMusicAudio.mp4";
        // The last argument is the "time" extra minus one, so a time of 15 passes 14 and a missing
        // extra passes -1.
        String[] commands = FFmpegCommands.composeVideo(mMediaPath.get(0), audioOutUrl, videoAudioPath, getIntent().getIntExtra("time", 0) - 1);
        FFmpegRun.execute(commands, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                Log.w("qx", "videoAndAudio ffmpeg start...");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onEnd(int result) {
                Log.w("qx", "videoAndAudio ffmpeg end..." + videoAudioPath);
                handleVideoNext(videoAudioPath);
            }
        });
    }

    /**
     * Camera-branch music step. FFmpeg cuts the picked file using the "time" extra into
     * bgMusic.aac, and onEnd puts that file in slot 2, replacing an earlier one, then plays it on
     * a new looping mMusicPlayer.
     */
    private void cutSelectMusic(String path) {
        Log.i("qx", "musicUrl" + path);
        final String musicPaths = mTargetPath + "/bgMusic.aac";
        String[] commands = FFmpegCommands.cutIntoMusic(path, getIntent().getIntExtra("time", 0), musicPaths);
        FFmpegRun.execute(commands, new FFmpegRun.FFmpegRunListener() {
            @Override
            public void onStart() {
                Log.w("qx", "cutSelectMusic ffmpeg start...");
            }

            @Override
            public void onEnd(int result) {
                if (isDestroyed()) {
                    return;
                }
                Log.w("qx", "cutSelectMusic ffmpeg end...");
                if (mMusicPlayer != null) {
                    mMediaPath.remove(mMediaPath.size() - 1);
                }
                mMediaPath.add(musicPaths);
                stopMediaPlayer();
                mMusicPlayer = new MediaPlayer();
                try {
                    mMusicPlayer.setDataSource(musicPaths);
                    mMusicPlayer.setLooping(true);
                    mMusicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setVolume(0.5f, 0.5f);
                            mp.start();
                            // 50 makes the bar match the 0.5 volume just applied, since
                            // onProgressChanged maps 50 to 50 / 100 = 0.5; if the bar was
                            // elsewhere, this also fires onProgressChanged with fromUser false.
                            mMusicSeekBar.setProgress(50);
                        }
                    });
                    // prepareAsync returns at once; playback and the seek bar reset wait for
                    // onPrepared.
                    mMusicPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 释放掉播放对象
     */
    private void stopMediaPlayer() {
        // Stops and releases only the music player and clears the field; a null field is the state
        // GetMessage and cutSelectMusic check for before adding to slot 2. mAudioPlayer is not
        // touched, and exceptions are printed and ignored.
        try {
            if (mMusicPlayer != null) {
                mMusicPlayer.stop();
                mMusicPlayer.release();
                mMusicPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the finished path in message 1 so that the share button is rebound on the Handler's
     * thread and not inside the FFmpeg callback.
     */
    private void handleVideoNext(String path) {
        Message message = new Message();
        message.what = 1;
        message.obj = path;
        handler.sendMessage(message);
    }

    /**
     * Built with the no-argument constructor during field initialisation, so it binds to the
     * looper of the thread that creates the activity, the main thread. Message 0 shows the loading
     * dialog, 1 dismisses it and rebinds the share button to the path in obj, and 2 only dismisses
     * it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final String videoPath;
            switch (msg.what) {
                case 0:
                    showProgressLoading();
                    break;
                case 1:
                    dismissProgress();
                    videoPath = (String) msg.obj;
                    // Each completed compose replaces the listener set in initView, so later
                    // shares send videoMusicAudio.mp4 instead of the extracted video.
                    mShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initShare(videoPath);
                        }
                    });
                    Log.w("qx","handlerpath"+videoPath);
                    break;
                case 2:
                    dismissProgress();
                    break;
                default:
                    break;
            }
        }
    };


    private void initShare(String videoPath) {
        Field[] fields = R.raw.class.getDeclaredFields();
        try {
            if (isRawClip) {
                Log.w("qx","types类型"+isRawClip);
                // The share uses videoPath, the composed output that message 1 carries.
                final Uri uri = Uri.fromFile(new File(videoPath));
                Log.d("share", "uri:" + uri);
                if (!GooglePayHelper.getInstance().isOk) {
                    Intent intent = new Intent(VideoEditorActivity.this, Subcribe2Activity.class);
                    intent.putExtra("videoPath",uri.toString());
                    Log.d("shareIntent", "uri:" + uri);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("video/*");
                    startActivity(Intent.createChooser(intent, "分享到"));
                }
            }else if (!isRawClip) {
                final Uri uri = Uri.fromFile(new File(videoPath));
                if (!GooglePayHelper.getInstance().isOk) {
                    Intent intent = new Intent(VideoEditorActivity.this, Subcribe2Activity.class);
                    intent.putExtra("videoPath",uri.toString());
                    startActivity(intent);
                } else {


                    Log.d("share", "uri:" + uri);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("video/*");
                    startActivity(Intent.createChooser(intent, "分享到"));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * One ImageEditor per captured frame, filled by initgetBitmapsFromVideo.
     */
    private ArrayList<ImageEditor> imageEditors;
    /**
     * 导入移动端视频文件，读取成帧数图片。
     * @param videoUri
     */
    private void initgetBitmapsFromVideo(Uri videoUri) {
        //创建MediaMetadataRetriever对象
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        //绑定资源
        retriever.setDataSource(this,videoUri);
        //视频总时长
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The duration metadata is in milliseconds, and integer division drops the remainder: 4700
        // ms gives 4 seconds.
        int seconds = Integer.valueOf(time) / 1000;
        Log.w("qx", "视频长度" +seconds );
        //得到帧数图片集合

        imageEditors=new ArrayList<>();
        // Frames are taken at each whole second from 1 to seconds and never at 0; getFrameAtTime
        // takes microseconds, so second 3 is 3,000,000. A clip shorter than one second yields no
        // frames.
        for (int i = 1; i <= seconds; i++) {
            Bitmap bitmap = retriever.getFrameAtTime(i * 1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            Log.w("qx", "转换后的图片" + bitmap);
            // Each frame is saved under _car_vedio_capture in external storage as <second>.jpg, so
            // a later run overwrites the same names.
            String bitmaps=Environment.getExternalStorageDirectory()+ File.separator+"_car_vedio_capture"+File.separator+i+".jpg";
            Log.w("qx", "转换后的图片路径" +bitmaps);
            ImageEditor imageEditor=new ImageEditor();
            imageEditor.setImage(bitmap);
            imageEditors.add(imageEditor);
            saveBitmap(bitmap,bitmaps);
        }
        // Runs after every frame has been saved, encoding the images it finds in
        // Constants.FILE_SCREEN_FLODER.
        initffmpeg();

    }
    //将bitmap保存成对应的图片。
    public void saveBitmap(Bitmap mbitmapImage, String path) {

        // Writes the bitmap as JPEG at quality 100 to path, creating parent folders and replacing
        // any existing file.
        File imageFile = null;
        // The folder is the text before the last '/', so path must contain one or substring
        // throws.
        String folder = path.substring(0,path.lastIndexOf("/"));
        File file = new File(folder);
        if (!file.exists()){
            file.mkdirs();
        }
        imageFile = new File(path);
        if (imageFile.exists()){
            imageFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            mbitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing in finally releases the file whatever compress returns; after a
            // FileNotFoundException fos is null and there is nothing to close.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Sets up the UI: the clip list from animal.plist, the font on the three labels, click
     * handlers for share, settings, subscription and music picking, and the toggle between the
     * pets and masks panels.
     */
    private void initView() {
        Animation shared = AnimationUtils.loadAnimation(this, R.anim.scales);
        mVip.startAnimation(shared);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mEditor1Recy.setLayoutManager(linearLayoutManager);

        // This local handler is the plist handler and hides the Handler field inside this method.
        PListXMLHandler handler = new PListXMLHandler();
        PListXMLParser parser = new PListXMLParser();
        parser.setHandler(handler);
        try {
            parser.parse(getAssets().open("animal.plist"));
            // The plist root must be an array of dicts, each with a string "imageName"; a missing
            // key raises a NullPointerException, which the IOException catch does not handle.
            Array root = (Array) ((PListXMLHandler) parser.getHandler()).getPlist().getRootElement();
            editorBeans = new ArrayList<>();

            for (int i = 0; i < root.size(); i++) {
                Dict pListObject = (Dict) root.get(i);
                Log.w("qx", "pListObject" + pListObject);
                com.longevitysoft.android.xml.plist.domain.String imageName = (com.longevitysoft.android.xml.plist.domain.String) pListObject.getConfigMap().get("imageName");
                EditorBean editorBean = new EditorBean();
                editorBean.setImageName(imageName.getValue());

                editorBeans.add(editorBean);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        editor1Adaper = new Editor1Adaper(this, editorBeans);
        mEditor1Recy.setAdapter(editor1Adaper);
        editor1Adaper.setOnItemClickListener(new Editor1Adaper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Subtracting one here and adding three in initCopy means item position p reads
                // fields[p + 2]; position 0 gives fields[2], the same field extractVideoLocality
                // picks for an "index" of -1.
                initCopy(position - 1);
            }
        });
        Typeface typeface = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
        mEditorText1.setTypeface(typeface);
        mEditorText2.setTypeface(typeface);
        mEditorText3.setTypeface(typeface);

        mPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VideoEditorActivity.this, Subscribe1Activity.class));
            }
        });
        // musicPath is still null when onCreate reaches this point, so this listener is always
        // installed first and shares sharePath until message 1 replaces it.
        if (musicPath == null) {
            mShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final Uri uri = Uri.fromFile(new File(sharePath));
                    Log.d("share", "uri:" + uri);
                    if (!GooglePayHelper.getInstance().isOk) {
                        Intent intent = new Intent(VideoEditorActivity.this, Subcribe2Activity.class);
                        intent.putExtra("videoPath",uri.toString());
                        Log.d("shareIntent", "uri:" + uri);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("video/*");
                        startActivity(Intent.createChooser(intent, "分享到"));
                    }
                }
            });
        }
        mBtnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VideoEditorActivity.this, SettingsActivity.class));
            }
        });
        mVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VideoEditorActivity.this, Subscribe1Activity.class));
            }
        });
        mEditorMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MusicDialog.Builder(VideoEditorActivity.this)
                        .heightdp(380)
                        .widthdp(375)
                        .cancelTouchout(false)
                        .build()
                        .show();
            }
        });
        // Opening the masks panel parses editors.plist and builds a new adapter on every click.
        mMasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLl.setVisibility(View.GONE);
                mRlPhoto.setVisibility(View.GONE);
                mLls.setVisibility(View.VISIBLE);
                mRlPhotos.setVisibility(View.VISIBLE);
                initEditor();
            }
        });
        // Reverses the masks toggle by showing mLl and mRlPhoto again and hiding the masks views.
        mPets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLl.setVisibility(View.VISIBLE);
                mRlPhoto.setVisibility(View.VISIBLE);
                mLls.setVisibility(View.GONE);
                mRlPhotos.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the second list from editors.plist, which uses the same imageName layout as
     * animal.plist; every item, whatever its position, opens Subscribe1Activity.
     */
    private void initEditor() {
        mEditor2Recy = findViewById(R.id.editor2Recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mEditor2Recy.setLayoutManager(linearLayoutManager);

        PListXMLHandler handler = new PListXMLHandler();
        PListXMLParser parser = new PListXMLParser();
        parser.setHandler(handler);
        try {
            parser.parse(getAssets().open("editors.plist"));
            Array root = (Array) ((PListXMLHandler) parser.getHandler()).getPlist().getRootElement();
            editorsBeans = new ArrayList<>();

            for (int i = 0; i < root.size(); i++) {
                Dict pListObject = (Dict) root.get(i);
                Log.w("qx", "root.size()" + root.size());
                com.longevitysoft.android.xml.plist.domain.String imageName = (com.longevitysoft.android.xml.plist.domain.String) pListObject.getConfigMap().get("imageName");
                EditorsBean editorsBean = new EditorsBean();
                editorsBean.setImageName(imageName.getValue());
                editorsBeans.add(editorsBean);
            }
            editor2Adaper = new Editor2Adaper(VideoEditorActivity.this, editorsBeans);
            mEditor2Recy.setAdapter(editor2Adaper);
            editor2Adaper.setOnItemClickListener(new Editor2Adaper.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    startActivity(new Intent(VideoEditorActivity.this, Subscribe1Activity.class));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the chosen raw clip in the VideoView with a MediaController and copies it to the
     * storage directory as <field name>.mp4, the path extractVideoLocality reads. Reflection
     * errors and an out-of-range index are caught and only printed.
     */
    private void initCopy(int index) {
        Field[] fields = R.raw.class.getDeclaredFields();
        try {
            // getInt on a static field ignores its argument and returns the resource id that the
            // android.resource Uri below needs.
            int id = fields[index + 3].getInt(R.raw.class);
            String rawName = fields[index + 3].getName() + ".mp4";
            Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + id);
            Log.w("qx", "rawName=========" + rawName);
            mEditorVideo.setMediaController(new MediaController(this));
            mEditorVideo.setVideoURI(videoUri);
            mEditorVideo.start();
            mEditorVideo.requestFocus();
            // The first completion restarts the clip and turns looping on, so later plays repeat
            // without reaching this callback.
            mEditorVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                }
            });
            mFileUtils = new FileUtils(this);
            MainActivity.copyFilesFromRaw(this, id, rawName, mFileUtils.getStorageDirectory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress from 0 to 100 maps to a volume from 0.0 to 1.0. The music seek bar adjusts
        // mMusicPlayer, the picked track, not mAudioPlayer.
        float vol = (float) progress / 100;
        if (mMusicSeekBar == seekBar) {
            if (mMusicPlayer != null) {
                mMusicPlayer.setVolume(vol, vol);
            }
        } else if (mAudioPlayer != null) {
            mAudioPlayer.setVolume(vol, vol);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Video is paused in both onPause and onStop, and only onResume or onRestart starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("qx", "onPause");
        mEditorVideo.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("qx", "onResume");
        mEditorVideo.start();
    }

    /**
     * onRestart is followed by onStart and onResume, so start runs twice on a restart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("qx", "onRestart");
        mEditorVideo.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("qx", "onStop");
        mEditorVideo.pause();
    }

    /**
     * Unregistering stops GetMessage from creating new players during teardown, and the
     * isDestroyed checks keep later FFmpeg callbacks away from the released players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopMediaPlayer();
        // mAudioPlayer is released but not set to null; it is null only if no audio job ever
        // started.
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
        }
    }

    /**
     * A single LoadingDialog is created lazily and reused for every message 0.
     */
    private void showProgressLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
