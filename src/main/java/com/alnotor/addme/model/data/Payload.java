/*
 * Carries a status code, a message and optional data of type D, with a nested Option describing a
 * labeled on/off choice.
 */
package com.alnotor.addme.model.data;

import java.io.Serializable;

/**
 * Object used for passing data
 */
public class Payload<D> implements Serializable {
    private int code;
    private String message;
    /**
     * Java serialization of a Payload also writes data, so data must itself be Serializable or
     * writeObject throws NotSerializableException.
     */
    private D data;

    /**
     * Leaves data null; use the three-argument form to attach data.
     */
    public Payload(int code, String message) {
        setCode(code);
        setMessage(message);
    }

    public Payload(int code, String message, D data) {
        setCode(code);
        setMessage(message);
        setData(data);
    }

    public D getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class Option {
        private String label;
        private boolean enabled;

        public Option(boolean enabled, String label) {
            setLabel(label);
            setEnabled(enabled);
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Returns false regardless of enabled or label.
         */
        public boolean isHidden() {
            return false;
        }
    }
}
