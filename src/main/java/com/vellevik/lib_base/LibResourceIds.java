/*
 * Holds Android resource IDs as static int fields, grouped by resource type in nested classes for
 * attributes, colors, drawables, view IDs, layouts, strings, styles and styleables. Code passes
 * these numbers to resource APIs to get the actual value, layout or view. The styleable group ties
 * attribute IDs to array indexes, so code that reads a styled attribute set finds each value by
 * its position. Every class has a private constructor, so none can be instantiated from outside
 * and all access is static.
 */
package com.vellevik.lib_base;

/**
 * Fields are public static but not final, so they are not compile-time constants. They can't be
 * used as switch case labels, and any write to one changes the value every later reader sees.
 */
public final class LibResourceIds {
    private LibResourceIds() {
    }

    /**
     * These six IDs are the same numbers, in the same order, as the BannerIndicatorView styleable
     * array below, so each attr field matches one styleable index.
     */
    public static final class attr {
        public static int indicatorDotHeight = 2130969321;
        public static int indicatorNormalColor = 2130969323;
        public static int indicatorNormalWidth = 2130969324;
        public static int indicatorSelectedColor = 2130969325;
        public static int indicatorSelectedWidth = 2130969326;
        public static int indicatorSpace = 2130969328;

        private attr() {
        }
    }

    /**
     * Fields hold color resource IDs, not ARGB values; resolve one through Resources or a Context,
     * for example with getColor, before using it as a color.
     */
    public static final class color {
        public static int navigationBarColor = 2131100518;
        public static int statusBarColor = 2131100542;
        public static int colorPrimary = 2131099709;
        public static int color_00B849 = 2131099715;
        public static int color_161823 = 2131099716;
        public static int white = 2131100652;
        public static int color_60646B = 2131099717;
        public static int transparent = 2131100563;
        public static int color_D8D8D8 = 2131099720;
        public static int color_EDEDED = 2131099721;
        public static int color_919499 = 2131099719;
        public static int color_FF6633 = 2131099725;
        public static int color_8A9099 = 2131099718;
        public static int color_F5F6F7 = 2131099722;
        public static int color_F5F7FA = 2131099723;
        public static int black = 2131099683;

        private color() {
        }
    }

    /**
     * Drawable resource IDs, resolved with a call such as getDrawable or set on a view by ID as a
     * background or image.
     */
    public static final class drawable {
        public static int icon_back = 2131231310;
        public static int loading_bg = 2131231336;
        public static int shape_white_r8 = 2131231462;
        public static int shape_white_r10 = 2131231458;
        public static int shape_white_r16 = 2131231459;
        public static int shape_white_r20 = 2131231460;
        public static int shape_white_r40 = 2131231461;
        public static int shape_white_rx24_a12 = 2131231464;
        public static int shape_white_top_r16 = 2131231465;
        public static int shape_transparent_a50_rx24 = 2131231453;
        public static int shape_202124_a40_rx12 = 2131231422;
        public static int base_permission_description_popup_bg = 2131230843;
        public static int icon_refresh = 2131231322;
        public static int icon_cha = 2131231311;
        public static int toast_bg = 2131231473;

        private drawable() {
        }
    }

    /**
     * View IDs; findViewById with one returns a view only if the searched tree declares that ID,
     * and the same ID can appear in several layouts.
     */
    public static final class id {
        public static int frame_container = 2131362429;
        public static int dialogRootView = 2131362065;
        public static int tvContent = 2131363046;
        public static int tvTitle = 2131363083;
        public static int btn_center_line = 2131361960;
        public static int tvCancel = 2131363041;
        public static int tvOk = 2131363066;
        public static int tv_text = 2131363142;
        public static int tvFilingNumber = 2131363058;
        public static int tv_msg = 2131363122;
        public static int tv_permission_description_message = 2131363127;

        private id() {
        }
    }

    /**
     * Layout IDs for LayoutInflater.inflate or setContentView; each inflation builds a new view
     * tree.
     */
    public static final class layout {
        public static int dialog_custom_loading = 2131558489;
        public static int dialog_msg = 2131558492;
        public static int view_filing_number_info = 2131558774;
        public static int toast_custom = 2131558760;
        public static int base_permission_description_popup = 2131558460;
        public static int activity_normal = 2131558443;

        private layout() {
        }
    }

    /**
     * String resource IDs. RequestResponseCode reads the network and parsing error entries through
     * StringLookup during its class initialization, so changing which ID one of these fields holds
     * after that point does not change the messages it already stored.
     */
    public static final class string {
        public static int base_scan_permission_request = 2131886201;
        public static int base_data_parsing_failure = 2131886190;
        public static int base_i_know = 2131886191;
        public static int base_loading = 2131886192;
        public static int base_menu_sure = 2131886195;
        public static int base_menu_cancel = 2131886194;
        public static int base_network_connection_error = 2131886196;
        public static int app_name = 2131886138;
        public static int save_file_success = 2131886745;
        public static int save_file_failed = 2131886744;
        public static int not_have_external_storage = 2131886728;
        public static int base_network_io_error = 2131886198;
        public static int base_network_unknown_host_error = 2131886200;
        public static int base_network_connection_timeout = 2131886197;
        public static int base_network_socket_error = 2131886199;
        public static int base_ssl_certificate_error = 2131886202;
        public static int base_common_permission_calendar = 2131886154;
        public static int base_common_permission_call_logs = 2131886155;
        public static int base_common_permission_camera = 2131886156;
        public static int base_common_permission_contacts = 2131886159;
        public static int base_common_permission_microphone = 2131886179;
        public static int base_common_permission_location = 2131886172;
        public static int base_common_permission_background_location_fail_hint = 2131886150;
        public static int base_common_permission_background_sensors_fail_hint = 2131886151;
        public static int base_common_permission_location_background = 2131886173;
        public static int base_common_permission_media_location_hint_fail = 2131886178;
        public static int base_common_permission_access_media_location = 2131886140;
        public static int base_common_permission_phone = 2131886183;
        public static int base_common_permission_all_file_access = 2131886145;
        public static int base_common_permission_sms = 2131886186;
        public static int base_common_permission_allow_notifications = 2131886146;
        public static int base_common_permission_picture_in_picture = 2131886184;
        public static int base_common_permission_nearby_devices = 2131886182;
        public static int base_common_permission_body_sensors = 2131886152;
        public static int base_common_permission_storage = 2131886187;
        public static int base_common_permission_background_default_option_label = 2131886149;
        public static int base_common_permission_vpn = 2131886189;
        public static int base_common_permission_colon = 2131886157;
        public static int base_common_permission_activity_recognition_api29 = 2131886141;
        public static int base_common_permission_activity_recognition_api30 = 2131886142;
        public static int base_common_permission_body_sensors_background = 2131886153;
        public static int base_common_permission_comma = 2131886158;
        public static int base_common_permission_install_unknown_apps = 2131886171;
        public static int base_common_permission_music_and_audio = 2131886181;
        public static int base_common_permission_image_and_video = 2131886170;
        public static int base_common_permission_post_notifications = 2131886185;
        public static int base_common_permission_granted = 2131886168;
        public static int base_common_permission_denied = 2131886160;
        public static int base_common_permission_goto_setting_page = 2131886167;
        public static int base_common_permission_alert = 2131886144;
        public static int base_common_permission_alarms_reminders = 2131886143;
        public static int base_common_permission_do_not_disturb_access = 2131886163;
        public static int base_common_permission_get_installed_apps = 2131886166;
        public static int base_common_permission_ignore_battery_optimize = 2131886169;
        public static int base_common_permission_modify_system_settings = 2131886180;
        public static int base_common_permission_allow_notifications_access = 2131886147;
        public static int base_common_permission_display_over_other_apps = 2131886162;
        public static int base_common_permission_fail_hint = 2131886165;
        public static int base_common_permission_fail_assign_hint = 2131886164;
        public static int base_common_permission_apps_with_usage_access = 2131886148;
        public static int base_common_permission_unknown = 2131886188;
        public static int base_common_permission_manual_fail_hint = 2131886177;
        public static int base_common_permission_manual_assign_fail_hint = 2131886176;
        public static int base_common_permission_manual_assign_fail_background_location_hint = 2131886174;
        public static int base_common_permission_manual_assign_fail_background_sensors_hint = 2131886175;
        public static int base_common_permission_description_title = 2131886161;

        private string() {
        }
    }

    /**
     * Style and theme IDs, passed wherever a style resource is accepted, for example when creating
     * a dialog with a theme.
     */
    public static final class style {
        public static int MsgDialogThemeTransparent = 2131951991;
        public static int MsgDialogThemeR16 = 2131951990;
        public static int BottomSheetDialogFragmentTheme = 2131951911;
        public static int BottomSheetDialogFragmentStyle = 2131951910;
        public static int FullScreenDialogThemeTransparent = 2131951965;
        public static int TopRounded20ImageView = 2131952479;

        private style() {
        }
    }

    /**
     * An attribute array plus index constants, used together: the array selects which attributes
     * to read, and each index picks one result out.
     */
    public static final class styleable {
        /**
         * Order matters: position n of this array is the attribute read at index n. Example:
         * BannerIndicatorView_indicatorSelectedColor is 3, and element 3 is 2130969325, the same
         * value as attr.indicatorSelectedColor. The entries are in ascending order, and the index
         * constants below must be renumbered to match if an entry is inserted.
         */
        public static int[] BannerIndicatorView = {2130969321, 2130969323, 2130969324, 2130969325, 2130969326,
                2130969328};
        /**
         * Indexes 0 to 5 each match one array slot above, in the same order as the attr fields.
         */
        public static int BannerIndicatorView_indicatorDotHeight = 0;
        public static int BannerIndicatorView_indicatorNormalColor = 1;
        public static int BannerIndicatorView_indicatorNormalWidth = 2;
        public static int BannerIndicatorView_indicatorSelectedColor = 3;
        public static int BannerIndicatorView_indicatorSelectedWidth = 4;
        public static int BannerIndicatorView_indicatorSpace = 5;

        private styleable() {
        }
    }
}
