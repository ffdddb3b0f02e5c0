package com.ixmenex.common.views.listview;

import com.google.gson.JsonElement;

import org.apache.commons.lang3.StringUtils;

/**
 * The text of one column of a row. The text is never null; cells are equal when their texts are.
 */
public class Cell {
    private String text = "";
    private Integer color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setText(boolean value) {
        setText(value ? "Y" : "N");
    }

    /**
     * Takes the member key of a JSON object; a missing or null member gives an empty text.
     */
    public void setText(JsonElement element, String key) {
        JsonElement value = element == null || !element.isJsonObject() ? null : element.getAsJsonObject().get(key);
        setText(value == null || value.isJsonNull() ? "" : value.getAsString());
    }

    public void setIntText(int value) {
        setText(String.valueOf(value));
    }

    /**
     * A blank text counts as 0.
     */
    public int getAsInt() {
        return StringUtils.isBlank(text) ? 0 : Integer.parseInt(text.trim());
    }

    /**
     * "Y" and the check column's "T" are true.
     */
    public boolean getAsBool() {
        return "Y".equals(text) || "T".equals(text);
    }

    public void setColor(int color) {
        this.color = color;
    }

    Integer getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Cell && text.equals(((Cell) o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
