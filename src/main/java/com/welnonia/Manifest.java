package com.welnonia;

public final class Manifest
{
	/** A permission to receive messages from the Google Play Services servers. **/
	public static final class permission
	{
		/**
		 * The permission name is prefixed with the app package, com.welnonia.
		 */
		public static final String C2D_MESSAGE = "com.welnonia.permission.C2D_MESSAGE";
	}
}
