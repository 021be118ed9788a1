/*
 * Wraps an OkHttp request body so that the bytes written out are counted and reported to a
 * listener while the upload runs. Content type and length come straight from the wrapped body.
 * writeTo routes the output through CountingSink, which calls onProgress after each chunk.
 */
package com.eltevio.network;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    RequestBody body;
    ProgressListener listener;
    CountingSink sink;

    /**
     * 包装完成的RequestBody
     *
     * @param body     RequestBody
     * @param listener 进度回调接口
     */
    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // When the wrapped body cannot report its length, -1 is returned, matching the
        // unknown-length value described in ProgressListener.
        long length = -1;
        try {
            length = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        // A new CountingSink is made on every writeTo, so a repeated write starts counting from
        // zero again.
        sink = new CountingSink(bufferedSink);
        BufferedSink countingBuffer = Okio.buffer(sink);
        body.writeTo(countingBuffer);
        // The flush pushes the last buffered bytes through CountingSink, so the final callback
        // reaches the full length.
        countingBuffer.flush();
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;


        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Called on the thread doing the write, once per chunk; contentLength() asks the
            // wrapped body again each time.
            listener.onProgress(bytesWritten, contentLength());
        }
    }

    public interface ProgressListener {
        /**
         * 传输进度回调
         *
         * @param bytesWritten  已传输字节大小
         * @param contentLength 总字节大小，未知时为-1
         */
        void onProgress(long bytesWritten, long contentLength);
    }
}
