/*
 * Success returns the new face image URL; failure returns an error message.
 */
package com.miberen.jackofall.presenter.view;

public interface ModifyFaceView extends BaseView{

    void modifyFaceSuccess(String url);

    void modifyFaceFaild(String err);

}
