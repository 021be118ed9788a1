package com.eltevio.dgc.entity.content;

/**
 * Post reply result with nothing beyond ret and msg.
 */
public class ReplyPostResult extends NetRequestResult {
}
