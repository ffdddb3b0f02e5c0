/*
 * Adds a second text step to a column: the base displayText runs first, giving the cell text or
 * the row-based replace result, and that string then goes through an OnReplaceListener. The
 * setters are overridden to return TextProperties, so a chain can still end with setReplace.
 */
package com.ixmenex.common.views.listview;

import android.content.Context;

import com.ixmenex.R;

/**
 * Column options whose shown text goes through a replace listener.
 */
public class TextProperties extends Properties {
    public interface OnReplaceListener {
        String replace(String raw);

        /**
         * "Y" shows as RFID, "N" as barcode.
         */
        class YN_RFID implements OnReplaceListener {
            private final String rfid, barcode;

            public YN_RFID(Context context) {
                rfid = context.getString(R.string.list_yn_rfid_y);
                barcode = context.getString(R.string.list_yn_rfid_n);
            }

            @Override
            public String replace(String raw) {
                // Any other value passes through unchanged.
                return "Y".equals(raw) ? rfid : "N".equals(raw) ? barcode : raw;
            }
        }

        /**
         * Digits of a Korean phone number with dashes, e.g. 01012345678 as 010-1234-5678.
         */
        class Telephone implements OnReplaceListener {
            @Override
            public String replace(String raw) {
                // Non-digits are dropped first, so "010-1234-5678" and "(02) 123 4567" both reach
                // the pattern as plain digits.
                String digits = raw.replaceAll("\\D", "");
                // Example: 0212345678 splits into 02, 1234 and 5678, giving 02-1234-5678;
                // 0311234567 gives 031-123-4567. Anything that does not match is returned as
                // given, punctuation included.
                return digits.matches("(02|0\\d\\d)\\d{7,8}") ? digits.replaceFirst("^(02|0\\d\\d)(\\d{3,4})(\\d{4})$", "$1-$2-$3") : raw;
            }
        }
    }

    private OnReplaceListener replace;

    public static TextProperties build() {
        return new TextProperties();
    }

    /**
     * Returns TextProperties, unlike Properties.build, so setReplace can follow in the chain.
     */
    public static TextProperties build(int titleRes, int width) {
        return build().setTitleRes(titleRes).setWidth(width);
    }

    public TextProperties setReplace(OnReplaceListener replace) {
        this.replace = replace;
        return this;
    }

    @Override
    public TextProperties setTitleRes(int titleRes) {
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public TextProperties setWidth(int width) {
        super.setWidth(width);
        return this;
    }

    @Override
    public TextProperties setGravity(int gravity) {
        super.setGravity(gravity);
        return this;
    }

    @Override
    String displayText(Row row, Cell cell) {
        String text = super.displayText(row, cell);
        return replace == null ? text : replace.replace(text);
    }
}
