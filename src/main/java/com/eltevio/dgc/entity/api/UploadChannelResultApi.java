package com.eltevio.dgc.entity.api;

/**
 * Channel upload reply holding only the shared flag and message.
 */
public class UploadChannelResultApi extends ResultApi {
}
