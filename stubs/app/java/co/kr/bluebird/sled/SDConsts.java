package co.kr.bluebird.sled;

/**
 * Stand-in for the reader vendor's constants class, which is not available. ScannerCustomPref
 * lists each nested class's fields by reflection as the choices of a setting (name as label, int
 * as code), so every field is a static int. Names and values are invented here; the defaults the
 * app stores (region 0, mode 1, toggle 1, target 0, session 0) are among them.
 */
public class SDConsts {
    public static class RFRegion {
        public static final int KOREA = 0;
        public static final int USA = 1;
        public static final int EUROPE = 2;
        public static final int JAPAN = 3;
        public static final int CHINA = 4;
    }

    public static class RFMode {
        public static final int FAST = 0;
        public static final int NORMAL = 1;
        public static final int DENSE = 2;
    }

    public static class RFToggle {
        public static final int OFF = 0;
        public static final int ON = 1;
    }

    public static class RFInvSessionTarget {
        public static final int TARGET_A = 0;
        public static final int TARGET_B = 1;
    }

    public static class RFSession {
        public static final int S0 = 0;
        public static final int S1 = 1;
        public static final int S2 = 2;
        public static final int S3 = 3;
    }
}
