/*
 * Runs one PUT request off the main thread, sending user_id and target_member_id as form fields to
 * the URL passed to execute, and reports back on the main thread through AsyncRequestListener. The
 * background step reduces the server reply to Boolean.TRUE, the raw reply text, or null, and
 * onPostExecute maps those to onSuccess, onError, or no callback at all.
 */
package com.elvavik.controller;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncRequests extends AsyncTask<Object, Object, Object> {
	private static final String TAG = AsyncRequests.class.getSimpleName();

	private Context applicationContext;
	private String user_id;
	private String target_member_id;

	private AsyncRequestListener asyncRequestListener;

	public AsyncRequests(Context context, String user_id,String target_member_id, AsyncRequestListener asyncRequestListener) {
		this.applicationContext = context;
		this.user_id = user_id;
		this.target_member_id = target_member_id;
		this.asyncRequestListener = asyncRequestListener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected Object doInBackground(Object[] url) {
		// 请求参数
		List<NameValuePair> paramsName = new ArrayList<NameValuePair>();
		paramsName.add(new BasicNameValuePair("user_id",user_id));
		paramsName.add(new BasicNameValuePair("target_member_id",target_member_id));
		// 发送PUT请求
		String result = NetWorkRequest.httpPut(url[0].toString(), paramsName);
		Log.v(TAG, url.toString());
		Log.v(TAG, "服务器返回状态码：" + result);
		//JSON数据解析
		try{
			JSONObject json = new JSONObject(result);
			// getString throws if "msg" is absent, which lands in the catch and yields null, so
			// the listener hears nothing.
			if(json.getString("msg").equals("success")){
				return Boolean.TRUE;
			}else{
				return result;
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object data) {
		super.onPostExecute(data);
		// onSuccess always gets true; a reply such as {"msg":"fail"} arrives here as its full text
		// and goes to onError.
		if (data instanceof Boolean) {
			asyncRequestListener.onSuccess(true);
		} else if (data != null) {
			asyncRequestListener.onError((String) data);
		}

	}
	
	public void setAsyncRequestListener(
			AsyncRequestListener asyncRequestListener) {
		this.asyncRequestListener = asyncRequestListener;
	}

	public interface AsyncRequestListener {
		public void onSuccess(boolean data);
		public void onError(String data);
	}

}
