package com.bravavex.beans;

/**
 * 运营商数据采集结果
 */
public class SubmitFormResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int process_code;//结果码

        public int getProcess_code() {
            return process_code;
        }
    }
}
