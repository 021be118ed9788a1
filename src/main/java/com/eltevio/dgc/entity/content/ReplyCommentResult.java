package com.eltevio.dgc.entity.content;

/**
 * Comment reply result holding only the inherited flag and message.
 */
public class ReplyCommentResult extends NetRequestResult {
}
