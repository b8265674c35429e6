/*
 * Shows the default bitmap at once, then downloads the image whose address is the view's tag on a
 * new thread. It posts the decoded result to the main thread.
 */
package com.belvinor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步加载图片: 图片地址为 ImageView 的 tag
 */
public class AsynImageLoader {

	/**
	 * The handler is bound to the main looper, so the posted update runs on the UI thread
	 * whichever thread creates the loader.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public void loadBitmap(final ImageView imageView, Bitmap defaultBitmap) {
		imageView.setImageBitmap(defaultBitmap);
		// The tag is read once, before the thread starts. The later check compares the view's
		// current tag against this copy.
		final String url = (String) imageView.getTag();
		new Thread() {
			public void run() {
				Bitmap bitmap = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				if (result != null) {
					handler.post(new Runnable() {
						public void run() {
							// 列表行可能已复用给别的图片
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(result);
							}
						}
					});
				}
			}
		}.start();
	}
}
