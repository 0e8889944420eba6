/*
 * Wraps a single ThreadNote in the field thread, read and set through plain accessors.
 */
package com.miberen.jackofall.module;

public class PublishThreadData extends BaseModule {

    private ThreadNote thread;

    public ThreadNote getThread() {
        return thread;
    }

    public void setThread(ThreadNote thread) {
        this.thread = thread;
    }
}
