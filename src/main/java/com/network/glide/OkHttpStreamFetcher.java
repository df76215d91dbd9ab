/*
 * A Glide DataFetcher that loads a GlideUrl through an OkHttp Call.Factory and hands the response
 * body to Glide as an InputStream. loadData copies the URL and headers into a request and enqueues
 * it, with this object as the OkHttp callback. onResponse or onFailure then reports to the
 * DataCallback that loadData stored. cleanup closes the stream and body, and cancel may stop the
 * call from another thread.
 */
package com.network.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.load.model.GlideUrl;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {

	private final Call.Factory callFactory;
	private final GlideUrl model;

	private InputStream stream;

	private ResponseBody responseBody;

	private DataCallback<? super InputStream> callback;

	// call may be accessed on the main thread while the object is in use on other threads.
	private volatile Call call;

	OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl model) {
		this.callFactory = callFactory;
		this.model = model;
	}

	/**
	 * Has to run before either response callback, since it stores the DataCallback those methods
	 * report to.
	 */
	@Override
	public void loadData(@NonNull Priority priority,
						 @NonNull final DataCallback<? super InputStream> callback) {
		Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());

		for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
			requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
		}

		Request request = requestBuilder.build();
		this.callback = callback;
		call = callFactory.newCall(request);
		call.enqueue(this);
	}

	@Override
	public void cleanup() {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (responseBody != null) {
			responseBody.close();
		}
		callback = null;
	}

	@Override
	public void cancel() {
		// Reads the volatile field once into a local, so the null check and cancel act on the same
		// call.
		final Call local = call;
		if (local != null) {
			local.cancel();
		}
	}

	@NonNull
	@Override
	public Class<InputStream> getDataClass() {
		return InputStream.class;
	}

	@NonNull
	@Override
	public DataSource getDataSource() {
		return DataSource.REMOTE;
	}

	@Override
	public void onFailure(@NonNull Call call, @NonNull IOException e) {
		callback.onLoadFailed(e);
	}

	@Override
	public void onResponse(@NonNull Call call, @NonNull Response response) {
		// The body is kept even for a failed response, so cleanup can close it. A successful
		// response wraps the byte stream in ContentLengthInputStream with the reported length;
		// otherwise loading fails with the response's message and status code.
		responseBody = response.body();
		if (response.isSuccessful()) {
			Preconditions.checkNotNull(responseBody);
			long contentLength = responseBody.contentLength();

			stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
			callback.onDataReady(stream);
		} else {
			callback.onLoadFailed(new HttpException(response.message(), response.code()));
		}
	}
}
