/*
 * Wraps thread_list, a list of ThreadNote, with plain accessors that store and return the same
 * list reference, not a copy.
 */
package com.miberen.jackofall.module;

import java.util.List;

public class ThreadNoteData extends BaseModule{

    private List<ThreadNote> thread_list;

    public List<ThreadNote> getThread_list() {
        return thread_list;
    }

    public void setThread_list(List<ThreadNote> thread_list) {
        this.thread_list = thread_list;
    }
}
