package com.welnonia;

import org.json.JSONObject;

/**
 * One entry of the app's configuration: a screen, or a question or other child item of a screen.
 */
public class BT_item {
	private String itemId = "";
	private String itemType = "";
	private String itemNickname = "";
	private JSONObject jsonObject = new JSONObject();

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getItemNickname() {
		return itemNickname;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	// the nickname is read from the item's own JSON
	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
		itemNickname = jsonObject.optString("itemNickname", "");
	}
}
