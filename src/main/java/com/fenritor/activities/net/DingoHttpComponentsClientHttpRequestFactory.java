package com.fenritor.activities.net;

import android.content.Context;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

public class DingoHttpComponentsClientHttpRequestFactory extends
		SimpleClientHttpRequestFactory {

	private ClubContext mContext;

	private static final String TAG = "DingoAPI";

	public DingoHttpComponentsClientHttpRequestFactory(Context context) {
		mContext = ((ClubApplication) context.getApplicationContext())
				.getContext();
	}

	/**
	 * Logs the decoded URL for every request; for GET it also appends the current locale language.
	 */
	@Override
	public ClientHttpRequest createRequest(URI uri, HttpMethod httpMethod)
			throws IOException {
		if (mContext != null) {
			try {
				if (httpMethod == HttpMethod.GET) {
					// GET requests carry the current locale language as a query parameter
					String langUrl = uri.toString() + "&LANG="
							+ mContext.getCurrentLocaleLanguage();

					// The new URI is built from the encoded text, so escaped characters stay
					// escaped; a URISyntaxException falls through to the unmodified request.
					ClientHttpRequest request = super.createRequest(new URI(langUrl),
							httpMethod);
					Log.i(TAG, httpMethod + " : " + URLDecoder.decode(langUrl, "UTF-8"));
					return request;
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
		ClientHttpRequest request = super.createRequest(uri, httpMethod);
		String url = URLDecoder.decode(uri.toString(), "UTF-8");
		Log.i(TAG, httpMethod + " : " + url);
		return request;
	}
}
