package com.lannemex.niywdbook;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_bg=0x7f020000;
        public static final int blue_gradient=0x7f020001;
        public static final int book_app_bg=0x7f020002;
        public static final int book_title=0x7f020003;
        public static final int button_back_arrow_gray=0x7f020004;
        public static final int button_chapters=0x7f020005;
        public static final int button_gradient=0x7f020006;
        public static final int button_inspiration=0x7f020007;
        public static final int button_more=0x7f020008;
        public static final int button_qr_reader=0x7f020009;
        public static final int button_refresh=0x7f02000a;
        public static final int button_share=0x7f02000b;
        public static final int camera_bg_shape=0x7f02000c;
        public static final int content_bg_divider_shape=0x7f02000d;
        public static final int content_bg_shape=0x7f02000e;
        public static final int facebook=0x7f02000f;
        public static final int globe=0x7f020010;
        public static final int gray_button=0x7f020011;
        public static final int gray_button_big=0x7f020012;
        public static final int header_bg=0x7f020013;
        public static final int header_bg_bk=0x7f020014;
        public static final int header_bg_shape=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int info_button=0x7f020017;
        public static final int intro_video=0x7f020018;
        public static final int intro_video1=0x7f020019;
        public static final int intro_video_1=0x7f02001a;
        public static final int intro_video_big=0x7f02001b;
        public static final int layout_gradient=0x7f02001c;
        public static final int quotes_button=0x7f02001d;
        public static final int scan_again=0x7f02001e;
        public static final int summary_video=0x7f02001f;
        public static final int title=0x7f020020;
        public static final int title_small=0x7f020021;
        public static final int twitter=0x7f020022;
        public static final int video_poster=0x7f020023;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class layout {
        public static final int about_author_fragment=0x7f030000;
        public static final int activity_chapters=0x7f030001;
        public static final int activity_inspiration=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_more=0x7f030004;
        public static final int activity_qr_reader=0x7f030005;
        public static final int activity_share=0x7f030006;
        public static final int chapter_video_detail_fragment=0x7f030007;
        public static final int chapters_video_list_fragment=0x7f030008;
        public static final int email_auth_fragment=0x7f030009;
        public static final int facebook_fragment=0x7f03000a;
        public static final int intro_video_fragment=0x7f03000b;
        public static final int list_item=0x7f03000c;
        public static final int more_fragment=0x7f03000d;
        public static final int more_resources_fragment=0x7f03000e;
        public static final int summary_video_fragment=0x7f03000f;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int author_contacts=0x7f070002;
        public static final int by_natalie=0x7f070003;
        public static final int copyright=0x7f070004;
        public static final int email_hint=0x7f070005;
        public static final int more_link_about_the_author=0x7f070006;
        public static final int more_link_buy_the_book=0x7f070007;
        public static final int more_link_facebook_page=0x7f070008;
        public static final int more_link_more_resources=0x7f070009;
        public static final int more_link_other_mind_movies_app=0x7f07000a;
        public static final int more_resources_free_ticket=0x7f07000b;
        public static final int more_resources_inspiration_tv=0x7f07000c;
        public static final int more_resources_mind_movies=0x7f07000d;
        public static final int page_name_chapters=0x7f07000e;
        public static final int page_name_inspiration=0x7f07000f;
        public static final int page_name_more=0x7f070010;
        public static final int page_name_qr_reader=0x7f070011;
        public static final int page_name_share=0x7f070012;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int app_content_margin=0x7f060002;
        public static final int app_footer_height=0x7f060003;
        public static final int app_header_height=0x7f060004;
        public static final int fifteen_dp=0x7f060005;
        public static final int text_view_top_margin=0x7f060006;
    }
    public static final class color {
        public static final int app_bg=0x7f050000;
        public static final int app_text=0x7f050001;
        public static final int content_bg=0x7f050002;
        public static final int footer_bg=0x7f050003;
        public static final int footer_text_color=0x7f050004;
        public static final int header_bg=0x7f050005;
        public static final int header_bg_shadow=0x7f050006;
        public static final int header_text=0x7f050007;
        public static final int http_link=0x7f050008;
    }
    public static final class array {
        public static final int about_author_items=0x7f040000;
    }
    public static final class id {
        public static final int ScanButton=0x7f0a000e;
        public static final int action_settings=0x7f0a0025;
        public static final int buttonVisitWebsite=0x7f0a000f;
        public static final int button_access_summary_video=0x7f0a001a;
        public static final int button_author_info=0x7f0a0001;
        public static final int button_calendar=0x7f0a000a;
        public static final int button_email_authentication=0x7f0a0024;
        public static final int button_email_submit=0x7f0a0016;
        public static final int button_intro_video=0x7f0a0019;
        public static final int button_summary_video=0x7f0a0023;
        public static final int button_video_poster=0x7f0a0011;
        public static final int cameraPreview=0x7f0a000c;
        public static final int chapter_video_list=0x7f0a0014;
        public static final int chapters_fragment_container=0x7f0a0003;
        public static final int date_text=0x7f0a0004;
        public static final int edit_text_email=0x7f0a0015;
        public static final int facebook_webview=0x7f0a0017;
        public static final int fragment_container=0x7f0a000b;
        public static final int link_text=0x7f0a0009;
        public static final int list_item_chapter_title=0x7f0a001b;
        public static final int owner_text=0x7f0a0008;
        public static final int progress_quote=0x7f0a0007;
        public static final int progress_webview=0x7f0a0018;
        public static final int quote_content=0x7f0a0005;
        public static final int quote_text=0x7f0a0006;
        public static final int scanText=0x7f0a000d;
        public static final int shareButton=0x7f0a0002;
        public static final int tv_about_author=0x7f0a0000;
        public static final int tv_buy_the_book=0x7f0a001f;
        public static final int tv_chapter_description=0x7f0a0012;
        public static final int tv_chapter_link=0x7f0a0013;
        public static final int tv_chapter_title=0x7f0a0010;
        public static final int tv_checkout_inspiration_tv=0x7f0a0021;
        public static final int tv_checkout_mind_movies=0x7f0a0022;
        public static final int tv_facebook_page=0x7f0a001e;
        public static final int tv_free_online_ticket=0x7f0a0020;
        public static final int tv_more_resources=0x7f0a001c;
        public static final int tv_other_mind_movies=0x7f0a001d;
    }
}
