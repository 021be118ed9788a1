/*
 * Discover reply carrying only the shared success flag and message.
 */
package com.eltevio.dgc.entity.api;

public class DiscoverApi extends ResultApi {
}
