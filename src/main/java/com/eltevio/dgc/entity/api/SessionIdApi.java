package com.eltevio.dgc.entity.api;

/**
 * Session id reply carrying only the inherited flag and message.
 */
public class SessionIdApi extends ResultApi {
}
