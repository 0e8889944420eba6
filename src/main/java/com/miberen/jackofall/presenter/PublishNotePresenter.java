/*
 * Publishes a post. publishNote packs the text, category, subcategory, optional image lists and
 * location codes into a sorted map, adds the township name from AppContext, and calls
 * ApiHelper.publishNote. Results go to the PublishNoteView set in attachView. Success passes the
 * id of the created thread, and failures pass a message chosen by status.
 */
package com.miberen.jackofall.presenter;

import android.content.Context;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.PublishResponse;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.presenter.view.BaseView;
import com.miberen.jackofall.presenter.view.PublishNoteView;
import com.miberen.jackofall.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;

public class PublishNotePresenter extends BasePresenter {
    public PublishNotePresenter(Context context) {
        super(context);
    }

    PublishNoteView publishNoteView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        publishNoteView = (PublishNoteView)view;
    }

    /**
     * Every argument is sent as a string, and subfabutype goes out under the key fabusmalltype.
     */
    public void publishNote(String content,String fabutype,String subfabutype,String smallimages,String bigimages,
                            String towncode,String adcode,String citycode,String phone){
        Map<String,String> param = new TreeMap<>();
        param.put("content",content);
        param.put("fabutype",fabutype);
        param.put("fabusmalltype",subfabutype);
        // Both image keys are sent only when smallimages is non-empty. bigimages is not checked on
        // its own, so an empty small list drops the big list too.
        if(!StringUtils.isEmpty(smallimages)){
            param.put("imagessmall",smallimages);
            param.put("imagesbig",bigimages);
        }
        param.put("towncode",towncode);
        // Read from shared state that RegonPresenter.getTownCode writes, so the value depends on
        // whether that lookup has run.
        param.put("townname", AppContext.township);
        param.put("adcode",adcode);
        param.put("citycode",citycode);
        param.put("phone",phone);
        ApiHelper.publishNote(param, new HttpCallBack<PublishResponse>(PublishResponse.class) {
            @Override
            public void onCallBackSuccess(PublishResponse publishResponse) {
                publishNoteView.publishSuccess(publishResponse.getData().getThread().getId());
            }

            @Override
            public void onError(String message, PublishResponse publishResponse) {
                // The transport message itself is shown here, unlike in most presenters in this
                // package.
                publishNoteView.publishFaild(message);
            }

            @Override
            public void onOtherStatus(int status, PublishResponse publishResponse) {
                switch (status){
                    // -42 gets a fixed message of its own. For any other status, status 5 with msg
                    // "x" yields "x code 5".
                    case -42:
                        publishNoteView.publishFaild("当日发布数量已达上限");
                        break;
                    default:
                        publishNoteView.publishFaild(publishResponse.getMsg()+" code "+status);
                        break;

                }
            }
        });
    }
}
