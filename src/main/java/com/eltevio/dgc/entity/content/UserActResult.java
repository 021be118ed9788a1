package com.eltevio.dgc.entity.content;

/**
 * User act result that holds only the shared ret and msg fields.
 */
public class UserActResult extends NetRequestResult {
}
