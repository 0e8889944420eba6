/*
 * Carries an event type code with either a text message, or a ThreadNote and its position,
 * depending on the constructor used; the fields that constructor skips stay null or 0.
 */
package com.miberen.jackofall.eventbus;

import com.miberen.jackofall.module.ThreadNote;

public class MessageEvent {
    public MessageEvent(String message, int type){
        this.message = message;
        this.type = type;
    }

    public MessageEvent(ThreadNote threadNote, int position, int type){
        this.threadNote = threadNote;
        this.type = type;
        this.position = position;
    }


    public String message;
    public int type;
    public int position;
    public ThreadNote threadNote;


}
