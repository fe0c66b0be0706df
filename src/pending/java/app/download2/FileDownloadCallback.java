/*
 * Saves a response body to a file and reports progress while copying it. The target is given
 * either as a directory plus file name or as one path split into both. parseNetworkResponse hands
 * the response to saveFile, which streams the body to disk and posts each progress update to the
 * client's handler, where the subclass's inProgress runs.
 */
package app.download2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import logging.Logger;

import network.HttpClientManager;

import okhttp3.Response;

/**
 *
 * 下载文件成功失败，百分比的回调类
 */
public abstract class FileDownloadCallback extends ResponseCallback<File> {
    public FileDownloadCallback(String destFileDir, String destFileName) {

        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    private String destFileDir;
    private String destFileName;

    /**
     * Receives the fraction of bytes written so far out of the reported content length, plus that
     * length.
     */
    public abstract void inProgress(float progress, long total);

    public File saveFile(Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        final long total;
        try {
            is = response.body().byteStream();
            total = response.body().contentLength();
            Logger.log(total + "");
            // The target directory and any missing parents are created before the output stream
            // opens.
            File file = new File(destFileDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1 = new File(file, destFileName);
            fos = new FileOutputStream(file1);
            long sum = 0;
            // read may return fewer than 2048 bytes, so only len bytes are written and counted.
            while ((len = is.read(buf)) != -1) {
                final long newTotal = len + sum;
                sum = newTotal;
                fos.write(buf, 0, len);

                // A final copy is needed because the Runnable captures it while sum keeps
                // changing; a 5000-byte body read as 2048, 2048 and 904 posts 0.4096, 0.8192 and
                // 1.0.
                final long finalSum = newTotal;
                // Progress is reported on the client's handler
                HttpClientManager.getInstance()
                        .getHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                inProgress(finalSum * 1.0f / total, total);
                            }
                        });
            }

            fos.flush();
            return file1;

        } finally {
            // Close failures are ignored, so they cannot replace the returned file or an exception
            // already thrown.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }

        }
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        return saveFile(response);
    }

    /**
     * Splits one path into its parent directory and name; getParent() is null for a bare name.
     */
    public FileDownloadCallback(String destFileName) {
        File file = new File(destFileName);
        this.destFileDir = file.getParent();
        this.destFileName = file.getName();
    }
}
