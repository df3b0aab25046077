package com.CyroRia.FBF;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int launchericon=0x7f020001;
    }
    public static final class id {
        public static final int check_license_button=0x7f050001;
        public static final int status_text=0x7f050000;
        public static final int surface_view=0x7f050003;
        public static final int textView1=0x7f050002;
    }
    public static final class layout {
        public static final int check=0x7f030000;
        public static final int text=0x7f030001;
        public static final int unityvideoview=0x7f030002;
    }
    public static final class string {
        public static final int allow=0x7f040004;
        public static final int app_name=0x7f040000;
        public static final int application_error=0x7f040005;
        public static final int buy_button=0x7f040008;
        public static final int check_license=0x7f040001;
        public static final int checking_license=0x7f040002;
        public static final int dont_allow=0x7f040003;
        public static final int quit_button=0x7f040009;
        public static final int unlicensed_dialog_body=0x7f040007;
        public static final int unlicensed_dialog_title=0x7f040006;
        public static final int xperiaplayoptimized_content=0x7f04000a;
    }
}
