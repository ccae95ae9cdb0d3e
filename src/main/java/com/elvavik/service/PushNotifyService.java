/*
 * Turns incoming push payloads and APK download requests into status-bar notifications.
 * onStartCommand reads the intent action and hands push messages to arrangePushMsg, which parses
 * the payload by type and picks one of the arrange* builders; every builder ends in
 * makeSystemNotification. APK downloads go through arrangeDownloadApk, which keeps the returned
 * builder and re-posts it through the main-looper handler as progress, completion or failure
 * arrive. The context field is set in onCreate and must be set before any action is handled.
 */
package com.elvavik.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.elvavik.MiApplication;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.PushMsg;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.AdvUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PackageUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.MsgCenterActivity;
import com.daltavia.model.Conversation;
import com.daltavia.model.ConversationStatus;
import com.daltavia.model.DuiduibumpRequest;
import com.daltavia.model.Member;
import com.daltavia.model.Msg;
import com.daltavia.model.live.Room;

import java.io.File;
import java.util.List;

import me.daltavia.R;

/**
 * 推送通知服务
 *
 */
public class PushNotifyService extends Service {
	
	private static final String TAG = PushNotifyService.class.getSimpleName();
	/**
	 * Each constant is both the case value checked in makeSystemNotification and the id passed to
	 * NotificationManager.notify, so a new notification of one kind replaces the earlier one of
	 * that kind.
	 */
	public static final int NOTIFY_SECRECT = 0xff01;
	public static final int NOTIFY_MSG = 0xff02;
	public static final int NOTIFY_MSG_HINT = 0xff03;
	public static final int NOTIFY_FOLLOWER = 0xff04;
	public static final int NOTIFY_APP_UPDATE = 0xff05;
	public static final int NOTIFY_DUIDUIBUMP_REQUEST = 0xff06;
	public static final int NOTIFY_LIVE_ROOM = 0xff07;
	
	/**
	 * Holds the service itself once onCreate has run; it is null before that.
	 */
	private Context context;
	/**
	 * Bound to the main looper so download callbacks can post their notification and Toast work
	 * onto the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		Logger.d(TAG, "onBind ::");
		// Returning null means the service can only be started, never bound.
		return null;
	}
	
	@Override
	public void onCreate() {
		Logger.d(TAG, "onCreate ::");
		super.onCreate();
		this.context = this;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(TAG, "onStartCommand :: intent = "+intent
				+" flags = "+flags+" startId = "+startId);
		
		// A null intent carries no action, so nothing is done and only the default start result is
		// returned.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		
		String action = intent.getAction();
		
		if (TextUtils.isEmpty(action)) {
			return super.onStartCommand(intent, flags, startId);
		}
		
		if ("show_getui_push".equals(action)) {
			PushMsg pushmsg = (PushMsg)intent.getSerializableExtra("push_msg");
			arrangePushMsg(context, pushmsg);
			// Push handling finishes synchronously, so the service stops right away; the download
			// branch does not stop, which keeps the service alive while its listener is still
			// running.
			stopSelf();
		} else if ("com.daltavia.download_apk".equals(action)) {
			String url = intent.getStringExtra("apk_url");
			arrangeDownloadApk(context, url);
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

	private void arrangePushMsg(Context context, PushMsg pushmsg) {
		Logger.d(TAG, "arrangePushMsg ::");
		// The action field is checked before the type, so a payload whose action is "notification"
		// always goes to the message center, whatever its type; pushmsg must be non-null here.
		if ("notification".equals(pushmsg.getAction())) {
			makeSystemNotification(context, NOTIFY_SECRECT, getMsgCenterIntent(context, pushmsg), pushmsg.getTitle(),
					pushmsg.getContent(), pushmsg.getTitle()+":"+pushmsg.getContent());
			StatUtil.stat(context, "receive_notify", null);
		} else if ("msg".equals(pushmsg.getType())) {
			// Chat pushes only raise a system notification while the app is not visible; otherwise
			// they are dropped.
			if (!((MiApplication)getApplication()).appVisible) {
				Gson gson = CommonUtils.gson();
				Msg msg = gson.fromJson(pushmsg.getContent(), Msg.class);
				if (msg == null) {
					return;
				}
				// The message must belong to a conversation already stored locally; a message for
				// an unknown conversation produces nothing.
				List<ConversationStatus> statuses = ConversationStatus.find(ConversationStatus.class,
						"CONVERSATIONID = ?", msg.conversation_id+"");
				if (statuses == null || statuses.size() == 0) {
					return;
				}
				// A message with a hint gets the hint notification; all others get the ordinary
				// chat notification.
				if (msg.hint == null) {
					arrangeConversationPushMsg(context, msg);
				} else {
					arrangeConversationHintMsg(context, msg);
				}
			}
		} else if ("follow".equals(pushmsg.getType())) {
			// The counter key includes today's date, so it restarts every day, and it is
			// incremented even while the app is visible; for example the 4th follower of the day
			// only stores 4, and the 5th raises a notification that says 5.
			int followerCount = PrefUtils.getInt(this, DateUtils.today()+".follower_count", 0) + 1;
			PrefUtils.putInt(this, DateUtils.today()+".follower_count", followerCount);
			if (!((MiApplication)getApplication()).appVisible) {
				// 每5个新增追求者才推送一次系统通知消息
				if (followerCount % 5 == 0) {
					arrangeFollowerPushMsg(context, followerCount);
				}
			}
		} else if ("duiduibump".equals(pushmsg.getType())) {
			// The request is parsed and passed on without a null check.
			Gson gson = CommonUtils.gson();
			DuiduibumpRequest request = gson.fromJson(pushmsg.getContent(),
					DuiduibumpRequest.class);
			arrangeDuiduiBumpRequest(this, request);
		} else if ("room".equals(pushmsg.getType())) {
			Gson gson = CommonUtils.gson();
			Room room = gson.fromJson(pushmsg.getContent(), Room.class);
			// The parsed room must be non-null and have a presenter, because arrangeLiveRoom reads
			// room.presenter.nickname.
			arrangeLiveRoom(this, room);
		}
	}
	
	private void arrangeConversationPushMsg(Context context, Msg msg) {
		Member member = msg.member;
		// The counts come from the local conversation store, not from this message, so the
		// notification sums up all unread mail; if either count is zero nothing is shown.
		int unreadMsgCount = Conversation.allUnreadMsgCount();
		int unreadConverCount = Conversation.unreadCount();
		if (unreadMsgCount == 0 || unreadConverCount == 0) {
			return;
		}
		String title = getResources().getString(R.string.mi_app_name);
		if (member != null) {
			title = member.nickname;
		}
		// 有两条及以上未读消息，才显示xx条新消息
		if (unreadMsgCount >= 2) {
			title += "("+unreadMsgCount+"条新消息)";
		}
		if (unreadConverCount >= 2) {
			title = getResources().getString(R.string.mi_app_name);
		}
		// Later checks overwrite earlier ones, so answer beats distance, distance beats image and
		// image beats audio; the text body is used only when none of these is set.
		String content = "";
		if (msg.audio != null) {
			content = "[语音消息]";
		}
		if (msg.image != null) {
			content = "[图片]";
		}
		if (msg.distance != null) {
			content = "[我的位置]";
		}
		if (msg.answer != null) {
			content = "[回答了您的问题]";
		}
		// 如果以上消息内容为空，就取文字消息
		if (TextUtils.isEmpty(content) && msg.text != null) {
			content = msg.text.content;
		}
		// With several unread conversations the content becomes a summary, for example 2
		// conversations and 5 messages.
		if (unreadConverCount >= 2) {
			content = "有"+unreadConverCount+"个异性给你发过来"+unreadMsgCount+"条新消息";
		}

		String ticker = title+":"+content;
		Intent intent = getMsgIntent(context);
		// The notify_from extra lets the opened activity tell which notification launched it.
		intent.putExtra("notify_from", "notify_msg");
		makeSystemNotification(context, NOTIFY_MSG, intent, title, content, ticker);
	}

	private void arrangeConversationHintMsg(Context context, Msg msg) {
		String title = getResources().getString(R.string.mi_app_name);
		String content = msg.hint.getContent(context);
		// Hints whose text contains this phrase produce no notification at all.
		if(content != null && content.contains("彻底关闭") ){
			return;
		}
		String ticker = title+":"+content;
		Intent intent = getMsgIntent(context);
		intent.putExtra("notify_from", "notify_msg_hint");
		makeSystemNotification(context, NOTIFY_MSG_HINT, intent, title, content, ticker);
	}
	
	private void arrangeFollowerPushMsg(Context context, int followerCount) {
		String title = getResources().getString(R.string.mi_app_name);
		String content = "女王大人，您今天新增追求者"+followerCount+"位，快去看看吧！";
		String ticker = title+":"+content;
		// Opens MainActivity on a fresh task at the first tab, built the same way as getMsgIntent
		// but with a fixed tab index of 0.
		Intent intent = new Intent(context, MainActivity.class);
		intent.setAction("reload_tab");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (Build.VERSION.SDK_INT >= 11)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("tab_index", 0);
		intent.putExtra("notify_from", "notify_follower");
		makeSystemNotification(context, NOTIFY_FOLLOWER, intent, title, content, ticker);
	}
	
	private void arrangeLiveRoom(Context context, Room room) {
		// Uses the same launch intent as the follower notification, but with its own notify_from
		// value and its own notification id.
		String title = room.presenter.nickname + "开启了相亲直播";
		String content = "快进直播间找对象！";
		String ticker = title + ":"+content;
		Intent intent = new Intent(context, MainActivity.class);
		intent.setAction("reload_tab");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (Build.VERSION.SDK_INT >= 11)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("tab_index", 0);
		intent.putExtra("notify_from", "notify_live_room");
		makeSystemNotification(context, NOTIFY_LIVE_ROOM, intent, title, content, ticker);
	}

	private void arrangeDuiduiBumpRequest(Context context,
			DuiduibumpRequest request) {
		String title = "对对碰";
		// The name falls back to the fixed pronoun when the request has no member.
		String content = (request.member != null ? request.member.nickname : "她") + "正在找人聊天";
		String ticker = title + ":" + content;
	}
	
	private void arrangeDownloadApk(Context context, String url) {
		String title = getResources().getString(R.string.mi_app_name);
		// The "start download" toast appears before the target file is checked, so it shows even
		// when no download follows.
		Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
		final NotificationManager manager = (NotificationManager)getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		final File file = AdvUtils.getFile(this, url);
		// With no target file, any earlier update notification is cancelled and no download
		// starts.
		if(file == null){
			manager.cancel(NOTIFY_APP_UPDATE);
			return;
		}
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		// The returned builder is kept so that the progress, error and completion callbacks can
		// change and re-post this same notification.
		final NotificationCompat.Builder builder = makeSystemNotification(context, NOTIFY_APP_UPDATE,
				intent, title+"下载中", "当前进度0%", title+"下载中");
		
		// The download starts one second after the initial 0% notification has been posted.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				FileDownloader.getImpl().create(url).setPath(file.getAbsolutePath())
		        .setListener(new FileDownloadListener() {
		            @Override
		            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		            }

		            @Override
		            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes,
		            		int totalBytes) {
		            }

		            @Override
		            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		            	// Example: 250 of 1000 bytes gives f = 0.25 and percent = 25; the fraction
		            	// is truncated toward zero, not rounded.
		            	float f = (float)soFarBytes/(totalBytes/1f);
		                long percent = (long)(100 * f);
                        Log.e(TAG, "("+soFarBytes+" * 100 / "+totalBytes+")"+percent+"%");
		                // Each progress callback queues one notification update on the main
		                // looper, so updates are shown in the order they arrive.
		                handler.post(new Runnable() {
							
							@Override
							public void run() {
								builder.setContentText("当前进度"+percent+"%");
								builder.setWhen(System.currentTimeMillis());
								builder.setAutoCancel(true);
								builder.setDefaults(Notification.DEFAULT_LIGHTS);
								manager.notify(NOTIFY_APP_UPDATE, builder.build());
							}
						});
		            }

		            @Override
		            protected void blockComplete(BaseDownloadTask task) {
		            }

		            @Override
		            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
		            }

		            @Override
		            protected void completed(BaseDownloadTask task) {
		                // On completion the progress notification is removed and installation
		                // starts only when AdvUtils.getFile still returns a file for the url.
		                handler.post(new Runnable() {
		                	
		                	@Override
		                	public void run() {
		                		manager.cancel(NOTIFY_APP_UPDATE);
		                		File f = AdvUtils.getFile(PushNotifyService.this, url);
		                		if(f != null){
		                			PackageUtils.install(PushNotifyService.this, file);
		                		}
		                	}
		                });
		            }

		            @Override
		            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		            }

		            @Override
		            protected void error(BaseDownloadTask task, Throwable e) {
		            	Log.e(TAG, "download apk error", e);
		                // On failure the same notification id is reused to show a failure text,
		                // and a Toast tells the user as well.
		                handler.post(new Runnable() {
		                	
		                	@Override
		                	public void run() {
		                		builder.setContentText("下载失败");
		                		builder.setWhen(System.currentTimeMillis());
		                		builder.setAutoCancel(true);
		                		manager.notify(NOTIFY_APP_UPDATE, builder.build());
		                		Toast.makeText(PushNotifyService.this, "下载失败", Toast.LENGTH_SHORT).show();
		                	}
		                });
		            }

		            @Override
		            protected void warn(BaseDownloadTask task) {
		            }
		        }).start();
			}
		}, 1000);
	}

	// 顶部通知栏通知
	private NotificationCompat.Builder makeSystemNotification(Context context, int type,
			Intent intent, String title, String content, String ticker) {
		// Counts stats only for chat, hint and follower notifications. The PendingIntent request
		// code comes from the current time: the long is cast to int before the modulo, so the code
		// lies between -999 and 999. With FLAG_UPDATE_CURRENT, a matching existing PendingIntent
		// gets the new extras. The builder is returned after posting so callers can re-post
		// changed versions under the same id.
		Logger.d(TAG, "makeSystemNotification ::");
		
		switch (type) {
			case NOTIFY_MSG:
				StatUtil.count(context, "receive_notify_msg", null);
				StatUtil.stat(context, "receive_notify_msg", null);
				break;
			case NOTIFY_MSG_HINT:
				StatUtil.count(context, "receive_notify_msg_hint", null);
				StatUtil.stat(context, "receive_notify_msg_hint", null);
				break;
			case NOTIFY_FOLLOWER:
				StatUtil.count(context, "receive_notify_follower", null);
				StatUtil.stat(context, "receive_notify_follower", null);
				break;
		}
		
		// 用system time作为request code
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				(int) System.currentTimeMillis() % 1000, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(),
						R.drawable.mi_ic_launcher))
				.setSmallIcon(R.drawable.mi_ic_launcher).setContentTitle(title)
				.setContentText(content).setTicker(ticker)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(pendingIntent).setAutoCancel(true).setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
		
		// High priority is set only on API 16 and later, where the builder supports it.
		if (Build.VERSION.SDK_INT >= 16)
			builder.setPriority(Notification.PRIORITY_HIGH);
		
		Notification notification = builder.build();

        // Sound and defaults are set on the built Notification, not on the builder, so later
        // rebuilds from the returned builder do not carry them.
        if (type == NOTIFY_DUIDUIBUMP_REQUEST) {
        	notification.sound = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.push_msg);
        } else {
        	notification.defaults = Notification.DEFAULT_ALL;
        }

		NotificationManager manager = (NotificationManager)context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// The type doubles as the notification id, which is why notifications of one kind replace
		// each other.
		manager.notify(type, notification);
		return builder;
	}

	private Intent getMsgCenterIntent(Context context, PushMsg pushmsg) {
        // The action string travels with the intent while setClass below makes it explicit, so
        // MsgCenterActivity is always the target; the whole push message is attached for it to
        // read.
        Intent intent = new Intent("getui_push_msg");
        intent.putExtra("push_msg", pushmsg);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// CLEAR_TASK exists only from API 11, so older devices get just NEW_TASK and CLEAR_TOP.
		if (Build.VERSION.SDK_INT >= 11)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.setClass(context, MsgCenterActivity.class);
		return intent;
	}
	
	private Intent getMsgIntent(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.setAction("reload_tab");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (Build.VERSION.SDK_INT >= 11)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// tab_index is added only when a live MainActivity is found: female members get that
		// activity's msgTabIndex, everyone else gets index 3.
		MainActivity mainActivity = ((MiApplication)context.getApplicationContext()).getActivity(MainActivity.class);
		if(mainActivity != null) {
			intent.putExtra("tab_index", CurrentMember.mine(context)
					.isFemale() ? mainActivity.msgTabIndex : 3);
		}
		return intent;
	}
	
}
