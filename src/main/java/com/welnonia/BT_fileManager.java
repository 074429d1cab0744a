/*
 * Reads and writes files in the app's cache directory, copies packaged assets into it, and loads
 * drawables from resources or cached files. Every cache path goes through cachedFile, which
 * resolves a bare name against the application's cache directory, so these methods need
 * welnonia_appDelegate.rootApp to be set first. Failures are logged and turned into empty text,
 * false or no copy; only saveBytesToCache passes its IOException to the caller.
 */
package com.welnonia;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Files in the app's cache folder and in its packaged assets. */
public class BT_fileManager {

	static File cachedFile(String fileName) {
		return new File(welnonia_appDelegate.getApplication().getCacheDir(), fileName);
	}

	public static boolean doesCachedFileExist(String fileName) {
		// An empty name would resolve to the cache directory itself, so the length check and
		// isFile keep that from counting as a file.
		return fileName.length() > 0 && cachedFile(fileName).isFile();
	}

	public static String readTextFileFromCache(String fileName) {
		try {
			return new String(Files.readAllBytes(cachedFile(fileName).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			BT_debugger.showIt("BT_fileManager:readTextFileFromCache " + fileName + " " + e);
			return "";
		}
	}

	static void saveBytesToCache(byte[] data, String fileName) throws IOException {
		// An existing file of the same name is overwritten; the stream closes even when write
		// fails, and the exception goes to the caller.
		try (FileOutputStream out = new FileOutputStream(cachedFile(fileName))) {
			out.write(data);
		}
	}

	// assets/folder/fileName is copied into the cache as fileName
	public static void copyAssetToCache(String folder, String fileName) {
		try (InputStream in = welnonia_appDelegate.getApplication().getAssets().open(folder + "/" + fileName)) {
			saveBytesToCache(in.readAllBytes(), fileName);
		} catch (IOException e) {
			BT_debugger.showIt("BT_fileManager:copyAssetToCache " + fileName + " " + e);
		}
	}

	public static boolean doesProjectAssetExist(String folder, String fileName) {
		try {
			String[] names = welnonia_appDelegate.getApplication().getAssets().list(folder);
			// The empty-name check and the null guard give false instead of throwing; e.g. a
			// folder listing only a.png gives true for "a.png" alone.
			return fileName.length() > 0 && names != null && Arrays.asList(names).contains(fileName);
		} catch (IOException e) {
			return false;
		}
	}

	// a drawable resource by its file name ("bt_blank.png"), or null
	public static Drawable getDrawableByName(String fileName) {
		Resources res = welnonia_appDelegate.getApplication().getResources();
		// Only the last extension is stripped: "a.b.png" looks up "a.b"; getIdentifier returns 0
		// when no drawable has that name, hence null.
		String name = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
		int id = res.getIdentifier(name, "drawable", welnonia_appDelegate.getApplication().getPackageName());
		return id == 0 ? null : res.getDrawable(id, null);
	}

	public static Drawable getDrawableFromCache(String fileName) {
		return Drawable.createFromPath(cachedFile(fileName).getPath());
	}
}
