/*
 * Records microphone audio into a new AMR narrow-band file on each start and reports its length on
 * stop. start always releases any earlier recorder first. stop measures the time since a
 * successful start and releases the recorder, and cancel stops and then deletes the file. The
 * recorder field is the recording flag: it is null whenever no recording is running.
 */
package com.daltavia.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.daltavia.interfaces.RecordImpl;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;

import java.io.File;

/**
 * 用 MediaRecorder 录音到缓存目录的 amr 文件，文件路径存在 "voice_path"。
 */
public class AudioRecorderUtils implements RecordImpl {
    private static final String TAG = AudioRecorderUtils.class.getSimpleName();

    private final Context context;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorderUtils(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        // Releasing first lets start be called again without keeping the previous MediaRecorder
        // alive.
        release();
        file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        // The path is saved before recording begins, so it is stored even when prepare or start
        // then fails.
        PrefUtils.putString(context, "voice_path", file.getAbsolutePath());
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Logger.e(TAG, "start :: " + e);
            // A failed setup leaves recorder null, so a following stop returns 0.
            release();
        }
    }

    /**
     * 返回录音时长（毫秒），没有在录音时返回 0。
     */
    @Override
    public long stop() {
        if (recorder == null) {
            return 0;
        }
        // elapsedRealtime is used so that wall-clock changes cannot skew the duration.
        long duration = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (Exception e) {
            // 录音太短时 stop 会抛出，文件无效
            Logger.e(TAG, "stop :: " + e);
            duration = 0;
        }
        release();
        return duration;
    }

    @Override
    public void cancel() {
        stop();
        if (file != null) {
            file.delete();
            file = null;
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
