package com.umeng;

public final class R {
	private R() {}
	
	public static final class drawable {
		private drawable() {}
		public static final int umeng_socialize_back_icon = 0x7f080180;
		public static final int umeng_socialize_btn_bg = 0x7f080181;
		public static final int umeng_socialize_copy = 0x7f080182;
		public static final int umeng_socialize_copyurl = 0x7f080183;
		public static final int umeng_socialize_delete = 0x7f080184;
		public static final int umeng_socialize_edit_bg = 0x7f080185;
		public static final int umeng_socialize_menu_default = 0x7f080187;
		public static final int umeng_socialize_more = 0x7f080188;
		public static final int umeng_socialize_share_music = 0x7f08018b;
		public static final int umeng_socialize_share_video = 0x7f08018c;
		public static final int umeng_socialize_share_web = 0x7f08018d;
	}
	
	public static final class id {
		private id() {}
		public static final int progress_bar_parent = 0x7f0a0229;
		public static final int root = 0x7f0a0260;
		public static final int socialize_image_view = 0x7f0a029c;
		public static final int socialize_text_view = 0x7f0a029d;
		public static final int umeng_back = 0x7f0a0337;
		public static final int umeng_del = 0x7f0a0338;
		public static final int umeng_image_edge = 0x7f0a0339;
		public static final int umeng_share_btn = 0x7f0a033a;
		public static final int umeng_share_icon = 0x7f0a033b;
		public static final int umeng_socialize_follow = 0x7f0a033c;
		public static final int umeng_socialize_follow_check = 0x7f0a033d;
		public static final int umeng_socialize_share_bottom_area = 0x7f0a033e;
		public static final int umeng_socialize_share_edittext = 0x7f0a033f;
		public static final int umeng_socialize_share_titlebar = 0x7f0a0340;
		public static final int umeng_socialize_share_word_num = 0x7f0a0341;
		public static final int umeng_socialize_titlebar = 0x7f0a0342;
		public static final int umeng_title = 0x7f0a0343;
		public static final int umeng_web_title = 0x7f0a0344;
		public static final int webView = 0x7f0a036a;
	}
	
	public static final class layout {
		private layout() {}
		public static final int socialize_share_menu_item = 0x7f0d00d1;
		public static final int umeng_socialize_oauth_dialog = 0x7f0d00ea;
		public static final int umeng_socialize_share = 0x7f0d00eb;
	}
	
	public static final class string {
		private string() {}
		public static final int app_name = 0x7f12001f;
		public static final int umeng_socialize_sharetodouban = 0x7f12010e;
		public static final int umeng_socialize_sharetolinkin = 0x7f12010f;
		public static final int umeng_socialize_sharetorenren = 0x7f120110;
		public static final int umeng_socialize_sharetosina = 0x7f120111;
		public static final int umeng_socialize_sharetotencent = 0x7f120112;
		public static final int umeng_socialize_sharetotwitter = 0x7f120113;
	}
	
	public static final class style {
		private style() {}
		public static final int Theme_UMDefault = 0x7f130209;
		public static final int umeng_socialize_popup_dialog = 0x7f130303;
	}
}
