package com.eltevio.dgc.entity.api;

/**
 * Auto-login reply with only ret and msg from the base reply.
 */
public class LoginAutoApi extends ResultApi {
}
