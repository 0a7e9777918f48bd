package com.umeng.message.push;

public final class R {
	private R() {}
	
	public static final class id {
		private id() {}
		public static final int notification_bar_image = 0x7f0a01eb;
		public static final int notification_large_icon1 = 0x7f0a01ec;
		public static final int notification_large_icon2 = 0x7f0a01ed;
		public static final int notification_text = 0x7f0a01f0;
		public static final int notification_title = 0x7f0a01f1;
		public static final int upush_notification1 = 0x7f0a034d;
		public static final int upush_notification2 = 0x7f0a034e;
	}
	
	public static final class layout {
		private layout() {}
		public static final int upush_bar_image_notification = 0x7f0d00ee;
		public static final int upush_notification = 0x7f0d00ef;
	}
	
	public static final class style {
		private style() {}
		public static final int UPushNotifyActivity = 0x7f13023c;
	}
	
	public static final class xml {
		private xml() {}
		public static final int network_security_config = 0x7f150002;
	}
}
