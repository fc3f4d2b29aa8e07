/*
 * Binds each name to a fixed int value so that other code can refer to a string entry by a
 * symbolic constant instead of a bare number. The class holds no mutable state and has no methods,
 * so there is no call order to respect; callers simply read the static fields. Names are sorted in
 * character-code order, and the values rise with that order but are not contiguous, since whole
 * ranges of numbers are skipped between some neighbours. Because every field is a compile-time
 * constant, its value is copied into any class that reads it when that class is compiled.
 */
package app.res;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated and
 * exists only as a namespace for the constants. Each field is static final int with a literal
 * initializer, which makes it a constant expression under the Java language rules. Such fields can
 * serve as switch case labels, and their values are inlined into callers. Changing a value here
 * has no effect on a caller until that caller is recompiled.
 */
public final class StringResources {
  /**
   * Java names are case-sensitive, so LOADING (2131886080) and loading (2131886399) are two
   * separate constants with different values. LOADING comes first because uppercase letters have
   * lower character codes than lowercase ones. Pick the one whose value the consuming code
   * expects, since swapping them still compiles.
   */
  public static final int LOADING=2131886080;
  /**
   * The abc_ run climbs by exactly one per line, from 2131886081 here to 2131886107 for
   * abc_toolbar_collapse_description. Within a run like this, neighbouring names differ by one,
   * but code must not rely on that across the whole class: later runs are broken by gaps.
   */
  public static final int abc_action_bar_home_description=2131886081;
  public static final int abc_action_bar_up_description=2131886082;
  public static final int abc_action_menu_overflow_description=2131886083;
  public static final int abc_action_mode_done=2131886084;
  public static final int abc_activity_chooser_view_see_all=2131886085;
  public static final int abc_activitychooserview_choose_application=2131886086;
  public static final int abc_capital_off=2131886087;
  public static final int abc_capital_on=2131886088;
  public static final int abc_menu_alt_shortcut_label=2131886089;
  public static final int abc_menu_ctrl_shortcut_label=2131886090;
  public static final int abc_menu_delete_shortcut_label=2131886091;
  public static final int abc_menu_enter_shortcut_label=2131886092;
  public static final int abc_menu_function_shortcut_label=2131886093;
  public static final int abc_menu_meta_shortcut_label=2131886094;
  public static final int abc_menu_shift_shortcut_label=2131886095;
  public static final int abc_menu_space_shortcut_label=2131886096;
  public static final int abc_menu_sym_shortcut_label=2131886097;
  public static final int abc_prepend_shortcut_label=2131886098;
  public static final int abc_search_hint=2131886099;
  public static final int abc_searchview_description_clear=2131886100;
  public static final int abc_searchview_description_query=2131886101;
  public static final int abc_searchview_description_search=2131886102;
  public static final int abc_searchview_description_submit=2131886103;
  public static final int abc_searchview_description_voice=2131886104;
  public static final int abc_shareactionprovider_share_with=2131886105;
  public static final int abc_shareactionprovider_share_with_application=2131886106;
  public static final int abc_toolbar_collapse_description=2131886107;
  /**
   * about is 2131886108 and about_date is 2131886109. The next constant, actionbar_contact, is
   * 2131886116, a jump of 7. That means no field here holds 2131886110 through 2131886115, and
   * stepping from one value to the "next" by adding one can land on a number with no name in this
   * class.
   */
  public static final int about=2131886108;
  public static final int about_date=2131886109;
  /**
   * The actionbar_ entries run from 2131886116 to 2131886119 and continue without a break into add
   * at 2131886120. A shared prefix does not mark a boundary in the numbering; only the sorted
   * order of the full names decides where a value falls.
   */
  public static final int actionbar_contact=2131886116;
  public static final int actionbar_conversation=2131886117;
  public static final int actionbar_me=2131886118;
  public static final int actionbar_msg=2131886119;
  public static final int add=2131886120;
  public static final int add_friend=2131886121;
  public static final int add_friend_to_group_title=2131886122;
  public static final int add_to_blacklist=2131886123;
  public static final int add_to_blacklist_success_hint=2131886124;
  public static final int add_to_friend=2131886125;
  public static final int added=2131886126;
  public static final int adding_group_member_hint=2131886127;
  /**
   * adding_hint is 2131886128 and all_day_remind_hit is 2131886130, so 2131886129 has no name in
   * this class. Any switch over these constants therefore needs a default branch if it may receive
   * values between entries.
   */
  public static final int adding_hint=2131886128;
  public static final int all_day_remind_hit=2131886130;
  public static final int all_group_members=2131886131;
  public static final int all_images=2131886132;
  public static final int androidx_startup=2131886133;
  /**
   * app_name is 2131886134 and appbar_scrolling_view_behavior is 2131886137, skipping 2131886135
   * and 2131886136. The two names sort next to each other because app_name's '_' (95) precedes 'b'
   * (98) in appbar.
   */
  public static final int app_name=2131886134;
  public static final int appbar_scrolling_view_behavior=2131886137;
  public static final int area=2131886138;
  public static final int avatar_modify_succeed_toast=2131886139;
  public static final int background_msg_remind_time=2131886140;
  public static final int begin_time=2131886141;
  public static final int birthday=2131886142;
  public static final int bottom_sheet_behavior=2131886143;
  public static final int bottomsheet_action_collapse=2131886144;
  public static final int bottomsheet_action_expand=2131886145;
  public static final int bottomsheet_action_expand_halfway=2131886146;
  public static final int bottomsheet_drag_handle_clicked=2131886147;
  public static final int bottomsheet_drag_handle_content_description=2131886148;
  /**
   * camera_not_prepared at 2131886149 is followed by change_avatar at 2131886153, a step of 4. The
   * change_ entries then run contiguously up to change_user_btn at 2131886161.
   */
  public static final int camera_not_prepared=2131886149;
  public static final int change_avatar=2131886153;
  public static final int change_nickname_hint=2131886154;
  public static final int change_old_password_hit=2131886155;
  public static final int change_password=2131886156;
  public static final int change_password_hit=2131886157;
  public static final int change_password_message=2131886158;
  public static final int change_password_re_hit=2131886159;
  public static final int change_password_title=2131886160;
  public static final int change_user_btn=2131886161;
  public static final int character_counter_content_description=2131886162;
  public static final int character_counter_overflowed_content_description=2131886163;
  public static final int character_counter_pattern=2131886164;
  public static final int chat_detail_add=2131886165;
  public static final int chat_detail_title=2131886166;
  public static final int chat_peoples_num=2131886167;
  public static final int choose=2131886168;
  public static final int choose_album_title=2131886169;
  public static final int clear_text_end_icon_content_description=2131886170;
  public static final int close_all_day_remind=2131886171;
  public static final int combine_title=2131886172;
  public static final int commit=2131886173;
  public static final int confirm=2131886174;
  /**
   * confirm is 2131886174 and confirm_format is 2131886176, so the name confirm does not sit one
   * below confirm_format. Treat each field as an opaque value rather than deriving it from a
   * neighbour.
   */
  public static final int confirm_format=2131886176;
  public static final int confirm_password=2131886177;
  public static final int connect_failed_toast=2131886178;
  public static final int create_group=2131886179;
  public static final int create_user=2131886180;
  public static final int creating_hint=2131886181;
  public static final int crop_image_title=2131886182;
  public static final int cross_app_key=2131886183;
  /**
   * Three gaps fall close together here: cross_app_key 2131886183 to day_name_format 2131886186,
   * then default_directory 2131886188, then delete_group_by_creator 2131886192. That skips 2, 1
   * and 3 values in turn.
   */
  public static final int day_name_format=2131886186;
  public static final int default_directory=2131886188;
  public static final int delete_group_by_creator=2131886192;
  public static final int deleted_by_creator=2131886193;
  public static final int deleting_group_member_hint=2131886194;
  public static final int deleting_hint=2131886195;
  public static final int demo_version_name=2131886196;
  public static final int description=2131886197;
  /**
   * description is 2131886197 and detail_info is 2131886204, a jump of 7. The dialog_ entries that
   * follow are also uneven: dialog_default_title 2131886206, then dialog_ok 2131886208.
   */
  public static final int detail_info=2131886204;
  public static final int dialog_cancel=2131886205;
  public static final int dialog_default_title=2131886206;
  public static final int dialog_ok=2131886208;
  public static final int disturb_description=2131886210;
  public static final int done=2131886211;
  public static final int download_completed_toast=2131886212;
  public static final int downloading_hint=2131886213;
  public static final int draft=2131886214;
  public static final int edit_friend_info_count=2131886215;
  public static final int edit_signature_count=2131886216;
  public static final int edit_signature_title=2131886217;
  public static final int end_time=2131886218;
  public static final int error_a11y_label=2131886219;
  public static final int error_icon_content_description=2131886220;
  public static final int exit_group_by_creator=2131886221;
  public static final int exit_group_event=2131886222;
  public static final int exiting_group_toast=2131886223;
  public static final int exposed_dropdown_menu_content_description=2131886224;
  public static final int fab_transformation_scrim_behavior=2131886225;
  public static final int fab_transformation_sheet_behavior=2131886226;
  /**
   * fab_transformation_sheet_behavior is 2131886226 and fetch_user_info_failed is 2131886228,
   * leaving 2131886227 without a name here.
   */
  public static final int fetch_user_info_failed=2131886228;
  public static final int file_fetch_failed=2131886229;
  public static final int finish=2131886230;
  public static final int focusing=2131886231;
  /**
   * focusing is 2131886231 and friend_info is 2131886233. The friend_ names then climb one per
   * line through friend_request_title at 2131886239.
   */
  public static final int friend_info=2131886233;
  public static final int friend_opt_change_name=2131886234;
  public static final int friend_opt_delete=2131886235;
  public static final int friend_opt_detail=2131886236;
  public static final int friend_request_hit=2131886237;
  public static final int friend_request_input_hit=2131886238;
  public static final int friend_request_title=2131886239;
  public static final int get_photo=2131886240;
  public static final int group=2131886241;
  public static final int group_chat_history_hit=2131886242;
  public static final int group_clear_history_hit=2131886243;
  public static final int group_exit_btn=2131886244;
  public static final int group_my_name_hit=2131886245;
  public static final int group_name_hit=2131886246;
  public static final int group_name_not_null_toast=2131886247;
  public static final int group_notification=2131886248;
  public static final int group_people_num_hit=2131886249;
  /**
   * group_people_num_hit is 2131886249 and hide_bottom_view_on_scroll_behavior is 2131886253,
   * skipping three values. hide_ sorts before hint_ because 'd' precedes 'n'.
   */
  public static final int hide_bottom_view_on_scroll_behavior=2131886253;
  public static final int hint_confirm_password=2131886255;
  public static final int hint_reset_password=2131886256;
  /**
   * hundreds_of_unread_msgs is 2131886257 and icon_content_description is 2131886259. Then image
   * is 2131886260 and info_null is 2131886262, so two single-value gaps sit within four lines.
   */
  public static final int hundreds_of_unread_msgs=2131886257;
  public static final int icon_content_description=2131886259;
  public static final int image=2131886260;
  public static final int info_null=2131886262;
  public static final int input_area_error=2131886263;
  public static final int input_location_title=2131886264;
  public static final int input_signature_toast=2131886265;
  public static final int invalid_date=2131886266;
  public static final int item_view_role_description=2131886267;
  /**
   * The jmui_ run is unbroken from 2131886268 here to jmui_yesterday at 2131886382, one per line.
   * Its order is by character code, not by meaning: jmui_friday comes before jmui_monday, and
   * jmui_sdcard_not_exist_toast comes before jmui_sdk_87x_871104 because 'c' precedes 'k'.
   */
  public static final int jmui_afternoon=2131886268;
  public static final int jmui_before_dawn=2131886269;
  public static final int jmui_business_card=2131886270;
  public static final int jmui_cancel=2131886271;
  public static final int jmui_cancel_record_voice_hint=2131886272;
  public static final int jmui_change_pwd_tip=2131886273;
  public static final int jmui_clear_history_confirm_title=2131886274;
  public static final int jmui_confirm=2131886275;
  public static final int jmui_copy=2131886276;
  public static final int jmui_copy_toast=2131886277;
  public static final int jmui_create_file_failed=2131886278;
  public static final int jmui_day=2131886279;
  public static final int jmui_delete=2131886280;
  public static final int jmui_delete_confirm_hint=2131886281;
  public static final int jmui_delete_conv=2131886282;
  public static final int jmui_delete_group_confirm_title=2131886283;
  public static final int jmui_delete_member_confirm_hint=2131886284;
  public static final int jmui_file_not_found_toast=2131886285;
  public static final int jmui_forward_msg=2131886286;
  public static final int jmui_friday=2131886287;
  public static final int jmui_illegal_state_toast=2131886288;
  public static final int jmui_input_password_error_toast=2131886289;
  public static final int jmui_loading=2131886290;
  public static final int jmui_local_picture_not_found_toast=2131886291;
  public static final int jmui_location=2131886292;
  public static final int jmui_logout_confirm=2131886293;
  public static final int jmui_monday=2131886294;
  public static final int jmui_month=2131886295;
  public static final int jmui_morning=2131886296;
  public static final int jmui_move_to_cancel_hint=2131886297;
  public static final int jmui_night=2131886298;
  public static final int jmui_pick_picture_from_local=2131886299;
  public static final int jmui_picture=2131886300;
  public static final int jmui_record_voice_hint=2131886301;
  public static final int jmui_record_voice_permission_denied=2131886302;
  public static final int jmui_record_voice_permission_request=2131886303;
  public static final int jmui_resend_commit=2131886304;
  public static final int jmui_resend_message_hint=2131886305;
  public static final int jmui_rest_record_time_hint=2131886306;
  public static final int jmui_saturday=2131886307;
  public static final int jmui_sdcard_not_exist_toast=2131886308;
  /**
   * The digits inside these names belong to the identifiers only and are unrelated to the int
   * values. For example, jmui_sdk_87x_871104 is 2131886309 and jmui_sdk_87x_871201 is 2131886310,
   * each one above the previous line. The 87x group sorts ahead of the http group because '8'
   * precedes 'h'.
   */
  public static final int jmui_sdk_87x_871104=2131886309;
  public static final int jmui_sdk_87x_871201=2131886310;
  public static final int jmui_sdk_87x_871300=2131886311;
  public static final int jmui_sdk_87x_871303=2131886312;
  public static final int jmui_sdk_87x_871304=2131886313;
  public static final int jmui_sdk_87x_871305=2131886314;
  public static final int jmui_sdk_87x_871309=2131886315;
  public static final int jmui_sdk_87x_871310=2131886316;
  public static final int jmui_sdk_87x_871311=2131886317;
  public static final int jmui_sdk_87x_871312=2131886318;
  public static final int jmui_sdk_87x_871403=2131886319;
  public static final int jmui_sdk_87x_871404=2131886320;
  public static final int jmui_sdk_87x_871501=2131886321;
  public static final int jmui_sdk_87x_871502=2131886322;
  public static final int jmui_sdk_87x_871503=2131886323;
  public static final int jmui_sdk_87x_871504=2131886324;
  public static final int jmui_sdk_87x_871505=2131886325;
  public static final int jmui_sdk_87x_871506=2131886326;
  /**
   * As with the group above, the suffix digits sort as text, not as numbers. jmui_sdk_http_898005
   * through jmui_sdk_http_899001 take the consecutive values 2131886327 to 2131886333.
   */
  public static final int jmui_sdk_http_898005=2131886327;
  public static final int jmui_sdk_http_898006=2131886328;
  public static final int jmui_sdk_http_898008=2131886329;
  public static final int jmui_sdk_http_898009=2131886330;
  public static final int jmui_sdk_http_898010=2131886331;
  public static final int jmui_sdk_http_898030=2131886332;
  public static final int jmui_sdk_http_899001=2131886333;
  public static final int jmui_send=2131886334;
  public static final int jmui_send_voice_hint=2131886335;
  /**
   * jmui_server_800002 is 2131886336 and jmui_server_800003 is 2131886337. The values keep
   * climbing by one even where the name suffixes jump, as from 800006 to 800012, so the suffixes
   * cannot be used to compute a value.
   */
  public static final int jmui_server_800002=2131886336;
  public static final int jmui_server_800003=2131886337;
  public static final int jmui_server_800004=2131886338;
  public static final int jmui_server_800005=2131886339;
  public static final int jmui_server_800006=2131886340;
  public static final int jmui_server_800012=2131886341;
  public static final int jmui_server_800013=2131886342;
  public static final int jmui_server_800014=2131886343;
  public static final int jmui_server_801003=2131886344;
  public static final int jmui_server_801004=2131886345;
  public static final int jmui_server_802001=2131886346;
  public static final int jmui_server_803001=2131886347;
  public static final int jmui_server_803002=2131886348;
  public static final int jmui_server_803003=2131886349;
  public static final int jmui_server_803004=2131886350;
  public static final int jmui_server_803005=2131886351;
  public static final int jmui_server_803008=2131886352;
  public static final int jmui_server_803010=2131886353;
  public static final int jmui_server_808003=2131886354;
  public static final int jmui_server_808004=2131886355;
  public static final int jmui_server_810003=2131886356;
  public static final int jmui_server_810005=2131886357;
  public static final int jmui_server_810007=2131886358;
  public static final int jmui_server_810008=2131886359;
  public static final int jmui_server_810009=2131886360;
  public static final int jmui_server_811003=2131886361;
  public static final int jmui_server_812002=2131886362;
  public static final int jmui_server_818001=2131886363;
  public static final int jmui_server_818002=2131886364;
  public static final int jmui_server_818003=2131886365;
  public static final int jmui_server_818004=2131886366;
  public static final int jmui_sunday=2131886367;
  public static final int jmui_symbol_second=2131886368;
  public static final int jmui_take_new_photo=2131886369;
  public static final int jmui_take_photo=2131886370;
  public static final int jmui_thursday=2131886371;
  public static final int jmui_time_format_accuracy=2131886372;
  public static final int jmui_time_format_hours=2131886373;
  public static final int jmui_time_format_year_month_day=2131886374;
  public static final int jmui_time_too_short_toast=2131886375;
  public static final int jmui_tuesday=2131886376;
  public static final int jmui_user_already_exist_toast=2131886377;
  public static final int jmui_video=2131886378;
  public static final int jmui_voice_fetch_failed_toast=2131886379;
  public static final int jmui_voice_length=2131886380;
  public static final int jmui_wednesday=2131886381;
  public static final int jmui_yesterday=2131886382;
  public static final int join_group_toast=2131886383;
  /**
   * join_group_toast is 2131886383 and later_setting is 2131886394, a gap of 11. That leaves
   * 2131886384 through 2131886393 without a name in this class.
   */
  public static final int later_setting=2131886394;
  public static final int load_end=2131886395;
  public static final int load_failed=2131886396;
  public static final int load_failed_toast=2131886397;
  public static final int load_origin_image=2131886398;
  public static final int loading=2131886399;
  public static final int login=2131886400;
  public static final int login_hint=2131886401;
  public static final int login_out=2131886402;
  /**
   * m3_ names sort before man because '3' (51) precedes 'a' (97). The run starts after login_out
   * at 2131886402 with a one-value gap, at 2131886404.
   */
  public static final int m3_ref_typeface_brand_medium=2131886404;
  public static final int m3_ref_typeface_brand_regular=2131886405;
  public static final int m3_ref_typeface_plain_medium=2131886406;
  public static final int m3_ref_typeface_plain_regular=2131886407;
  public static final int m3_sys_motion_easing_emphasized=2131886408;
  public static final int m3_sys_motion_easing_emphasized_accelerate=2131886409;
  public static final int m3_sys_motion_easing_emphasized_decelerate=2131886410;
  public static final int m3_sys_motion_easing_emphasized_path_data=2131886411;
  public static final int m3_sys_motion_easing_legacy=2131886412;
  public static final int m3_sys_motion_easing_legacy_accelerate=2131886413;
  public static final int m3_sys_motion_easing_legacy_decelerate=2131886414;
  public static final int m3_sys_motion_easing_linear=2131886415;
  public static final int m3_sys_motion_easing_standard=2131886416;
  public static final int m3_sys_motion_easing_standard_accelerate=2131886417;
  public static final int m3_sys_motion_easing_standard_decelerate=2131886418;
  /**
   * man is 2131886419 and sits between the m3_ and material_ groups. The material_ entries then
   * run one per line from 2131886420 to 2131886441.
   */
  public static final int man=2131886419;
  public static final int material_clock_display_divider=2131886420;
  public static final int material_clock_toggle_content_description=2131886421;
  public static final int material_hour_24h_suffix=2131886422;
  public static final int material_hour_selection=2131886423;
  public static final int material_hour_suffix=2131886424;
  public static final int material_minute_selection=2131886425;
  public static final int material_minute_suffix=2131886426;
  public static final int material_motion_easing_accelerated=2131886427;
  public static final int material_motion_easing_decelerated=2131886428;
  public static final int material_motion_easing_emphasized=2131886429;
  public static final int material_motion_easing_linear=2131886430;
  public static final int material_motion_easing_standard=2131886431;
  public static final int material_slider_range_end=2131886432;
  public static final int material_slider_range_start=2131886433;
  public static final int material_slider_value=2131886434;
  public static final int material_timepicker_am=2131886435;
  public static final int material_timepicker_clock_mode_description=2131886436;
  public static final int material_timepicker_hour=2131886437;
  public static final int material_timepicker_minute=2131886438;
  public static final int material_timepicker_pm=2131886439;
  public static final int material_timepicker_select_time=2131886440;
  public static final int material_timepicker_text_input_mode_description=2131886441;
  /**
   * max_count_msg (2131886442) precedes maxnum (2131886443) because '_' (95) precedes 'n' (110).
   * The same rule places min_count_msg before minnum.
   */
  public static final int max_count_msg=2131886442;
  public static final int maxnum=2131886443;
  public static final int members_in_chat=2131886444;
  public static final int min_count_msg=2131886445;
  public static final int minnum=2131886446;
  public static final int modify_success_toast=2131886447;
  public static final int modifying_hint=2131886448;
  public static final int month_name_format=2131886449;
  /**
   * The mtrl_ run goes from 2131886450 to mtrl_timepicker_cancel and mtrl_timepicker_confirm at
   * 2131886510 and 2131886511. It sorts after month_name_format because 'o' precedes 't'.
   */
  public static final int mtrl_badge_numberless_content_description=2131886450;
  public static final int mtrl_checkbox_button_icon_path_checked=2131886451;
  public static final int mtrl_checkbox_button_icon_path_group_name=2131886452;
  public static final int mtrl_checkbox_button_icon_path_indeterminate=2131886453;
  public static final int mtrl_checkbox_button_icon_path_name=2131886454;
  public static final int mtrl_checkbox_button_path_checked=2131886455;
  public static final int mtrl_checkbox_button_path_group_name=2131886456;
  public static final int mtrl_checkbox_button_path_name=2131886457;
  public static final int mtrl_checkbox_button_path_unchecked=2131886458;
  public static final int mtrl_checkbox_state_description_checked=2131886459;
  public static final int mtrl_checkbox_state_description_indeterminate=2131886460;
  public static final int mtrl_checkbox_state_description_unchecked=2131886461;
  public static final int mtrl_chip_close_icon_content_description=2131886462;
  public static final int mtrl_exceed_max_badge_number_content_description=2131886463;
  public static final int mtrl_exceed_max_badge_number_suffix=2131886464;
  public static final int mtrl_picker_a11y_next_month=2131886465;
  public static final int mtrl_picker_a11y_prev_month=2131886466;
  public static final int mtrl_picker_announce_current_range_selection=2131886467;
  public static final int mtrl_picker_announce_current_selection=2131886468;
  public static final int mtrl_picker_announce_current_selection_none=2131886469;
  public static final int mtrl_picker_cancel=2131886470;
  public static final int mtrl_picker_confirm=2131886471;
  public static final int mtrl_picker_date_header_selected=2131886472;
  public static final int mtrl_picker_date_header_title=2131886473;
  public static final int mtrl_picker_date_header_unselected=2131886474;
  public static final int mtrl_picker_day_of_week_column_header=2131886475;
  public static final int mtrl_picker_end_date_description=2131886476;
  public static final int mtrl_picker_invalid_format=2131886477;
  public static final int mtrl_picker_invalid_format_example=2131886478;
  public static final int mtrl_picker_invalid_format_use=2131886479;
  public static final int mtrl_picker_invalid_range=2131886480;
  public static final int mtrl_picker_navigate_to_current_year_description=2131886481;
  public static final int mtrl_picker_navigate_to_year_description=2131886482;
  public static final int mtrl_picker_out_of_range=2131886483;
  public static final int mtrl_picker_range_header_only_end_selected=2131886484;
  public static final int mtrl_picker_range_header_only_start_selected=2131886485;
  public static final int mtrl_picker_range_header_selected=2131886486;
  public static final int mtrl_picker_range_header_title=2131886487;
  public static final int mtrl_picker_range_header_unselected=2131886488;
  public static final int mtrl_picker_save=2131886489;
  public static final int mtrl_picker_start_date_description=2131886490;
  public static final int mtrl_picker_text_input_date_hint=2131886491;
  public static final int mtrl_picker_text_input_date_range_end_hint=2131886492;
  public static final int mtrl_picker_text_input_date_range_start_hint=2131886493;
  public static final int mtrl_picker_text_input_day_abbr=2131886494;
  public static final int mtrl_picker_text_input_month_abbr=2131886495;
  public static final int mtrl_picker_text_input_year_abbr=2131886496;
  public static final int mtrl_picker_today_description=2131886497;
  public static final int mtrl_picker_toggle_to_calendar_input_mode=2131886498;
  public static final int mtrl_picker_toggle_to_day_selection=2131886499;
  public static final int mtrl_picker_toggle_to_text_input_mode=2131886500;
  public static final int mtrl_picker_toggle_to_year_selection=2131886501;
  public static final int mtrl_switch_thumb_group_name=2131886502;
  public static final int mtrl_switch_thumb_path_checked=2131886503;
  public static final int mtrl_switch_thumb_path_morphing=2131886504;
  public static final int mtrl_switch_thumb_path_name=2131886505;
  public static final int mtrl_switch_thumb_path_pressed=2131886506;
  public static final int mtrl_switch_thumb_path_unchecked=2131886507;
  public static final int mtrl_switch_track_decoration_path=2131886508;
  public static final int mtrl_switch_track_path=2131886509;
  public static final int mtrl_timepicker_cancel=2131886510;
  public static final int mtrl_timepicker_confirm=2131886511;
  public static final int network_disconnected_hint=2131886512;
  public static final int new_msg_remind_hit=2131886513;
  public static final int nickname_hit=2131886514;
  public static final int nickname_not_null_toast=2131886515;
  public static final int nickname_save_failed=2131886516;
  public static final int no_disturb_global_hit=2131886517;
  public static final int no_image=2131886518;
  public static final int no_url=2131886519;
  public static final int not_select_photo=2131886520;
  public static final int note_name=2131886521;
  /**
   * note_name is 2131886521 and open_camera_failure is 2131886524, skipping two values.
   */
  public static final int open_camera_failure=2131886524;
  public static final int operation=2131886525;
  public static final int origin_picture=2131886526;
  public static final int parameter_illegal=2131886527;
  public static final int password=2131886528;
  public static final int password_change_success_toast=2131886529;
  public static final int password_hit=2131886530;
  public static final int password_length_illegal=2131886531;
  public static final int password_not_match_toast=2131886532;
  public static final int password_not_null_toast=2131886533;
  public static final int password_same_to_previous=2131886534;
  public static final int password_toggle_content_description=2131886535;
  public static final int path_password_eye=2131886536;
  public static final int path_password_eye_mask_strike_through=2131886537;
  public static final int path_password_eye_mask_visible=2131886538;
  public static final int path_password_strike_through=2131886539;
  public static final int permission_camera_denied=2131886540;
  public static final int permission_storage_denied=2131886541;
  public static final int pickerview_cancel=2131886542;
  public static final int pickerview_day=2131886543;
  public static final int pickerview_hours=2131886544;
  public static final int pickerview_minutes=2131886545;
  public static final int pickerview_month=2131886546;
  public static final int pickerview_seconds=2131886547;
  public static final int pickerview_submit=2131886548;
  public static final int pickerview_year=2131886549;
  public static final int picture_not_found=2131886550;
  public static final int picture_num_limit_toast=2131886551;
  /**
   * picture_num_limit_toast is 2131886551 and progress_title is 2131886555, a step of 4.
   */
  public static final int progress_title=2131886555;
  public static final int receive_new_msg_notification_hit=2131886556;
  public static final int receive_new_msg_vibration_hit=2131886557;
  public static final int receive_new_msg_voice_hit=2131886558;
  /**
   * The widest gap in the class sits here. receive_new_msg_voice_hit is 2131886558 and register is
   * 2131886601, a jump of 43, so 42 values in between have no name in this class.
   */
  public static final int register=2131886601;
  public static final int register_failed_toast=2131886602;
  public static final int register_username_hit=2131886603;
  public static final int registering_hint=2131886604;
  public static final int remove_from_blacklist_hint=2131886605;
  public static final int remove_from_no_disturb_list_hint=2131886606;
  public static final int remove_no_disturb_global_succeed=2131886607;
  public static final int replay=2131886608;
  public static final int reset_nickname_hint=2131886609;
  /**
   * replay is 2131886608 and save is 2131886615, a step of 7. saving_hint follows at 2131886616.
   */
  public static final int save=2131886615;
  public static final int saving_hint=2131886616;
  /**
   * sd_disable (2131886618) sorts before sdcard_not_prepare_toast (2131886619) because '_'
   * precedes 'c'. It sits two above saving_hint, leaving 2131886617 without a name.
   */
  public static final int sd_disable=2131886618;
  public static final int sdcard_not_prepare_toast=2131886619;
  /**
   * sdk_http_899006 has no jmui_ prefix and so sorts here, at 2131886620, far from the
   * jmui_sdk_http_ group. Callers must use the exact name, because the two groups share a suffix
   * pattern but not a value range.
   */
  public static final int sdk_http_899006=2131886620;
  public static final int sdk_version=2131886621;
  public static final int search=2131886622;
  public static final int search_friend_hit=2131886623;
  public static final int search_friend_title_bar=2131886624;
  public static final int search_menu_title=2131886625;
  public static final int searchbar_scrolling_view_behavior=2131886626;
  public static final int searching_user=2131886627;
  public static final int searchview_clear_text_content_description=2131886628;
  public static final int searchview_navigation_content_description=2131886629;
  public static final int second=2131886630;
  public static final int select_friend_title=2131886631;
  public static final int selected_image=2131886632;
  public static final int selected_num=2131886633;
  public static final int send_message=2131886634;
  public static final int send_request=2131886635;
  public static final int sending_hint=2131886636;
  public static final int server_abnormal_toast=2131886637;
  public static final int server_return_error_toast=2131886638;
  /**
   * server_return_error_toast is 2131886638 and set_do_not_disturb is 2131886640, leaving
   * 2131886639 without a name.
   */
  public static final int set_do_not_disturb=2131886640;
  public static final int set_do_not_disturb_success_hint=2131886641;
  public static final int set_no_disturb_global_succeed=2131886642;
  public static final int setting=2131886643;
  public static final int setting_location_big_hit=2131886644;
  public static final int setting_location_hit=2131886645;
  public static final int setting_signature_hit=2131886646;
  public static final int setting_username_big_hit=2131886647;
  public static final int setting_username_hit=2131886648;
  public static final int sex=2131886649;
  public static final int side_sheet_accessibility_pane_title=2131886650;
  public static final int side_sheet_behavior=2131886651;
  public static final int sign=2131886652;
  public static final int status_bar_notification_info_overflow=2131886653;
  public static final int system_error_toast=2131886654;
  public static final int take_monent=2131886655;
  public static final int takephoto=2131886656;
  /**
   * takephoto is 2131886656 and timespan_now is 2131886658, a single-value gap.
   */
  public static final int timespan_now=2131886658;
  public static final int tips_not_wifi=2131886659;
  public static final int tips_not_wifi_cancel=2131886660;
  public static final int tips_not_wifi_confirm=2131886661;
  public static final int toolbar_title=2131886662;
  /**
   * toolbar_title is 2131886662 and type_custom is 2131886667, skipping four values. The type_
   * entries then run to 2131886670.
   */
  public static final int type_custom=2131886667;
  public static final int type_location=2131886668;
  public static final int type_picture=2131886669;
  public static final int type_voice=2131886670;
  public static final int unknown=2131886671;
  public static final int unknown_error_toast=2131886672;
  public static final int unnamed=2131886673;
  /**
   * unnamed is 2131886673 and updating_avatar_hint is 2131886675. Further single gaps follow at
   * 2131886678 and 2131886680, between user_add_self_toast, user_delete_hint_message and
   * user_logout_dialog_message.
   */
  public static final int updating_avatar_hint=2131886675;
  public static final int upload_avatar_title=2131886676;
  public static final int user_add_self_toast=2131886677;
  public static final int user_delete_hint_message=2131886679;
  public static final int user_logout_dialog_message=2131886681;
  public static final int user_logout_dialog_title=2131886682;
  public static final int user_not_exist_toast=2131886683;
  public static final int username_hit=2131886684;
  public static final int username_not_null_toast=2131886685;
  /**
   * username_not_null_toast is 2131886685 and woman is 2131886687. The xpopup_ run then starts at
   * 2131886690 after a gap of 3.
   */
  public static final int woman=2131886687;
  public static final int xpopup_cancel=2131886690;
  public static final int xpopup_image_not_exist=2131886691;
  public static final int xpopup_ok=2131886692;
  public static final int xpopup_save=2131886693;
  public static final int xpopup_saved_fail=2131886694;
  public static final int xpopup_saved_to_gallery=2131886695;
  /**
   * year holds the largest value here, 2131886696, which is still positive and 15596951 below
   * Integer.MAX_VALUE (2147483647). Every constant therefore fits a signed int without wrapping,
   * and the full span from LOADING is 616.
   */
  public static final int year=2131886696;

  /**
   * Private and empty so no instance can be created from outside. Nothing here needs an object,
   * because every member is static.
   */
  private StringResources() {
  }
}
