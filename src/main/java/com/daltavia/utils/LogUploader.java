/*
 * Collects diagnostics into one zip and uploads it for the current member. zipLogFiles first
 * writes permission states and device build fields into preferences, then gathers the app
 * database, a preferences file and the listed logs and images that exist under the external data
 * folder, and zips them into the cache folder. takeScreenshot saves a scaled image of the top
 * activity to external storage. doUploadLog takes a screenshot on the calling thread, zips on an
 * AsyncTask and posts the zip through MiApi, reporting the result to UploadCallback.
 */
package com.daltavia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.elvavik.MiApplication;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogUploader {

	private static final LogUploader ourInstance = new LogUploader();

	/**
	 * Read once, when the singleton is built at class load.
	 */
	private final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	private final String ZIP_LOG_NAME = "upload.zip";
	private final String SCREEN_SHOT_NAME = "screen_shot.jpg";
	private final String SHARE_PAGE_NAME = "share.jpg";
	/**
	 * Names relative to getSDDataPath; zipLogFiles adds only those that exist, so a missing log is
	 * skipped instead of failing the zip.
	 */
	private List<String> logs = new ArrayList<String>() {
		{
			add("agorasdk.log");
			add("agorasdk_1.log");
			add("nim/log/nim_sdk.log");
			add(SCREEN_SHOT_NAME);
			add(SHARE_PAGE_NAME);

		}
	};
	/**
	 * Each permission's checkSelfPermission result is stored in preferences under the permission's
	 * own name before zipping.
	 */
	private final String[] PERMISSIONS = new String[] {
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE
	};

	public static LogUploader getInstance() {
		return ourInstance;
	}

	private LogUploader() {
	}

	public String getSDDataPath() {
		return SDCARD_PATH + File.separator + "com.blsm.miyou" + File.separator;
	}

	public String getSharePagePath() {
		return getSDDataPath() + SHARE_PAGE_NAME;
	}

	/**
	 * 日志压缩
	 */
	@Nullable
	public File zipLogFiles(Context context) {
		try {
			String sdDataPath = getSDDataPath();
			List<String> srcFiles = new ArrayList<>();
			// The database name comes from the DATABASE meta-data entry; a file that does not
			// exist is left out.
			String dbName = MiscUtils.getMetaValue(context, "DATABASE");
			File db = context.getDatabasePath(dbName);
			if (db != null && db.exists()) {
				srcFiles.add(db.getAbsolutePath());
			}

			for (String permission : PERMISSIONS) {
				PrefUtils.putInt(context, permission, ContextCompat.checkSelfPermission(context, permission));
			}

			PrefUtils.putString(context, "android.os.Build.BRAND", DeviceUtils.getDeviceBrand());
			PrefUtils.putString(context, "android.os.Build.MODEL", DeviceUtils.getDeviceModel());
			PrefUtils.putString(context, "android.os.Build.MANUFACTURER", DeviceUtils.getDeviceManufacturers());
			PrefUtils.putString(context, "android.os.Build.VERSION", DeviceUtils.getBuildVersion());

			// shared_pref 保存
			File sp = new File(File.separator + "data" + File.separator + "data" + File.separator +
					context.getPackageName() + File.separator + "shared_prefs" + File.separator + "daltavia.xml");
			// The preferences file is taken from a fixed internal path built from the package name
			// and added only if present.
			if (sp.exists()) {
				srcFiles.add(sp.getAbsolutePath());
			}
			// Views can only be drawn on the main thread, so a new screenshot is taken here only
			// when zipping runs there; from doUploadLog's background task this is skipped.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				takeScreenshot(context);
			}
			for (String logName : logs) {
				String logPath = sdDataPath + logName;
				File logFile = new File(logPath);
				if (logFile.exists()) {
					srcFiles.add(logPath);
				}
			}

			String zipPath = context.getCacheDir().getAbsolutePath() + File.separator + ZIP_LOG_NAME;
			// Any exception, including one from ZipUtil, gives null, and so does a zip that was
			// not created.
			ZipUtil.zipFiles(srcFiles, zipPath);
			File zip = new File(zipPath);
			if (zip.exists()) {
				return zip;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 上传截屏以及日志
	 */
	public void doUploadLog(final Context context, @NotNull final UploadCallback callback) {
		// Zipping runs in doInBackground; onPostExecute, back on the main thread, starts the
		// upload or reports failure when there is no zip.
		final AsyncTask<Context, Void, File> asyncTask =
				new AsyncTask<Context, Void, File>() {

					@Override
					protected File doInBackground(Context... contexts) {
						File zip = null;
						try {
							Context context = contexts[0];
							zip = zipLogFiles(context);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return zip;
					}

					@Override
					protected void onPostExecute(File zip) {
						if (zip != null) {
							// The zip is sent as a form part named file, with its own file name
							// and an application/zip body.
							MiApi.getInstance().uploadLog(com.elvavik.model.CurrentMember.mine(context).id, MultipartBody.Part.createFormData("file", zip.getName(),
									RequestBody.create(MediaType.parse("application/zip"), zip))).enqueue(new Callback<Void>() {
								@Override
								public void onResponse(Call<Void> call, Response<Void> response) {
									callback.onResult(response.isSuccessful());
								}

								@Override
								public void onFailure(Call<Void> call, Throwable t) {
									callback.onResult(false);
								}
							});
						} else {
							if (callback != null) {
								callback.onResult(false);
							}
						}
					}
				};
		// The screenshot is taken on the caller's thread before the task starts, so the image
		// exists when zipping looks for it.
		takeScreenshot(context);
		asyncTask.execute(context);
	}

	private void takeScreenshot(Context context) {
		try {
			String sdDataPath = SDCARD_PATH + File.separator + context.getPackageName() + File.separator;
			String mPath = sdDataPath + SCREEN_SHOT_NAME;
			MiApplication application = (MiApplication) context.getApplicationContext();
			// Records whether the app was visible at the moment of capture.
			PrefUtils.putBoolean(context, "APP_VISIBLE", application.appVisible);
			WeakReference<Activity> activityWeakReference = application.topActivity;
			// read current view
			if (activityWeakReference != null) {
				Activity activity = activityWeakReference.get();
				// With no tracked top activity, or one already collected, nothing is written and
				// any older image is kept.
				if (activity != null) {
					View v1 = activity.getWindow().getDecorView().getRootView();
					v1.setDrawingCacheEnabled(true);
					// The capture is scaled to 480 pixels wide, with the height
					// PrefUtils.getScaledHeight gives for that width.
					Bitmap bitmap = Bitmap.createScaledBitmap(v1.getDrawingCache(),
							480,
							PrefUtils.getScaledHeight(context, 480), true);
					v1.setDrawingCacheEnabled(false);

					File imageFile = new File(mPath);
					FileOutputStream outputStream;
					outputStream = new FileOutputStream(imageFile);

					// Written as JPEG at quality 90; the bitmap is recycled after writing to free
					// its memory.
					int quality = 90;
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
					outputStream.flush();
					outputStream.close();
					bitmap.recycle();
					System.gc();
				}
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, so zipping continues without a new screenshot.
			e.printStackTrace();
		}
	}

	public interface UploadCallback {
		void onResult(boolean success);
	}
}
