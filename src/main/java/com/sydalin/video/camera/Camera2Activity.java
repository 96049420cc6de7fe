/*
 * Records video from the back camera through android.hardware.Camera and MediaRecorder. The camera
 * is opened when the preview surface is created, or on the first tap if that has not happened yet,
 * and whether mMediaRecorder is null is the only recording state the button checks. Starting
 * unlocks the camera and hands it to the recorder; stopping releases the recorder and then the
 * camera before handing off to VideoEditorActivity and finishing. Losing the surface releases the
 * camera only when not recording, while onPause releases it in every case.
 */
package com.sydalin.video.camera;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydalin.video.R;
import com.sydalin.video.VideoEditorActivity;
import com.sydalin.video.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Camera screen: a preview of the back camera and one button. The first tap starts recording
 * (camera and microphone) to record.mp4 in the storage directory, the second stops it and opens
 * the editor with the file's path and the whole seconds recorded.
 */
public class Camera2Activity extends AppCompatActivity implements SurfaceHolder.Callback {
    private SurfaceView mCameraPreview;
    private TextView mBtnRecord;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * Set anew on each start, always to record.mp4 in the storage directory, so each recording
     * targets the same file.
     */
    private File mFile;
    /**
     * SystemClock.elapsedRealtime() when recording started.
     */
    private long mStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2);
        mCameraPreview = findViewById(R.id.cameraPreview);
        mBtnRecord = findViewById(R.id.btnRecord);
        initView();
    }

    private void initView() {
        mCameraPreview.getHolder().addCallback(this);
        // The button starts in its idle look: "Record" on red.
        showButton(false);
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null recorder means recording is under way; a failed start leaves it null,
                // so the next tap simply tries again.
                if (mMediaRecorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
    }

    private void showButton(boolean recording) {
        mBtnRecord.setText(recording ? "Stop" : "Record");
        mBtnRecord.setBackgroundColor(recording ? Color.GRAY : Color.RED);
    }

    private void openCamera() {
        // openCamera runs from both surfaceCreated and startRecording; this guard keeps a second
        // call from opening the camera again.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(mCameraPreview.getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // The camera is released and nulled on failure, so startRecording sees null and
            // returns without creating a recorder.
            Log.w("qx", "openCamera failed", e);
            releaseCamera();
        }
    }

    private void startRecording() {
        // The surface may not have been created yet; the camera is then opened here.
        openCamera();
        if (mCamera == null) {
            return;
        }
        mFile = new File(new FileUtils(this).getStorageDirectory(), "record.mp4");
        mMediaRecorder = new MediaRecorder();
        try {
            // The camera is unlocked before setCamera so the recorder can use it. The setters then
            // follow the order MediaRecorder requires: sources, output format, encoders and output
            // file, preview surface, then prepare and start.
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setOutputFile(mFile.getAbsolutePath());
            mMediaRecorder.setPreviewDisplay(mCameraPreview.getHolder().getSurface());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Both objects are released and nulled, leaving the button in record mode and letting
            // the next tap reopen the camera.
            Log.w("qx", "startRecording failed", e);
            releaseRecorder();
            releaseCamera();
            return;
        }
        // Taken only after start succeeds, so a failed start never sets a start time.
        mStartTime = SystemClock.elapsedRealtime();
        showButton(true);
    }

    private void stopRecording() {
        // Whole seconds, truncated, e.g. 4.9 s gives 4; computed before stop(), so time spent
        // stopping is not counted.
        int time = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // Thrown when stopped before any data was written.
            Log.w("qx", "stop failed", e);
        }
        // The recorder is released first because it is still using the camera.
        releaseRecorder();
        releaseCamera();
        Log.w("qx", "recorded " + mFile.getAbsolutePath() + " " + time + "s");
        Intent intent = new Intent(this, VideoEditorActivity.class);
        // The editor gets the absolute file path as "path" and the seconds as "time", even when
        // stop() threw.
        intent.putExtra("path", mFile.getAbsolutePath());
        intent.putExtra("time", time);
        startActivity(intent);
        finish();
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // While recording, the camera is kept for the recorder here; onPause releases it anyway.
        if (mMediaRecorder == null) {
            releaseCamera();
        }
    }

    @Override
    protected void onPause() {
        // Releasing the recorder without stop() leaves the file unfinished; the button is reset so
        // the next tap starts a new recording.
        super.onPause();
        // Leaving the screen drops an unfinished recording; the preview comes back with the surface.
        if (mMediaRecorder != null) {
            releaseRecorder();
            showButton(false);
        }
        releaseCamera();
    }
}
