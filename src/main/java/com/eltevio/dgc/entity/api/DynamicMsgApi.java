package com.eltevio.dgc.entity.api;

/**
 * Dynamic-message reply with only the inherited flag and message.
 */
public class DynamicMsgApi extends ResultApi {
}
