package com.eltevio.dgc.entity.content;

/**
 * File upload result carrying only the common success flag and message.
 */
public class UploadFileResult extends NetRequestResult {
}
