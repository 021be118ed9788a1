package com.eltevio.dgc.entity.api;

/**
 * Home images reply holding only the inherited success flag and message.
 */
public class HomeImgsApi extends ResultApi {
}
