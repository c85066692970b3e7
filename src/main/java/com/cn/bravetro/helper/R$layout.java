package com.cn.bravetro.helper;

/**
 * Layout resource IDs for setContentView and LayoutInflater.inflate, all of type byte 0x7f03. They
 * run consecutively from 2130903040 (0x7f030000) in the alphabetical order of the file names, so
 * adding a layout file can shift every later value. This is why nothing should store these
 * numbers.
 */
public final class R$layout {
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
