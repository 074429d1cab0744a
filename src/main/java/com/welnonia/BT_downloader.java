package com.welnonia;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** An HTTP GET; what arrives is kept in the cache under saveAsFileName unless that is empty. */
public class BT_downloader {
	private final String downloadURL;
	private String saveAsFileName = "";

	public BT_downloader(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public void setSaveAsFileName(String saveAsFileName) {
		this.saveAsFileName = saveAsFileName;
	}

	byte[] download() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(downloadURL).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try (InputStream in = connection.getInputStream()) {
			byte[] data = in.readAllBytes();
			if (saveAsFileName.length() > 0) BT_fileManager.saveBytesToCache(data, saveAsFileName);
			return data;
		} finally {
			connection.disconnect();
		}
	}

	// the response as text, or "" when the download fails
	public String downloadTextData() {
		try {
			return new String(download(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			BT_debugger.showIt("BT_downloader: " + downloadURL + " " + e);
			return "";
		}
	}

	// the response as an image, or null when the download fails
	public Drawable downloadDrawable() {
		try {
			byte[] data = download();
			return new BitmapDrawable(welnonia_appDelegate.getApplication().getResources(),
					BitmapFactory.decodeByteArray(data, 0, data.length));
		} catch (IOException e) {
			BT_debugger.showIt("BT_downloader: " + downloadURL + " " + e);
			return null;
		}
	}
}
