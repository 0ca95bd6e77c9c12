package com.valdatix.tachat;

public final class R {
  private R() {}

  public static final class string {
    public static int app_name = 2131951647;
    public static int expo_runtime_version = 2131951796;
    public static int expo_splash_screen_resize_mode = 2131951797;
    public static int expo_splash_screen_status_bar_translucent = 2131951798;
    public static int expo_system_ui_user_interface_style = 2131951799;
    public static int react_native_dev_server_ip = 2131952013;

    private string() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131230982;
    public static int rn_edit_text_material = 2131231161;
    public static int splashscreen_logo = 2131231176;
    public static int webapp_assets___node_modules_exporouter_assets_arrow_down = 2131231182;
    public static int webapp_assets___node_modules_exporouter_assets_error = 2131231183;
    public static int webapp_assets___node_modules_exporouter_assets_file = 2131231184;
    public static int webapp_assets___node_modules_exporouter_assets_forward = 2131231185;
    public static int webapp_assets___node_modules_exporouter_assets_pkg = 2131231186;
    public static int webapp_assets___node_modules_exporouter_assets_sitemap = 2131231187;
    public static int webapp_assets___node_modules_exporouter_assets_unmatched = 2131231188;
    public static int webapp_assets___node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231189;
    public static int webapp_assets___node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231190;
    public static int webapp_assets___node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231191;
    public static int webapp_assets___node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231192;
    public static int webapp_assets___node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231193;
    public static int webapp_assets_assets_aigenerate_imagestyles_anime = 2131231194;
    public static int webapp_assets_assets_aigenerate_imagestyles_anime_3d = 2131231195;
    public static int webapp_assets_assets_aigenerate_imagestyles_art_nouveau = 2131231196;
    public static int webapp_assets_assets_aigenerate_imagestyles_bold_color = 2131231197;
    public static int webapp_assets_assets_aigenerate_imagestyles_brush = 2131231198;
    public static int webapp_assets_assets_aigenerate_imagestyles_cg = 2131231199;
    public static int webapp_assets_assets_aigenerate_imagestyles_chibi = 2131231200;
    public static int webapp_assets_assets_aigenerate_imagestyles_clear_anime = 2131231201;
    public static int webapp_assets_assets_aigenerate_imagestyles_colored_pencil = 2131231202;
    public static int webapp_assets_assets_aigenerate_imagestyles_court = 2131231203;
    public static int webapp_assets_assets_aigenerate_imagestyles_dark = 2131231204;
    public static int webapp_assets_assets_aigenerate_imagestyles_divination = 2131231205;
    public static int webapp_assets_assets_aigenerate_imagestyles_doodle = 2131231206;
    public static int webapp_assets_assets_aigenerate_imagestyles_dreamland = 2131231207;
    public static int webapp_assets_assets_aigenerate_imagestyles_dunhuang = 2131231208;
    public static int webapp_assets_assets_aigenerate_imagestyles_fantasy = 2131231209;
    public static int webapp_assets_assets_aigenerate_imagestyles_film = 2131231210;
    public static int webapp_assets_assets_aigenerate_imagestyles_future_city = 2131231211;
    public static int webapp_assets_assets_aigenerate_imagestyles_glitch = 2131231212;
    public static int webapp_assets_assets_aigenerate_imagestyles_handpaint = 2131231213;
    public static int webapp_assets_assets_aigenerate_imagestyles_haze = 2131231214;
    public static int webapp_assets_assets_aigenerate_imagestyles_hi_poly = 2131231215;
    public static int webapp_assets_assets_aigenerate_imagestyles_horror = 2131231216;
    public static int webapp_assets_assets_aigenerate_imagestyles_hyperreal = 2131231217;
    public static int webapp_assets_assets_aigenerate_imagestyles_impression = 2131231218;
    public static int webapp_assets_assets_aigenerate_imagestyles_ink = 2131231219;
    public static int webapp_assets_assets_aigenerate_imagestyles_mecha = 2131231220;
    public static int webapp_assets_assets_aigenerate_imagestyles_metal_punk = 2131231221;
    public static int webapp_assets_assets_aigenerate_imagestyles_miniature = 2131231222;
    public static int webapp_assets_assets_aigenerate_imagestyles_myth = 2131231223;
    public static int webapp_assets_assets_aigenerate_imagestyles_neon = 2131231224;
    public static int webapp_assets_assets_aigenerate_imagestyles_oil = 2131231225;
    public static int webapp_assets_assets_aigenerate_imagestyles_otherworld = 2131231226;
    public static int webapp_assets_assets_aigenerate_imagestyles_photo = 2131231227;
    public static int webapp_assets_assets_aigenerate_imagestyles_pixel = 2131231228;
    public static int webapp_assets_assets_aigenerate_imagestyles_realistic = 2131231229;
    public static int webapp_assets_assets_aigenerate_imagestyles_retro_anime = 2131231230;
    public static int webapp_assets_assets_aigenerate_imagestyles_romance = 2131231231;
    public static int webapp_assets_assets_aigenerate_imagestyles_scroll = 2131231232;
    public static int webapp_assets_assets_aigenerate_imagestyles_steampunk = 2131231233;
    public static int webapp_assets_assets_aigenerate_imagestyles_versatile = 2131231234;
    public static int webapp_assets_assets_aigenerate_imagestyles_warm_orange = 2131231235;
    public static int webapp_assets_assets_aigenerate_imagestyles_watercolor = 2131231236;
    public static int webapp_assets_assets_aigenerate_imagestyles_xianxia = 2131231237;
    public static int webapp_assets_assets_images_appearancesilhouette = 2131231238;
    public static int webapp_assets_assets_images_chatlocationmapmock = 2131231239;
    public static int webapp_assets_assets_images_coinpattern = 2131231240;
    public static int webapp_assets_assets_images_coinword = 2131231241;
    public static int webapp_assets_assets_images_energybolt128x128 = 2131231242;
    public static int webapp_assets_assets_images_energyboost128x128 = 2131231243;
    public static int webapp_assets_assets_images_energystorebanner = 2131231244;
    public static int webapp_assets_assets_images_entermindbg = 2131231245;
    public static int webapp_assets_assets_images_focusmatterbg = 2131231246;
    public static int webapp_assets_assets_images_icon = 2131231247;
    public static int webapp_assets_assets_images_memberbannerbg = 2131231248;
    public static int webapp_assets_assets_images_memberbannertayu = 2131231249;
    public static int webapp_assets_assets_images_membercrownicon = 2131231250;
    public static int webapp_assets_assets_images_paywallheaderbg = 2131231251;
    public static int webapp_assets_assets_images_splashlaunch = 2131231252;
    public static int webapp_assets_components_messagerender_skinskit_row_skitmetashell = 2131231253;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_foreground = 2131755009;
    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  public static final class raw {
    public static int keep = 2131886083;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 2131886085;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 2131886086;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 2131886087;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 2131886088;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 2131886089;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 2131886090;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 2131886091;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 2131886092;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 2131886093;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 2131886094;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 2131886095;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 2131886096;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 2131886097;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 2131886098;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 2131886099;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 2131886100;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 2131886101;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 2131886102;
    public static int webapp_assets___node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 2131886103;
    public static int webapp_assets_assets_animations_breathingcircle = 2131886104;
    public static int webapp_assets_assets_animations_loading = 2131886105;
    public static int webapp_assets_assets_audios_963hzcrownchakrasleep = 2131886106;
    public static int webapp_assets_assets_audios_musicforcats = 2131886107;
    public static int webapp_assets_assets_audios_weightless = 2131886108;
    public static int webapp_assets_assets_videos_divinationshake = 2131886109;
    public static int webapp_assets_assets_videos_divinationstart = 2131886110;
    public static int webapp_assets_assets_videos_divinationthrow = 2131886111;

    private raw() {}
  }

  public static final class style {
    public static int AppTheme = 2132017165;
    public static int Theme_App_SplashScreen = 2132017744;

    private style() {}
  }

  public static final class color {
    public static int activityBackground = 2131099675;
    public static int colorPrimary = 2131099702;
    public static int colorPrimaryDark = 2131099703;
    public static int iconBackground = 2131099781;
    public static int splashscreen_background = 2131100813;

    private color() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 2131427399;

    private integer() {}
  }
}
