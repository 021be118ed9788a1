package com.eltevio.dgc.entity.api;

/**
 * Post details reply that adds nothing to ResultApi's flag and message.
 */
public class PostsDetailsApi extends ResultApi {
}
