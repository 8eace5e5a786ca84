package com.melrevik.CPGApp;

public final class R {
   public static final class string {
      public static final int about_message = 2131361792;
      public static final int app_name = 2131361793;
      public static final int common_android_wear_notification_needs_update_text = 2131361794;
      public static final int common_android_wear_update_text = 2131361795;
      public static final int common_android_wear_update_title = 2131361796;
      public static final int common_google_play_services_enable_button = 2131361797;
      public static final int common_google_play_services_enable_text = 2131361798;
      public static final int common_google_play_services_enable_title = 2131361799;
      public static final int common_google_play_services_error_notification_requested_by_msg = 2131361800;
      public static final int common_google_play_services_install_button = 2131361801;
      public static final int common_google_play_services_install_text_phone = 2131361802;
      public static final int common_google_play_services_install_text_tablet = 2131361803;
      public static final int common_google_play_services_install_title = 2131361804;
      public static final int common_google_play_services_invalid_account_text = 2131361805;
      public static final int common_google_play_services_invalid_account_title = 2131361806;
      public static final int common_google_play_services_needs_enabling_title = 2131361807;
      public static final int common_google_play_services_network_error_text = 2131361808;
      public static final int common_google_play_services_network_error_title = 2131361809;
      public static final int common_google_play_services_notification_needs_installation_title = 2131361810;
      public static final int common_google_play_services_notification_needs_update_title = 2131361811;
      public static final int common_google_play_services_notification_ticker = 2131361812;
      public static final int common_google_play_services_unknown_issue = 2131361813;
      public static final int common_google_play_services_unsupported_text = 2131361814;
      public static final int common_google_play_services_unsupported_title = 2131361815;
      public static final int common_google_play_services_update_button = 2131361816;
      public static final int common_google_play_services_update_text = 2131361817;
      public static final int common_google_play_services_update_title = 2131361818;
      public static final int common_open_on_phone = 2131361819;
      public static final int common_signin_button_text = 2131361820;
      public static final int common_signin_button_text_long = 2131361821;
      public static final int hello_world = 2131361822;
      public static final int menu_settings = 2131361823;
      public static final int recent_changes = 2131361824;
      public static final int title_activity_community_forum = 2131361825;
      public static final int title_activity_main = 2131361826;
      public static final int welcome_message = 2131361827;
   }

   public static final class styleable {
      public static final int[] MapAttrs = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
      public static final int MapAttrs_cameraBearing = 0;
      public static final int MapAttrs_cameraTargetLat = 1;
      public static final int MapAttrs_cameraTargetLng = 2;
      public static final int MapAttrs_cameraTilt = 3;
      public static final int MapAttrs_cameraZoom = 4;
      public static final int MapAttrs_mapType = 5;
      public static final int MapAttrs_uiCompass = 6;
      public static final int MapAttrs_uiRotateGestures = 7;
      public static final int MapAttrs_uiScrollGestures = 8;
      public static final int MapAttrs_uiTiltGestures = 9;
      public static final int MapAttrs_uiZoomControls = 10;
      public static final int MapAttrs_uiZoomGestures = 11;
      public static final int MapAttrs_useViewLifecycle = 12;
      public static final int MapAttrs_zOrderOnTop = 13;
   }

   public static final class raw {
      public static final int android_wear_micro_apk = 2131296256;
   }

   public static final class menu {
      public static final int activity_main = 2131230720;
      public static final int contact_menu = 2131230721;
      public static final int context_menu = 2131230722;
      public static final int docmenu = 2131230723;
      public static final int infusionmenu = 2131230724;
      public static final int main_menu = 2131230725;
      public static final int meds_main_menu = 2131230726;
   }

   public static final class integer {
      public static final int google_play_services_version = 2131099648;
   }

   public static final class xml {
      public static final int android_wear_micro_apk = 2131558400;
   }

   public static final class id {
      public static final int ImageView01 = 2131034112;
      public static final int TextView01 = 2131034113;
      public static final int TextView02 = 2131034114;
      public static final int TextView03 = 2131034115;
      public static final int about_layout = 2131034116;
      public static final int about_text = 2131034117;
      public static final int add_contact_layout = 2131034118;
      public static final int age = 2131034119;
      public static final int btnClear = 2131034120;
      public static final int btnSolve = 2131034121;
      public static final int button1 = 2131034122;
      public static final int button2 = 2131034123;
      public static final int callButton = 2131034124;
      public static final int delete_contact = 2131034125;
      public static final int dosage = 2131034126;
      public static final int dose_per_amp = 2131034127;
      public static final int dose_required = 2131034128;
      public static final int guideline_name = 2131034129;
      public static final int hybrid = 2131034130;
      public static final int imageView = 2131034131;
      public static final int imageView1 = 2131034132;
      public static final int imageView2 = 2131034133;
      public static final int imageView3 = 2131034134;
      public static final int imageView4 = 2131034135;
      public static final int imageView5 = 2131034136;
      public static final int layout1 = 2131034137;
      public static final int linearLayout1 = 2131034138;
      public static final int linearLayout2 = 2131034139;
      public static final int linearLayout3 = 2131034140;
      public static final int linearLayout4 = 2131034141;
      public static final int list_name = 2131034142;
      public static final int list_number = 2131034143;
      public static final int mcg_min = 2131034144;
      public static final int med_category = 2131034145;
      public static final int med_description = 2131034146;
      public static final int med_name = 2131034147;
      public static final int med_search_box = 2131034148;
      public static final int med_search_text = 2131034149;
      public static final int med_status = 2131034150;
      public static final int meds_do_download = 2131034151;
      public static final int menu_about = 2131034152;
      public static final int menu_add = 2131034153;
      public static final int menu_help = 2131034154;
      public static final int menu_ref = 2131034155;
      public static final int menu_report = 2131034156;
      public static final int menu_settings = 2131034157;
      public static final int menu_welcome = 2131034158;
      public static final int mg = 2131034159;
      public static final int mins = 2131034160;
      public static final int ml = 2131034161;
      public static final int ml_hr_text = 2131034162;
      public static final int my_output = 2131034163;
      public static final int newContactName = 2131034164;
      public static final int newContactNumber = 2131034165;
      public static final int new_post_layout = 2131034166;
      public static final int none = 2131034167;
      public static final int normal = 2131034168;
      public static final int post_description = 2131034169;
      public static final int post_image = 2131034170;
      public static final int post_title = 2131034171;
      public static final int post_votes = 2131034172;
      public static final int reportDescription = 2131034173;
      public static final int reportLocation = 2131034174;
      public static final int report_error_layout = 2131034175;
      public static final int satellite = 2131034176;
      public static final int scrollLinearLayout = 2131034177;
      public static final int showCheck = 2131034178;
      public static final int single_drug_search = 2131034179;
      public static final int terrain = 2131034180;
      public static final int textView = 2131034181;
      public static final int textView1 = 2131034182;
      public static final int textView2 = 2131034183;
      public static final int textView4 = 2131034184;
      public static final int volume_per_amp = 2131034185;
      public static final int webview = 2131034186;
      public static final int weight = 2131034187;
      public static final int welcomeMessage = 2131034188;
      public static final int welcome_layout = 2131034189;
      public static final int main_stub = 2131034190;
      public static final int back_btn = 2131034191;
      public static final int main_fragment = 2131034192;
      public static final int db_lister_stub = 2131034193;
      public static final int main_list = 2131034194;
      public static final int btnLetterA = 2131034195;
      public static final int btnLetterL = 2131034196;
      public static final int btnLetterZ = 2131034197;
      public static final int list_drug_name = 2131034198;
      public static final int show_drug_stub = 2131034199;
      public static final int mTitle = 2131034200;
      public static final int mSubtitle = 2131034201;
      public static final int mContras = 2131034202;
      public static final int mPrecautions = 2131034203;
      public static final int mSideEffects = 2131034204;
      public static final int mDosages = 2131034205;
   }

   public static final class style {
      public static final int AppTheme = 2131427328;
      public static final int CustomActionBarTheme = 2131427329;
      public static final int MyActionBar = 2131427330;
   }

   public static final class dimen {
      public static final int padding_large = 2130903040;
      public static final int padding_medium = 2130903041;
      public static final int padding_small = 2130903042;
   }

   public static final class drawable {
      public static final int adult_btn = 2130968576;
      public static final int adult_btn1 = 2130968577;
      public static final int adult_btn2 = 2130968578;
      public static final int android_wear_icon = 2130968579;
      public static final int calc_btn = 2130968580;
      public static final int calc_btn1 = 2130968581;
      public static final int calc_btn2 = 2130968582;
      public static final int call_button = 2130968583;
      public static final int call_button1 = 2130968584;
      public static final int call_button2 = 2130968585;
      public static final int carrot = 2130968586;
      public static final int clear_btn = 2130968587;
      public static final int common_full_open_on_phone = 2130968588;
      public static final int common_ic_googleplayservices = 2130968589;
      public static final int common_signin_btn_icon_dark = 2130968590;
      public static final int common_signin_btn_icon_disabled_dark = 2130968591;
      public static final int common_signin_btn_icon_disabled_focus_dark = 2130968592;
      public static final int common_signin_btn_icon_disabled_focus_light = 2130968593;
      public static final int common_signin_btn_icon_disabled_light = 2130968594;
      public static final int common_signin_btn_icon_focus_dark = 2130968595;
      public static final int common_signin_btn_icon_focus_light = 2130968596;
      public static final int common_signin_btn_icon_light = 2130968597;
      public static final int common_signin_btn_icon_normal_dark = 2130968598;
      public static final int common_signin_btn_icon_normal_light = 2130968599;
      public static final int common_signin_btn_icon_pressed_dark = 2130968600;
      public static final int common_signin_btn_icon_pressed_light = 2130968601;
      public static final int common_signin_btn_text_dark = 2130968602;
      public static final int common_signin_btn_text_disabled_dark = 2130968603;
      public static final int common_signin_btn_text_disabled_focus_dark = 2130968604;
      public static final int common_signin_btn_text_disabled_focus_light = 2130968605;
      public static final int common_signin_btn_text_disabled_light = 2130968606;
      public static final int common_signin_btn_text_focus_dark = 2130968607;
      public static final int common_signin_btn_text_focus_light = 2130968608;
      public static final int common_signin_btn_text_light = 2130968609;
      public static final int common_signin_btn_text_normal_dark = 2130968610;
      public static final int common_signin_btn_text_normal_light = 2130968611;
      public static final int common_signin_btn_text_pressed_dark = 2130968612;
      public static final int common_signin_btn_text_pressed_light = 2130968613;
      public static final int custombutton = 2130968614;
      public static final int divider = 2130968615;
      public static final int drug_btn = 2130968616;
      public static final int drug_btn1 = 2130968617;
      public static final int drug_btn2 = 2130968618;
      public static final int forum_page = 2130968619;
      public static final int header = 2130968620;
      public static final int highlight = 2130968621;
      public static final int ic_action_search = 2130968622;
      public static final int ic_launcher = 2130968623;
      public static final int ic_plusone_medium_off_client = 2130968624;
      public static final int ic_plusone_small_off_client = 2130968625;
      public static final int ic_plusone_standard_off_client = 2130968626;
      public static final int ic_plusone_tall_off_client = 2130968627;
      public static final int lowlight = 2130968628;
      public static final int mancon_grey = 2130968629;
      public static final int med_btn = 2130968630;
      public static final int med_btn1 = 2130968631;
      public static final int med_btn2 = 2130968632;
      public static final int paed_btn = 2130968633;
      public static final int paed_btn1 = 2130968634;
      public static final int paed_btn2 = 2130968635;
      public static final int powered_by_google_dark = 2130968636;
      public static final int powered_by_google_light = 2130968637;
      public static final int rightarrow = 2130968638;
      public static final int search_btn = 2130968639;
      public static final int search_btn2 = 2130968640;
      public static final int search_button = 2130968641;
      public static final int shade_of_grey = 2130968642;
      public static final int syringe = 2130968643;
      public static final int syringe_only = 2130968644;
      public static final int back = 2130968645;
   }

   public static final class color {
      public static final int common_action_bar_splitter = 2130837504;
      public static final int common_signin_btn_dark_text_default = 2130837505;
      public static final int common_signin_btn_dark_text_disabled = 2130837506;
      public static final int common_signin_btn_dark_text_focused = 2130837507;
      public static final int common_signin_btn_dark_text_pressed = 2130837508;
      public static final int common_signin_btn_default_background = 2130837509;
      public static final int common_signin_btn_light_text_default = 2130837510;
      public static final int common_signin_btn_light_text_disabled = 2130837511;
      public static final int common_signin_btn_light_text_focused = 2130837512;
      public static final int common_signin_btn_light_text_pressed = 2130837513;
      public static final int common_signin_btn_text_dark = 2130837514;
      public static final int common_signin_btn_text_light = 2130837515;
   }

   public static final class layout {
      public static final int about_page = 2131165184;
      public static final int add_contact_message = 2131165185;
      public static final int calculator = 2131165186;
      public static final int emergency_contacts = 2131165187;
      public static final int forum_list_row = 2131165188;
      public static final int guideline_list_row = 2131165189;
      public static final int guidelines = 2131165190;
      public static final int infusion_calculator = 2131165191;
      public static final int list_rows = 2131165192;
      public static final int main_landscape = 2131165193;
      public static final int main_portrait = 2131165194;
      public static final int med_list_row = 2131165195;
      public static final int meds = 2131165196;
      public static final int phone_list = 2131165197;
      public static final int report_error = 2131165198;
      public static final int web = 2131165199;
      public static final int welcome_message = 2131165200;
      public static final int main = 2131165201;
      public static final int db_lister = 2131165202;
      public static final int drug_list_row = 2131165203;
      public static final int show_drug = 2131165204;
   }

   public static final class attr {
      public static final int cameraBearing = 2130771968;
      public static final int cameraTargetLat = 2130771969;
      public static final int cameraTargetLng = 2130771970;
      public static final int cameraTilt = 2130771971;
      public static final int cameraZoom = 2130771972;
      public static final int mapType = 2130771973;
      public static final int uiCompass = 2130771974;
      public static final int uiRotateGestures = 2130771975;
      public static final int uiScrollGestures = 2130771976;
      public static final int uiTiltGestures = 2130771977;
      public static final int uiZoomControls = 2130771978;
      public static final int uiZoomGestures = 2130771979;
      public static final int useViewLifecycle = 2130771980;
      public static final int zOrderOnTop = 2130771981;
   }
}
