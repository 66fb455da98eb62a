package com.weather.helios;

public final class R {
  private R() {}

  public static final class color {
    public static int border_default = 0x7f060033;

    public static int border_input = 0x7f060034;

    public static int gray = 0x7f0600b8;

    public static int koala40 = 0x7f0600c0;

    public static int koala90 = 0x7f0600c1;

    public static int transparent = 0x7f06039a;

    public static int white = 0x7f0603a0;

    private color() {}
  }

  public static final class dimen {
    public static int card_padding = 0x7f07005b;

    private dimen() {}
  }

  public static final class drawable {
    public static int native_ad_button_background = 0x7f08035f;

    public static int rounded_corners = 0x7f0803dd;

    public static int rounded_white_bg_70_opacity = 0x7f0803de;

    private drawable() {}
  }

  public static final class id {
    public static int ad_choices_container = 0x7f0a0055;

    public static int bottom_section = 0x7f0a008f;

    public static int native_ad_advertiser = 0x7f0a0296;

    public static int native_ad_body = 0x7f0a0297;

    public static int native_ad_call_to_action = 0x7f0a0298;

    public static int native_ad_headline = 0x7f0a0299;

    public static int native_ad_icon = 0x7f0a029a;

    public static int native_ad_image = 0x7f0a029b;

    public static int native_ad_media = 0x7f0a029c;

    public static int top_section = 0x7f0a0384;

    private id() {}
  }

  public static final class layout {
    public static int native_ad = 0x7f0d02e5;

    public static int native_ad_vertical_video = 0x7f0d02e6;

    private layout() {}
  }

  public static final class string {
    public static int native_ad_attribution = 0x7f130293;

    private string() {}
  }
}
