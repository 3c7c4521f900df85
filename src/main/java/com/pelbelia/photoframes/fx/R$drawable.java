/*
 * Holds a flat table of named int constants, one per drawable entry, so other code can name an
 * image or shape in Java instead of with a raw number. Every value shares the upper half 0x7f07,
 * and the lower half rises by one per field, from 0x0006 up to 0x00e9. The 228 fields therefore
 * cover an unbroken run with no gaps or repeats. The fields are listed in ascending order of name,
 * compared character by character, and the numbers follow that same order. The class keeps no
 * state beyond these constants and has no methods, so no call order matters.
 */
package com.pelbelia.photoframes.fx;

/**
 * The class is final and has only static fields, so it cannot be subclassed and there is no need
 * to create an instance; callers read each constant through the class name.
 */
public final class R$drawable {
  /**
   * Each field is a compile-time int constant, so javac copies the literal into every class that
   * reads it, and changing a value here has no effect on a user until that user is recompiled.
   * Because they are constants, these names can also be case labels in a switch. That is one
   * reason every value must stay distinct: two fields with the same number used in one switch are
   * rejected as duplicate case labels.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
  
  /**
   * The step from the field above is exactly one, 0x7f070006 to 0x7f070007, and that holds for
   * every pair of neighbours down to the last field. To keep both the name order and the gap-free
   * run, a field added between two existing names needs every later value raised by one.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;
  
  public static final int abc_btn_borderless_material = 0x7f070008;
  
  public static final int abc_btn_check_material = 0x7f070009;
  
  /**
   * The numeric suffixes here are zero-padded to the same width, so character order agrees with
   * numeric order: the 000 entry gets 0x7f07000a and the 015 entry right after it gets 0x7f07000b.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
  
  public static final int abc_btn_colored_material = 0x7f07000c;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
  
  public static final int abc_btn_radio_material = 0x7f07000e;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
  
  /**
   * The same padding applies to the five-digit suffixes: 00001 sorts before 00012 because '0'
   * precedes '1' at the fourth digit, giving 0x7f070011 and then 0x7f070012.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
  
  public static final int abc_cab_background_internal_bg = 0x7f070013;
  
  public static final int abc_cab_background_top_material = 0x7f070014;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
  
  public static final int abc_control_background_material = 0x7f070016;
  
  public static final int abc_dialog_material_background = 0x7f070017;
  
  public static final int abc_edit_text_material = 0x7f070018;
  
  public static final int abc_ic_ab_back_material = 0x7f070019;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
  
  public static final int abc_ic_clear_material = 0x7f07001b;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
  
  public static final int abc_ic_go_search_api_material = 0x7f07001d;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
  
  public static final int abc_ic_menu_overflow_material = 0x7f070020;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
  
  public static final int abc_ic_search_api_material = 0x7f070024;
  
  public static final int abc_ic_star_black_16dp = 0x7f070025;
  
  public static final int abc_ic_star_black_36dp = 0x7f070026;
  
  public static final int abc_ic_star_black_48dp = 0x7f070027;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f070028;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f070029;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
  
  public static final int abc_ic_voice_search_api_material = 0x7f07002b;
  
  public static final int abc_item_background_holo_dark = 0x7f07002c;
  
  public static final int abc_item_background_holo_light = 0x7f07002d;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f07002e;
  
  public static final int abc_list_focused_holo = 0x7f07002f;
  
  public static final int abc_list_longpressed_holo = 0x7f070030;
  
  public static final int abc_list_pressed_holo_dark = 0x7f070031;
  
  public static final int abc_list_pressed_holo_light = 0x7f070032;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070033;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070034;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070035;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f070036;
  
  public static final int abc_list_selector_holo_dark = 0x7f070037;
  
  public static final int abc_list_selector_holo_light = 0x7f070038;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070039;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f07003a;
  
  public static final int abc_ratingbar_indicator_material = 0x7f07003b;
  
  public static final int abc_ratingbar_material = 0x7f07003c;
  
  public static final int abc_ratingbar_small_material = 0x7f07003d;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003e;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003f;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070040;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070041;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070042;
  
  public static final int abc_seekbar_thumb_material = 0x7f070043;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f070044;
  
  public static final int abc_seekbar_track_material = 0x7f070045;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070046;
  
  public static final int abc_spinner_textfield_background_material = 0x7f070047;
  
  public static final int abc_switch_thumb_material = 0x7f070048;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f070049;
  
  public static final int abc_tab_indicator_material = 0x7f07004a;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004b;
  
  public static final int abc_text_cursor_material = 0x7f07004c;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004d;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004e;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004f;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070050;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070051;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070052;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070053;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070054;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070055;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070056;
  
  public static final int abc_textfield_search_material = 0x7f070057;
  
  /**
   * This is the last abc_ name, at 0x7f070058. The next field takes 0x7f070059 with no gap,
   * because numbering runs as one sequence across all prefixes rather than restarting per group.
   */
  public static final int abc_vector_test = 0x7f070058;
  
  /**
   * The seven ambilwarna_ names sort after every abc_ name because their second character 'm'
   * follows 'b'. They take 0x7f070059 through 0x7f07005f, and avd_ follows them since 'v' follows
   * 'm'.
   */
  public static final int ambilwarna_alphacheckered = 0x7f070059;
  
  public static final int ambilwarna_alphacheckered_tiled = 0x7f07005a;
  
  public static final int ambilwarna_arrow_down = 0x7f07005b;
  
  public static final int ambilwarna_arrow_right = 0x7f07005c;
  
  public static final int ambilwarna_cursor = 0x7f07005d;
  
  public static final int ambilwarna_hue = 0x7f07005e;
  
  public static final int ambilwarna_target = 0x7f07005f;
  
  public static final int avd_hide_password = 0x7f070060;
  
  public static final int avd_show_password = 0x7f070061;
  
  public static final int btn_dia_round = 0x7f070062;
  
  public static final int btn_emo = 0x7f070063;
  
  public static final int btn_sel_collection = 0x7f070064;
  
  public static final int btn_sel_frames = 0x7f070065;
  
  public static final int btn_sel_rate = 0x7f070066;
  
  public static final int btn_sel_share = 0x7f070067;
  
  public static final int btn_style_roundcorner = 0x7f070068;
  
  public static final int c_more = 0x7f070069;
  
  public static final int c_share = 0x7f07006a;
  
  public static final int camera_crop_height = 0x7f07006b;
  
  public static final int camera_crop_width = 0x7f07006c;
  
  public static final int creation_selector = 0x7f07006d;
  
  public static final int design_bottom_navigation_item_background = 0x7f07006e;
  
  public static final int design_fab_background = 0x7f07006f;
  
  public static final int design_ic_visibility = 0x7f070070;
  
  public static final int design_ic_visibility_off = 0x7f070071;
  
  public static final int design_password_eye = 0x7f070072;
  
  public static final int design_snackbar_background = 0x7f070073;
  
  /**
   * The effect_ group holds 29 fields, from 0x7f070074 to 0x7f070090. Within it, effect_color_blue
   * comes before effect_color_depth_32 because 'b' precedes 'd'.
   */
  public static final int effect_black = 0x7f070074;
  
  public static final int effect_boost_1 = 0x7f070075;
  
  public static final int effect_boost_2 = 0x7f070076;
  
  public static final int effect_boost_3 = 0x7f070077;
  
  public static final int effect_brightness = 0x7f070078;
  
  public static final int effect_color_blue = 0x7f070079;
  
  /**
   * The 32 and 64 suffixes have the same length, so their character order matches numeric order:
   * 0x7f07007a, then 0x7f07007b.
   */
  public static final int effect_color_depth_32 = 0x7f07007a;
  
  public static final int effect_color_depth_64 = 0x7f07007b;
  
  public static final int effect_color_green = 0x7f07007c;
  
  public static final int effect_color_red = 0x7f07007d;
  
  public static final int effect_contrast = 0x7f07007e;
  
  public static final int effect_emboss = 0x7f07007f;
  
  public static final int effect_engrave = 0x7f070080;
  
  public static final int effect_flea = 0x7f070081;
  
  public static final int effect_gamma = 0x7f070082;
  
  public static final int effect_gaussian_blue = 0x7f070083;
  
  public static final int effect_grayscale = 0x7f070084;
  
  public static final int effect_hue = 0x7f070085;
  
  public static final int effect_invert = 0x7f070086;
  
  public static final int effect_mean_remove = 0x7f070087;
  
  public static final int effect_saturation = 0x7f070088;
  
  public static final int effect_sepia = 0x7f070089;
  
  public static final int effect_sepia_blue = 0x7f07008a;
  
  public static final int effect_sepia_green = 0x7f07008b;
  
  public static final int effect_sheding_cyan = 0x7f07008c;
  
  public static final int effect_sheding_green = 0x7f07008d;
  
  public static final int effect_sheding_yellow = 0x7f07008e;
  
  public static final int effect_smooth = 0x7f07008f;
  
  public static final int effect_tint = 0x7f070090;
  
  /**
   * frame1 is the only name between the effect_ and ic_ groups, so it takes the single value
   * 0x7f070091 between 0x7f070090 and 0x7f070092.
   */
  public static final int frame1 = 0x7f070091;
  
  public static final int ic_collection = 0x7f070092;
  
  public static final int ic_crop_cancel = 0x7f070093;
  
  public static final int ic_crop_flip = 0x7f070094;
  
  public static final int ic_crss = 0x7f070095;
  
  public static final int ic_download = 0x7f070096;
  
  public static final int ic_empty = 0x7f070097;
  
  public static final int ic_error = 0x7f070098;
  
  public static final int ic_frames = 0x7f070099;
  
  public static final int ic_rate = 0x7f07009a;
  
  public static final int ic_rotate_left = 0x7f07009b;
  
  public static final int ic_rotate_right = 0x7f07009c;
  
  public static final int ic_share = 0x7f07009d;
  
  public static final int ic_stub = 0x7f07009e;
  
  public static final int icn_back = 0x7f07009f;
  
  public static final int icn_background = 0x7f0700a0;
  
  public static final int icn_delete = 0x7f0700a1;
  
  public static final int icn_done = 0x7f0700a2;
  
  public static final int icn_effect = 0x7f0700a3;
  
  public static final int icn_next = 0x7f0700a4;
  
  public static final int icn_overlay = 0x7f0700a5;
  
  public static final int icn_photo_stick1 = 0x7f0700a6;
  
  public static final int icn_sticker = 0x7f0700a7;
  
  public static final int icn_text = 0x7f0700a8;
  
  public static final int icn_undo = 0x7f0700a9;
  
  public static final int indicator_autocrop = 0x7f0700aa;
  
  public static final int list_select_all = 0x7f0700ab;
  
  public static final int main_banner = 0x7f0700ac;
  
  public static final int navigation_empty_icon = 0x7f0700ad;
  
  public static final int notification_action_background = 0x7f0700ae;
  
  public static final int notification_bg = 0x7f0700af;
  
  public static final int notification_bg_low = 0x7f0700b0;
  
  public static final int notification_bg_low_normal = 0x7f0700b1;
  
  public static final int notification_bg_low_pressed = 0x7f0700b2;
  
  public static final int notification_bg_normal = 0x7f0700b3;
  
  public static final int notification_bg_normal_pressed = 0x7f0700b4;
  
  public static final int notification_icon_background = 0x7f0700b5;
  
  public static final int notification_template_icon_bg = 0x7f0700b6;
  
  public static final int notification_template_icon_low_bg = 0x7f0700b7;
  
  public static final int notification_tile_bg = 0x7f0700b8;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0700b9;
  
  /**
   * The sh_ names are ordered by their first differing letter, f, i, m, w, which places sh_more at
   * 0x7f0700bc before sh_msger at 0x7f0700bd ('o' precedes 's').
   */
  public static final int sh_fb = 0x7f0700ba;
  
  public static final int sh_insta = 0x7f0700bb;
  
  public static final int sh_more = 0x7f0700bc;
  
  public static final int sh_msger = 0x7f0700bd;
  
  public static final int sh_wt = 0x7f0700be;
  
  public static final int shape_rectangle = 0x7f0700bf;
  
  public static final int sticker_ic_close_white_18dp = 0x7f0700c0;
  
  public static final int sticker_ic_flip_white_18dp = 0x7f0700c1;
  
  public static final int sticker_ic_scale_white_18dp = 0x7f0700c2;
  
  public static final int sticker_transparent_background = 0x7f0700c3;
  
  public static final int tooltip_frame_dark = 0x7f0700c4;
  
  public static final int tooltip_frame_light = 0x7f0700c5;
  
  public static final int trans = 0x7f0700c6;
  
  public static final int trans_add_photo = 0x7f0700c7;
  
  /**
   * Here the order goes by character, not by the numeric value of the digits. wall10box
   * (0x7f0700c8) comes before wall1box (0x7f0700d0) because '0' sorts before 'b'. So wall10box
   * through wall17box take 0xc8 to 0xcf, and wall1box through wall9box take 0xd0 to 0xd8. Code
   * that derives a field from a wall number by adding it to one base value would pick the wrong
   * entry; for example, base wall1box plus 9 lands on wallt1, not wall10box.
   */
  public static final int wall10box = 0x7f0700c8;
  
  public static final int wall11box = 0x7f0700c9;
  
  public static final int wall12box = 0x7f0700ca;
  
  public static final int wall13box = 0x7f0700cb;
  
  public static final int wall14box = 0x7f0700cc;
  
  public static final int wall15box = 0x7f0700cd;
  
  public static final int wall16box = 0x7f0700ce;
  
  public static final int wall17box = 0x7f0700cf;
  
  /**
   * wall1box through wall9box are single-digit names followed by 'b', so among themselves they run
   * in plain numeric order, each one above the last.
   */
  public static final int wall1box = 0x7f0700d0;
  
  public static final int wall2box = 0x7f0700d1;
  
  public static final int wall3box = 0x7f0700d2;
  
  public static final int wall4box = 0x7f0700d3;
  
  public static final int wall5box = 0x7f0700d4;
  
  public static final int wall6box = 0x7f0700d5;
  
  public static final int wall7box = 0x7f0700d6;
  
  public static final int wall8box = 0x7f0700d7;
  
  public static final int wall9box = 0x7f0700d8;
  
  /**
   * The digits end these names, so a shorter name sorts before any longer name it prefixes. That
   * places wallt1 at 0x7f0700d9, then wallt10 through wallt17 at 0xda to 0xe1, and only then
   * wallt2. As a worked case, wallt2 is 0x7f0700e2, nine above wallt1 rather than one.
   */
  public static final int wallt1 = 0x7f0700d9;
  
  public static final int wallt10 = 0x7f0700da;
  
  public static final int wallt11 = 0x7f0700db;
  
  public static final int wallt12 = 0x7f0700dc;
  
  public static final int wallt13 = 0x7f0700dd;
  
  public static final int wallt14 = 0x7f0700de;
  
  public static final int wallt15 = 0x7f0700df;
  
  public static final int wallt16 = 0x7f0700e0;
  
  public static final int wallt17 = 0x7f0700e1;
  
  /**
   * wallt2 through wallt9 are single digits after wallt1's run, so they fill 0xe2 to 0xe9 in
   * numeric order.
   */
  public static final int wallt2 = 0x7f0700e2;
  
  public static final int wallt3 = 0x7f0700e3;
  
  public static final int wallt4 = 0x7f0700e4;
  
  public static final int wallt5 = 0x7f0700e5;
  
  public static final int wallt6 = 0x7f0700e6;
  
  public static final int wallt7 = 0x7f0700e7;
  
  public static final int wallt8 = 0x7f0700e8;
  
  /**
   * wallt9 holds 0x7f0700e9, the highest value here. A new field whose name sorts after it would
   * take 0x7f0700ea under the same one-step rule, without moving any existing value.
   */
  public static final int wallt9 = 0x7f0700e9;
}
