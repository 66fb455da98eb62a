/*
 * Holds integer resource identifiers for the raw report, script and SDK template resources. Code
 * passes these to resource lookups to load the matching files.
 */
package com.mediatrust.mediafilter;

/**
 * Abstract and made only of static fields, so it is used through its fields and cannot be
 * instantiated directly. The fields are not final, so any code can reassign them at runtime.
 */
public abstract class R$raw {
        public static int ad_loaded_report_template = 2131886080;


        public static int ad_view_state_changed_report_template = 2131886081;


        public static int debug_template = 2131886088;


        public static int injection_report_template = 2131886094;


        public static int report_template_native_sampling = 2131886101;


        public static int report_template_native_violation = 2131886102;


        public static int script_filtering = 2131886105;


        public static int script_precache = 2131886106;


        public static int script_sampling = 2131886107;


        public static int script_template = 2131886108;


        public static int script_validation = 2131886109;


        public static int script_viewability = 2131886110;


        public static int sdk_template = 2131886111;


        public static int sdk_template_light = 2131886112;


        public static int web_view_found_report_template = 2131886128;
}
