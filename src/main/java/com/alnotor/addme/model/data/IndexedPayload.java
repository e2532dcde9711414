/*
 * Pairs a raw Payload with an int index, both set by the constructor and replaceable through
 * setters.
 */
package com.alnotor.addme.model.data;

public class IndexedPayload {
    private Payload payload;
    private int index;

    public IndexedPayload(Payload payload, int index) {
        setPayload(payload);
        setIndex(index);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }
}
