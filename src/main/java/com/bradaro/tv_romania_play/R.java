package com.bradaro.tv_romania_play;

public final class R {

    public static final class array {
        public static final int reply_entries = 2130903041;
        public static final int reply_values = 2130903042;
        
        private array() {
        }
    }

    public static final class color {
        public static final int background = 2131099696;
        public static final int black = 2131099701;
        public static final int blue = 2131099703;
        public static final int grey = 2131099794;
        public static final int ic_launcher_background = 2131099813;
        public static final int lightGray = 2131099814;
        public static final int red = 2131100301;
        public static final int secondaryBackground = 2131100304;
        public static final int shimmer_placeholder = 2131100309;
        public static final int smallText = 2131100310;
        public static final int text = 2131100320;
        public static final int transparent = 2131100323;
        public static final int white = 2131100328;
        
        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131165290;
        public static final int mrec_height = 2131165645;
        public static final int mrec_width = 2131165646;
        
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int cell_bg = 2131230880;
        public static final int close_btn_shape = 2131230883;
        public static final int dialog_shape = 2131230908;
        public static final int ic_action_about = 2131231016;
        public static final int ic_action_back = 2131231017;
        public static final int ic_action_close = 2131231018;
        public static final int ic_action_contact = 2131231019;
        public static final int ic_action_dmca = 2131231020;
        public static final int ic_action_error = 2131231021;
        public static final int ic_action_favorites = 2131231022;
        public static final int ic_action_privacy = 2131231023;
        public static final int ic_action_review = 2131231024;
        public static final int ic_action_search = 2131231025;
        public static final int ic_action_select = 2131231026;
        public static final int ic_action_share = 2131231027;
        public static final int ic_action_terms = 2131231028;
        public static final int ic_android = 2131231029;
        public static final int ic_launcher_background = 2131231033;
        public static final int ic_launcher_foreground = 2131231034;
        public static final int ic_live_tv = 2131231035;
        public static final int ic_next = 2131231043;
        public static final int ic_player_aspect_ratio = 2131231044;
        public static final int ic_player_rotation = 2131231045;
        public static final int ic_settings = 2131231046;
        public static final int ic_tv_placeholder = 2131231047;
        public static final int selected_category = 2131231093;
        public static final int tv_romania_play_logo = 2131231098;
        public static final int unselected_category = 2131231099;
        public static final int urve_edittext_bg = 2131231100;
        
        private drawable() {
        }
    }

    public static final class font {
        public static final int monst = 2131296256;
        public static final int secular_one_regular = 2131296258;
        
        private font() {
        }
    }

    public static final class id {
        public static final int LinearLayout1 = 2131361797;
        public static final int acceptTermsBtn = 2131361808;
        public static final int action_settings_to_webView = 2131361862;
        public static final int animationView = 2131361884;
        public static final int appVersion = 2131361887;
        public static final int bannerContainer = 2131361896;
        public static final int bannerText = 2131361897;
        public static final int bottomBar = 2131361909;
        public static final int btnClose = 2131361922;
        public static final int cardView = 2131361928;
        public static final int category1 = 2131361930;
        public static final int category2 = 2131361931;
        public static final int category3 = 2131361932;
        public static final int category4 = 2131361933;
        public static final int category5 = 2131361934;
        public static final int category6 = 2131361935;
        public static final int category7 = 2131361936;
        public static final int category8 = 2131361937;
        public static final int category9 = 2131361938;
        public static final int channelName = 2131361947;
        public static final int closeActivity = 2131361961;
        public static final int closeButton = 2131361962;
        public static final int country = 2131361981;
        public static final int exo_aspectRatio_icon = 2131362036;
        public static final int exo_fullscreen_icon = 2131362054;
        public static final int favBtn = 2131362088;
        public static final int favImg = 2131362089;
        public static final int favText = 2131362090;
        public static final int favoritesLiveTV = 2131362091;
        public static final int horizontalScrollView = 2131362133;
        public static final int iconTv = 2131362166;
        public static final int idSV = 2131362170;
        public static final int imagine = 2131362177;
        public static final int linearLayout = 2131362215;
        public static final int linearLayout3 = 2131362216;
        public static final int linearLayoutNoFav = 2131362217;
        public static final int liveAnimation = 2131362221;
        public static final int liveTv = 2131362222;
        public static final int liveTvPlaceholder = 2131362223;
        public static final int main_fragment = 2131362229;
        public static final int message = 2131362255;
        public static final int nav_graph = 2131362307;
        public static final int next = 2131362319;
        public static final int nextShow = 2131362320;
        public static final int nextShowIcon = 2131362321;
        public static final int nextShowLabel = 2131362322;
        public static final int nowShow = 2131362331;
        public static final int okBtn = 2131362333;
        public static final int optionInfo = 2131362339;
        public static final int optionalUpdate = 2131362340;
        public static final int playerAnimation = 2131362358;
        public static final int playerCommands = 2131362359;
        public static final int player_view_live = 2131362360;
        public static final int rvFavoriteLiveTv = 2131362388;
        public static final int rvLiveTv = 2131362389;
        public static final int rvSettings = 2131362390;
        public static final int settings = 2131362416;
        public static final int show = 2131362420;
        public static final int terms = 2131362483;
        public static final int textView = 2131362495;
        public static final int textView5 = 2131362496;
        public static final int time = 2131362508;
        public static final int title = 2131362509;
        public static final int titleTv = 2131362511;
        public static final int topPlayerBg = 2131362516;
        public static final int topView = 2131362517;
        public static final int update = 2131362536;
        public static final int webView = 2131362549;
        
        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558429;
        public static final int activity_splash_screen = 2131558431;
        public static final int activity_terms_and_condtions = 2131558432;
        public static final int categories_cell = 2131558439;
        public static final int custom_player_control_view = 2131558441;
        public static final int disclaimer_dialog = 2131558457;
        public static final int error_dialog = 2131558458;
        public static final int error_get_data_dialog = 2131558459;
        public static final int fragment_favorites_live_tv = 2131558472;
        public static final int fragment_live_tv = 2131558473;
        public static final int fragment_settings = 2131558474;
        public static final int fragment_video_player = 2131558475;
        public static final int fragment_webview = 2131558476;
        public static final int info_dialog = 2131558487;
        public static final int internet_connection_dialog = 2131558488;
        public static final int loading_dialog = 2131558489;
        public static final int maintenance_dialog = 2131558494;
        public static final int root_dialog = 2131558588;
        public static final int settings_cell = 2131558592;
        public static final int succes_dialog = 2131558594;
        public static final int tv_channel_cell = 2131558612;
        public static final int tv_channel_cell_placeholder = 2131558613;
        public static final int update_dialog = 2131558614;
        
        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_menu = 2131623936;
        
        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;
        
        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int navigation_graph = 2131755008;
        
        private navigation() {
        }
    }

    public static final class raw {
        public static final int access_denied = 2131886080;
        public static final int app_loading = 2131886081;
        public static final int error = 2131886082;
        public static final int info = 2131886084;
        public static final int live_pulse = 2131886085;
        public static final int maintenance = 2131886086;
        public static final int no_internet = 2131886087;
        public static final int splash_loading = 2131886089;
        public static final int succes = 2131886090;
        public static final int update = 2131886091;
        public static final int video_player_loading = 2131886092;
        
        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951645;
        public static final int attachment_summary_off = 2131951648;
        public static final int attachment_summary_on = 2131951649;
        public static final int attachment_title = 2131951650;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951660;
        public static final int default_web_client_id = 2131951683;
        public static final int firebase_database_url = 2131951747;
        public static final int gcm_defaultSenderId = 2131951748;
        public static final int google_api_key = 2131951749;
        public static final int google_app_id = 2131951750;
        public static final int google_crash_reporting_api_key = 2131951751;
        public static final int google_storage_bucket = 2131951752;
        public static final int messages_header = 2131951801;
        public static final int project_id = 2131951863;
        public static final int reply_title = 2131951864;
        public static final int signature_title = 2131951874;
        public static final int sync_header = 2131951881;
        public static final int sync_title = 2131951882;
        
        private string() {
        }
    }

    public static final class style {
        public static final int AppVideoPlayerTheme = 2132017166;
        public static final int Theme_TVRomaniaPLAY = 2132017838;
        public static final int customSearch = 2132018307;
        
        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int network_security_config = 2132148227;
        
        private xml() {
        }
    }

    private R() {
    }
}
