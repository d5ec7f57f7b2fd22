package com.gallalix.radiostanicebosna;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int enter_transition = 2130771996;
        public static final int exit_right = 2130771997;
        public static final int rotate_arround_center_point = 2130772014;
        public static final int spin = 2130772015;

        private anim() {
        }
    }

    public static final class color {
        public static final int app_color = 2131034141;
        public static final int background_color = 2131034142;
        public static final int black = 2131034147;
        public static final int black_overlay = 2131034148;
        public static final int card_color = 2131034163;
        public static final int custom_color = 2131034179;
        public static final int grey_color = 2131034226;
        public static final int md_blue_300 = 2131034828;
        public static final int md_blue_500 = 2131034829;
        public static final int md_deep_orange_600 = 2131034830;
        public static final int md_green_600 = 2131034831;
        public static final int md_grey_100 = 2131034832;
        public static final int md_grey_400 = 2131034833;
        public static final int md_orange_A400 = 2131034834;
        public static final int md_red_400 = 2131034835;
        public static final int md_red_600 = 2131034836;
        public static final int my_app_color = 2131034892;
        public static final int orange = 2131034896;
        public static final int purple_200 = 2131034905;
        public static final int purple_500 = 2131034906;
        public static final int purple_700 = 2131034907;
        public static final int teal_200 = 2131034920;
        public static final int teal_700 = 2131034921;
        public static final int toolbar_color = 2131034922;
        public static final int white = 2131034925;

        private color() {
        }
    }

    public static final class drawable {
        public static final int app_icon = 2131165307;
        public static final int app_icon_grey = 2131165308;
        public static final int background_player = 2131165311;
        public static final int backward_button = 2131165312;
        public static final int bg_player_footer = 2131165314;
        public static final int bottom_sheet_2 = 2131165315;
        public static final int btn_fav_selector = 2131165320;
        public static final int btn_play_pause_selector = 2131165321;
        public static final int btn_play_pause_small_selector = 2131165322;
        public static final int btn_rec_selector = 2131165327;
        public static final int button_round_corner = 2131165328;
        public static final int chat = 2131165329;
        public static final int d_round_white = 2131165349;
        public static final int delete_rec = 2131165350;
        public static final int dj_max = 2131165356;
        public static final int fav = 2131165357;
        public static final int favfill = 2131165358;
        public static final int forward = 2131165359;
        public static final int forward_button = 2131165360;
        public static final int forward_disable = 2131165361;
        public static final int gradient_violet = 2131165364;
        public static final int home = 2131165365;
        public static final int ic_add = 2131165366;
        public static final int ic_arrow_down = 2131165368;
        public static final int ic_back = 2131165369;
        public static final int ic_baseline_close_24 = 2131165370;
        public static final int ic_baseline_skip_next_24 = 2131165371;
        public static final int ic_baseline_skip_previous_24 = 2131165372;
        public static final int ic_search = 2131165389;
        public static final int ic_share = 2131165391;
        public static final int ic_up_arrow = 2131165392;
        public static final int menuhead = 2131165415;
        public static final int music_icon = 2131165453;
        public static final int mythumb = 2131165454;
        public static final int no_volume = 2131165456;
        public static final int noti_close_button = 2131165457;
        public static final int noti_pause_button = 2131165458;
        public static final int pause_button = 2131165474;
        public static final int pause_button_small = 2131165475;
        public static final int play_icon_orange = 2131165476;
        public static final int play_icon_orange_small = 2131165477;
        public static final int playstore = 2131165478;
        public static final int policy = 2131165479;
        public static final int rec_play = 2131165480;
        public static final int refresh = 2131165481;
        public static final int seek_progress = 2131165482;
        public static final int seek_thumb = 2131165483;
        public static final int settings = 2131165484;
        public static final int sleep_icon = 2131165485;
        public static final int splash = 2131165486;
        public static final int star_empty = 2131165487;
        public static final int stars = 2131165488;
        public static final int stop = 2131165489;
        public static final int transparent = 2131165493;
        public static final int volume = 2131165494;

        private drawable() {
        }
    }

    public static final class id {
        public static final int LinearLayoutEqual = 2131230725;
        public static final int action_search = 2131230790;
        public static final int ad_view_container = 2131230794;
        public static final int ad_view_container2 = 2131230795;
        public static final int ad_view_container3 = 2131230796;
        public static final int bar_1 = 2131230818;
        public static final int bar_2 = 2131230819;
        public static final int bar_3 = 2131230820;
        public static final int bar_4 = 2131230821;
        public static final int bar_5 = 2131230822;
        public static final int btnBackward = 2131230840;
        public static final int btnForward = 2131230841;
        public static final int card = 2131230847;
        public static final int chronometer = 2131230859;
        public static final int container = 2131230871;
        public static final int ctv = 2131230880;
        public static final int et_station_name = 2131230930;
        public static final int et_stream_url = 2131230931;
        public static final int fragment_container = 2131230950;
        public static final int frame = 2131230952;
        public static final int frame_equalizer = 2131230953;
        public static final int frame_push = 2131230954;
        public static final int frame_sleeper = 2131230955;
        public static final int frame_storage = 2131230956;
        public static final int heder_back = 2131230969;
        public static final int iv_ProfilePic = 2131230993;
        public static final int iv_add = 2131230994;
        public static final int iv_back = 2131230995;
        public static final int iv_background = 2131230996;
        public static final int iv_delete = 2131230997;
        public static final int iv_fav = 2131230998;
        public static final int iv_player = 2131230999;
        public static final int iv_playpause = 2131231000;
        public static final int iv_playpause_small = 2131231001;
        public static final int iv_record = 2131231002;
        public static final int iv_reload = 2131231003;
        public static final int iv_share = 2131231004;
        public static final int iv_sleep = 2131231005;
        public static final int iv_songimage = 2131231006;
        public static final int iv_station = 2131231007;
        public static final int iv_up_arrow = 2131231008;
        public static final int linear = 2131231019;
        public static final int linear_play_pause = 2131231020;
        public static final int linear_toolbar = 2131231021;
        public static final int menu_add = 2131231051;
        public static final int menu_home = 2131231052;
        public static final int menu_more_apps = 2131231053;
        public static final int menu_privacy = 2131231054;
        public static final int menu_rate = 2131231055;
        public static final int menu_settings = 2131231056;
        public static final int my_drawer_layout = 2131231091;
        public static final int navigation_view = 2131231099;
        public static final int progressBar_cyclic = 2131231149;
        public static final int rd_group = 2131231154;
        public static final int rd_internal = 2131231155;
        public static final int rd_sdcard = 2131231156;
        public static final int recycler_pager = 2131231158;
        public static final int relative = 2131231159;
        public static final int relative_1 = 2131231160;
        public static final int relative_2 = 2131231161;
        public static final int relative_3 = 2131231162;
        public static final int relative_4 = 2131231163;
        public static final int relative_chronometer = 2131231164;
        public static final int relative_duration = 2131231165;
        public static final int relative_playpause = 2131231166;
        public static final int relative_seek = 2131231167;
        public static final int search_text = 2131231195;
        public static final int searchview = 2131231197;
        public static final int seekbar = 2131231198;
        public static final int seekbar2 = 2131231199;
        public static final int sliding_layout = 2131231213;
        public static final int spinner = 2131231221;
        public static final int switch_push = 2131231244;
        public static final int tabs = 2131231246;
        public static final int toolbar = 2131231281;
        public static final int tv_1 = 2131231296;
        public static final int tv_2 = 2131231297;
        public static final int tv_3 = 2131231298;
        public static final int tv_4 = 2131231299;
        public static final int tv_5 = 2131231300;
        public static final int tv_country_name = 2131231301;
        public static final int tv_current_time = 2131231302;
        public static final int tv_equalizer = 2131231303;
        public static final int tv_genre_name = 2131231304;
        public static final int tv_no_connection = 2131231305;
        public static final int tv_radiostationname = 2131231306;
        public static final int tv_save = 2131231307;
        public static final int tv_sleep_timer = 2131231308;
        public static final int tv_station_name = 2131231309;
        public static final int tv_storage_options = 2131231310;
        public static final int tv_title = 2131231311;
        public static final int tv_title_small = 2131231312;
        public static final int tv_total_time = 2131231313;
        public static final int txtStreamStatus = 2131231314;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int activity_settings = 2131427357;
        public static final int activity_splash = 2131427358;
        public static final int activity_timer = 2131427359;
        public static final int backup = 2131427361;
        public static final int demo_include = 2131427365;
        public static final int fragment = 2131427381;
        public static final int fragment_search_stations = 2131427382;
        public static final int fragment_stations = 2131427383;
        public static final int linear_list_row = 2131427386;
        public static final int my_stations = 2131427438;
        public static final int my_stations_fragments = 2131427439;
        public static final int nav_header = 2131427440;
        public static final int radio_list_row = 2131427457;
        public static final int recording_list_row = 2131427458;
        public static final int toolbar = 2131427463;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 2131558400;
        public static final int navigation_menu = 2131558401;

        private menu() {
        }
    }

    public static final class string {
        public static final int Rec_Status = 2131755008;
        public static final int SMART_BANNER_ads = 2131755009;
        public static final int action_search = 2131755037;
        public static final int app_id = 2131755039;
        public static final int app_name = 2131755040;
        public static final int default_notification_channel_id = 2131755078;
        public static final int default_web_client_id = 2131755079;
        public static final int delete_confirm = 2131755080;
        public static final int delete_no = 2131755081;
        public static final int delete_station = 2131755082;
        public static final int delete_text = 2131755083;
        public static final int delete_yes = 2131755084;
        public static final int developer_play = 2131755085;
        public static final int drawer_close = 2131755086;
        public static final int drawer_open = 2131755087;
        public static final int equalizer = 2131755088;
        public static final int firebase_database_url = 2131755107;
        public static final int gcm_defaultSenderId = 2131755108;
        public static final int google_api_key = 2131755109;
        public static final int google_app_id = 2131755110;
        public static final int google_crash_reporting_api_key = 2131755111;
        public static final int google_storage_bucket = 2131755112;
        public static final int hello_blank_fragment = 2131755113;
        public static final int interstitial_ads = 2131755116;
        public static final int menu_add = 2131755156;
        public static final int menu_home = 2131755157;
        public static final int menu_more_apps = 2131755158;
        public static final int menu_privacy = 2131755159;
        public static final int menu_rate = 2131755160;
        public static final int menu_settings = 2131755161;
        public static final int native_ads = 2131755224;
        public static final int no_favorites = 2131755228;
        public static final int no_stations = 2131755229;
        public static final int open_ads = 2131755241;
        public static final int podcast_cat_id = 2131755247;
        public static final int privacy_policy = 2131755248;
        public static final int project_id = 2131755249;
        public static final int radio_all = 2131755250;
        public static final int radio_cities = 2131755251;
        public static final int radio_favorites = 2131755252;
        public static final int radio_genres = 2131755253;
        public static final int radio_recent = 2131755254;
        public static final int radio_recorde = 2131755255;
        public static final int recording_done = 2131755256;
        public static final int recording_not_playing = 2131755257;
        public static final int recording_started = 2131755258;
        public static final int sleep_timer = 2131755272;
        public static final int stream_name = 2131755274;
        public static final int stream_url = 2131755275;
        public static final int timer_set = 2131755276;
        public static final int timer_start = 2131755277;
        public static final int timer_started = 2131755278;
        public static final int timer_stop = 2131755279;
        public static final int timer_stopped = 2131755280;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_AppBarOverlay = 2131820555;
        public static final int AppTheme_PopupOverlay = 2131820556;
        public static final int DrawerArrowStyle = 2131820836;
        public static final int FullscreenActionBarStyle = 2131820837;
        public static final int FullscreenTheme = 2131820838;
        public static final int Theme_AllooRadiosNew = 2131821077;
        public static final int mySpinnerItemStyle = 2131821682;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
