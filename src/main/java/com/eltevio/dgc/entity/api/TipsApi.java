package com.eltevio.dgc.entity.api;

/**
 * Tips reply that holds just the common success flag and message.
 */
public class TipsApi extends ResultApi {
}
