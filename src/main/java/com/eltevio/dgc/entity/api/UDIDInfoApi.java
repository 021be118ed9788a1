package com.eltevio.dgc.entity.api;

/**
 * UDID reply with only ret and msg from ResultApi.
 */
public class UDIDInfoApi extends ResultApi {
}
