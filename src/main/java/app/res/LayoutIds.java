/*
 * Holds named int constants, one per field, that other code reads by name; the class has no
 * behaviour beyond storing them. Most fields take their value from a literal in the declaration.
 * Six are declared without one and get their value in the static initializer at the bottom, which
 * runs once when the class is first initialized. Values rise strictly in declaration order, so no
 * two fields share a number, and the six late-assigned values fill gaps between their neighbours.
 * The final class and private constructor leave the static fields as the only way to use the type.
 */
package app.res;

/**
 * Declared final with only static members, so it serves purely as a namespace: nothing can extend
 * it and the lone constructor is private. Every read therefore goes through the class name, as in
 * LayoutIds.activity_main yielding 2131492939.
 */
public final class LayoutIds
{
    /**
     * Every field declared with a literal, like this one, is a constant variable under Java rules.
     * Javac copies 2131492864 straight into each class that reads it, so editing the number here
     * changes nothing for callers already compiled until they are rebuilt as well. Such fields may
     * also appear as case labels in a switch, which the six fields set in the static block cannot.
     */
    public final static int _xpopup_adapter_text=2131492864;
    public final static int _xpopup_adapter_text_match=2131492865;
    public final static int _xpopup_attach_impl_list=2131492866;
    public final static int _xpopup_attach_popup_view=2131492867;
    public final static int _xpopup_bottom_impl_list=2131492868;
    public final static int _xpopup_bottom_popup_view=2131492869;
    public final static int _xpopup_bubble_attach_popup_view=2131492870;
    public final static int _xpopup_center_impl_confirm=2131492871;
    public final static int _xpopup_center_impl_list=2131492872;
    public final static int _xpopup_center_impl_loading=2131492873;
    public final static int _xpopup_center_popup_view=2131492874;
    public final static int _xpopup_divider=2131492875;
    public final static int _xpopup_drawer_popup_view=2131492876;
    public final static int _xpopup_fullscreen_popup_view=2131492877;
    public final static int _xpopup_image_viewer_popup_view=2131492878;
    public final static int _xpopup_partshadow_popup_view=2131492879;
    public final static int _xpopup_position_popup_view=2131492880;
    public final static int abc_action_bar_title_item=2131492881;
    public final static int abc_action_bar_up_container=2131492882;
    public final static int abc_action_menu_item_layout=2131492883;
    public final static int abc_action_menu_layout=2131492884;
    public final static int abc_action_mode_bar=2131492885;
    public final static int abc_action_mode_close_item_material=2131492886;
    public final static int abc_activity_chooser_view=2131492887;
    public final static int abc_activity_chooser_view_list_item=2131492888;
    public final static int abc_alert_dialog_button_bar_material=2131492889;
    public final static int abc_alert_dialog_material=2131492890;
    public final static int abc_alert_dialog_title_material=2131492891;
    public final static int abc_cascading_menu_item_layout=2131492892;
    public final static int abc_dialog_title_material=2131492893;
    public final static int abc_expanded_menu_layout=2131492894;
    public final static int abc_list_menu_item_checkbox=2131492895;
    public final static int abc_list_menu_item_icon=2131492896;
    public final static int abc_list_menu_item_layout=2131492897;
    public final static int abc_list_menu_item_radio=2131492898;
    public final static int abc_popup_menu_header_item_layout=2131492899;
    public final static int abc_popup_menu_item_layout=2131492900;
    public final static int abc_screen_content_include=2131492901;
    public final static int abc_screen_simple=2131492902;
    public final static int abc_screen_simple_overlay_action_mode=2131492903;
    public final static int abc_screen_toolbar=2131492904;
    public final static int abc_search_dropdown_item_icons_2line=2131492905;
    public final static int abc_search_view=2131492906;
    public final static int abc_select_dialog_material=2131492907;
    public final static int abc_tooltip=2131492908;
    /**
     * The unbroken run of consecutive values that began at the top ends here at 2131492909, 45
     * steps after 2131492864 across 46 fields; the next field jumps to 2131492911.
     */
    public final static int activity_about=2131492909;
    /**
     * From here on the values stay ascending but leave gaps, so one field's value cannot be
     * derived from another's by adding an offset: activity_about plus one gives 2131492910, which
     * no field in this class holds.
     */
    public final static int activity_all_members=2131492911;
    public final static int activity_chat_detail=2131492915;
    /**
     * Declared as a blank final with no initializer, so the compiler requires the static block
     * below to assign it exactly once; a missing or second assignment fails to compile. Because it
     * is not a constant variable, callers read it from this class at run time, which also triggers
     * class initialization, rather than having the value baked into their own bytecode.
     */
    public final static int activity_create_group;
    public final static int activity_crop_image=2131492917;
    public final static int activity_disturb_setting=2131492922;
    public final static int activity_edit_note_name=2131492925;
    public final static int activity_edit_signature=2131492926;
    public final static int activity_empty=2131492927;
    public final static int activity_fix_profile=2131492929;
    public final static int activity_friend_info=2131492931;
    public final static int activity_fullscreen=2131492932;
    /**
     * Another blank final set in the static block; its value there, 2131492934, falls between
     * activity_fullscreen at 2131492932 and activity_img_sel at 2131492936, keeping the ascending
     * order intact.
     */
    public final static int activity_image_browser;
    public final static int activity_img_sel=2131492936;
    public final static int activity_login=2131492938;
    public final static int activity_main=2131492939;
    public final static int activity_me_info=2131492941;
    public final static int activity_notification_setting=2131492945;
    public final static int activity_pick_friend=2131492947;
    /**
     * This field and the next are both blank finals. The static block gives them the consecutive
     * values 2131492948 and 2131492949, which sit between activity_pick_friend at 2131492947 and
     * activity_re_login at 2131492952.
     */
    public final static int activity_pick_picture_detail;
    public final static int activity_pick_picture_total;
    public final static int activity_re_login=2131492952;
    public final static int activity_regist=2131492953;
    public final static int activity_reset_nick_name=2131492955;
    public final static int activity_reset_password=2131492956;
    public final static int activity_select_area=2131492957;
    public final static int activity_select_friend=2131492958;
    public final static int activity_setting=2131492960;
    public final static int all_member_item=2131492974;
    public final static int base_bar_without_title=2131492975;
    public final static int base_title_bar=2131492976;
    public final static int camera_scan=2131492977;
    public final static int contextmenu_fragment_menu=2131492978;
    public final static int conv_list_head_view=2131492979;
    public final static int conversation_list_item=2131492980;
    public final static int custom_dialog=2131492981;
    /**
     * A gap-free stretch starts here, climbing one per field from 2131492984 through 2131493000
     * across 17 fields; dialog_group_setting then jumps by three to 2131493003.
     */
    public final static int def_date_layout=2131492984;
    public final static int design_bottom_navigation_item=2131492985;
    public final static int design_bottom_sheet_dialog=2131492986;
    public final static int design_layout_snackbar=2131492987;
    public final static int design_layout_snackbar_include=2131492988;
    public final static int design_layout_tab_icon=2131492989;
    public final static int design_layout_tab_text=2131492990;
    public final static int design_menu_item_action_area=2131492991;
    public final static int design_navigation_item=2131492992;
    public final static int design_navigation_item_header=2131492993;
    public final static int design_navigation_item_separator=2131492994;
    public final static int design_navigation_item_subheader=2131492995;
    public final static int design_navigation_menu=2131492996;
    public final static int design_navigation_menu_item=2131492997;
    public final static int design_text_input_end_icon=2131492998;
    public final static int design_text_input_start_icon=2131492999;
    public final static int dialog_add_friend_to_conv_list=2131493000;
    public final static int dialog_group_setting=2131493003;
    public final static int dialog_login=2131493004;
    public final static int dialog_radio=2131493007;
    public final static int dialog_set_sex=2131493010;
    public final static int dialog_time_picker=2131493011;
    public final static int dmax_spots_dialog=2131493014;
    public final static int drop_down_menu=2131493015;
    public final static int foldable_layout=2131493017;
    public final static int fragment_contacts=2131493018;
    public final static int fragment_conv_list=2131493019;
    public final static int fragment_img_sel=2131493025;
    public final static int fragment_me=2131493027;
    public final static int group_grid_view_item=2131493033;
    public final static int head=2131493034;
    public final static int header=2131493039;
    public final static int include_pickerview_topbar=2131493042;
    public final static int item_constellation_layout=2131493051;
    public final static int item_default_drop_down=2131493052;
    public final static int item_img_sel=2131493059;
    public final static int item_img_sel_folder=2131493060;
    public final static int item_img_sel_take_photo=2131493061;
    public final static int item_list_drop_down=2131493062;
    public final static int item_pager_img_sel=2131493069;
    public final static int item_redpack_layout=2131493071;
    public final static int item_spinner=2131493072;
    public final static int item_sweetsheet_horizon_rv=2131493073;
    public final static int item_sweetsheet_vertical_rv=2131493074;
    /**
     * A stretch of 29 fields, from here through jz_layout_standard, takes the consecutive values
     * 2131493078 to 2131493106 with no gaps; layout_basepickerview then skips to 2131493108.
     */
    public final static int jmui_activity_chat=2131493078;
    public final static int jmui_chat_item_group_change=2131493079;
    public final static int jmui_chat_item_receive_image=2131493080;
    public final static int jmui_chat_item_receive_location=2131493081;
    public final static int jmui_chat_item_receive_text=2131493082;
    public final static int jmui_chat_item_receive_voice=2131493083;
    public final static int jmui_chat_item_send_image=2131493084;
    public final static int jmui_chat_item_send_location=2131493085;
    public final static int jmui_chat_item_send_text=2131493086;
    public final static int jmui_chat_item_send_voice=2131493087;
    public final static int jmui_default_toast=2131493088;
    public final static int jmui_dialog_base=2131493089;
    public final static int jmui_dialog_base_with_button=2131493090;
    public final static int jmui_dialog_delete_conv=2131493091;
    public final static int jmui_dialog_msg_alert=2131493092;
    public final static int jmui_dialog_record_voice=2131493093;
    public final static int jmui_dialog_reset_password=2131493094;
    public final static int jmui_dialog_set_avatar=2131493095;
    public final static int jmui_drop_down_list_header=2131493096;
    public final static int jmui_loading_view=2131493097;
    public final static int jpush_popwin_layout=2131493098;
    public final static int jpush_webview_layout=2131493099;
    public final static int jz_dialog_brightness=2131493100;
    public final static int jz_dialog_progress=2131493101;
    public final static int jz_dialog_volume=2131493102;
    public final static int jz_layout_base=2131493103;
    public final static int jz_layout_clarity=2131493104;
    public final static int jz_layout_clarity_item=2131493105;
    public final static int jz_layout_standard=2131493106;
    public final static int layout_basepickerview=2131493108;
    public final static int layout_calendar_title=2131493109;
    public final static int layout_classic_footer=2131493110;
    public final static int layout_custem_swipe=2131493111;
    public final static int layout_gif_header=2131493113;
    public final static int layout_google_footer=2131493114;
    public final static int layout_google_header=2131493115;
    public final static int layout_google_hook_footer=2131493116;
    public final static int layout_google_hook_header=2131493117;
    public final static int layout_jd_header=2131493118;
    public final static int layout_title=2131493119;
    public final static int layout_twitter_header=2131493120;
    public final static int likeview=2131493121;
    public final static int list_view_contact_item=2131493122;
    /**
     * The longest gap-free run in the class starts here. Its 69 fields, through
     * notification_template_part_time, take every value from 2131493125 to 2131493193.
     */
    public final static int loading_message_view=2131493125;
    public final static int m3_alert_dialog=2131493126;
    public final static int m3_alert_dialog_actions=2131493127;
    public final static int m3_alert_dialog_title=2131493128;
    public final static int m3_auto_complete_simple_item=2131493129;
    public final static int m3_side_sheet_dialog=2131493130;
    public final static int material_chip_input_combo=2131493131;
    public final static int material_clock_display=2131493132;
    public final static int material_clock_display_divider=2131493133;
    public final static int material_clock_period_toggle=2131493134;
    public final static int material_clock_period_toggle_land=2131493135;
    public final static int material_clockface_textview=2131493136;
    public final static int material_clockface_view=2131493137;
    public final static int material_radial_view_group=2131493138;
    public final static int material_textinput_timepicker=2131493139;
    public final static int material_time_chip=2131493140;
    public final static int material_time_input=2131493141;
    public final static int material_timepicker=2131493142;
    public final static int material_timepicker_dialog=2131493143;
    public final static int material_timepicker_textinput_display=2131493144;
    public final static int menu_title_bar=2131493145;
    public final static int menu_title_bar_with_button=2131493146;
    public final static int mtrl_alert_dialog=2131493147;
    public final static int mtrl_alert_dialog_actions=2131493148;
    public final static int mtrl_alert_dialog_title=2131493149;
    public final static int mtrl_alert_select_dialog_item=2131493150;
    public final static int mtrl_alert_select_dialog_multichoice=2131493151;
    public final static int mtrl_alert_select_dialog_singlechoice=2131493152;
    public final static int mtrl_auto_complete_simple_item=2131493153;
    public final static int mtrl_calendar_day=2131493154;
    public final static int mtrl_calendar_day_of_week=2131493155;
    public final static int mtrl_calendar_days_of_week=2131493156;
    public final static int mtrl_calendar_horizontal=2131493157;
    public final static int mtrl_calendar_month=2131493158;
    public final static int mtrl_calendar_month_labeled=2131493159;
    public final static int mtrl_calendar_month_navigation=2131493160;
    public final static int mtrl_calendar_months=2131493161;
    public final static int mtrl_calendar_vertical=2131493162;
    public final static int mtrl_calendar_year=2131493163;
    public final static int mtrl_layout_snackbar=2131493164;
    public final static int mtrl_layout_snackbar_include=2131493165;
    public final static int mtrl_navigation_rail_item=2131493166;
    public final static int mtrl_picker_actions=2131493167;
    public final static int mtrl_picker_dialog=2131493168;
    public final static int mtrl_picker_fullscreen=2131493169;
    public final static int mtrl_picker_header_dialog=2131493170;
    public final static int mtrl_picker_header_fullscreen=2131493171;
    public final static int mtrl_picker_header_selection_text=2131493172;
    public final static int mtrl_picker_header_title_text=2131493173;
    public final static int mtrl_picker_header_toggle=2131493174;
    public final static int mtrl_picker_text_input_date=2131493175;
    public final static int mtrl_picker_text_input_date_range=2131493176;
    public final static int mtrl_search_bar=2131493177;
    public final static int mtrl_search_view=2131493178;
    public final static int notification_action=2131493179;
    public final static int notification_action_tombstone=2131493180;
    public final static int notification_media_action=2131493181;
    public final static int notification_media_cancel_action=2131493182;
    public final static int notification_template_big_media=2131493183;
    public final static int notification_template_big_media_custom=2131493184;
    public final static int notification_template_big_media_narrow=2131493185;
    public final static int notification_template_big_media_narrow_custom=2131493186;
    public final static int notification_template_custom_big=2131493187;
    public final static int notification_template_icon_group=2131493188;
    public final static int notification_template_lines_media=2131493189;
    public final static int notification_template_media=2131493190;
    public final static int notification_template_media_custom=2131493191;
    public final static int notification_template_part_chronometer=2131493192;
    public final static int notification_template_part_time=2131493193;
    /**
     * Both this field and the next are blank finals assigned 2131493196 and 2131493197 in the
     * static block. Together with the literal fields that follow, they form an unbroken run of 36
     * fields up to view_expandablelayout at 2131493231.
     */
    public final static int pick_picture_detail_grid_item;
    public final static int pick_picture_total_list_item;
    public final static int picker_activity_main_pp=2131493198;
    public final static int picker_fragment_camera_cwac=2131493199;
    public final static int picker_fragment_gallery=2131493200;
    public final static int picker_grid_item_gallery_thumbnail=2131493201;
    public final static int picker_list_item_selected_thumbnail=2131493202;
    public final static int picker_tab_view_text=2131493203;
    public final static int pickerview_options=2131493204;
    public final static int pickerview_time=2131493205;
    public final static int quick_view_load_more=2131493206;
    public final static int sample_footer=2131493207;
    public final static int sample_header=2131493208;
    public final static int sdtp_custom_tab=2131493209;
    public final static int sdtp_fragment_date=2131493210;
    public final static int sdtp_fragment_time=2131493211;
    public final static int select_dialog_item_material=2131493212;
    public final static int select_dialog_multichoice_material=2131493213;
    public final static int select_dialog_singlechoice_material=2131493214;
    public final static int select_friend_item=2131493215;
    public final static int slide_date_time_picker=2131493216;
    public final static int slider_layout=2131493217;
    public final static int sliderlayout_indicator_layout=2131493218;
    public final static int sliderlayout_render_type_default=2131493219;
    public final static int sliderlayout_render_type_text=2131493220;
    public final static int support_simple_spinner_dropdown_item=2131493221;
    public final static int sweetalert_dialog=2131493222;
    public final static int sweetsheet_layout_custom_sweet=2131493223;
    public final static int sweetsheet_layout_grid_menu=2131493224;
    public final static int sweetsheet_layout_rv_sweet=2131493225;
    public final static int sweetsheet_layout_vp_sweet=2131493226;
    public final static int timesquare_month=2131493227;
    public final static int timesquare_week=2131493228;
    public final static int toolbar=2131493229;
    public final static int video_control_view=2131493230;
    public final static int view_expandablelayout=2131493231;
    /**
     * View_select_date skips 2131493232, and the last few fields skip 2131493236 and 2131493239,
     * so the tail of the class is ascending but not contiguous.
     */
    public final static int view_select_date=2131493233;
    public final static int widget_appmsg=2131493234;
    public final static int widget_customnumpick=2131493235;
    public final static int widget_loading_dialog=2131493237;
    public final static int widget_pulltonext_head_foot=2131493238;
    public final static int yanzhenjie_item_default=2131493240;
    /**
     * The last and largest value in the class, 2131493241, is still below Integer.MAX_VALUE of
     * 2147483647, so every literal here fits an int without an L suffix; an int literal above that
     * limit would not compile.
     */
    public final static int zxl_camera_scan=2131493241;

    /**
     * Runs once, when the JVM first initializes this class, and is the only place the six blank
     * finals receive their values. Until this block has finished, code that reaches those fields
     * through a circular initialization path would see the default 0, while the literal fields are
     * unaffected because their values are inlined.
     */
    static
    {
        // Each assignment below targets a different blank final and none is assigned twice, which
        // the compiler enforces for static finals. Each value lands between the literal values of
        // its declaration neighbours: 2131492916 here sits between activity_chat_detail at
        // 2131492915 and activity_crop_image at 2131492917.
        activity_create_group=2131492916;
        activity_image_browser=2131492934;
        activity_pick_picture_detail=2131492948;
        activity_pick_picture_total=2131492949;
        // These two take 2131493196 and 2131493197, after notification_template_part_time at
        // 2131493193 and before picker_activity_main_pp at 2131493198, so 2131493194 and
        // 2131493195 are held by no field in this class.
        pick_picture_detail_grid_item=2131493196;
        pick_picture_total_list_item=2131493197;
    }

    /**
     * Private and empty, so code outside the class cannot create an instance; with the class final
     * and holding only static fields, an instance would carry no state of its own anyway.
     */
    private LayoutIds(){}
}
