package com.lorritix.komikjenamax;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black_overlay=0x7f060000;
        public static final int button_default_color=0x7f060001;
        public static final int button_pressed_color=0x7f060002;
        public static final int menu_bg_color=0x7f060003;
        public static final int slider_text_color=0x7f060004;
        public static final int stroke_color=0x7f060005;
        public static final int text_color=0x7f060006;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int background_texture=0x7f020000;
        public static final int button_default_color=0x7f020014;
        public static final int button_pressed_color=0x7f020015;
        public static final int custom_button_background=0x7f020001;
        public static final int custom_button_default=0x7f020002;
        public static final int custom_button_pressed=0x7f020003;
        public static final int divider_pallete=0x7f020004;
        public static final int drawable_menu_button=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int menu_bg=0x7f020007;
        public static final int menu_button_background=0x7f020008;
        public static final int menu_gray=0x7f020009;
        public static final int menu_icon=0x7f02000a;
        public static final int navigation_cancel=0x7f02000b;
        public static final int quickaction_arrow_down=0x7f02000c;
        public static final int quickaction_arrow_up=0x7f02000d;
        public static final int quickaction_bottom_frame=0x7f02000e;
        public static final int quickaction_top_frame=0x7f02000f;
        public static final int splash=0x7f020010;
        public static final int texture=0x7f020011;
        public static final int volume_muted=0x7f020012;
        public static final int volume_on=0x7f020013;
        public static final int textview_normal=0x7f020016;
        public static final int textview_pressed=0x7f020017;
    }
    public static final class id {
        public static final int action_settings=0x7f090010;
        public static final int arrow_down=0x7f09000d;
        public static final int buttonSetAsWallPaper=0x7f090006;
        public static final int customViewPager=0x7f090000;
        public static final int footer=0x7f09000c;
        public static final int fragmentImage=0x7f090005;
        public static final int header=0x7f090007;
        public static final int linearLayout=0x7f090008;
        public static final int main_menu=0x7f090002;
        public static final int menu_button=0x7f090001;
        public static final int menu_settings=0x7f09000f;
        public static final int page_current=0x7f090009;
        public static final int page_seekbar=0x7f09000a;
        public static final int progressBarImage=0x7f090003;
        public static final int splashscreen=0x7f090004;
        public static final int visit_website=0x7f09000b;
        public static final int webView=0x7f09000e;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int image_detail_fragment=0x7f030002;
        public static final int menu=0x7f030003;
        public static final int tralala=0x7f030004;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
        public static final int splash=0x7f080001;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int crash_toast_text=0x7f070002;
        public static final int hello_world=0x7f070003;
        public static final int imagedesc=0x7f070004;
        public static final int menu_settings=0x7f070005;
        public static final int page_number=0x7f070006;
        public static final int set_as_wallpaper=0x7f070007;
        public static final int title_activity_splash=0x7f070008;
        public static final int visit_website=0x7f070009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int ButtonBar=0x7f050002;
        public static final int ButtonBarButton=0x7f050003;
        public static final int CustomTheme=0x7f050004;
        public static final int FullscreenTheme=0x7f050005;
        public static final int Theme_Translucent=0x7f050006;
    }
}
