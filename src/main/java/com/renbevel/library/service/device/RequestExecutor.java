/*
 * Base executor that takes an HttpRequester from HttpClientFactory at construction. Its execute
 * returns null, and subclasses such as NetworkRequestExecutor supply the real fetch and parse.
 */
package com.renbevel.library.service.device;

import android.content.Context;

import com.renbevel.library.core.http.HttpClientFactory;
import com.renbevel.library.core.http.HttpRequester;
import com.renbevel.library.core.xml.Parser;

import java.util.ArrayList;

public class RequestExecutor {
	protected HttpRequester connector = null;

	protected RequestExecutor() {
		connector = HttpClientFactory.getInstance().getRequester();
	}

	@SuppressWarnings("unchecked")
	public Object execute(Context context, String url, Parser parser,
			ArrayList params) {
		return null;
	}
}
