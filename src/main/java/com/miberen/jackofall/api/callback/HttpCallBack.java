/*
 * Turns each HTTP reply into an instance of a BaseResponse subclass and passes it on by its status
 * code. convertResponse parses the body with fastjson into the Class given to the constructor. If
 * that parse throws, it builds an empty instance and fills only the status. onSuccess then sends
 * status 1 to onCallBackSuccess and every other status to onOtherStatus. A null result, an
 * exception from those hooks, and an OkGo error all end in onError(String, T).
 */
package com.miberen.jackofall.api.callback;

import com.alibaba.fastjson.JSON;
import com.miberen.jackofall.api.response.BaseResponse;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class HttpCallBack<T extends BaseResponse> extends AbsCallback<T> {

    private Class<T> clazz;

    /**
     * The raw Class is assigned to Class<T> unchecked, so it must name T or a subclass of it.
     */
    public HttpCallBack(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        // Stays null for a non-2xx reply or a missing body, which onSuccess reports as an error.
        T baseResponse = null;

        if (response.isSuccessful()) {
            ResponseBody bodyTemp = response.body();
            if (bodyTemp != null) {
                // The body can be read only once, so the text is kept for both the parse and the
                // fallback.
                String json = bodyTemp.string();
                try {
                    baseResponse = JSON.parseObject(json, clazz);
                } catch (Exception e) {
                    e.printStackTrace();

                    // 自动反射创建
                    // 因为T为泛型的类，不能直接调用T.getClass(),因此在外面层层传递Class<T>
                    baseResponse = clazz.newInstance();
                    // The fallback keeps only the top-level status field of the raw JSON, read as
                    // an int.
                    baseResponse.setStatus(JSON.parseObject(json).getIntValue("status"));
                    String msg = "";
                    if(bodyTemp == null) {
                        msg = bodyTemp.string();
                    }

                    baseResponse.setMsg(msg);
                }
            }
        }


        return baseResponse;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {

        try {
            T baseResponse = response.body();
            if (baseResponse == null) {
                if (response.body() != null) {
                    onError(response.message(), null);
                } else {
                    onError(response.message(), null);
                }
                return;
            }
            int status = baseResponse.getStatus();
            // Example: a body with status 1 reaches onCallBackSuccess, while status 0 or 2 reaches
            // onOtherStatus with that number.
            switch (status) {
                case 1:
                    onCallBackSuccess(baseResponse);
                    break;
                default:
                    onOtherStatus(status, baseResponse);
                    break;
            }
        } catch (Exception e) {
            onError(e.getMessage(), null);
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        String msg = response.message();
        onError(msg, null);
    }

    public abstract void onCallBackSuccess(T response);

    public abstract void onOtherStatus(int status, T response);

    /**
     * Every call made in this class passes null as the response.
     */
    public abstract void onError(String msg, T response);

}
