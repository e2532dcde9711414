/*
 * Generic envelope that Gson fills from a server reply: a success flag, a payload of type D under
 * data, and a list of messages.
 */
package com.alnotor.addme.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse<D> {
    @SerializedName(value = "success")
    private boolean success;

    @SerializedName(value = "data")
    private D data;

    @SerializedName(value = "message")
    private List<String> messages;

    public D getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Joins the messages with newlines, so a list holding a and b becomes a, a newline, then b;
     * returns null when the list is absent or empty.
     */
    public String getMessageText() {
        String message = null;
        if (messages != null && messages.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < messages.size(); i++) {
                if (i > 0) {
                    builder.append("\n");
                }
                builder.append(messages.get(i));
            }
            message = builder.toString();
        }
        return message;
    }
}
