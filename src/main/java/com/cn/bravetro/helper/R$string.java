package com.cn.bravetro.helper;

/**
 * String resource IDs of type 0x7f06, resolved with getString or getText. The language is chosen
 * from the device locale at lookup time, so one ID covers every translation.
 */
public final class R$string {
	/**
	 * The value is tied to the string's name and is the same for every translation, so switching
	 * language never changes these numbers.
	 */
	public static final int action_read_mode = 2131099686;
	public static final int action_day_mode = 2131099691;
	public static final int action_night_mode = 2131099690;
	public static final int action_test_mode = 2131099685;
	public static final int action_sound_play_mode = 2131099687;
	public static final int action_sound_auto_mode = 2131099688;
	public static final int app_copyright = 2131099650;
	/**
	 * 2131099648 is 0x7f060000, the first string ID. Values are handed out in the order the build
	 * tool meets the names, not by position in this file.
	 */
	public static final int app_name = 2131099648;
	public static final int search_button_text = 2131099652;
	public static final int about = 2131099719;
	public static final int setting_copyright = 2131099649;
	public static final int below_layout_xml = 2131099755;
	public static final int about_weleen = 2131099757;
	public static final int content_description = 2131099759;
	public static final int hello_world = 2131099758;
	public static final int hello = 2131099754;
	public static final int download_reader = 2131099720;
	public static final int extract_reader = 2131099721;
	public static final int help = 2131099718;
	public static final int feedback = 2131099717;
	public static final int soft_update_title = 2131099723;
	public static final int soft_update_info = 2131099724;
	public static final int soft_update_no = 2131099722;
	public static final int soft_update_updatebtn = 2131099725;
	public static final int soft_update_later = 2131099726;
	public static final int soft_updating = 2131099727;
	public static final int soft_update_cancel = 2131099728;
	public static final int search_input = 2131099651;
	public static final int tab_read = 2131099654;
	public static final int tab_label1 = 2131099657;
	public static final int tab_favorit = 2131099655;
	public static final int tab_title = 2131099656;
	public static final int tab_search = 2131099659;
	public static final int tab_setting = 2131099660;
	public static final int tab_test = 2131099661;
	public static final int tab_appstore = 2131099662;
	public static final int tab_community = 2131099653;
	public static final int tab_weather = 2131099761;
	public static final int tab_share = 2131099664;
	public static final int tab_feedback = 2131099663;
	public static final int tab_label2 = 2131099658;
	public static final int my_focus = 2131099714;
	public static final int my_account = 2131099715;
	public static final int hot_search = 2131099708;
	public static final int search_history = 2131099709;
	public static final int clear_search_history = 2131099710;
	public static final int favorite = 2131099713;
	public static final int delete_favorite_success = 2131099678;
	public static final int setting = 2131099716;
	/**
	 * switch_on and switch_off hold the highest values here, 2131099770 and 2131099771.
	 */
	public static final int switch_on = 2131099770;
	public static final int switch_off = 2131099771;
	public static final int category_home = 2131099701;
	public static final int category_account = 2131099704;
	public static final int category_more = 2131099705;
	public static final int category_label = 2131099702;
	public static final int category_search = 2131099703;
	public static final int search_hit = 2131099706;
	public static final int search_text = 2131099707;
	public static final int play_history = 2131099712;
	public static final int leave_look = 2131099711;
	public static final int back_button = 2131099668;
	public static final int start = 2131099666;
	public static final int item_image = 2131099667;
	/**
	 * This string shares its name with R$id.iv_bottom_line. The two constants have different
	 * values and live in separate nested classes, so a lookup passing the wrong kind returns an
	 * unrelated resource or throws Resources.NotFoundException.
	 */
	public static final int iv_bottom_line = 2131099665;
	public static final int favorit_button = 2131099669;
	public static final int open_lock_button = 2131099671;
	public static final int grid_wall = 2131099670;
	public static final int left_button = 2131099672;
	public static final int jump_button = 2131099673;
	public static final int init_title = 2131099729;
	public static final int init_content = 2131099730;
	public static final int right_button = 2131099675;
	public static final int exit_tips = 2131099676;
	public static final int jump_submit = 2131099674;
	public static final int left_drawer_item_test = 2131099732;
	public static final int left_drawer_item_update = 2131099681;
	public static final int left_drawer_item_appstore = 2131099683;
	public static final int left_drawer_item_feedback = 2131099682;
	public static final int left_drawer_item_about = 2131099684;
	public static final int left_drawer_item_setting = 2131099680;
	public static final int sound_btn = 2131099689;
	public static final int update = 2131099731;
	public static final int test_new = 2131099733;
	public static final int test_new_true = 2131099734;
	public static final int test_new_sound = 2131099735;
	public static final int test_new_sound_match = 2131099736;
	public static final int test_get_points = 2131099737;
	public static final int test_play_sound = 2131099738;
	public static final int init_question = 2131099739;
	public static final int init_question_content = 2131099740;
	public static final int submit_test = 2131099741;
	public static final int confirm_test_result = 2131099742;
	public static final int test_choice_a = 2131099743;
	public static final int test_choice_b = 2131099744;
	public static final int test_choice_c = 2131099745;
	public static final int test_choice_d = 2131099746;
	public static final int test_result_ok = 2131099748;
	public static final int test_result_happy = 2131099749;
	public static final int test_result_sad = 2131099747;
	public static final int test_confirm_title = 2131099750;
	public static final int test_confirm_content = 2131099751;
	public static final int test_point_zero = 2131099753;
	public static final int net_connect_fail = 2131099752;
	public static final int setting_font_size = 2131099692;
	public static final int setting_use_help = 2131099694;
	public static final int feedback_email = 2131099695;
	public static final int feedback_content = 2131099696;
	public static final int feedback_success = 2131099697;
	public static final int setting_update = 2131099693;
	public static final int feedback_email_error = 2131099699;
	public static final int feedback_content_error = 2131099700;
	public static final int feedback_submit = 2131099698;
	public static final int not_enough_storage = 2131099756;
	public static final int edit_title = 2131099762;
	public static final int user_paopao_list_title = 2131099769;
	public static final int user_sign = 2131099766;
	public static final int user_detail_title = 2131099764;
	public static final int edit_user_sign_title = 2131099765;
	public static final int focus_list_title = 2131099768;
	public static final int fans_list_title = 2131099767;
	public static final int paopao_detail_title = 2131099763;
	public static final int request = 2131099760;
	public static final int add_favorite_help = 2131099679;
	public static final int add_favorite_success = 2131099677;
}
