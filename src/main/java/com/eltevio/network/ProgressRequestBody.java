package com.eltevio.network;

import b.ah;
import b.aq;

import c.aa;
import c.h;
import c.l;
import c.q;

import java.io.IOException;

public class ProgressRequestBody extends aq {

    aq body;
    ProgressListener listener;
    CountingSink sink;

    /**
     * 包装完成的RequestBody
     *
     * @param body     RequestBody
     * @param listener 进度回调接口
     */
    public ProgressRequestBody(aq body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public ah contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        long length = -1;
        try {
            length = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override
    public void writeTo(h bufferedSink) throws IOException {
        sink = new CountingSink(bufferedSink);
        h bufferedSink1 = q.a(sink);
        body.writeTo(bufferedSink1);
        bufferedSink1.flush();
    }

    protected final class CountingSink extends l {

        private long bytesWritten = 0;


        public CountingSink(aa delegate) {
            super(delegate);
        }

        @Override
        public void a(c.e source, long byteCount) throws IOException {
            super.a(source, byteCount);
            bytesWritten += byteCount;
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
