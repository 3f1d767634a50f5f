package com.telretro.game.mjworld.main;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int facebook_icon=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int icon_114=0x7f020002;
        public static final int ingame1024_1=0x7f020003;
        public static final int ingame1024_2=0x7f020004;
        public static final int ingame1024_3=0x7f020005;
        public static final int ingame1024_4=0x7f020006;
        public static final int ingame1024_5=0x7f020007;
        public static final int ingame1024_6=0x7f020008;
        public static final int interface1024_1=0x7f020009;
        public static final int interface1024_2=0x7f02000a;
        public static final int interface1024_3=0x7f02000b;
        public static final int logo=0x7f02000c;
        public static final int logo_pt=0x7f02000d;
        public static final int new_menu=0x7f02000e;
    }
    public static final class id {
        public static final int gsBanner=0x7f060001;
        public static final int main=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int mj2=0x7f040000;
        public static final int theme=0x7f040001;
        public static final int thunder=0x7f040002;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
