package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	private final App app = new App();

	@Test
	public void screensAreFoundByNicknameAndItemId() {
		BT_item home = welnonia_appDelegate.rootApp.getScreenDataByItemId("4C491222331B3E88B517B5D");
		assertEquals("main_menu", home.getItemNickname());
		assertEquals("BT_screen_menuButtons", home.getItemType());
		BT_item settings = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Settings");
		assertEquals(settings, welnonia_appDelegate.rootApp.getScreenDataByItemId(settings.getItemId()));
		assertNull(welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Level Menu"));
	}

	@Test
	public void aMissingPropertyGivesItsDefaultAndANumberComesAsText() throws Exception {
		JSONObject json = new JSONObject("{\"quizImageCornerRadius\": 38}");
		assertEquals("38", BT_strings.getJsonPropertyValue(json, "quizImageCornerRadius", "10"));
		assertEquals("10", BT_strings.getJsonPropertyValue(json, "sendResultsToURL", "10"));
	}

	@Test
	public void anAssetCopiedToTheCacheReadsBack() {
		assertFalse(BT_fileManager.doesCachedFileExist("crq_questions_800.txt"));
		BT_fileManager.copyAssetToCache("BT_Docs", "crq_questions_800.txt");
		assertTrue(BT_fileManager.doesCachedFileExist("crq_questions_800.txt"));
		assertTrue(BT_fileManager.readTextFileFromCache("crq_questions_800.txt").startsWith("{\"childItems\":["));
		assertTrue(BT_fileManager.doesProjectAssetExist("BT_Docs", "crq_questions_800.txt"));
		assertFalse(BT_fileManager.doesProjectAssetExist("BT_Audio", "right.mp3"));
	}

	@Test
	public void aDownloadComesFromTheServerAndIsKept() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data.txt", exchange -> {
			byte[] body = ("asked " + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/data.txt?screen=[screenId]";
			BT_downloader downloader = new BT_downloader(BT_strings.mergeBTVariablesInString(url));
			downloader.setSaveAsFileName(BT_strings.getSaveAsFileNameFromURL(url));
			assertEquals("asked screen=4C491222331B3E88B517B5D", downloader.downloadTextData());
			assertEquals("asked screen=4C491222331B3E88B517B5D", BT_fileManager.readTextFileFromCache("data.txt"));
		} finally {
			server.stop(0);
		}
		assertEquals("", new BT_downloader("http://127.0.0.1:1/none").downloadTextData());
	}
}
