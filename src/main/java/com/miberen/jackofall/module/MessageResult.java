package com.miberen.jackofall.module;

/**
 * Reply of sendSmsCode: result.result is the SMS gateway's code (1031 = not sent).
 */
public class MessageResult extends BaseModule {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result extends BaseModule {

        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
