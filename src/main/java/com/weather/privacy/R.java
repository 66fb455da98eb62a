// R of the privacy kit's resources that the tree holds (src/main/res: the consent dialog's texts and
// the accessibility announcements of the privacy links), with these ids fixed in
// res/values/public_privacy.xml and also listed in com.weather.Weather.R.
package com.weather.privacy;

public final class R {
    private R() {}

    public static final class string {
        public static final int open_learn_more = 0x7f132809;
        public static final int open_privacy_policy = 0x7f13280a;
        public static final int privacy_consent_dialog_no = 0x7f13280b;
        public static final int privacy_consent_dialog_title_sale_of_data = 0x7f13280c;
        public static final int privacy_consent_dialog_title_sensitive_data = 0x7f13280d;
        public static final int privacy_consent_dialog_yes = 0x7f13280e;

        private string() {}
    }
}
