package com.eltevio.dgc.entity.api;

/**
 * Channel list reply holding only the common success flag and message.
 */
public class PinDaoListApi extends ResultApi {
}
