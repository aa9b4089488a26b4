/*
 * Gson model of a service answer carrying one message text.
 */
package com.FenmeTix.service.model;

import com.google.gson.annotations.Expose;

public class Message {
    @Expose
    String message;

    public String getMessage() { return message; }
}
