/*
 * Singleton that builds Volley requests for private messages: it fetches a page of chat history
 * with GET and sends a message with a JSON POST, then passes the outcome to listener callbacks.
 * Both methods identify the caller by a user id, and the fetch also by a token. Each is read from
 * preferences first, otherwise pulled from a WebView cookie and then saved to preferences.
 * Requests go to AppController's queue, tagged with MD5.encrypt of the final URL.
 */
package com.elvavik.controller;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.interfaces.PrivateMsgsListListener;
import com.elvavik.interfaces.PrivateMsgsSendListener;
import com.elvavik.model.MsgDetailChat;
import com.elvavik.model.PrivateMsgSend;
import com.elvavik.utils.Logger;
import com.elvavik.utils.MD5;
import com.elvavik.utils.PrefUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataController {
	private static final String TAG = DataController.class.getSimpleName();
	/**
	 * Created once on the first call and kept for the process; later calls ignore their context
	 * argument.
	 */
	private static DataController mData;
	private Context mApplicationContext;

	private DataController(Context applicationContext) {
		mApplicationContext = applicationContext;
	}

	public static DataController getInstance(Context applicationContext) {
		if (mData == null) {
			// Holds the application context rather than the caller's, so the singleton does not
			// keep an Activity alive.
			mData = new DataController(applicationContext.getApplicationContext());
		}
		return mData;
	}

	
	/**
	 * 获取聊天记录数据
	 */
	public void getMsgDetatilChat(Context context, String target_member_id, int page, final PrivateMsgsListListener listener) {
		String url = "http://api.matchmaker.example/v1/private_msgs/get_by_member.json";
		String user_id = getMyUserId(context);
		String token = getMyToken(context);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("target_member_id", target_member_id);
		params.put("user_id", user_id);
		params.put("page", String.valueOf(page));
		params.put("token", token);
		// The base URL has no query, so joining with "?" gives e.g.
		// get_by_member.json?target_member_id=7&user_id=42&page=1&token=..., with pair order set
		// by the HashMap.
		url = url + "?" + appendParameter(url, params);
		// Only the part before "?" is logged, which leaves the token out of this line.
		Log.d(TAG, "url------" + url.substring(0, url.indexOf('?')));

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
				url, "", new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						String result = response.toString();
						Log.d(TAG, "data response::" + result);
						List<MsgDetailChat> msgDetailChatList = null;
						try {
							JSONObject jsonObject = new JSONObject(result);
							JSONArray data = jsonObject.getJSONArray("private_msgs");
							Gson gson = new Gson();
							Type type = new TypeToken<List<MsgDetailChat>>() {
							}.getType();
							msgDetailChatList = gson.fromJson(data.toString(),type);

						} catch (Exception e) {
							e.printStackTrace();
						}
						// A parse failure and a page with no messages both reach onDataInitError
						// as "empty data", so callers cannot tell the end of the history from a
						// bad reply.
						if (msgDetailChatList != null
								&& msgDetailChatList.size() > 0) {
							listener.onDataInitSuccess(msgDetailChatList);
						} else {
							listener.onDataInitError("empty data");
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d(TAG, "Error: " + error.getMessage());
						Log.e(TAG, "Error::" + error.getMessage());
						listener.onDataInitError(error.getMessage());
					}
				});

		AppController.getInstance(mApplicationContext).addToRequestQueue(
				jsonObjReq, MD5.encrypt(url));

	}
	
	/**
	 * send message
	 *
	 */
	public void privateMsgSend(Context context, final String target_member_id, final String msg_type, final String value, final String content,
							   final PrivateMsgsSendListener privateMsgsSendListener) {
		String url = "http://api.matchmaker.example/v1/private_msgs/deliver.json";
		Log.v(TAG, "url------" + url);
		// Filled once here and read later by getBody when Volley sends the request; it is final so
		// the anonymous request can capture it.
		final StringBuffer requestBody = new StringBuffer();

		try {
			String user_id = getMyUserId(context);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", user_id);
			jsonObject.put("target_member_id", target_member_id);
			jsonObject.put("msg_type", msg_type);
			jsonObject.put("value", value);
			jsonObject.put("content", content);
			requestBody.append(jsonObject.toString());
			Log.v(TAG, "send---" + jsonObject.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The empty string passed as the body is replaced by the getBody override below.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, url, "",
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i(TAG, response.toString());
						String result = response.toString();
						PrivateMsgSend privateMsgSend = null;
						try {
							JSONObject jsonObject = new JSONObject(result);
							Gson gson = new Gson();
							Type type = new TypeToken<PrivateMsgSend>() {
							}.getType();
							privateMsgSend = gson.fromJson(jsonObject.toString(), type);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// If Gson yields null or throws, neither listener method is called for
						// this reply.
						if (privateMsgSend != null) {
							privateMsgsSendListener.onDataInitSuccess(privateMsgSend);
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						privateMsgsSendListener.onDataInitError(error.getMessage());
					}
				}) {
			/**
			 * The body is sent as JSON
			 */
			@Override
			public String getBodyContentType() {
				return "application/json; charset=" + getParamsEncoding();
			}

			@Override
			public byte[] getBody() {
				byte[] body = null;
				try {
					// If building the JSON failed, the buffer stays empty and the request goes out
					// with no body.
					if (!TextUtils.isEmpty(requestBody.toString()))
						body = requestBody.toString().getBytes("utf-8");
				} catch (UnsupportedEncodingException uee) {
					VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
							requestBody, "utf-8");
				}
				return body;
			}
		};

		AppController.getInstance(mApplicationContext).addToRequestQueue(
				jsonObjectRequest, MD5.encrypt(url));
	}
	
	
	/**
	 * Returns only the query string, without the base URL or "?", which the caller adds.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			try {
				builder.appendQueryParameter(entry.getKey(),
						URLEncoder.encode(entry.getValue(), "utf-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return builder.build().getQuery();
	}

	

	public String getMyUserId(Context context) {
		Logger.i(TAG, "getMyUserId :: ");
		// Preferences win; the cookie is read only when the stored id is empty, and a non-empty
		// cookie value is saved so later calls skip the cookie. If both are empty, "" is returned.
		String user_id = PrefUtils.getString(context, "user_id", "");
		if (com.elvavik.notification.utils.TextUtils.isEmpty(user_id)) {
			user_id = getFromCookie("user_id");
			if (user_id != null && !com.elvavik.notification.utils.TextUtils.isEmpty(user_id)) {
				PrefUtils.putString(context, "user_id", user_id);
			}
		}
		return user_id;
	}

	protected String getMyToken(Context context) {
		Logger.i(TAG, "getMyToken :: ");
		// The token is stored under "user_token" but looked up in the cookie as "token".
		String token = PrefUtils.getString(context, "user_token", "");
		if (com.elvavik.notification.utils.TextUtils.isEmpty(token)) {
			token = getFromCookie("token");
			if (token != null && !com.elvavik.notification.utils.TextUtils.isEmpty(token)) {
				PrefUtils.putString(context, "user_token", token);
			}
		}

		return token;
	}

	private String getFromCookie(String key) {
		if(com.elvavik.notification.utils.TextUtils.isEmpty(key)){
			return "";
		}
		
		CookieManager cookieManager = CookieManager.getInstance();
		String CookisStr = cookieManager
				.getCookie("http://m.matchmaker.example/members/home");
		if (CookisStr == null || com.elvavik.notification.utils.TextUtils.isEmpty(CookisStr)) {
			return "";
		}

		// A cookie string looks like "a=1; user_id=42"; each piece is split at its first "=", so "
		// user_id=42" gives the name " user_id" and the value "42".
		String[] str = CookisStr.split(";");

		for (String string : str) {
			String[] pair = string.split("=", 2);
			// Matching is by substring, so the first cookie whose name contains the key wins, and
			// the leading space left by the split does not matter.
			if(pair[0].contains(key)){
				return pair.length > 1 ? pair[1] : "";
			}
		}
		return "";
	}

}
