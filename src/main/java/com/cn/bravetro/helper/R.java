package com.cn.bravetro.helper;

/**
 * The app's resource IDs, one nested class per resource type. res/values/public.xml pins each
 * resource that res/ defines to the number written here.
 */
public final class R {
	/**
	 * Layout resource IDs for setContentView and LayoutInflater.inflate, all of type byte 0x7f03. They
	 * run consecutively from 2130903040 (0x7f030000) in the alphabetical order of the file names, so
	 * adding a layout file can shift every later value. This is why nothing should store these
	 * numbers.
	 */
	public static final class layout {
		public static final int about = 2130903040;
		public static final int activity_weather = 2130903041;
		public static final int circle_view_main = 2130903042;
		public static final int feedback = 2130903043;
		public static final int fragment_caller = 2130903044;
		public static final int library_splash = 2130903047;
		public static final int left_drawer_fragment = 2130903046;
		public static final int nine_box_grid_item = 2130903049;
		public static final int imagebutton = 2130903045;
		public static final int listviewitem = 2130903048;
		public static final int nine_box_main_activity = 2130903050;
		public static final int number_picker_with_selector_wheel = 2130903051;
		public static final int reader_detail = 2130903052;
		public static final int reader_favorit = 2130903053;
		public static final int reader_label1 = 2130903054;
		public static final int reader_label1_item = 2130903055;
		public static final int reader_main = 2130903056;
		public static final int reader_read = 2130903057;
		public static final int reader_setting = 2130903059;
		public static final int reader_splash = 2130903060;
		public static final int reader_search = 2130903058;
		public static final int reader_test = 2130903061;
		public static final int reader_test_summary = 2130903064;
		public static final int reader_test_result = 2130903063;
		public static final int reader_test_item = 2130903062;
		public static final int reader_title = 2130903065;
		public static final int reader_title_bar = 2130903066;
		public static final int reader_title_item = 2130903067;
		public static final int slidingmenumain = 2130903069;
		public static final int settings = 2130903068;
		public static final int softupdate_progress = 2130903070;
		public static final int title_popup = 2130903071;

	}

	/**
	 * Each constant is the resource ID of a view declared with an android:id in the layout XML, passed
	 * to findViewById or used in a switch on View.getId(). The values are written by the resource
	 * build tool, so a new or renamed view needs a rebuild rather than an edit here, and code should
	 * refer to the constant name, never to the number.
	 */
	public static final class id {
		/**
		 * All IDs in this class share the 0x7f0b type byte of the id type, so they never collide with
		 * layouts, strings or raw resources, whose type bytes differ. For example, 2131361883 is
		 * 0x7f0b005b.
		 */
		public static final int ItemImage = 2131361883;
		public static final int ItemText = 2131361884;
		/**
		 * The group of East, North, South and West, like left, right, fullscreen and margin, are
		 * generated values for enum or flag attributes declared in attrs. They are not views looked up
		 * by ID.
		 */
		public static final int East = 2131361800;
		public static final int North = 2131361801;
		public static final int South = 2131361802;
		public static final int West = 2131361803;
		public static final int about_about_btn = 2131361811;
		public static final int about_btn = 2131361974;
		public static final int about_btn_text = 2131361812;
		public static final int about_update_btn = 2131361813;
		public static final int appstore_btn = 2131361968;
		public static final int appstore_btn_text = 2131361969;
		/**
		 * The group of bold, italic, normal, monospace, sans and serif are style enum values, not view
		 * IDs.
		 */
		public static final int bold = 2131361804;
		public static final int btn_request = 2131361823;
		public static final int circle_view_adcontainer = 2131361838;
		public static final int circle_view_adcontainer2 = 2131361845;
		public static final int copyright = 2131362046;
		public static final int current_version = 2131362041;
		public static final int detail_adcontainer = 2131361890;
		public static final int detail_adcontainer2 = 2131361893;
		public static final int detail_context = 2131361891;
		public static final int detail_grid_wall = 2131361898;
		public static final int detail_back = 2131361894;
		public static final int detail_favorit = 2131361896;
		public static final int detail_open_lock = 2131361895;
		public static final int detail_scroll = 2131361889;
		public static final int detail_sound = 2131361897;
		public static final int detail_tools = 2131361892;
		public static final int favorit_adcontainer = 2131361900;
		public static final int favorit_adcontainer2 = 2131361903;
		public static final int favorit_context = 2131361901;
		public static final int favorit_favorit = 2131361909;
		public static final int favorit_grid_wall = 2131361906;
		public static final int favorit_left = 2131361904;
		public static final int favorit_scroll = 2131361899;
		public static final int favorit_open_lock = 2131361908;
		public static final int favorit_pages = 2131361905;
		public static final int favorit_sound = 2131361907;
		public static final int favorit_tools = 2131361902;
		public static final int favorit_right = 2131361910;
		public static final int feedback_btn = 2131361970;
		public static final int feedback_btn_text = 2131361971;
		public static final int feedback_content = 2131361851;
		public static final int feedback_email = 2131361850;
		public static final int feedback_submit = 2131361852;
		public static final int font_mode_rl = 2131361966;
		public static final int font_mode_rl2 = 2131361967;
		public static final int font_size = 2131362036;
		public static final int font_size_arrow = 2131362037;
		public static final int font_size_text = 2131362035;
		public static final int fragment_caller_app_icon = 2131361855;
		public static final int fragment_caller_app_title_tv = 2131361856;
		public static final int fragment_caller_back_icon = 2131361854;
		public static final int fragment_caller_rl = 2131361853;
		public static final int fullscreen = 2131361798;
		public static final int iv_temp = 2131361817;
		public static final int iv_location_icon = 2131361816;
		public static final int imgbtn_img = 2131361858;
		public static final int imgbtn_text = 2131361859;
		public static final int italic = 2131361805;
		public static final int iv_icon = 2131361818;
		public static final int iv_main_community = 2131361836;
		public static final int item_tv = 2131361882;
		public static final int iv_main_setting = 2131361849;
		public static final int iv_main_share = 2131361847;
		public static final int iv_main_weather = 2131361848;
		public static final int label1_left = 2131361917;
		public static final int label1_pages = 2131361915;
		public static final int label1_right = 2131361916;
		public static final int label1_tools = 2131361913;
		public static final int label1_adcontainer = 2131361912;
		public static final int label1_adcontainer2 = 2131361914;
		public static final int label1_list = 2131361911;
		public static final int iv_bottom_line = 2131361937;
		public static final int label1_item_image = 2131361918;
		public static final int left = 2131361796;
		public static final int label1_item_num = 2131361920;
		public static final int label1_item_name = 2131361919;
		public static final int left_drawer_about_btn = 2131361875;
		public static final int left_drawer_appstore_btn = 2131361870;
		public static final int left_drawer_item_appstore = 2131361871;
		public static final int left_drawer_feedback_btn = 2131361873;
		public static final int left_drawer_update_btn = 2131361874;
		public static final int library_splash_app_icon = 2131361878;
		public static final int library_splash_app_name = 2131361879;
		public static final int library_splash_app_top = 2131361877;
		public static final int library_splash_info = 2131361881;
		public static final int layout = 2131361826;
		public static final int library_splash_rl = 2131361876;
		public static final int library_splash_start_icon = 2131361880;
		public static final int linearLayout1 = 2131361925;
		public static final int main_circle_layout = 2131361837;
		public static final int main_selected_textView = 2131361846;
		public static final int main_read = 2131361839;
		public static final int main_favorit = 2131361840;
		public static final int main_label1 = 2131361842;
		public static final int main_title = 2131361841;
		public static final int main_search = 2131361843;
		public static final int main_circle_title_rl = 2131361844;
		public static final int night_mode_rl = 2131361965;
		public static final int night_mode_btn = 2131361860;
		public static final int night_mode_text = 2131361861;
		public static final int nine_box_gridview = 2131361885;
		public static final int nine_box_adcontainer2 = 2131361887;
		/**
		 * The np__ names belong to the number picker layout. They are kept as written because that
		 * layout references them by exact name.
		 */
		public static final int np__decrement = 2131361795;
		public static final int np__increment = 2131361794;
		public static final int np__numberpicker_input = 2131361888;
		public static final int nine_box_adcontainer = 2131361886;
		public static final int margin = 2131361799;
		public static final int normal = 2131361806;
		public static final int monospace = 2131361807;
		public static final int serif = 2131361809;
		public static final int sans = 2131361808;
		public static final int read_context = 2131361939;
		public static final int read_favorit = 2131361947;
		public static final int read_grid_wall = 2131361944;
		public static final int read_adcontainer2 = 2131361953;
		public static final int read_jump = 2131361943;
		public static final int read_right = 2131361948;
		public static final int read_jump_container = 2131361949;
		public static final int read_number_picker = 2131361951;
		public static final int read_open_lock = 2131361946;
		public static final int read_pages = 2131361942;
		public static final int read_scroll = 2131361938;
		public static final int read_sound = 2131361945;
		public static final int read_tools = 2131361940;
		public static final int read_left = 2131361941;
		public static final int read_adcontainer = 2131361950;
		public static final int reader_back_icon = 2131361922;
		public static final int reader_app_icon = 2131361923;
		public static final int reader_app_title_tv = 2131361924;
		public static final int reader_title_rl = 2131361921;
		public static final int reed_jump_submit = 2131361952;
		public static final int relat = 2131362003;
		public static final int right = 2131361797;
		public static final int right_progress = 2131362030;
		public static final int right_text = 2131362029;
		public static final int root_view = 2131362033;
		/**
		 * This constant has the lowest value in the block, 0x7f0b0000. The order of the lines carries
		 * no meaning; the numbers are assigned by the build tool, not by position.
		 */
		public static final int selected_view = 2131361792;
		public static final int search_search = 2131361956;
		public static final int search_input = 2131361955;
		public static final int search_list = 2131361957;
		public static final int setting_line = 2131361964;
		public static final int search_adcontainer2 = 2131361960;
		public static final int search_pages = 2131361961;
		public static final int search_right = 2131361962;
		public static final int search_left = 2131361963;
		public static final int search_zone = 2131361954;
		public static final int search_tools = 2131361959;
		public static final int search_adcontainer = 2131361958;
		public static final int setting_font_size = 2131362034;
		public static final int setting_font_size_text = 2131361868;
		public static final int setting_font_size_seekbar = 2131361869;
		public static final int test_choices = 2131361985;
		public static final int test_choice_a = 2131361990;
		public static final int test_choice_b = 2131361991;
		public static final int test_choice_c = 2131361992;
		public static final int test_choice_d = 2131361993;
		public static final int use_help_arrow = 2131362045;
		public static final int use_help_text = 2131362044;
		public static final int sound_mode_rl = 2131361865;
		public static final int sound_mode_btn = 2131361866;
		public static final int sound_mode_text = 2131361867;
		public static final int use_help = 2131362043;
		public static final int update_arrow = 2131362042;
		public static final int update_text = 2131362039;
		public static final int version_new = 2131362040;
		public static final int test_context = 2131361986;
		public static final int test_mode_btn = 2131361863;
		public static final int test_mode_rl = 2131361862;
		public static final int title_right = 2131362026;
		public static final int title_pages = 2131362025;
		public static final int title_left = 2131362027;
		public static final int title_back = 2131362028;
		public static final int slidingmenumain = 2131362047;
		public static final int test_result_confirm_btn = 2131362006;
		public static final int test_result_message = 2131362005;
		public static final int test_result_status = 2131362004;
		public static final int update = 2131362038;
		public static final int test_line = 2131361872;
		public static final int test_play_sound_btn = 2131361987;
		public static final int test_submit_btn = 2131361988;
		public static final int test_tools = 2131361994;
		public static final int test_adcontainer2 = 2131361995;
		public static final int test_adcontainer = 2131361989;
		public static final int test_right = 2131361999;
		public static final int test_left = 2131361996;
		public static final int test_pages = 2131361997;
		public static final int test_open_lock = 2131361998;
		public static final int test_summary_regen_question = 2131362014;
		public static final int test_summary_list = 2131362007;
		public static final int test_summary_left = 2131362017;
		public static final int test_summary_get_points = 2131362019;
		public static final int test_summary_new_sound_match = 2131362013;
		public static final int test_summary_right = 2131362020;
		public static final int test_summary_pages = 2131362018;
		public static final int test_summary_new_sound = 2131362012;
		public static final int test_summary_new_true = 2131362011;
		public static final int test_summary_new = 2131362010;
		public static final int test_time_ch = 2131361982;
		public static final int test_status = 2131361981;
		public static final int test_score = 2131361983;
		public static final int test_summary_tools = 2131362016;
		public static final int test_summary_adcontainer2 = 2131362015;
		public static final int test_container = 2131362008;
		public static final int test_scroll = 2131361984;
		public static final int test_mode_text = 2131361864;
		public static final int test_summary_adcontainer = 2131362009;
		public static final int test_item_image = 2131362000;
		public static final int title_list = 2131362021;
		public static final int title_adcontainer2 = 2131362024;
		public static final int title_bar = 2131361810;
		public static final int title_tools = 2131362023;
		public static final int title_item_image = 2131362031;
		public static final int title_adcontainer = 2131362022;
		public static final int top_head = 2131361927;
		public static final int title_item_name = 2131362032;
		public static final int test_item_name = 2131362001;
		public static final int test_item_score = 2131362002;
		public static final int tv_tab_test = 2131361930;
		public static final int tv_tab_label2 = 2131361933;
		public static final int tv_tab_favorit = 2131361934;
		public static final int top_head_container = 2131361926;
		public static final int update_progress = 2131362048;
		public static final int tv_date = 2131361820;
		public static final int tv_tab_label1 = 2131361932;
		public static final int tv_tab_read = 2131361929;
		public static final int tv_date3 = 2131361833;
		public static final int tv_tab_title = 2131361931;
		public static final int tv_tab_search = 2131361935;
		public static final int tv_tab_setting = 2131361936;
		public static final int tv_tab_weather = 2131361928;
		public static final int vPager = 2131361857;
		public static final int tv_date1 = 2131361827;
		public static final int tv_date2 = 2131361830;
		public static final int tv_temp3 = 2131361834;
		public static final int tv_temp1 = 2131361828;
		public static final int tv_temp2 = 2131361831;
		public static final int tv_week = 2131361821;
		public static final int tv_text = 2131361815;
		public static final int tv_temp = 2131361822;
		public static final int tv_weather2 = 2131361832;
		public static final int tv_weather1 = 2131361829;
		public static final int tv_weather = 2131361819;
		public static final int tv_weather3 = 2131361835;
		public static final int update_btn_text = 2131361814;
		public static final int update_btn = 2131361972;
		public static final int update_line = 2131361973;
		/**
		 * Generated like the others. It exists only as an ID under this package, so its name can be
		 * looked up at run time.
		 */
		public static final int used_for_package_name_retrieval = 2131361793;
		public static final int weather_adcontainer = 2131361824;
		public static final int weather_adcontainer2 = 2131361825;

	}

	/**
	 * String resource IDs of type 0x7f06, resolved with getString or getText. The language is chosen
	 * from the device locale at lookup time, so one ID covers every translation.
	 */
	public static final class string {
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

	/**
	 * Raw resource IDs of type 0x7f02, opened through Resources.openRawResource. The file bytes are
	 * packed unchanged, and the name is the file name without its extension.
	 */
	public static final class raw {
		public static final int data_android = 2131034112;
		public static final int media = 2131034113;
	}

	/**
	 * Drawable resource IDs of type 0x7f02.
	 */
	public static final class drawable {
		public static final int icon = 2130837504;
		public static final int lock = 2130837505;
		public static final int open = 2130837506;
		public static final int face_sad = 2130837507;
		public static final int face_ok = 2130837508;
		public static final int face_happy = 2130837509;
	}

	/**
	 * Colour resource IDs of type 0x7f04.
	 */
	public static final class color {
		public static final int white = 2130968576;
		public static final int lightwhite = 2130968577;
	}
}
