/*
 * Sends one payment record as a URL-encoded form POST to the paymentAction path under the
 * ServerConfig server URL. The request runs on the calling thread, and a non-200 answer is retried
 * once after 200 ms. Nothing is returned, and failures only print a stack trace.
 */
package com.lz.activity.liangshan.core.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import com.lz.activity.liangshan.network.ServerConfig;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class PaymentUploader {

	public static void postPayment(String userId, String payTime, String appType, String payType,String deviceId){
		String url = ServerConfig.getServerUrl() + "/wendao/pay/paymentAction.action";
		BasicNameValuePair deviceIdpair = new BasicNameValuePair("deviceId", deviceId);
		BasicNameValuePair userpair = new BasicNameValuePair("userId", userId);	
		BasicNameValuePair typepair = new BasicNameValuePair("appType", appType);
		BasicNameValuePair paytypepair = new BasicNameValuePair("payType", payType);		
		BasicNameValuePair timepair = new BasicNameValuePair("payTime", payTime);

		List valuePairs = new ArrayList();
		valuePairs.add(deviceIdpair);
		valuePairs.add(userpair);
		valuePairs.add(typepair);
		valuePairs.add(paytypepair);
		valuePairs.add(timepair);

		UrlEncodedFormEntity entity = null;
		try {
			// If UTF-8 is refused, entity stays null and the POST goes out with no body.
			entity = new UrlEncodedFormEntity(valuePairs, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpPost post = new HttpPost(url);
		if (entity != null) {
			post.setEntity(entity);
		}
		HttpClient client = new DefaultHttpClient();
		// Number of attempts made so far.
		int count = 0;
	
		try {
			int status = -1;
			// Trace: the first attempt returns 500, so count becomes 1 and the loop sleeps 200 ms
			// and tries again. After the second attempt count is 2 and the loop ends whatever the
			// status. An exception from execute leaves the loop at once, with no retry.
			do {
				if (count > 0) {
					Thread.currentThread().sleep(200);
				}
				status = client.execute(post).getStatusLine().getStatusCode();
				count++;
			} while (status != 200 && count < 2);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
