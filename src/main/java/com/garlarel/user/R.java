package com.garlarel.user;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 2131034145;

    public static int white = 2131034869;

    private color() {
    }
  }

  public static final class drawable {
    public static int dialog_bg = 2131165341;

    public static int ic_launcher_background = 2131165348;

    public static int ic_launcher_foreground = 2131165349;

    public static int ic_no_internet = 2131165357;

    public static int logo = 2131165359;

    private drawable() {
    }
  }

  public static final class id {
    public static int adView = 2131230790;

    public static int btnNo = 2131230826;

    public static int btnRetry = 2131230827;

    public static int btnWifiSettings = 2131230828;

    public static int btnYes = 2131230829;

    public static int myWebView = 2131231033;

    public static int noInternetLayout = 2131231044;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_main = 2131427356;

    public static int activity_splash = 2131427357;

    public static int dialog_exit = 2131427377;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    public static int ic_launcher_foreground = 2131558401;

    public static int ic_launcher_round = 2131558402;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131689500;

    private string() {
    }
  }

  public static final class style {
    public static int Base_Theme_GarlaRelUserApp = 2131755128;

    public static int Theme_GarlaRelUserApp = 2131755635;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2131886080;

    public static int data_extraction_rules = 2131886081;

    private xml() {
    }
  }
}
