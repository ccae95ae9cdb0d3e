/*
 * Blocking HTTP helpers built on Apache HttpClient that return a response body as a String, or
 * null when the request fails. POST and PUT send name-value pairs as a UTF-8 form body and return
 * whatever body comes back. GET returns a body only for status 200. Each call makes its own client
 * and shuts it down before returning, so nothing is shared between calls, and all calls must run
 * off the Android main thread.
 */
package com.elvavik.controller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetWorkRequest {
	private static final String USER_AGENT = "User-Agent";

	// 用此方法，发送HTTP POST请求
	public static String httpPost(String url, List<NameValuePair> nameValuePairs) {
		// 创建默认的HttpClient实例
		HttpClient httpclient = new DefaultHttpClient();
		// 创建HttpPost
		HttpPost httpPost = new HttpPost(url);
		// 设置请求头
		httpPost.setHeader(USER_AGENT, "Mozilla/4.5");
		// Any status code is accepted here, so an error page is returned like a normal reply.
		try {
			// 设置字符集
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// 执行请求
			HttpEntity entity = httpclient.execute(httpPost).getEntity();
			// 使用BufferedReader
			StringBuilder result = new StringBuilder();
			InputStreamReader is = new InputStreamReader(entity.getContent(), "UTF-8");
			BufferedReader bufferedReader = new BufferedReader(is);
			String line = null;
			// readLine drops line breaks, so a multi-line body comes back joined into one line.
			while ((line = bufferedReader.readLine()) != null) {
				result.append(line);
			}
			bufferedReader.close();
			System.out.println(result);
			return result.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike, closing the connections of this call's own
			// client.
			httpclient.getConnectionManager().shutdown();
		}
		// Reached only after an encoding or I/O exception.
		return null;
	}

	// 用此方法，发送HTTP PUT请求
	public static String httpPut(String url, List<NameValuePair> nameValuePairs) {
		// 创建默认的HttpClient实例
		HttpClient httpclient = new DefaultHttpClient();
		// 创建HttpPut
		HttpPut httpPut = new HttpPut(url);
		// 设置请求头
		httpPut.setHeader(USER_AGENT, "Mozilla/4.5");
		// Mirrors httpPost step for step, differing only in the PUT method.
		try {
			// 设置字符集
			httpPut.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// 执行请求
			HttpEntity entity = httpclient.execute(httpPut).getEntity();
			// 使用BufferedReader
			StringBuilder result = new StringBuilder();
			InputStreamReader is = new InputStreamReader(entity.getContent(), "UTF-8");
			BufferedReader bufferedReader = new BufferedReader(is);
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				result.append(line);
			}
			bufferedReader.close();
			System.out.println(result);
			return result.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return null;
	}

	public static String httpGet(String url) {
		HttpGet httpGet = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient();
		InputStream inputstream = null;
		try {
			HttpResponse response = httpClient.execute(httpGet);
			// Any status other than 200 prints a message and falls through to return null, without
			// reading the body.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				StringBuilder result = new StringBuilder();
				inputstream = entity.getContent();
				InputStreamReader is = new InputStreamReader(inputstream, "UTF-8");
				BufferedReader bufferedReader = new BufferedReader(is);
				String line = null;
				while ((line = bufferedReader.readLine()) != null) {
					result.append(line);
				}
				System.out.println(result);
				return result.toString();
			} else {
				System.out.println("与服务器请求交互失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed here because this method, unlike the other two, has no reader
			// close on its success path.
			if (inputstream != null) {
				try {
					inputstream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
}
