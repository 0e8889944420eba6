/*
 * Wraps one ThreadNote in the field thread_info, read and set through plain accessors; it is null
 * until set.
 */
package com.miberen.jackofall.module;

public class ZanThreadData extends BaseModule {

    private ThreadNote thread_info;

    public ThreadNote getThread_info() {
        return thread_info;
    }

    public void setThread_info(ThreadNote thread_info) {
        this.thread_info = thread_info;
    }
}
