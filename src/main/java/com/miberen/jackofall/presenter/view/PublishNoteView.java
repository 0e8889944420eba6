/*
 * Success returns the published thread's id; failure returns an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface PublishNoteView extends BaseView{

    void publishSuccess(String threadId);

    void publishFaild(String err);

}
