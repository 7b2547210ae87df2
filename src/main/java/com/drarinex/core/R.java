package com.drarinex.core;

public final class R {
    private R() {}

    public static final class color {
        public static final int color_000;
        public static final int color_21253A;
        public static final int color_253041;
        public static final int color_33C8C8C8;
        public static final int color_66999999;
        public static final int color_6B43FF;
        public static final int color_80000000;
        public static final int color_FF333333;
        public static final int color_FFFBF5;
        public static final int color_c8c8c8;
        public static final int color_fff;

        static {
            color_000 = 2131034173;
            color_c8c8c8 = 2131034296;
            color_fff = 2131034315;
            color_FFFBF5 = 2131034283;
            color_FF333333 = 2131034246;
            color_21253A = 2131034182;
            color_253041 = 2131034183;
            color_6B43FF = 2131034208;
            color_80000000 = 2131034210;
            color_33C8C8C8 = 2131034189;
            color_66999999 = 2131034205;
        }

        private color() {}
    }

    public static final class drawable {
        public static final int empty_data = 2131165342;
        public static final int jz_loading = 2131165437;
        public static final int main_feed_loading = 2131165653;
        public static final int shape_radius29_98ddc8;
        public static final int shape_radius29_f4f4f4;
        public static final int shape_radius_8_90000000 = 2131165830;
        public static final int toast_back = 2131165855;

        static {
            shape_radius29_98ddc8 = 2131165815;
            shape_radius29_f4f4f4 = 2131165816;
        }

        private drawable() {}
    }

    public static final class id {
        public static final int bitmap_view;
        public static final int content;
        public static final int cv_1;
        public static final int cv_2;
        public static final int head_box;
        public static final int iv_bg;
        public static final int line1;
        public static final int line2;
        public static final int my_wallpaper_item_list_loading;
        public static final int share_pop_bottom_view;
        public static final int toast_img;
        public static final int toast_text;
        public static final int tv_1;
        public static final int tv_2;
        public static final int tv_content;
        public static final int tv_left;
        public static final int tv_permission_name;
        public static final int tv_right;
        public static final int tv_text;
        public static final int tv_title;

        static {
            bitmap_view = 2131230851;
            cv_1 = 2131230941;
            cv_2 = 2131230942;
            head_box = 2131231056;
            iv_bg = 2131231095;
            tv_1 = 2131232111;
            tv_2 = 2131232112;
            share_pop_bottom_view = 2131231971;
            tv_left = 2131232162;
            tv_right = 2131232189;
            tv_permission_name = 2131232183;
            content = 2131230924;
            line1 = 2131231755;
            line2 = 2131231756;
            my_wallpaper_item_list_loading = 2131231836;
            toast_img = 2131232070;
            toast_text = 2131232071;
            tv_content = 2131232137;
            tv_text = 2131232198;
            tv_title = 2131232199;
        }

        private id() {}
    }

    public static final class layout {
        public static final int dialog_common;
        public static final int dialog_empty_loading;
        public static final int dialog_loading;
        public static final int dialog_permission;
        public static final int dialog_share_bitmap;
        public static final int toast_layout;

        static {
            dialog_common = 2131427431;
            dialog_empty_loading = 2131427432;
            dialog_loading = 2131427433;
            dialog_permission = 2131427438;
            dialog_share_bitmap = 2131427439;
            toast_layout = 2131427752;
        }

        private layout() {}
    }

    public static final class mipmap {
        public static final int bg_permission = 2131492867;
        public static final int icon_permission_album;
        public static final int icon_permission_calendar;
        public static final int icon_permission_camera;
        public static final int icon_permission_location;
        public static final int icon_permission_voice;
        public static final int icon_unselect_permission = 2131492905;
        public static final int toast_false;
        public static final int toast_suss;

        static {
            icon_permission_album = 2131492898;
            icon_permission_calendar = 2131492899;
            icon_permission_camera = 2131492900;
            icon_permission_location = 2131492901;
            icon_permission_voice = 2131492902;
            toast_false = 2131492946;
            toast_suss = 2131492947;
        }

        private mipmap() {}
    }

    public static final class style {
        public static final int translucent = 2131756093;

        private style() {}
    }
}
