package com.eltevio.dgc.entity.api;

/**
 * Chat record reply holding only ret and msg from ResultApi.
 */
public class ChatRecord extends ResultApi {
}
