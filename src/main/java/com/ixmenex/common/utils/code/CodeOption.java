package com.ixmenex.common.utils.code;

import java.util.Map;

/**
 * One segment of the RFID code layout (RFIDCODE in master.db): its hex characters from start,
 * length long. The segment's value is those characters, or, for a Mapping, what RFIDCODE_MAP
 * gives for them.
 */
public class CodeOption {
    private final String name;
    private final int start, length;

    public CodeOption(String name, int start, int length) {
        this.name = name;
        this.start = start;
        this.length = length;
    }

    public String name() {
        return name;
    }

    /**
     * The segment's characters, or null when the code is too short to hold them.
     */
    public String getOrigrnalString(String code) {
        return code == null || code.length() < start + length ? null : code.substring(start, start + length);
    }

    public String get(String code) {
        return getOrigrnalString(code);
    }

    /**
     * A segment whose characters stand for a value through a lookup table.
     */
    public static class Mapping extends CodeOption {
        private final Map<String, String> map;

        public Mapping(String name, int start, int length, Map<String, String> map) {
            super(name, start, length);
            this.map = map;
        }

        /**
         * Null when the table has no entry for the code's segment.
         */
        @Override
        public String get(String code) {
            return map.get(getOrigrnalString(code));
        }
    }
}
