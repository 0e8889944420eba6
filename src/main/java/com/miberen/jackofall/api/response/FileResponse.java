package com.miberen.jackofall.api.response;

/**
 * Reply of an upload: data.file_url is where the file is served.
 */
public class FileResponse extends BaseResponse {

    private FileData data;

    public FileData getData() {
        return data;
    }

    public void setData(FileData data) {
        this.data = data;
    }

    public static class FileData {

        private String file_url;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }
}
